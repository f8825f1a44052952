/*
 * Progress check for the APlayer engine that reposts the activity's progressRunnable every 1000
 * ms. Each run compares the position with the saved one to show or hide the loading indicator and
 * may pause playback for a random time. It then saves the position and reposts. A null engine ends
 * the chain, because the early return skips the repost.
 */
package app.player.events;

import android.view.View;

import com.playback.player.PBMyPlayerActivity;

import java.util.Random;

public class PositionUpdater implements Runnable {
    public final PBMyPlayerActivity outerActivity;

    public PositionUpdater(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void run() {
        if (PBMyPlayerActivity.getAPlayer(outerActivity) == null) return;
        int currentPosition = PBMyPlayerActivity.getAPlayer(outerActivity).getPosition();
        // Position unchanged while playing: show the loading indicator
        if (currentPosition == PBMyPlayerActivity.getLastPosition(outerActivity) && PBMyPlayerActivity.getAPlayer(outerActivity).getState() == 4) {
            outerActivity.stalled = true;
            outerActivity.setLoadingVisibility(View.VISIBLE);
        } else {
            outerActivity.stalled = false;
            outerActivity.setLoadingVisibility(View.GONE);
        }

        // Every fourth tick, pause and schedule a resume after a random delay
        if (PlaybackState.autoPauseEnabled && PBMyPlayerActivity.getAndIncrementTickCounter(outerActivity) % 4 == 0) {
            if (!PBMyPlayerActivity.isAutoPaused(outerActivity) && PBMyPlayerActivity.getAPlayer(outerActivity).getState() == 4) {
                // The counter is reset to 0 only when a pause actually happens.
                PBMyPlayerActivity.setTickCounter(outerActivity, 0L);
                PBMyPlayerActivity.getAPlayer(outerActivity).pause();
                PBMyPlayerActivity.setAutoPaused(outerActivity, true);
                // nextInt(20) + 10 gives 10 to 29 seconds; a draw of 7 gives a 17000 ms wait
                // before what 10086 resumes playback.
                int delay = new Random().nextInt(20) + 10;
                PBMyPlayerActivity.getControlHandler(outerActivity).sendEmptyMessageDelayed(10086, delay * 1000);
            }
        }

        PBMyPlayerActivity.setLastPosition(outerActivity, currentPosition);
        outerActivity.handler.postDelayed(outerActivity.progressRunnable, 1000);

    }
}
