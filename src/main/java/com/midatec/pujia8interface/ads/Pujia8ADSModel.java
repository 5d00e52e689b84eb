package com.midatec.pujia8interface.ads;

/**
 * The settings of one ad channel.
 */
public class Pujia8ADSModel {

    /**
     * Gson fills these by field name from the toutiao object of pujia8data.json.
     */
    public static class ToutiaoADSModel extends Pujia8ADSModel {
        public String appid;
        public String bannerkey;
        public String interkey;
        public String moviekey;
    }
}
