/*
 * Item-click handler for the source list. It passes the activity's source list and the clicked
 * position straight to selectSource, with no check against the current source here.
 */
package app.player.events;

import android.view.View;
import android.widget.AdapterView;

import com.playback.player.PBMyPlayerActivity;

public class SourceClickListener implements AdapterView.OnItemClickListener {
    // 新线路被选中
    public final PBMyPlayerActivity outerActivity;

    public SourceClickListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PBMyPlayerActivity.selectSource(outerActivity, PBMyPlayerActivity.getSources(outerActivity), position);
    }
}
