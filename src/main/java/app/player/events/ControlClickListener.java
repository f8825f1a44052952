/*
 * Routes a click on either episode button to the control bar's activity, asking for the previous
 * episode only when the clicked view is the previous button.
 */
package app.player.events;

import android.view.View;

/**
 * 控制按钮点击监听器
 */
public class ControlClickListener implements View.OnClickListener {
    private final VideoControlBar controlBar;
    
    public ControlClickListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void onClick(View v) {
        VideoControlBar.getActivity(controlBar).changeEpisode(v == VideoControlBar.getPreviousButton(controlBar));
    }
}
