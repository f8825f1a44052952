package app.player.events;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸抬起后重置计时器
 */
public class PlayerControlTouchListener implements View.OnTouchListener {
    private final VideoControlBar controlBar;
    
    public PlayerControlTouchListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger lift restarts the hide timer and toggles play; returning false lets other touch
        // handling proceed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            VideoControlBar.scheduleHideFrom(controlBar);
            VideoControlBar.getActivity(controlBar).togglePlay();
            return false;
        }
        return false;
    }
}
