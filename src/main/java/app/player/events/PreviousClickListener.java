package app.player.events;

import android.view.View;

/**
 * 上一集按钮点击监听器
 */
public class PreviousClickListener implements View.OnClickListener {
    private final VideoControlBar controlBar;
    
    public PreviousClickListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void onClick(View v) {
        // Resets progress and restarts the hide timer; differs from NextClickListener only
        // by passing true to changeEpisode.
        controlBar.progressBar.setProgress(0);
        VideoControlBar.scheduleHideFrom(controlBar);
        VideoControlBar.getActivity(controlBar).changeEpisode(true);
    }
}
