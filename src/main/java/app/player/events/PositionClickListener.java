/*
 * Item-click handler that switches playback to the clicked position. It logs the click when
 * DebugFlags.debug is set and returns early if the position is already current. Otherwise it
 * stores the index, takes the video from the episodes list, clears both changing flags and starts
 * playback. Unlike EpisodeClickListener, it does not notify the source adapter.
 */
package app.player.events;

import android.view.View;
import android.widget.AdapterView;

import com.playback.player.PBMyPlayerActivity;

public class PositionClickListener implements AdapterView.OnItemClickListener {

    public final PBMyPlayerActivity outerActivity;

    public PositionClickListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DebugFlags.debug) System.out.println("click  position = " + position);
        if (PBMyPlayerActivity.getEpisodeIndex(outerActivity) == position) {
            return;
        }
        PBMyPlayerActivity.setEpisodeIndex(outerActivity, position);
        PBMyPlayerActivity.setCurrentVideo(outerActivity, PBMyPlayerActivity.getEpisodes(outerActivity).get(PBMyPlayerActivity.getEpisodeIndex(outerActivity)));
        PBMyPlayerActivity.setEpisodeChanging(outerActivity, false);
        PBMyPlayerActivity.setSourceChanging(outerActivity, false);
        PBMyPlayerActivity.startPlayback(outerActivity);

    }
}
