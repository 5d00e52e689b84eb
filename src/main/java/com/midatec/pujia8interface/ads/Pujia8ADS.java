/*
 * Routes the activity's ad calls to channels: banner, interstitial and rewarded video each keep
 * their own index into one ordered channel list. Forwarding methods use the channel at that index,
 * and do nothing or return false once the index is past the end. The change methods step a kind's
 * index forward and ask the new channel to load, and no index ever steps back.
 */
package com.midatec.pujia8interface.ads;

import com.midatec.pujia8interface.MainActivity;
import com.midatec.pujia8interface.Pujia8MainData;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad mediator. It keeps the channels in order and, for each kind of ad, the channel that
 * serves it now. When a channel gives up on a kind, the request passes to the next channel.
 */
public class Pujia8ADS {
    public Pujia8MainData mainModel;
    private final List<Pujia8ADSCannel> cannels = new ArrayList<>();
    /**
     * Index of the channel now serving banners, where 0 is the first channel. All three indices
     * start equal and drift apart as each kind fails over on its own.
     */
    private int banner = 0;
    private int inter = 0;
    private int movie = 0;

    public Pujia8ADS(MainActivity activity) {
        // Reads the static settings, so Pujia8MainData.load must already have filled them. Their
        // Toutiao model configures the only channel added.
        mainModel = Pujia8MainData.data;
        cannels.add(new ToutiaoADSCannel(activity, mainModel.toutiao));
    }

    public static List<String> getPermission() {
        return ToutiaoADSCannel.getPermission();
    }

    private Pujia8ADSCannel current(int index) {
        return index < cannels.size() ? cannels.get(index) : null;
    }

    public void changeBanner() {
        // The pre-increment moves the index even when no channel waits there. With the single
        // channel, banner goes from 0 to 1, current(1) is null, and every later banner call
        // becomes a no-op.
        Pujia8ADSCannel next = current(++banner);
        if (next != null)
            next.bannerReady2();
    }

    public void changeInter() {
        Pujia8ADSCannel next = current(++inter);
        if (next != null)
            next.intersAdReady();
    }

    public void changeMovie() {
        Pujia8ADSCannel next = current(++movie);
        if (next != null)
            next.readyVideoAdReady();
    }

    public void bannerReady2() {
        Pujia8ADSCannel c = current(banner);
        if (c != null)
            c.bannerReady2();
    }

    public void bannerDes2() {
        Pujia8ADSCannel c = current(banner);
        if (c != null)
            c.bannerDes2();
    }

    public void bannerShow2() {
        Pujia8ADSCannel c = current(banner);
        if (c != null)
            c.bannerShow2();
    }

    public void bannerClose2() {
        Pujia8ADSCannel c = current(banner);
        if (c != null)
            c.bannerClose2();
    }

    public boolean intersAdShow(boolean show) {
        Pujia8ADSCannel c = current(inter);
        return c != null && c.intersAdShow(show);
    }

    public boolean intersAdIsReady() {
        Pujia8ADSCannel c = current(inter);
        return c != null && c.intersAdIsReady();
    }

    public void intersAdReady() {
        Pujia8ADSCannel c = current(inter);
        if (c != null)
            c.intersAdReady();
    }

    public boolean readyVideoAdShow(boolean show) {
        Pujia8ADSCannel c = current(movie);
        return c != null && c.readyVideoAdShow(show);
    }

    public boolean readyVideoAdIsReady() {
        Pujia8ADSCannel c = current(movie);
        return c != null && c.readyVideoAdIsReady();
    }

    public void readyVideoAdReady() {
        Pujia8ADSCannel c = current(movie);
        if (c != null)
            c.readyVideoAdReady();
    }
}
