package app.player.events;

import android.view.View;
import android.widget.AdapterView;

import com.playback.player.NewPBMyPlayerActivity;

/**
 * Listener for VOD item click events.
 *
 * VOD项目点击监听器
 * 处理视频列表项的点击事件
 */
public class VodItemClickListener implements AdapterView.OnItemClickListener {
    private final NewPBMyPlayerActivity activity; // 播放器界面引用

    /**
     * 构造函数
     * @param activity 播放器界面引用
     */
    public VodItemClickListener(NewPBMyPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * 条目点击事件处理
     * @param parent 事件源视图
     * @param view 被点击的视图
     * @param position 点击的位置
     * @param id 点击项的 ID
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 更新当前选中的序号
        NewPBMyPlayerActivity.setCurrentIndex(activity, position);
        // 更新当前播放的视频
        NewPBMyPlayerActivity.setCurrentVideo(activity,
                NewPBMyPlayerActivity.getVideoList(activity).get(NewPBMyPlayerActivity.getCurrentIndex(activity)));
        // Completion and live flags are cleared before playback starts, so they don't carry over
        // from the previous video.
        NewPBMyPlayerActivity.setCompleted(activity, false);
        NewPBMyPlayerActivity.setLiveMode(activity, false);
        // The list is refreshed after playback starts so it reflects the new index.
        NewPBMyPlayerActivity.playCurrentVideo(activity);
        NewPBMyPlayerActivity.getVideoListAdapter(activity).refresh();
    }
}
