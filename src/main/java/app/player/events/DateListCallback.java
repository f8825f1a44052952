package app.player.events;

import com.playback.model.DateModel;
import com.playback.player.PBMyPlayerActivity;

import d.i.c.c.a_2;

import java.util.List;

/**
 * Adds no overrides, so it behaves as a_2 for a List of DateModel.
 */
public class DateListCallback extends a_2<List<DateModel>> {
    public final PBMyPlayerActivity outerActivity;

    public DateListCallback(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
}
