/*
 * Request callback for an item fetch. It replaces the activity's episode items only when the
 * response is usable, and it calls onLoadFinished on both the failure and the success path.
 */
package app.player.events;

import com.google.gson.Gson;
import com.playback.model.ItemModel;
import com.playback.player.PBMyPlayerActivity;

import app.lib.core.AppLog;
import app.lib.core.callback.RequestCallback;

public class ItemsCallback implements RequestCallback {
    public final PBMyPlayerActivity outerActivity;

    public ItemsCallback(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }
    @Override
    public void onFailure(String strMsg) {
        // A failure keeps the current items and still finishes the load.
        AppLog.log("getItemsByIdAndDate failed strMsg ---- " + strMsg);
        PBMyPlayerActivity.onLoadFinished(outerActivity);
    }


    @Override
    public void onSuccess(String response) {
        try {
            // Gson throws on malformed JSON; the catch below absorbs that and falls through to
            // onLoadFinished.
            ItemModel itemModel = new Gson().fromJson(response, ItemModel.class);
            // Items are accepted only when code is 0 and data is non-null and non-empty; an empty
            // list leaves the old items and episodes untouched.
            if (itemModel != null && itemModel.getCode() == 0 && itemModel.getData() != null && itemModel.getData().size() > 0) {
                PBMyPlayerActivity.setEpisodeItems(outerActivity, itemModel.getData());
                PBMyPlayerActivity.refreshEpisodes(outerActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after success, rejected data and parse exceptions alike, as after a failure.
        PBMyPlayerActivity.onLoadFinished(outerActivity);
    }
}
