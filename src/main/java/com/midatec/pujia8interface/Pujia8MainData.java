package com.midatec.pujia8interface;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.midatec.pujia8interface.ads.Pujia8ADSModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The app's settings, read from assets/pujia8data.json.
 */
public class Pujia8MainData {
    /**
     * Null until load succeeds. Pujia8ADS reads toutiao from it in its constructor, so load must
     * run first.
     */
    public static Pujia8MainData data;

    // The promo page that the overlay's web view loads.
    public String prurl;
    // Seconds between banner slides; 0 or less means 30.
    public int bannertime;
    public Pujia8ADSModel.ToutiaoADSModel toutiao;

    public static void load(Context context) {
        // Only IOException is caught: a missing asset is logged, and data keeps whatever value it
        // had before.
        try (Reader reader = new InputStreamReader(context.getAssets().open("pujia8data.json"), "UTF-8")) {
            data = new Gson().fromJson(reader, Pujia8MainData.class);
        } catch (IOException e) {
            Log.e("midatec", "pujia8data " + e);
        }
    }
}
