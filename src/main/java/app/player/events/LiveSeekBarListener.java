/*
 * Seeks the live player straight from seek bar drags: each user-made progress change seeks at
 * once, without waiting for the finger to lift.
 */
package app.player.events;

import android.widget.SeekBar;

import com.playback.player.LiveBackActivity;

/**
 * 直播页面 SeekBar 拖动监听器
 * 处理进度条拖动事件
 */
public class LiveSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final LiveBackActivity activity;

    public LiveSeekBarListener(LiveBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress set from code arrives with fromUser false and is ignored, so only the
            // user's own moves seek.
            LiveBackActivity.seekTo(activity, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        System.out.println("---seedbar onStartTrackingTouch");
        // A touch start seeks to the player's own current position, anchoring playback there
        // before the drag moves it.
        LiveBackActivity.seekTo(activity, LiveBackActivity.getPlayer(activity).getCurrentPosition());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        System.out.println("---seedbar onStopTrackingTouch");
    }
}
