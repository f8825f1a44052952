/*
 * Turns left and right D-pad presses into step seeks while the live controls are shown, and resets
 * the auto-hide counter on every key event.
 */
package app.player.events;

import android.view.KeyEvent;
import android.view.View;

import com.playback.player.LiveBackActivity;

/**
 * 键盘导航监听器 - 处理控制条显示时的左右键快进/后退
 */
public class KeyNavigationListener implements View.OnKeyListener {

    private final LiveBackActivity activity;

    public KeyNavigationListener(LiveBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // This runs before the visibility check, so any key, down or up, restarts the hide
        // countdown that NetSpeedUpdater advances.
        LiveBackActivity.setHideCounter(activity, 0);
        if (!LiveBackActivity.isControlsShown(activity)) {
            return false;
        }
        // Only the down events of the two arrows are consumed; their up events and all other keys
        // return false so default handling runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                activity.stepSeek(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                activity.stepSeek(false);
                return true;
            }
        }

        return false;

    }
}
