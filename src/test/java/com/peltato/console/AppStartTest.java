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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NavDestination destination = activity.getNavController().getCurrentDestination();
        assertNotNull(destination);
        assertEquals(R.id.loginFragment, destination.getId());
    }
}
