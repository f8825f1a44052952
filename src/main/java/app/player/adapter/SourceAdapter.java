/*
 * Shows source URL strings one per row with the simple list layout. notifyEpisodeChanged only asks
 * the list to redraw from its current contents.
 */
package app.player.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Source lines (URLs) of the catch-up screen.
 */
public class SourceAdapter extends ArrayAdapter<String> {
    public SourceAdapter(Context context, List<String> sources) {
        super(context, android.R.layout.simple_list_item_1, sources);
    }

    public void notifyEpisodeChanged() {
        notifyDataSetChanged();
    }
}
