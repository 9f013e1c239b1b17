/*
 * Robolectric tests of NotificationsService, with the test class as the callback receiver that
 * keeps only the latest call in _last. Each test resets the service's singleton, sets the activity
 * that Unity would set, and builds the service again. Idling the main looper lets work queued on
 * the main thread run before the assertions.
 */
package com.ixlezo.firebase;

import static org.junit.Assert.*;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NotificationsServiceTest implements NativeWeakCallbacks
{
    private String _last;
    public void onInit(String token) { _last = "onInit " + token; }
    public void onInitError(String error) { _last = "onInitError " + error; }
    public void onTokenChanged(String token) { _last = "onTokenChanged " + token; }

    /**
     * setup() takes the activity through create, start and resume, so it begins in the foreground.
     */
    private final ActivityController<Activity> _game = Robolectric.buildActivity(Activity.class).setup();

    private static NotificationsService start(Activity activity)
    {
        // Clearing the singleton makes instance() build a new service for the activity set on the
        // next line.
        NotificationsService._singleton = null;
        UnityPlayer.currentActivity = activity;
        return NotificationsService.instance();
    }

    @Test
    public void isForegroundFollowsTheGamesActivity()
    {
        start(_game.get());
        ShadowLooper.idleMainLooper();
        assertTrue(NotificationsService.isForeground());
        // Pausing the activity makes isForeground false at once, with no looper idle needed.
        _game.pause();
        assertFalse(NotificationsService.isForeground());
    }

    @Test
    public void initReportsTheTokenAndThenItsChanges()
    {
        NotificationsService service = start(_game.get());
        service.deviceTokenChanged("dropped");
        service.init(this);
        ShadowLooper.idleMainLooper();
        // The stub's token is a UUID with no spaces, so \S+ matches it on every run.
        assertTrue(_last.matches("onInit \\S+"));
        service.deviceTokenChanged("new");
        assertEquals("onTokenChanged new", _last);
    }

    @Test
    public void withNoActivityNothingIsForegroundAndInitFails()
    {
        // With no activity, init logs the failure and calls onInitError instead of onInit.
        start(null).init(this);
        assertTrue(ShadowLog.getLogs().toString().contains("could not init"));
        assertFalse(NotificationsService.isForeground());
        assertEquals("onInitError Failed to retrieve current activity", _last);
        // Calling instance() again once an activity is set makes the service foreground, without
        // clearing the singleton.
        UnityPlayer.currentActivity = _game.get();
        NotificationsService.instance();
        ShadowLooper.idleMainLooper();
        assertTrue(NotificationsService.isForeground());
    }

    @Test
    public void notificationsAreLogged()
    {
        start(null).onNotificationReceived();
        NotificationsService.instance().onOpenedFromNotification();
        // (?s) lets .* cross lines, so this checks that both handlers logged, received before
        // opened.
        assertTrue(ShadowLog.getLogs().toString().matches("(?s).*onNotificationReceived.*onOpenedFromNotification.*"));
    }
}
