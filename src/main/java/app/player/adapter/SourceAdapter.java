package app.player.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// SKELETON (lead): the PB helper writes it.
public class SourceAdapter extends ArrayAdapter<String> {
    public SourceAdapter(Context context, List<String> sources) {
        super(context, android.R.layout.simple_list_item_1, sources);
    }

    public void notifyEpisodeChanged() { }
}
