/*
 * Array adapter over program items that draws one row per item with the platform's simple list
 * layout and paints the selected row blue.
 */
package app.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.playback.model.ItemModel;

import java.util.List;

/**
 * Program items of the catch-up screen, one "time name" row each; the selected row is marked.
 */
public class ItemListAdapter extends ArrayAdapter<ItemModel.Data> {
    /**
     * -1 matches no position, so no row is marked until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public ItemListAdapter(Context context, List<ItemModel.Data> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The color is set on every row because recycled views may still carry the mark from
        // another position.
        view.setBackgroundColor(position == selectedIndex ? 0xFF2050A0 : Color.TRANSPARENT);
        return view;
    }
}
