/*
 * Seek-complete callback that resumes APlayer playback, hides the loading indicator and clears the
 * stalled flag that PositionUpdater sets while the position stands still.
 */
package app.player.events;

import android.view.View;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.playback.player.PBMyPlayerActivity;

public class SeekCompleteListener implements APlayerAndroid.OnSeekCompleteListener {
    public final PBMyPlayerActivity outerActivity;

    public SeekCompleteListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }


    @Override
    public void onSeekComplete() {
        System.out.println("onSeekComplete......");
        PBMyPlayerActivity.getAPlayer(outerActivity).play();
        outerActivity.setLoadingVisibility(View.GONE);
        outerActivity.stalled = false;
    }
}
