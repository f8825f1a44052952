package app.player.events;

import com.playback.model.DateModel;
import com.playback.player.NewPBMyPlayerActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass of {@code TypeToken} bound to {@code List<DateModel>}.
 */
public class NewPbDateListType extends TypeToken<List<DateModel>> {
    private final NewPBMyPlayerActivity activity; // 播放器界面引用

    /**
     * Only stores the activity; this class defines no methods beyond those inherited from TypeToken.
     */
    public NewPbDateListType(NewPBMyPlayerActivity activity) {
        super();
        this.activity = activity;
    }
}
