/*
 * On a click on the player wrapper, unpins the panel, shows the overlay in list mode, and moves
 * focus to the list with the stored selected index chosen.
 */
package app.player.events;

import android.view.View;

import com.playback.player.PBMyPlayerActivity;

/**
 * 播放器区域包装层焦点获取点击监听
 */
public class PbPlayerFocusClickListener implements View.OnClickListener {

    private final PBMyPlayerActivity activity;

    public PbPlayerFocusClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PBMyPlayerActivity.setPanelPinned(activity, false);
        PBMyPlayerActivity.setOverlayShown(activity, true);
        PBMyPlayerActivity.setListMode(activity, true);
        // This is the same sequence that PbPlayerTouchListener runs when a finger lifts.
        PBMyPlayerActivity.getListView(activity).requestFocus();
        PBMyPlayerActivity.getListView(activity).setSelection(PBMyPlayerActivity.getSelectedIndex(activity));
    }
}
