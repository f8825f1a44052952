/*
 * Runs when the APlayer engine reports a successful open and moves the activity into its playing
 * state. It marks APlayer as in use and opened, resets progress state and passes the engine's
 * duration to the control panel. It then starts playback, syncs the episode selection and both
 * list views, applies any pending resume seek and starts the progress loop.
 */
package app.player.events;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.playback.player.PBMyPlayerActivity;

public class OpenSuccessListener implements APlayerAndroid.OnOpenSuccessListener{
    public final PBMyPlayerActivity outerActivity;

    public OpenSuccessListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }


    @Override
    public void onOpenSuccess() {
        System.out.println("onOpenSuccess....");
        PBMyPlayerActivity.setUsingAPlayer(outerActivity, true);
        outerActivity.panelVisible = false;
        PBMyPlayerActivity.setOpened(outerActivity, true);
        PBMyPlayerActivity.initProgressState(outerActivity);

        int totalDuration = PBMyPlayerActivity.getAPlayer(outerActivity).getDuration();
        PBMyPlayerActivity.getControlPanel(outerActivity).setDuration(totalDuration);

        PBMyPlayerActivity.getAPlayer(outerActivity).play();

        PBMyPlayerActivity.getEpisodeAdapter(outerActivity).setSelectedIndex(PBMyPlayerActivity.getEpisodeIndex(outerActivity));
        outerActivity.refreshSourceView();
        outerActivity.refreshEpisodeView();

        // The pending flag is cleared first, so the resume seek is attempted once. It acts only
        // when the state is 4, pausing before setPosition with the seek target cast to int.
        if (outerActivity.resumeSeekPending) {
            outerActivity.resumeSeekPending = false;
            if (PBMyPlayerActivity.getAPlayer(outerActivity).getState() == 4) {
                PBMyPlayerActivity.getAPlayer(outerActivity).pause();
                PBMyPlayerActivity.getAPlayer(outerActivity).setPosition((int) PBMyPlayerActivity.getSeekTarget(outerActivity));
            }
        }

        // The first run of progressRunnable comes 500 ms after the open.
        outerActivity.handler.postDelayed(outerActivity.progressRunnable, 500);

    }
}
