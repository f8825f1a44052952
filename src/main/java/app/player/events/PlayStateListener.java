/*
 * State-change callback that logs each transition. When the new state is 0 while the activity is
 * awaiting playback, it clears that flag and restarts the player unless the current URL begins
 * with "http".
 */
package app.player.events;

import android.util.Log;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.playback.player.PBMyPlayerActivity;

public class PlayStateListener implements APlayerAndroid.OnPlayStateChangeListener{
    public final PBMyPlayerActivity outerActivity;


    public PlayStateListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onPlayStateChange(int now, int before) {
        Log.d("status", "now:" + now + "before:" + before);
        if(now == 0 && PBMyPlayerActivity.isAwaitingPlayback(outerActivity)) {
            PBMyPlayerActivity.setAwaitingPlaybackFlag(outerActivity, false);
            // indexOf("http") != 0 holds for a URL without "http" at index 0, such as a udp
            // address, and also for one containing "http" later on.
            if(PBMyPlayerActivity.getCurrentUrl(outerActivity).indexOf("http") != 0) {
                PBMyPlayerActivity.restartPlayer(outerActivity);
            }
        }
    }
}
