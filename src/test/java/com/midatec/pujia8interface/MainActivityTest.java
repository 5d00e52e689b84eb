/*
 * Robolectric tests of MainActivity's start-up, privacy prompt, promo overlay and the bridges that
 * hand results to the game; the static helpers here are shared with AdsTest. Each test starts the
 * activity through its lifecycle with start(), then checks state through Robolectric shadows:
 * requested permissions, started intents, dialogs, window content and log lines. Messages to the
 * game are read back as log lines under the tag Unity.
 */
package com.midatec.pujia8interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midatec.pujia8interface.ads.Pujia8ADS;
import com.midatec.pujia8interface.pay.PayMessageUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PRURL = "https://www.gamestudio.example/static/promo.html";

    /**
     * setup() runs create, start, post-create, resume and visible, so onCreate's work, such as
     * loading settings and building the overlay, is done on return.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper, such as ad load answers and work posted from
     * other threads.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline means no active network at all, which makes ad loads fail. Online restores the
        // mobile network's info.
        shadowOf(cm).setActiveNetworkInfo(online ? cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null);
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static ViewGroup overlay(MainActivity a) {
        // The overlay is the first child added to the activity's content frame. An offline start
        // adds none.
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startOnlineLogsSettingsAsksForDeniedPermissionsAndBuildsHiddenOverlay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET", "android.permission.WAKE_LOCK");
        MainActivity a = start();

        // The settings are logged once loaded, so the promo URL from the JSON asset appears after
        // the pujia8data prefix.
        assertTrue(logs("midatec").stream().anyMatch(m -> m.startsWith("pujia8data") && m.contains(PRURL)));
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(616616, request.requestCode);
        List<String> denied = Pujia8ADS.getPermission();
        // Only permissions still denied are requested, in getPermission's order, under request
        // code 616616.
        denied.removeAll(Arrays.asList("android.permission.INTERNET", "android.permission.WAKE_LOCK"));
        assertEquals(denied, Arrays.asList(request.requestedPermissions));

        ViewGroup overlay = overlay(a);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("游戏推荐", ((TextView) overlay.getChildAt(0)).getText().toString());
        // The children are title, web view and close button, in that order. The web view already
        // holds the promo page while the overlay is hidden.
        assertEquals(PRURL, shadowOf((WebView) overlay.getChildAt(1)).getLastLoadedUrl());
        assertEquals("关闭", ((TextView) overlay.getChildAt(2)).getText().toString());
        assertNotNull(a.pujia8ADS);
    }

    @Test
    public void startWithAllPermissionsGrantedAsksForNone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Pujia8ADS.getPermission().toArray(new String[0]));
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void startOfflineHasNoOverlayNoMediatorAndAdCallsFail() {
        setOnline(false);
        MainActivity a = start();
        // Without a network no mediator is built, so each ad call below must return false or do
        // nothing rather than throw.
        assertNull(a.pujia8ADS);
        assertEquals(0, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        a.prads(true);
        a.bannerReady2();
        a.intersAdReady();
        a.readyVideoAdReady();
        assertFalse(a.intersAdIsReady());
        assertFalse(a.intersAdShow(true));
        assertFalse(a.readyVideoAdIsReady());
        assertFalse(a.readyVideoAdShow(true));
    }

    @Test
    public void doallShowsPrivacyOnFirstRunAndOverlayAfter() {
        MainActivity a = start();
        a.doall();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        // The first run is recorded while the dialog is still open, so the second doall skips the
        // dialog and shows the overlay.
        assertFalse(a.getSharedPreferences("pujia8share", 0).getBoolean("pujiafristrun", true));
        assertEquals(View.GONE, overlay(a).getVisibility());

        a.doall();
        assertEquals(View.VISIBLE, overlay(a).getVisibility());
        // The same dialog is still the latest, so no new one was built on the second call.
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void privacyDetailsOpensPolicyAndStaysOpenWhileOkCloses() {
        MainActivity a = start();
        a.doall();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens the policy through ACTION_VIEW and leaves the dialog up. Only
        // the negative button closes it.
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.gamestudio.example/static/PrivacyPolicy.html", view.getDataString());
        idle();
        assertTrue(privacy.isShowing());

        privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(privacy.isShowing());
    }

    @Test
    public void pradsShowsAndHidesOverlayAlsoOffTheUiThread() throws InterruptedException {
        MainActivity a = start();
        // The test runs the main looper after the thread ends because a change requested from
        // another thread is applied there. On the UI thread, prads(false) takes effect at once.
        Thread engine = new Thread(() -> a.prads(true));
        engine.start();
        engine.join();
        idle();
        assertEquals(View.VISIBLE, overlay(a).getVisibility());
        a.prads(false);
        assertEquals(View.GONE, overlay(a).getVisibility());
    }

    @Test
    public void closeButtonHidesOverlayAndDestroysWebView() {
        MainActivity a = start();
        a.prads(true);
        overlay(a).getChildAt(2).performClick();
        assertEquals(View.GONE, overlay(a).getVisibility());
        assertTrue(shadowOf(a.webView).wasDestroyCalled());
    }

    @Test
    public void payAndRewardResultsReachUnity() {
        start();
        PayMessageUnity.buy.fun("b1");
        PayMessageUnity.price.fun("p1");
        PayMessageUnity.restore.fun("r1");
        PayMessageUnity.sendToAndroidMovieReward("PUJIA8SUCCESS");
        // Each line reads object.method(argument). Pay results go to pujia8androidtounitypay and
        // rewards to pujia8androidtounityads, in call order.
        assertEquals(Arrays.asList(
                "pujia8androidtounitypay.SendToAndroidBuyMessage(b1)",
                "pujia8androidtounitypay.SendToAndroidPriceMessage(p1)",
                "pujia8androidtounitypay.SendToAndroidReStoreMessage(r1)",
                "pujia8androidtounityads.SendToAndroidMovieReward(PUJIA8SUCCESS)"), logs("Unity"));
    }

    @Test
    public void videoModelJsonHasItsFieldsByName() {
        // The JSON keys follow the model's field names, and the state enum is written by its name,
        // FAIL, not by its ordinal.
        JsonObject json = JsonParser.parseString(
                new MainActivity.Pujia8VideoModel("timeout", "907771928", MainActivity.Pujia8VideoModel.State.FAIL).toLYLJson()).getAsJsonObject();
        assertEquals("timeout", json.get("errors").getAsString());
        assertEquals("907771928", json.get("blockId").getAsString());
        assertEquals("FAIL", json.get("state").getAsString());
    }

    @Test
    public void pujia8WebViewLoadsAPage() {
        Pujia8WebView web = new Pujia8WebView(start());
        web.loadUrl(PRURL);
        assertEquals(PRURL, shadowOf(web).getLastLoadedUrl());
    }
}
