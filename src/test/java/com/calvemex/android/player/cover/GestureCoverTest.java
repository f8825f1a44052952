/*
 * Checks GestureCover's ButterKnife binding: every listed view comes from one inflated layout,
 * release clears them all, and a second release throws. A layout that lacks one bound id fails
 * binding with a message naming that field.
 */
package com.calvemex.android.player.cover;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yby.v12.star.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.ButterKnife;

@RunWith(RobolectricTestRunner.class)
public class GestureCoverTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * The eight bound views checked by both steps of the first test.
     */
    static View[] fields(GestureCover c) {
        return new View[]{c.mVolumeBox, c.mBrightnessBox, c.mFastForwardBox, c.mVolumeIcon, c.mVolumeText,
                c.mBrightnessText, c.mFastForwardStepTime, c.mFastForwardProgressTime};
    }

    @Test
    public void bindsItsLayoutAndUnbindsOnce() {
        GestureCover cover = new GestureCover(context);
        View root = cover.mVolumeBox.getRootView();
        // A shared root shows all the fields were bound from one inflated view tree.
        for (View v : fields(cover)) assertSame(root, v.getRootView());
        cover.release();
        for (View v : fields(cover)) assertNull(v);
        // Release can succeed only once; the second call throws the message asserted below.
        IllegalStateException e = assertThrows(IllegalStateException.class, cover::release);
        assertEquals("Bindings already cleared.", e.getMessage());
    }

    @Test
    public void layoutMissingAnIdFailsNamingTheField() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.cover_player_gesture_operation, null);
        // Removing this one view makes the bind below fail on mBrightnessText.
        View text = root.findViewById(R.id.cover_player_gesture_operation_brightness_text);
        ((ViewGroup) text.getParent()).removeView(text);
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> ButterKnife.bind(new GestureCover(context), root));
        assertTrue(e.getMessage(), e.getMessage().contains("field 'mBrightnessText'"));
    }
}
