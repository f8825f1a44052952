/*
 * Message handler for playback UI and timed pause steps. Cases 1, 4, 5, 6 and 7 read a boolean
 * from msg.obj and show or hide the panel, left menu, control panel, bottom menu or top bar. Case
 * 8 copies text into both buffer labels. Cases -100, 10087 and 10086 pause or resume an engine,
 * sending follow-ups through the activity's control handler.
 */
package app.player.events;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.playback.player.PBMyPlayerActivity;

import java.util.Random;

public class PlaybackMessageHandler extends Handler {
    public final PBMyPlayerActivity outerActivity;

    public PlaybackMessageHandler(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Unboxing msg.obj to boolean throws if obj is null or not a Boolean, so senders
                // of what 1, 4, 5, 6 and 7 must set it.
                if ((boolean) msg.obj) {
                    PBMyPlayerActivity.getPanelView(outerActivity).setVisibility(View.VISIBLE);
                    // panelVisible is kept in step with the panel view; OpenSuccessListener also
                    // sets it to false when an open succeeds.
                    outerActivity.panelVisible = true;
                } else {
                    PBMyPlayerActivity.getPanelView(outerActivity).setVisibility(View.GONE);
                    outerActivity.panelVisible = false;
                }

                break;
            case -100:
                System.out.println("---==-1");
                // Only a Vitamio player that is playing gets paused, and only then is what 10087
                // scheduled 5000 ms later; otherwise the sequence stops here.
                if (PBMyPlayerActivity.getVitamioPlayer(outerActivity) != null && PBMyPlayerActivity.getVitamioPlayer(outerActivity).isPlaying()) {
                    PBMyPlayerActivity.getVitamioPlayer(outerActivity).pause();
                    PBMyPlayerActivity.getControlHandler(outerActivity).sendEmptyMessageDelayed(10087, 5000);
                }

                break;

            case 10087:
                try {
                    // 初始化状态的自动暂停
                    System.out.println("---==10087");
                    PBMyPlayerActivity.setAutoPaused(outerActivity, false);
                    if (PBMyPlayerActivity.getVitamioPlayer(outerActivity) != null && !PBMyPlayerActivity.getVitamioPlayer(outerActivity).isPlaying()) {
                        PBMyPlayerActivity.getVitamioPlayer(outerActivity).start();
                        Random rand = new Random();
                        // nextInt(5000) gives 0 to 4999, so the next what -100 comes 5000 to 9999
                        // ms later; a draw of 1234 gives 6234 ms. If the control handler routes
                        // these back here, cases -100 and 10087 keep alternating.
                        int pauseTime = rand.nextInt(5000) + 5000;
                        PBMyPlayerActivity.getControlHandler(outerActivity).sendEmptyMessageDelayed(-100, pauseTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 10086:
                try {
                    // 初始化状态的自动暂停
                    PBMyPlayerActivity.setAutoPaused(outerActivity, false);
                    // Resumes APlayer only in state 3. PositionUpdater pauses it from state 4,
                    // sets the auto-paused flag that is cleared first, and schedules this case.
                    if (PBMyPlayerActivity.getAPlayer(outerActivity) != null && PBMyPlayerActivity.getAPlayer(outerActivity).getState() == 3) {
                        PBMyPlayerActivity.getAPlayer(outerActivity).play();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 8:

                // toString throws on a null obj; the same text goes to both the top and bottom
                // labels.
                String bufferText = msg.obj.toString();
                System.out.println("buffer text = " + bufferText);

                PBMyPlayerActivity.getBufferTextTop(outerActivity).setText(bufferText);
                PBMyPlayerActivity.getBufferTextBottom(outerActivity).setText(bufferText);

                break;

            case 4:
                if ((boolean) msg.obj) {
                    PBMyPlayerActivity.getLeftMenuView(outerActivity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getLeftMenuView(outerActivity).setVisibility(View.GONE);
                }
                break;

            case 5:
                if ((boolean) msg.obj) {
                    PBMyPlayerActivity.getControlPanel(outerActivity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getControlPanel(outerActivity).setVisibility(View.GONE);
                }
                break;

            case 6:
                if ((boolean) msg.obj) {
                    PBMyPlayerActivity.getBottomMenuView(outerActivity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getBottomMenuView(outerActivity).setVisibility(View.GONE);
                }

                break;

            case 7:
                if ((boolean) msg.obj) {
                    PBMyPlayerActivity.getTopBar(outerActivity).setVisibility(View.VISIBLE);
                } else {
                    PBMyPlayerActivity.getTopBar(outerActivity).setVisibility(View.GONE);
                }
                break;

            case 3:
                if (PBMyPlayerActivity.getSpinnerView(outerActivity) != null) {
                    PBMyPlayerActivity.getSpinnerView(outerActivity).setVisibility(View.GONE);
                    // GONE then VISIBLE in one pass leaves the spinner visible; the null check
                    // makes the case a no-op before the spinner exists.
                    PBMyPlayerActivity.getSpinnerView(outerActivity).setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
