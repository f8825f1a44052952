package app.player.events;

import android.view.MotionEvent;
import android.view.View;

/**
 * 控制条触摸监听器 - 用于重置隐藏计时器
 */
public class ControlsTouchListener implements View.OnTouchListener {
    private final VideoControlBar controlBar;
    
    public ControlsTouchListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            controlBar.progressBar.setProgress(0);
            VideoControlBar.scheduleHideFrom(controlBar);
            // changeEpisode gets true only when the touched view is the previous button. Returning
            // false leaves click handling intact.
            VideoControlBar.getActivity(controlBar).changeEpisode(v == VideoControlBar.getPreviousButton(controlBar));
        }
        return false;
    }
}
