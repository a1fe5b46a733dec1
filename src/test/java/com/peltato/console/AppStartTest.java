package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavDestination;
import androidx.startup.InitializationProvider;

import com.peltato.console.presentation.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the application, the activity and its navigation, with no signed-in session. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startWithoutSessionShowsLogin() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.peltato.console.androidx-startup");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        NavDestination destination = activity.getNavController().getCurrentDestination();
        assertNotNull(destination);
        assertEquals(R.id.loginFragment, destination.getId());
        // A live activity would stay among AppCompat's night-mode delegates, which the next tests share.
        controller.pause().stop().destroy();
    }
}
