/*
 * Surface-destroy callback for the APlayer engine; it only prints a log line and does not stop or
 * release the player.
 */
package app.player.events;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.playback.player.PBMyPlayerActivity;

public class SurfaceDestroyListener implements APlayerAndroid.OnSurfaceDestroyListener {
    public final PBMyPlayerActivity outerActivity;

    public SurfaceDestroyListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }


    @Override
    public void onSurfaceDestroy() {
        System.out.println("onSurfaceDestroy......");
    }
}
