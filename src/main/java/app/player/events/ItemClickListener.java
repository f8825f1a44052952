package app.player.events;

import android.view.View;
import android.widget.AdapterView;

import com.playback.player.NewPBMyPlayerActivity;

/**
 * Listener for item click events.
 *
 * 项目点击监听器
 * 处理列表项的点击事件
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    private final NewPBMyPlayerActivity activity; // 播放器界面引用

    /**
     * 构造函数
     * @param activity 播放器界面引用
     */
    public ItemClickListener(NewPBMyPlayerActivity activity) {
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
        // The clicked row index is sent with the current playback id. Every click issues a
        // request, even on the same row.
        NewPBMyPlayerActivity.requestItems(activity, NewPBMyPlayerActivity.getPlaybackId(activity), position);
    }
}
