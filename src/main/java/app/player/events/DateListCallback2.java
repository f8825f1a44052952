package app.player.events;

import com.playback.model.DateModel;
import com.playback.player.NewPBMyPlayerActivity;

import d.i.c.c.a_2;

import java.util.List;

/**
 * Subclass of {@code a_2} bound to {@code List<DateModel>}.
 */
public class DateListCallback2 extends a_2<List<DateModel>> {
    private final NewPBMyPlayerActivity activity; // 播放器界面引用

    /**
     * Only stores the activity; this class defines no methods beyond those inherited from a_2.
     */
    public DateListCallback2(NewPBMyPlayerActivity activity) {
        super();
        this.activity = activity;
    }
}
