/*
 * Play-complete callback that branches on the engine's result string. "0x1" resets the player only
 * when the engine state is 6, and "0x0" reports a finish to the activity with false. Each listed
 * "0x8000000N" string shows a long toast naming its error, and any other string is ignored.
 */
package app.player.events;

import android.widget.Toast;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.playback.player.PBMyPlayerActivity;

public class PlayCompleteListener implements APlayerAndroid.OnPlayCompleteListener{
    public final PBMyPlayerActivity outerActivity;

    public PlayCompleteListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onPlayComplete(String msg) {

        // msg is the receiver of equals, so a null msg throws here.
        if(msg.equals("0x1")){
            System.out.println("aPlayerAndroid.getState()  = "+ PBMyPlayerActivity.getAPlayer(outerActivity).getState()  );
            if(PBMyPlayerActivity.getAPlayer(outerActivity).getState() == 6) {
                PBMyPlayerActivity.resetPlayer(outerActivity);
            }
        }
        if(msg.equals("0x0")){
            outerActivity.onPlayFinished(false);
        }

        // These are separate ifs, not else-ifs, but every literal differs, so at most one branch
        // runs per call.
        if(msg.equals("0x80000001")){
            Toast.makeText(outerActivity, "PLAYRE_RESULT_OPENRROR", Toast.LENGTH_LONG).show();
        }

        if(msg.equals("0x80000002")){
            Toast.makeText(outerActivity, "PLAYRE_RESULT_SEEKERROR", Toast.LENGTH_LONG).show();
        }

        if(msg.equals("0x80000003")){
            Toast.makeText(outerActivity, "PLAYRE_RESULT_READEFRAMERROR", Toast.LENGTH_LONG).show();
        }

        if(msg.equals("0x80000004")){
            Toast.makeText(outerActivity, "PLAYRE_RESULT_CREATEGRAPHERROR", Toast.LENGTH_LONG).show();
        }

        if(msg.equals("0x80000005")){
            Toast.makeText(outerActivity, "PLAYRE_RESULT_DECODEERROR", Toast.LENGTH_LONG).show();
        }

        if(msg.equals("0x80000006")){
            Toast.makeText(outerActivity, "PLAYRE_RESULT_HARDDECODERROR", Toast.LENGTH_LONG).show();
        }
    }
}
