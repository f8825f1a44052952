/*
 * When a finger lifts over the player wrapper, it runs the same steps as
 * PbPlayerFocusClickListener: unpin the panel, show the overlay in list mode, then focus the list
 * and select the stored index.
 */
package app.player.events;

import android.view.MotionEvent;
import android.view.View;

import com.playback.player.PBMyPlayerActivity;

/**
 * 播放器区域包装层焦点获取触摸监听
 */
public class PbPlayerTouchListener implements View.OnTouchListener {

    private final PBMyPlayerActivity activity;

    public PbPlayerTouchListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP acts. Every path returns false, so the touch is not consumed and clicks
        // and other touch handling still run.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PBMyPlayerActivity.setPanelPinned(activity, false);
            PBMyPlayerActivity.setOverlayShown(activity, true);
            PBMyPlayerActivity.setListMode(activity, true);
            PBMyPlayerActivity.getListView(activity).requestFocus();
            PBMyPlayerActivity.getListView(activity).setSelection(PBMyPlayerActivity.getSelectedIndex(activity));
            return false;
        }
        return false;
    }
}
