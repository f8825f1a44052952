/*
 * A background loop for live playback progress: once a second it reads the player position and
 * posts a ProgressUpdater to the UI thread.
 */
package app.player.events;

import android.os.SystemClock;

import com.playback.player.LiveBackActivity;

/**
 * 进度循环运行器
 */
public class ProgressLoopRunnable implements Runnable {

    final LiveBackActivity activity;

    public ProgressLoopRunnable(LiveBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // It sleeps on the calling thread, so it must not run on the UI thread. The loop ends
            // when playback stops or the player is null, and any exception ends it too.
            while (LiveBackActivity.isPlaybackActive(activity) && LiveBackActivity.getPlayer(activity) != null) {
                SystemClock.sleep(1000);
                // The position is read here and passed by value, so the UI shows this tick's
                // position.
                final int posMs = LiveBackActivity.getPlayer(activity).getCurrentPosition();
                activity.runOnUiThread(new ProgressUpdater(this, posMs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
