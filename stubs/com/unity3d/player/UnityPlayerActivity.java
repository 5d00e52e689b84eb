/*
 * Stand-in for the Unity engine's activity, which hosts the game on a real device. Here it is a
 * plain Activity, so that the app's activities run without the engine.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's activity, this one creates no UnityPlayer view.
 */
public class UnityPlayerActivity extends Activity {
}
