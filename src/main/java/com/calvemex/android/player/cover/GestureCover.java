package com.calvemex.android.player.cover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yby.v12.star.tv.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Volume, brightness and fast-forward boxes of the player's gesture cover, bound by
 * GestureCover_ViewBinding from the cover's layout.
 */
public class GestureCover {
    View mVolumeBox, mBrightnessBox, mFastForwardBox;
    ImageView mVolumeIcon;
    TextView mVolumeText, mBrightnessText, mFastForwardStepTime, mFastForwardProgressTime;
    private final Unbinder unbinder;

    public GestureCover(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cover_player_gesture_operation, null);
        unbinder = ButterKnife.bind(this, view);
    }

    /** Clears the bound views; a second release throws, as the binding allows one unbind. */
    public void release() {
        unbinder.unbind();
    }
}
