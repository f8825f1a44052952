/*
 * Focus listener that sets the menu icon's background to the click drawable when the watched view
 * gains focus and to the normal drawable when it loses it.
 */
package app.player.events;

import android.annotation.SuppressLint;
import android.view.View;

import com.playback.player.PBMyPlayerActivity;
import com.yby.v12.star.tv.R;

public class MenuFocusListener implements View.OnFocusChangeListener{
    public final PBMyPlayerActivity outerActivity;

    public MenuFocusListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    /**
     * View.setBackground needs API 16; the annotation silences lint's NewApi check for that call.
     */
    @SuppressLint("NewApi")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            PBMyPlayerActivity.getMenuIconView(outerActivity).setBackground(outerActivity.getResources().getDrawable(R.drawable.menu_icon_click));
        } else {
            PBMyPlayerActivity.getMenuIconView(outerActivity).setBackground(outerActivity.getResources().getDrawable(R.drawable.menu_icon_nor));
        }
    }
}
