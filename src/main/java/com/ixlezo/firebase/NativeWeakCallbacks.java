/*
 * Callbacks through which the notifications service reports the device token, init failures and
 * later token changes.
 */
package com.ixlezo.firebase;

// The Unity game's own callbacks.
public interface NativeWeakCallbacks
{
    void onInit(String token);
    void onInitError(String error);
    void onTokenChanged(String token);
}
