package app.player.events;

import java.util.TimerTask;

/**
 * 隐藏定时器任务 - 发送隐藏控制条的消息
 */
public class HideTimerTask extends TimerTask {
    private final VideoControlBar controlBar;
    
    public HideTimerTask(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void run() {
        // Runs on the Timer thread; sending message 0 moves the hide onto the handler's own
        // thread.
        controlBar.handler.sendEmptyMessage(0);
    }
}
