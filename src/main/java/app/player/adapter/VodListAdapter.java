package app.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ev.player.model.VodVideo;
import com.playback.player.NewPBMyPlayerActivity;

import java.util.List;

/**
 * The VOD videos by name; the row of the activity's current index stands out.
 */
public class VodListAdapter extends ArrayAdapter<VodVideo> {
    public VodListAdapter(Context context, List<VodVideo> videos) {
        super(context, android.R.layout.simple_list_item_1, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        boolean current = position == NewPBMyPlayerActivity.getCurrentIndex((NewPBMyPlayerActivity) getContext());
        row.setBackgroundColor(current ? 0xFF1565C0 : Color.TRANSPARENT);
        return row;
    }

    /** Redraws the rows after the current index changed. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
