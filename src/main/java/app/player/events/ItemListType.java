package app.player.events;

import com.playback.model.ItemModel;
import com.playback.player.PBMyPlayerActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Adds no overrides, so it behaves as the TypeToken of a List of ItemModel.Data.
 */
public class ItemListType extends TypeToken<List<ItemModel.Data>> {
    public final PBMyPlayerActivity outerActivity;

    public ItemListType(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
}
