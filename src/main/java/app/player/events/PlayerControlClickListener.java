package app.player.events;

import android.view.View;

/**
 * 播放/暂停按钮点击监听器
 */
public class PlayerControlClickListener implements View.OnClickListener {
    private final VideoControlBar controlBar;
    
    public PlayerControlClickListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void onClick(View v) {
        // Resets progress and restarts the hide timer; differs from PlayerHideClickListener only
        // by passing true to va.
        controlBar.progressBar.setProgress(0);
        VideoControlBar.scheduleHideFrom(controlBar);
        VideoControlBar.getActivity(controlBar).onProgressReset(true);
    }
}
