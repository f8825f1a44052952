/*
 * Deferred seeking for the control bar across three player types, checked in order: the media
 * player, the ijk player, then APlayer. Drags only store the wanted position and restart the hide
 * timer. The seek itself happens on release, through seekIfMovedFrom.
 */
package app.player.events;

import android.widget.SeekBar;

/**
 * SeekBar监听器 - 处理进度条拖动
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final VideoControlBar controlBar;
    
    public SeekBarListener(VideoControlBar controlBar) {
        this.controlBar = controlBar;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each user move, with any of the three players present, stores the progress once and
        // restarts the hide timer; changes set from code are ignored.
        if (VideoControlBar.getMediaPlayer(controlBar) != null && fromUser) {
            VideoControlBar.setSeekPosition(controlBar, progress);
            VideoControlBar.scheduleHideFrom(controlBar);
            return;
        } else if (VideoControlBar.getIjkMediaPlayer(controlBar) != null && fromUser) {
            VideoControlBar.setSeekPosition(controlBar, progress);
            VideoControlBar.scheduleHideFrom(controlBar);
            return;
        }
        if (VideoControlBar.getAPlayer(controlBar) != null && fromUser) {
            VideoControlBar.setSeekPosition(controlBar, progress);
            VideoControlBar.scheduleHideFrom(controlBar);
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Seeds the stored position with the current position of the first non-null player. When
        // the first two are null, APlayer must be non-null.
        if (VideoControlBar.getMediaPlayer(controlBar) != null) {
            VideoControlBar.setSeekPosition(controlBar, VideoControlBar.getMediaPlayer(controlBar).getCurrentPosition());
        } else if (VideoControlBar.getIjkMediaPlayer(controlBar) != null) {
            // The ijk player's position is a long, cast to int here.
            VideoControlBar.setSeekPosition(controlBar, (int) VideoControlBar.getIjkMediaPlayer(controlBar).getCurrentPosition());
        } else {
            VideoControlBar.setSeekPosition(controlBar, VideoControlBar.getAPlayer(controlBar).getPosition());
        }
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, hands the last stored position, which is the final drag progress, to
        // seekIfMovedFrom.
        VideoControlBar.seekIfMovedFrom(controlBar, VideoControlBar.getSeekPosition(controlBar));
    }
}
