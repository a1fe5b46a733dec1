/*
 * Checks that the compiled resource table resolves under Robolectric with a plain Application. The
 * app's base theme gives the background colour as white. A Material switch created in that theme
 * has a thumb drawable once it is measured inside a parent, which depends on the library resolving
 * its own resources.
 */
package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt2-built resource table: the app's theme and colour, and a library view that reads its own R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void appThemeStylesMaterialViews() {
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Base_Theme_PeltaTo);
        assertEquals(Color.WHITE, context.getColor(R.color.background));

        MaterialSwitch toggle = new MaterialSwitch(context);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(toggle);
        parent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertNotNull(toggle.getThumbDrawable());
    }
}
