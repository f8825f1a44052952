package app.player.events;

import java.util.TimerTask;

/**
 * 进度定时器任务 - 定期发送进度更新消息
 */
public class ProgressTimerTask extends TimerTask {
    private final VideoControlBar controlBar;
    
    public ProgressTimerTask(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void run() {
        // Runs on the Timer thread; sending message 0 moves the update onto the handler's own
        // thread.
        controlBar.handler.sendEmptyMessage(0);
    }
}
