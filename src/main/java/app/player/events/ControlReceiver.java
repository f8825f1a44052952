/*
 * Broadcast receiver that turns remote-control intents into player actions. It handles only
 * intents whose action is "com.pb.msg". The int extras "type" and "index" choose the action and
 * its amount, and each defaults to -1 when absent. Types 1, 2 and 3 seek by index seconds, 4 and 5
 * change episode, 11 and 12 hide the menu, and any other type is ignored.
 */
package app.player.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.playback.player.PBMyPlayerActivity;

public class ControlReceiver extends BroadcastReceiver {

    public final PBMyPlayerActivity outerActivity;

    public ControlReceiver(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.pb.msg".equals(intent.getAction())) {
            try {
                int type = intent.getIntExtra("type", -1);
                // A missing index stays -1: type 1 then seeks by -1000 and type 2 by +1000.
                int index = intent.getIntExtra("index", -1);

                switch (type) {
                    case 1:
                        // index is in seconds, so index 10 gives seekBy(10000, false). Type 2
                        // negates the same product to -10000, and type 3 passes true as the second
                        // argument.
                        PBMyPlayerActivity.getControlPanel(outerActivity).seekBy(index * 1000, false);
                        break;
                    case 11:
                    case 12:
                        outerActivity.hideMenu();
                        break;
                    case 2:
                        PBMyPlayerActivity.getControlPanel(outerActivity).seekBy(-(index * 1000), false);
                        break;
                    case 3:
                        PBMyPlayerActivity.getControlPanel(outerActivity).seekBy(index * 1000, true);
                        break;
                    case 4:
                        PBMyPlayerActivity.getControlPanel(outerActivity).previousEpisode();
                        break;
                    case 5:
                        PBMyPlayerActivity.getControlPanel(outerActivity).nextEpisode();
                        break;
                }
            } catch (Exception e) {
                // Exceptions from the control panel are caught and printed here rather than
                // propagated out of onReceive.
                e.printStackTrace();
            }
        }
    }
}
