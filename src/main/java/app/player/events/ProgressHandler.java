/*
 * Handler that, on any message, reads the position from the active engine: Vitamio when the
 * APlayer flag is off, APlayer otherwise. It pushes that position to the control panel's progress
 * bar and time label. A missing engine leaves position at 0, and any value of 3 or less returns
 * early, so the panel keeps its previous progress.
 */
package app.player.events;

import android.os.Handler;
import android.os.Message;

import com.playback.player.PBMyPlayerActivity;

public class ProgressHandler extends Handler {

    public final PBMyPlayerActivity outerActivity;

    public ProgressHandler(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int position = 0;
        if (!PBMyPlayerActivity.isUsingAPlayer(outerActivity)) {
            if (PBMyPlayerActivity.getVitamioPlayer(outerActivity) != null)
                position = PBMyPlayerActivity.getVitamioPlayer(outerActivity).getCurrentPosition();
        } else {
            if (PBMyPlayerActivity.getAPlayer(outerActivity) != null)
                position = PBMyPlayerActivity.getAPlayer(outerActivity).getPosition();
        }
        if (position <= 3) {
            return;
        }

        PBMyPlayerActivity.getControlPanel(outerActivity).updateProgress(position);
        PBMyPlayerActivity.getControlPanel(outerActivity).setCurrentTime(position);
    }
}
