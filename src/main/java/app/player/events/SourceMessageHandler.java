/*
 * Handler for source-change messages. For what 2, obj carries a URL and arg1 a channel. With
 * APlayer in use, it resets, restarts, opens the URL and calls afterOpen; otherwise it forwards
 * the URL to the activity's source handler. What 4 pauses playback and what 5 refreshes the view.
 */
package app.player.events;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.playback.player.PBMyPlayerActivity;

public class SourceMessageHandler extends Handler {

    public final PBMyPlayerActivity outerActivity;

    public SourceMessageHandler(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @SuppressLint("SuspiciousIndentation")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                try {
                    String url = msg.obj.toString();
                    int channel = msg.arg1;
                    // An empty URL ends handling early, and that return also skips
                    // super.handleMessage.
                    if (url == null || url.equals("")) {
                        return;
                    }
                    if (PBMyPlayerActivity.isUsingAPlayer(outerActivity)) {
                        PBMyPlayerActivity.resetPlayer(outerActivity);
                        PBMyPlayerActivity.restartPlayer(outerActivity);
                        PBMyPlayerActivity.getAPlayer(outerActivity).open(url);
                        PBMyPlayerActivity.afterOpen(outerActivity);


                    } else {
                        Message m = new Message();
                        // Channel 1 forwards as what 1 and channel 2 as what 4; any other channel
                        // leaves what at 0 while still sending the URL.
                        if (channel == 1) {
                            m.what = 1;
                        } else if (channel == 2) {
                            m.what = 4;
                        }
                        m.obj = url;
                        PBMyPlayerActivity.getSourceHandler(outerActivity).sendMessage(m);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                PBMyPlayerActivity.pausePlayback(outerActivity);
                break;
            case 5:
                PBMyPlayerActivity.refreshView(outerActivity);
                break;
        }
        super.handleMessage(msg);
    }
}
