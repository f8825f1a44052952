/*
 * TimerTask that sends an empty what-0 message to the activity's timer handler on each run, so the
 * work runs on that handler's thread.
 */
package app.player.events;

import com.playback.player.PBMyPlayerActivity;

import java.util.TimerTask;

public class HandlerPingTask extends TimerTask {
    public final PBMyPlayerActivity outerActivity;
    public HandlerPingTask(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void run() {
        PBMyPlayerActivity.getTimerHandler(outerActivity).sendEmptyMessage(0);
    }
}
