package app.player.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ev.player.model.VodVideo;

import java.util.List;

// SKELETON (lead): the NPB helper writes it.
public class VodListAdapter extends ArrayAdapter<VodVideo> {
    public VodListAdapter(Context context, List<VodVideo> videos) {
        super(context, android.R.layout.simple_list_item_1, videos);
    }

    public void refresh() { }
}
