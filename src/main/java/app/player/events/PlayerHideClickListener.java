package app.player.events;

import android.view.View;

/**
 * 返回键点击监听器（隐藏）
 */
public class PlayerHideClickListener implements View.OnClickListener {
    private final VideoControlBar controlBar;
    
    public PlayerHideClickListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void onClick(View v) {
        // Same steps as PlayerControlClickListener, except va receives false.
        controlBar.progressBar.setProgress(0);
        VideoControlBar.scheduleHideFrom(controlBar);
        VideoControlBar.getActivity(controlBar).onProgressReset(false);
    }
}
