package app.player.events;

import android.view.View;

/**
 * 用于重置隐藏控制的点击监听器
 */
public class PlayClickListener implements View.OnClickListener {
    private final VideoControlBar controlBar;
    
    public PlayClickListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void onClick(View v) {
        // Click counterpart of PlayerControlTouchListener: restart the hide timer, then toggle play.
        VideoControlBar.scheduleHideFrom(controlBar);
        VideoControlBar.getActivity(controlBar).togglePlay();
    }
}
