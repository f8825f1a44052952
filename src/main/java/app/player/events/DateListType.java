package app.player.events;

import com.playback.model.DateModel;
import com.playback.player.PBMyPlayerActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Adds no overrides, so it behaves as the TypeToken of a List of DateModel.
 */
public class DateListType extends TypeToken<List<DateModel>> {
    public final PBMyPlayerActivity outerActivity;

    public DateListType(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
}
