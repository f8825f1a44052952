/*
 * Click handler that clears the activity's menu-shown flag before calling hideMenu, so the flag
 * already reads false while the menu is being hidden.
 */
package app.player.events;

import android.view.View;

import com.playback.player.PBMyPlayerActivity;

public class BackClickListener implements View.OnClickListener{

    public final PBMyPlayerActivity outerActivity;

    public BackClickListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onClick(View v) {
        PBMyPlayerActivity.setMenuShown(outerActivity, false);
        outerActivity.hideMenu();
    }
}
