/*
 * Hides the control bar on this handler's thread. Any message does this whatever its code,
 * including the message 0 that HideTimerTask sends.
 */
package app.player.events;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 隐藏控制条处理器
 */
public class HideHandler extends Handler {
    private final VideoControlBar controlBar;
    
    public HideHandler(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        controlBar.setVisibility(View.GONE);
    }
}
