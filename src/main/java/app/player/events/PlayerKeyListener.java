package app.player.events;

import android.view.KeyEvent;
import android.view.View;

import com.playback.player.NewPBMyPlayerActivity;

/**
 * Listener for player key events.
 *
 * 播放器按键监听器
 * 处理播放器界面的按键操作
 */
public class PlayerKeyListener implements View.OnKeyListener {
    /**
     * Required for both the duration check and the seek steps.
     */
    private final NewPBMyPlayerActivity activity; // 播放器界面引用

    /**
     * 构造函数
     * @param activity 播放器界面引用
     */
    public PlayerKeyListener(NewPBMyPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * 按键事件处理
     * @param v 事件源视图
     * @param keyCode 按键代码
     * @param event 按键事件
     * @return 是否已处理该事件
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 当视频总时长小于等于0时不处理按键事件
        if (NewPBMyPlayerActivity.getExoPlayer(activity).getDuration() <= 0L) {
            // With no positive duration every key passes through, and nothing is consumed.
            return false;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down right and left are consumed; key-up events return false.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                activity.stepSeek(true);
                return true;
            } 
            else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                activity.stepSeek(false);
                return true;
            }
        }
        return false;
    }
}
