/*
 * Buffer-progress callback for the APlayer engine; it keeps the activity reference but ignores
 * every progress value it receives.
 */
package app.player.events;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.playback.player.PBMyPlayerActivity;

public class BufferListener implements APlayerAndroid.OnBufferListener{
    public final PBMyPlayerActivity outerActivity;

    public BufferListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onBuffer(int progress) {

    }
}
