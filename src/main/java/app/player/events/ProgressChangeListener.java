package app.player.events;

import android.widget.SeekBar;

import com.playback.player.NewPBMyPlayerActivity;

/**
 * Listener for progress bar changes.
 *
 * 进度条变化监听器
 * 处理视频播放进度的拖动操作
 */
public class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * All seeking goes through this activity's static helpers.
     */
    private final NewPBMyPlayerActivity activity; // 播放器界面引用

    /**
     * 构造函数
     * @param activity 播放器界面引用
     */
    public ProgressChangeListener(NewPBMyPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * 进度改变时的回调
     * @param seekBar 进度条视图
     * @param progress 当前进度值
     * @param fromUser 是否由用户手动改变
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false. They never trigger a seek, so
        // progress updates cannot loop back into seeks.
        if (fromUser) {
            NewPBMyPlayerActivity.seekIfNeeded(activity, progress);
        }
    }

    /**
     * 开始追踪触摸事件
     * @param seekBar 进度条视图
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        NewPBMyPlayerActivity.setTrackingTouch(activity, true);
        System.out.println("---seedbar onStartTrackingTouch");
        // The touch start passes the player's current position rather than the bar's value.
        NewPBMyPlayerActivity.seekIfNeeded(activity,
                (int) NewPBMyPlayerActivity.getExoPlayer(activity).getCurrentPosition());
    }

    /**
     * 停止追踪触摸事件
     * @param seekBar 进度条视图
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only clears the tracking flag; no seek is issued on release.
        NewPBMyPlayerActivity.setTrackingTouch(activity, false);
        System.out.println("---seedbar onStopTrackingTouch");
    }
}
