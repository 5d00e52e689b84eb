/*
 * Stand-in for the Unity engine's UnityPlayer. There is no game here to receive a message, so
 * UnitySendMessage logs what it would deliver, under the tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
