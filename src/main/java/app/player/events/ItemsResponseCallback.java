package app.player.events;

import com.google.gson.Gson;
import com.playback.model.ItemModel;
import com.playback.player.NewPBMyPlayerActivity;

import app.lib.core.AppLog;
import app.lib.core.callback.RequestCallback;

/**
 * Callback for handling items response.
 *
 * 项目响应回调类
 * 用于处理获取项目列表的响应数据
 */
public class ItemsResponseCallback implements RequestCallback {
    private final NewPBMyPlayerActivity activity; // 播放器界面引用

    /**
     * 构造函数
     * @param activity 播放器界面引用
     */
    public ItemsResponseCallback(NewPBMyPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求失败时的回调
     * @param strMsg 错误信息
     */
    @Override
    public void onFailure(String strMsg) {
        // A failure keeps the previous list and still shows it.
        AppLog.log("getItemsByIdAndDate failed strMsg ---- " + strMsg);
        NewPBMyPlayerActivity.showItems(activity);
    }

    /**
     * 请求成功时的回调
     * @param response 响应数据
     */
    @Override
    public void onSuccess(String response) {
        try {
            // 将 JSON 响应转换为 ItemModel 对象
            ItemModel itemModel = new Gson().fromJson(response, ItemModel.class);
            // Items are replaced only for code 0 with non-empty data. Otherwise the previous list
            // stays.
            if (itemModel != null && itemModel.getCode() == 0 && itemModel.getData() != null && itemModel.getData().size() > 0) {
                // 更新项目列表数据
                NewPBMyPlayerActivity.setItems(activity, itemModel.getData());
                NewPBMyPlayerActivity.prepareItems(activity);
            }
        } catch (Exception e) {
            // Parse errors are printed and swallowed, so showItems still runs below.
            e.printStackTrace();
        }

        NewPBMyPlayerActivity.showItems(activity);
    }
}
