/*
 * Per-tick UI work for the live screen: it refreshes the speed label and drives the auto-hiding of
 * the controls.
 */
package app.player.events;

import android.view.View;
import android.widget.TextView;

import com.playback.player.LiveBackActivity;

/**
 * 网速更新Runnable
 */
public class NetSpeedUpdater implements Runnable {

    private final NetSpeedTimerTask netSpeedTimerTask;

    public NetSpeedUpdater(NetSpeedTimerTask netSpeedTimerTask) {
        this.netSpeedTimerTask = netSpeedTimerTask;
    }

    @Override
    public void run() {
        // The label is only updated while speed display is on, and the value is suffixed with
        // "KB/s".
        if (LiveBackActivity.isNetSpeedShown(netSpeedTimerTask.activity)) {
            TextView speedView = LiveBackActivity.getNetSpeedView(netSpeedTimerTask.activity);
            speedView.setText(netSpeedTimerTask.activity.getNetSpeed(netSpeedTimerTask.activity) + "KB/s");
        }
        // The counter advances on every tick, whether the controls are shown or not. Once the
        // value it returns reaches the threshold while the controls view is visible, the counter
        // is zeroed and the controls are hidden. Key presses also zero it, which postpones the
        // hide.
        if (LiveBackActivity.getAndIncrementHideCounter(netSpeedTimerTask.activity) >= LiveBackActivity.getHideThreshold(netSpeedTimerTask.activity)
                && LiveBackActivity.getControlsView(netSpeedTimerTask.activity).getVisibility() == View.VISIBLE) {
            LiveBackActivity.setHideCounter(netSpeedTimerTask.activity, 0);
            LiveBackActivity.setControlsShown(netSpeedTimerTask.activity, false);
        }
    }
}
