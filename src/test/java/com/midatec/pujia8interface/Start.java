package com.midatec.pujia8interface;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric hosts the app as Android would, creates MainActivity, and then makes the
 * calls that the game makes from the engine. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        // Sends Log output to the console, so every SDK and Unity call can be seen.
        ShadowLog.stream = System.out;
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first doall shows the privacy dialog and the second shows the overlay, which
        // prads(false) then hides.
        game.doall();
        game.doall();
        game.prads(false);

        game.bannerReady2();
        // Ad loads are answered on the main looper, so idle must run before the ad is ready.
        idle();
        game.bannerClose2();
        game.bannerShow2();

        System.out.println("intersAdIsReady: " + game.intersAdIsReady());
        game.intersAdReady();
        idle();
        System.out.println("intersAdIsReady: " + game.intersAdIsReady());
        System.out.println("intersAdShow: " + game.intersAdShow(true));

        game.readyVideoAdReady();
        idle();
        System.out.println("readyVideoAdIsReady: " + game.readyVideoAdIsReady());
        System.out.println("readyVideoAdShow: " + game.readyVideoAdShow(true));

        game.bannerDes2();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
