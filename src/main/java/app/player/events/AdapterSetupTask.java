/*
 * Runnable that asks the activity's data loader to load dates, then builds a new ItemListAdapter
 * over the activity's current item data and attaches it to the episode list view.
 */
package app.player.events;

import com.playback.player.PBMyPlayerActivity;

import app.player.adapter.ItemListAdapter;

public class AdapterSetupTask implements Runnable {
    public final PBMyPlayerActivity outerActivity;

    public AdapterSetupTask(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void run() {
        PBMyPlayerActivity.getDataLoader(outerActivity).loadDates(PBMyPlayerActivity.getDateParams(outerActivity));

        // The adapter is stored on the activity before it is attached, so getEpisodeAdapter
        // returns the instance the list shows.
        PBMyPlayerActivity.setEpisodeAdapter(outerActivity, new ItemListAdapter(outerActivity, PBMyPlayerActivity.getItemData(outerActivity)));
        PBMyPlayerActivity.getEpisodeListView(outerActivity).setAdapter(PBMyPlayerActivity.getEpisodeAdapter(outerActivity));
    }
}
