package com.midatec.pujia8interface.ads;

import com.midatec.pujia8interface.MainActivity;

/**
 * One ad channel. Its flags stay off until the channel's SDK is initialised; a channel turns a
 * flag off again when it gives up on that kind of ad and hands on to the next channel.
 */
public abstract class Pujia8ADSCannel {
    public MainActivity activity;
    /**
     * All flags start off. The channel sets them after its SDK initialises and clears one when it
     * gives up on that kind.
     */
    public boolean enable = false;
    public boolean bannerEnable = false;
    public boolean interEnable = false;
    public boolean movieEnable = false;

    /**
     * The model is not stored here; each subclass keeps what it needs from it.
     */
    public Pujia8ADSCannel(MainActivity activity, Pujia8ADSModel model) {
        this.activity = activity;
    }

    public abstract void bannerReady2();

    public abstract void bannerDes2();

    public abstract void bannerShow2();

    public abstract void bannerClose2();

    public abstract boolean intersAdShow(boolean ad);

    public abstract boolean intersAdIsReady();

    public abstract void intersAdReady();

    public abstract boolean readyVideoAdShow(boolean ad);

    public abstract boolean readyVideoAdIsReady();

    public abstract void readyVideoAdReady();
}
