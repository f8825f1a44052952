/*
 * A timer task whose runs hop onto the UI thread by posting a NetSpeedUpdater, which reads this
 * task's activity field.
 */
package app.player.events;

import com.playback.player.LiveBackActivity;

import java.util.TimerTask;

/**
 * 网速统计 TimerTask
 */
public class NetSpeedTimerTask extends TimerTask {

    /**
     * Package-private so NetSpeedUpdater can reach the activity.
     */
    final LiveBackActivity activity;

    public NetSpeedTimerTask(LiveBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new NetSpeedUpdater(this));
    }
}
