/*
 * Click handler for the next-episode button: it resets the control bar's progress to 0, restarts
 * its hide schedule, then asks the activity to change episode.
 */
package app.player.events;

import android.view.View;

/**
 * 下一集按钮点击监听器
 */
public class NextClickListener implements View.OnClickListener {
    private final VideoControlBar controlBar;
    
    public NextClickListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void onClick(View v) {
        // Same steps as PreviousClickListener, except changeEpisode receives false.
        controlBar.progressBar.setProgress(0);
        VideoControlBar.scheduleHideFrom(controlBar);
        VideoControlBar.getActivity(controlBar).changeEpisode(false);
    }
}
