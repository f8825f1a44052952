package app.player.events;

import com.playback.model.ItemModel;
import com.playback.player.PBMyPlayerActivity;

import d.i.c.c.a_2;

import java.util.List;

/**
 * Adds no overrides, so it behaves as a_2 for a List of ItemModel.Data.
 */
public class ItemListCallback extends a_2<List<ItemModel.Data>> {
    public final PBMyPlayerActivity outerActivity;

    public ItemListCallback(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
}
