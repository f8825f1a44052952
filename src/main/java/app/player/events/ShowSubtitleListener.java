package app.player.events;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.playback.player.PBMyPlayerActivity;

public class ShowSubtitleListener implements APlayerAndroid.OnShowSubtitleListener{
    public final PBMyPlayerActivity outerActivity;

    public ShowSubtitleListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onShowSubtitle(String subtitle) {

        // The subtitle text is dropped. Only a log line is printed.
        System.out.println("onShowSubtitle......");
    }
}
