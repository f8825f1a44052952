/*
 * TimerTask that, each time the timer fires, sets the activity's player position to 0 through the
 * static setter and does nothing else.
 */
package app.player.events;

import com.playback.player.PBMyPlayerActivity;

import java.util.TimerTask;

public class ControlHideTask extends TimerTask {
    public final PBMyPlayerActivity outerActivity;

    public ControlHideTask(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void run() {
        PBMyPlayerActivity.setPlayerPosition(outerActivity, 0);
    }
}
