package app.player.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.playback.model.ItemModel;

import java.util.List;

// SKELETON (lead): the PB helper writes it.
public class ItemListAdapter extends ArrayAdapter<ItemModel.Data> {
    public ItemListAdapter(Context context, List<ItemModel.Data> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    public void setSelectedIndex(int index) { }
}
