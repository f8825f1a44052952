/*
 * Open-complete callback for the APlayer engine that only prints a log line; the success argument
 * is not read.
 */
package app.player.events;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.playback.player.PBMyPlayerActivity;

public class OpenCompleteListener implements APlayerAndroid.OnOpenCompleteListener{
    public final PBMyPlayerActivity outerActivity;

    public OpenCompleteListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onOpenComplete(boolean success) {
        System.out.println("onOpenComplete......");
    }
}
