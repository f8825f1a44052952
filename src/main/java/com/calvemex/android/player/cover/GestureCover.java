package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// SKELETON (lead): the LB+GC helper writes it.
public class GestureCover {
    View mVolumeBox, mBrightnessBox, mFastForwardBox;
    ImageView mVolumeIcon;
    TextView mVolumeText, mBrightnessText, mFastForwardStepTime, mFastForwardProgressTime;
}
