package com.midatec.pujia8interface.pay;

import android.os.Bundle;
import android.provider.Settings;

import com.midatec.pujia8interface.Pujia8Activity;
import com.midatec.pujia8interface.Pujia8MainData;

/**
 * Base of the app's activity. It keeps the device id, used as the user id of rewarded videos, and
 * loads the app's settings before the subclass reads them.
 */
public class Pujia8PayMainActivity extends Pujia8Activity {
    public static String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the settings load, so it is ready when the subclass requests rewarded videos.
        imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Runs after super.onCreate and before the subclass carries on with its own onCreate,
        // which reads Pujia8MainData.data.
        Pujia8MainData.load(this);
    }
}
