/*
 * Connects a Unity Android app to Firebase and reports its instance ID token. A lazily created
 * singleton attaches a headless NotificationsFragment to Unity's current activity, and
 * isForeground reads that fragment's paused state. init stores the callbacks and starts Firebase;
 * the token then arrives asynchronously through onInit or onInitError. Later token changes are
 * passed on by deviceTokenChanged, so init should be called first.
 */
package com.ixlezo.firebase;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.unity3d.player.UnityPlayer;

public class NotificationsService
{
    static NotificationsService _singleton;
    private NativeWeakCallbacks _callbacks;
    private NotificationsFragment _fragment;

    private static final String TAG = "NotificationsService";

    public static synchronized NotificationsService instance()
    {
        if(_singleton == null)
            _singleton = new NotificationsService();

        // The fragment is retried on every instance() call until an activity exists, so an early
        // call still returns the singleton, just without a fragment.
        if(_singleton._fragment == null)
        {
            if(UnityPlayer.currentActivity != null)
            {
                FragmentManager man = UnityPlayer.currentActivity.getFragmentManager();
                FragmentTransaction trans = man.beginTransaction();

                _singleton._fragment = new NotificationsFragment();
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state; the fragment is tagged with TAG.
                trans.add(_singleton._fragment , TAG).commitAllowingStateLoss();
            }
            else
            {
                Log.e(TAG, "could not init");
            }
        }

        return _singleton;
    }

    /**
     * Without an attached fragment this reports false, so a service that isn't set up is treated
     * as in the background.
     */
    public static synchronized boolean isForeground()
    {
        if(_singleton != null && _singleton._fragment != null)
            return _singleton._fragment.isPaused() == false;
        else
            return false;
    }

    public void init(NativeWeakCallbacks callbacks)
    {
        Log.d(TAG,"firebase init");

        _callbacks = callbacks;

        initializeFirebase();
    }

    void initializeFirebase() {
        try {
            if (UnityPlayer.currentActivity != null) {
                FirebaseApp.initializeApp(UnityPlayer.currentActivity.getApplicationContext());

                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                if (!task.isSuccessful()) {
                                    Log.e(TAG, "getInstanceId failed: ", task.getException());
                                    // A cancelled task carries no exception to read, so "canceled"
                                    // is sent in its place.
                                    _callbacks.onInitError(task.isCanceled() ? "canceled" : task.getException().getMessage());
                                    return;
                                }

                                // Get new Instance ID token
                                String token = task.getResult().getToken();

                                _callbacks.onInit(token);
                            }
                        });
            } else {
                // Thrown only to reach the catch below, which reports the message through
                // onInitError like any other setup failure.
                throw new Exception("Failed to retrieve current activity");
            }
        } catch (Exception ex) {
            String errorMsg = ex.getMessage();
            Log.e(TAG, "firebase init failed: " + errorMsg);
            _callbacks.onInitError(errorMsg);
        }
    }

    public void onNotificationReceived()
    {
        Log.d(TAG,"onNotificationReceived");
    }

    public void onOpenedFromNotification()
    {
        Log.d(TAG,"onOpenedFromNotification");
    }

    /**
     * Tokens that arrive before init has stored the callbacks are dropped.
     */
    public void deviceTokenChanged(String token) {
        if (_callbacks != null) {
            _callbacks.onTokenChanged(token);
        }
    }

}
