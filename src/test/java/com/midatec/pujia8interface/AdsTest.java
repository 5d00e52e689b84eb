/*
 * Robolectric tests of the activity's ad calls, driven through MainActivityTest's helpers. Ad
 * loads answer on the main looper, so each ready call is followed by idle() before its result is
 * checked. A shown banner appears as an extra view in the window manager's shadow, counted against
 * the views present right after start.
 */
package com.midatec.pujia8interface;

import static com.midatec.pujia8interface.MainActivityTest.idle;
import static com.midatec.pujia8interface.MainActivityTest.logs;
import static com.midatec.pujia8interface.MainActivityTest.setOnline;
import static com.midatec.pujia8interface.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static List<View> windowViews(MainActivity a) {
        ShadowWindowManagerImpl wm = Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    // Cuts short the 5-minute wait after a banner click, so its re-show runs now.
    private static void endClickWait() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 seconds), for a thread whose stack mentions
        // ToutiaoADSCannel.
        boolean found = false;
        for (int i = 0; i < 500 && !found; i++, Thread.sleep(10))
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (Arrays.toString(t.getStackTrace()).contains("ToutiaoADSCannel")) {
                    // The interrupt ends that thread's sleep early, join waits for the thread to
                    // finish, and idle then runs whatever it posted to the main looper.
                    t.interrupt();
                    t.join();
                    found = true;
                }
        assertTrue(found);
        idle();
    }

    @Test
    public void bannerShowsAtBottomHidesShowsAgainAndClickHidesIt() throws InterruptedException {
        MainActivity a = start();
        int windows = windowViews(a).size();
        a.bannerReady2();
        idle();
        List<View> views = windowViews(a);
        assertEquals(windows + 1, views.size());
        View banner = views.get(windows);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
        // Height is five thirty-seconds of the display width, in integer arithmetic: a
        // 480-pixel-wide display gives 75.
        assertEquals(a.getWindowManager().getDefaultDisplay().getWidth() * 5 / 32, params.height);

        a.bannerClose2();
        assertFalse(windowViews(a).contains(banner));
        a.bannerShow2();
        assertTrue(windowViews(a).contains(banner));
        banner.performClick();
        assertFalse(windowViews(a).contains(banner));

        // A show requested after a click is checked only once the wait ends, when exactly one
        // banner view is back.
        a.bannerShow2();
        endClickWait();
        assertEquals(windows + 1, windowViews(a).size());
        banner.performClick();
        // A destroy made during the wait wins: when the wait ends the banner stays gone, and a
        // later ready call adds no window.
        a.bannerDes2();
        endClickWait();
        assertFalse(windowViews(a).contains(banner));
        a.bannerReady2();
        idle();
        assertEquals(windows, windowViews(a).size());
    }

    @Test
    public void interstitialIsReadyOnlyAfterLoadAndThenShows() {
        MainActivity a = start();
        assertFalse(a.intersAdIsReady());
        assertFalse(a.intersAdShow(true));
        a.intersAdReady();
        idle();
        assertTrue(a.intersAdIsReady());
        assertTrue(a.intersAdShow(true));
        // This log line is written when the full-screen video for that code id is shown, so the
        // interstitial served is that video.
        assertTrue(logs("TTAdSdk").contains("full-screen video 907771661 shown"));
    }

    @Test
    public void rewardedVideoPlaysAndTheGameHearsEachEvent() {
        MainActivity a = start();
        a.readyVideoAdReady();
        idle();
        assertTrue(a.readyVideoAdIsReady());
        assertTrue(a.readyVideoAdShow(true));
        assertEquals(Arrays.asList(
                "pujia8androidtounityads.SendToAndroidMovieReward(PUJIA8PRESENT)",
                "pujia8androidtounityads.SendToAndroidMovieReward(PUJIA8SUCCESS)",
                "pujia8androidtounityads.SendToAndroidMovieReward(PUJIA8CLOSE)"), logs("Unity"));
        // A rewarded video is spent once shown: it is neither ready nor showable again.
        assertFalse(a.readyVideoAdIsReady());
        assertFalse(a.readyVideoAdShow(true));
    }

    @Test
    public void failedLoadsTurnEachKindOffAndHandOnUntilNoChannelIsLeft() {
        MainActivity a = start();
        int windows = windowViews(a).size();
        // Offline, each load is answered with onError, which gives each kind up. Back online, the
        // new loads find no channel left, so nothing appears.
        setOnline(false);
        a.bannerReady2();
        a.intersAdReady();
        a.readyVideoAdReady();
        idle();
        setOnline(true);
        a.bannerReady2();
        a.intersAdReady();
        a.readyVideoAdReady();
        idle();
        assertEquals(windows, windowViews(a).size());
        assertFalse(a.intersAdIsReady());
        assertFalse(a.intersAdShow(true));
        assertFalse(a.readyVideoAdIsReady());
        assertFalse(a.readyVideoAdShow(true));
    }
}
