/*
 * Item-click handler that switches playback to the clicked episode. Clicking the current index
 * returns early, so nothing restarts. Otherwise it stores the new index and takes the current
 * video from the episodes list at that index. It then clears both changing flags, starts playback
 * and notifies the source adapter that the episode changed.
 */
package app.player.events;

import android.view.View;
import android.widget.AdapterView;

import com.playback.player.PBMyPlayerActivity;

public class EpisodeClickListener implements AdapterView.OnItemClickListener {
    public final PBMyPlayerActivity outerActivity;

    public EpisodeClickListener(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PBMyPlayerActivity.getEpisodeIndex(outerActivity) == position) {
            return;
        }
        PBMyPlayerActivity.setEpisodeIndex(outerActivity, position);
        PBMyPlayerActivity.setCurrentVideo(outerActivity, PBMyPlayerActivity.getEpisodes(outerActivity).get(PBMyPlayerActivity.getEpisodeIndex(outerActivity)));
        PBMyPlayerActivity.setEpisodeChanging(outerActivity, false);
        PBMyPlayerActivity.setSourceChanging(outerActivity, false);
        PBMyPlayerActivity.startPlayback(outerActivity);
        PBMyPlayerActivity.getSourceAdapter(outerActivity).notifyEpisodeChanged();
    }
}
