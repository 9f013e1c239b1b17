/*
 * Keeps a flag that is true only between the host activity's onPause and its next onResume, and
 * false before the first pause.
 */
package com.ixlezo.firebase;

import android.app.Fragment;

// Headless; follows the game's activity.
public class NotificationsFragment extends Fragment
{
    private boolean _paused;

    public boolean isPaused()
    {
        return _paused;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        _paused = false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        _paused = true;
    }
}
