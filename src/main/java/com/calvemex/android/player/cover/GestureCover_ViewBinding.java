/*
 * Connects the views in a GestureCover's layout to its fields, and later clears them, following
 * ButterKnife's Unbinder contract. The constructor finds each required view under the given root
 * and assigns it. It keeps the cover so that unbind can null the same eight fields once. A second
 * unbind call throws.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yby.v12.star.tv.R;

public class GestureCover_ViewBinding implements Unbinder {
    /**
     * Holds the cover while the views are bound; null after unbind marks the bindings as cleared.
     */
    public GestureCover boundCover;

    public GestureCover_ViewBinding(GestureCover cover, View view) {
        boundCover = cover;
        // findRequiredView throws if the id is not found under view, and the quoted field name
        // goes into that error message.
        cover.mVolumeBox = Utils.findRequiredView(view, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'");
        cover.mBrightnessBox = Utils.findRequiredView(view, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'");
        // The AsType variant also casts the view it finds to ImageView or TextView.
        cover.mVolumeIcon = Utils.findRequiredViewAsType(view, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'",
                ImageView.class);
        cover.mVolumeText = Utils.findRequiredViewAsType(view, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'",
                TextView.class);
        cover.mBrightnessText = Utils.findRequiredViewAsType(view, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'",
                TextView.class);
        cover.mFastForwardBox = Utils.findRequiredView(view, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'");
        cover.mFastForwardStepTime = Utils.findRequiredViewAsType(view, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time,
                "field 'mFastForwardStepTime'", TextView.class);
        cover.mFastForwardProgressTime = Utils.findRequiredViewAsType(view, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time,
                "field 'mFastForwardProgressTime'", TextView.class);
    }

    @Override
    public void unbind() {
        GestureCover cover = boundCover;
        if (cover == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind fails the check above.
        boundCover = null;

        cover.mVolumeBox = null;
        cover.mBrightnessBox = null;
        cover.mVolumeIcon = null;
        cover.mVolumeText = null;
        cover.mBrightnessText = null;
        cover.mFastForwardBox = null;
        cover.mFastForwardStepTime = null;
        cover.mFastForwardProgressTime = null;
    }
}
