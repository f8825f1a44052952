/*
 * The UI-thread step for ProgressLoopRunnable: it writes one captured position to the time label,
 * formatted by TimeUtils, and to the progress bar.
 */
package app.player.events;

import com.playback.player.LiveBackActivity;

import app.player.util.TimeUtils;

/**
 * 进度更新Runnable
 */
public class ProgressUpdater implements Runnable {

    private final ProgressLoopRunnable progressLoopRunnable;
    /**
     * A snapshot taken on the loop thread that stays fixed once the updater is posted.
     */
    private final int position;

    public ProgressUpdater(ProgressLoopRunnable progressLoopRunnable, int position) {
        this.progressLoopRunnable = progressLoopRunnable;
        this.position = position;
    }

    @Override
    public void run() {
        LiveBackActivity.getTimeView(progressLoopRunnable.activity).
                setText(TimeUtils.formatTime(position));
        LiveBackActivity.getProgressBar(progressLoopRunnable.activity).setProgress(position);
    }
}
