package app.player.events;

import java.util.TimerTask;

/**
 * 跳转定时器任务
 * 跳转到记录的进度位置
 */
public class SeekTimerTask extends TimerTask {
    private final VideoControlBar controlBar;
    
    public SeekTimerTask(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void run() {
        if (DebugFlags.debug)
            System.out.println("descPos = " + controlBar.seekProgress
                    + "     mTotalTime=" + controlBar.mTotalTime);
        // Runs on the Timer thread: seeks to the stored seekProgress, then calls onSeekStepDone.
        controlBar.seekTo(controlBar.seekProgress);
        VideoControlBar.getActivity(controlBar).onSeekStepDone();
    }
}
