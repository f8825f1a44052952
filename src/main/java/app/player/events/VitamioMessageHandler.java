/*
 * Handler that plays Vitamio URLs taken from msg.obj. What 1 and 2 start a fresh play through
 * playUrl, and what 3 and 4 change line through switchPlay. Any other code only prints the entry
 * log line. Unlike the other handlers here, it does not call super.handleMessage.
 */
package app.player.events;

import android.os.Handler;
import android.os.Message;

import com.playback.player.PBMyPlayerActivity;

public class VitamioMessageHandler extends Handler {
    // 消息处理函数 在这里切换线路
    public final PBMyPlayerActivity outerActivity;

    public VitamioMessageHandler(PBMyPlayerActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        System.out.println("---==handmessage-me");
        switch (msg.what) {
            case 1:
                // http base
                System.out.println("vitamio -- http");
                // obj must be non-null for what 1 to 4; toString on null throws, and this handler
                // catches nothing.
                PBMyPlayerActivity.playUrl(outerActivity, msg.obj.toString());
                break;
            case 2:
                // 第一次接收 udp 地址
                System.out.println("vitamio -- udp first play");
                PBMyPlayerActivity.playUrl(outerActivity, msg.obj.toString());
                break;
            case 3:
                // 线路切换 udp 地址
                System.out.println("vitamio -- udp switch play");
                PBMyPlayerActivity.switchPlay(outerActivity, msg.obj.toString());
                break;
            case 4:
                // 线路切换 http 地址
                System.out.println("vitamio -- http switch play");
                PBMyPlayerActivity.switchPlay(outerActivity, msg.obj.toString());
                break;
            default:
                break;
        }

        }

}
