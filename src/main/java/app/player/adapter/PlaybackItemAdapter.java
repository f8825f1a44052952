package app.player.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.playback.model.ItemModel;

import java.util.List;

/**
 * The program items of a date, one row each ("time name").
 */
public class PlaybackItemAdapter extends ArrayAdapter<ItemModel.Data> {
    public PlaybackItemAdapter(Context context, List<ItemModel.Data> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
