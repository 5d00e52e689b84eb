package com.midatec.pujia8interface.pay;

/**
 * Where pay and ad results are handed to the game. Pujia8Activity sets each callback when it is
 * created.
 */
public class PayMessageUnity {
    public static Pujia8Fun buy;
    public static Pujia8Fun price;
    public static Pujia8Fun restore;
    public static Pujia8Fun movie;

    /**
     * Drops the code while no callback is set, that is, before the activity has been created.
     */
    public static void sendToAndroidMovieReward(String code) {
        if (movie != null)
            movie.fun(code);
    }
}
