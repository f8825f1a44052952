/*
 * Message handler for the playback screen. Message codes map to storing playWhenReady, toggling
 * the top bar, bottom bar, lock view and controls, and a self-repeating time and progress refresh.
 */
package app.player.events;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.playback.player.NewPBMyPlayerActivity;

import app.player.util.TimeUtils;

/**
 * 播放器消息处理器
 */
public class PbPlayerHandler extends Handler {

    private final NewPBMyPlayerActivity activity;

    public PbPlayerHandler(NewPBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 1, 4, 5, 6 and 7 unbox msg.obj as a Boolean, so it must be a non-null Boolean for
        // those codes; codes not listed fall through untouched.
        switch (msg.what) {
            case 1:
                activity.playWhenReady = (Boolean) msg.obj;
                break;
            case 4:
                NewPBMyPlayerActivity.getTopBar(activity).setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
                break;
            // Showing the controls also starts the hide timer, while hiding only hides them.
            case 5:
                if ((Boolean) msg.obj) {
                    NewPBMyPlayerActivity.showControls(activity);
                    NewPBMyPlayerActivity.startHideTimer(activity);
                } else {
                    NewPBMyPlayerActivity.hideControls(activity);
                }
                break;
            case 6:
                NewPBMyPlayerActivity.getBottomBar(activity).setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
                break;
            case 7:
                NewPBMyPlayerActivity.getLockView(activity).setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
                break;
            case 8:
                // Current time, duration and seek bar progress are all read from the player in one
                // pass, and a failure here is printed and skipped.
                try {
                    int current = (int) NewPBMyPlayerActivity.getExoPlayer(activity).getCurrentPosition();
                    NewPBMyPlayerActivity.getCurrentTimeView(activity).setText(TimeUtils.formatTime(current));
                    NewPBMyPlayerActivity.getDurationView(activity).setText(TimeUtils.formatTime((int) NewPBMyPlayerActivity.getExoPlayer(activity).getDuration()));
                    NewPBMyPlayerActivity.getSeekBar(activity).setProgress(current);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message is re-posted after 1000 ms even when the update threw, so a single
                // message 8 keeps a once-per-second refresh running.
                NewPBMyPlayerActivity.getUiHandler(activity).sendEmptyMessageDelayed(8, 1000);
                break;
        }
        // Each message is passed on to Handler after it is handled here.
        super.handleMessage(msg);
    }
}
