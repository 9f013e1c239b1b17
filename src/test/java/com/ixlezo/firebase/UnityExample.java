/*
 * Demo of the calls the game makes: set Unity's current activity, call init with the callbacks,
 * then let the main looper run. Callbacks and Robolectric logs both print to standard output.
 */
package com.ixlezo.firebase;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UnityExample implements NativeWeakCallbacks
{
    public void onInit(String token) { System.out.println("onInit " + token); }
    public void onInitError(String error) { System.out.println("onInitError " + error); }
    public void onTokenChanged(String token) { System.out.println("onTokenChanged " + token); }

    @Test
    public void play()
    {
        // Sends Android log output to the console next to the printed callbacks.
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        NotificationsService.instance().init(this);
        ShadowLooper.idleMainLooper();
        System.out.println("isForeground " + NotificationsService.isForeground());
    }
}
