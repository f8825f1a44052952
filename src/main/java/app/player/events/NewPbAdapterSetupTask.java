/*
 * Pushes the activity's dates into its date view, then builds a PlaybackItemAdapter over the
 * activity's current items and installs it on the item list view.
 */
package app.player.events;

import com.playback.player.NewPBMyPlayerActivity;

import app.player.adapter.PlaybackItemAdapter;

/**
 * Task to setup adapters.
 *
 * 适配器设置任务类
 * 用于初始化和设置列表适配器
 */
public class NewPbAdapterSetupTask implements Runnable {
    private final NewPBMyPlayerActivity activity; // 播放器界面引用

    /**
     * 构造函数
     * @param activity 播放器界面引用
     */
    public NewPbAdapterSetupTask(NewPBMyPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * 执行适配器设置任务
     */
    @Override
    public void run() {
        // The list view receives its adapter by reading it back through getItemAdapter, so
        // setItemAdapter has to run before that read.
        NewPBMyPlayerActivity.getDateView(activity).setDates(NewPBMyPlayerActivity.getDates(activity));
        // 创建新的自定义适配器
        NewPBMyPlayerActivity.setItemAdapter(activity,
                new PlaybackItemAdapter(activity, NewPBMyPlayerActivity.getItems(activity)));
        // 设置项目列表的适配器
        NewPBMyPlayerActivity.getItemListView(activity).setAdapter(NewPBMyPlayerActivity.getItemAdapter(activity));
    }
}
