package com.peltato.console;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): Robolectric hosts the app against the backend stand-in; the seeded
 * user signs in through the sign-in screen, and what the screen then shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsoleStart {

    @Test
    public void signInAndShowInbox() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            app.waitForText("Maria Lopez");
            System.out.println("Screen: " + app.screen());
            assertTrue(app.screen(), app.texts().contains("Maria Lopez"));
        }
    }
}
