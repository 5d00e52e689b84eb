/*
 * Passes payment and reward results from Java to the Unity game. onCreate fills the four static
 * callback slots of PayMessageUnity with handlers that hand the given code string to
 * UnityPlayer.UnitySendMessage. Buy, price and restore results go to the game object named
 * pujia8androidtounitypay, and the movie reward goes to pujia8androidtounityads, each to its own
 * method.
 */
package com.midatec.pujia8interface;

import android.os.Bundle;

import com.midatec.pujia8interface.pay.PayMessageUnity;
import com.midatec.pujia8interface.pay.Pujia8Fun;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Pujia8Activity extends UnityPlayerActivity   {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slots are static, so they outlive this activity, and the handlers installed by the
        // latest onCreate stay in effect.
        PayMessageUnity.buy = new Pujia8Fun() {
            @Override
            public void fun(String code) {
                UnityPlayer.UnitySendMessage("pujia8androidtounitypay", "SendToAndroidBuyMessage", code);
            }
        };
        PayMessageUnity.price = new Pujia8Fun() {
            @Override
            public void fun(String code) {
                UnityPlayer.UnitySendMessage("pujia8androidtounitypay", "SendToAndroidPriceMessage", code);
            }
        };
        PayMessageUnity.restore = new Pujia8Fun() {
            @Override
            public void fun(String code) {
                UnityPlayer.UnitySendMessage("pujia8androidtounitypay", "SendToAndroidReStoreMessage", code);
            }
        };
        PayMessageUnity.movie = new Pujia8Fun() {
            @Override
            public void fun(String code) {
                UnityPlayer.UnitySendMessage("pujia8androidtounityads", "SendToAndroidMovieReward", code);
            }
        };
    }
}
