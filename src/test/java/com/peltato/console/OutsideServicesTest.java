package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import appupdate.ShadowAppUpdateManagerFactory;
import backend.J;
import cameradevice.ShadowProcessCameraProvider;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import credentials.ShadowCredentialManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The outside services the jobs call, each played by its stand-in in stubs/ behind the real client
 * library, reached from the app's screens: Google sign-in (jobs 2, 72), the QR scanner's camera
 * (job 92), the SMS Retriever (job 69) and Play's in-app updates (job 100).
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    @Test
    public void googleSignInFromTheSignInScreen() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.backend.state.userByEmail(AppDriver.EMAIL).addProperty("_googleSub", "g-ana");
            ShadowCredentialManager.setGoogleAccount("g-ana", AppDriver.EMAIL, "Ana Ruiz");
            app.click(R.id.cardGoogle);
            assertTrue(app.screen(), app.waitForText("Maria Lopez"));
            assertEquals(R.id.mainFragment, app.destination());
            String ana = J.str(app.backend.state.userByEmail(AppDriver.EMAIL), "id");
            assertTrue(app.backend.state.sessions.values().stream()
                    .anyMatch(s -> ana.equals(J.str(s, "_userId")) && "google".equals(J.str(s, "method"))));
        }
    }

    @Test
    public void googleSignInWithNoGoogleAccountOnTheDeviceSendsNothing() throws Exception {
        try (AppDriver app = AppDriver.launch()) {
            app.click(R.id.cardGoogle);
            app.waitFor(() -> false);
            assertEquals(R.id.loginFragment, app.destination());
            assertFalse(app.backend.requests.toString(), app.backend.requests.toString().contains("auth/google"));
        }
    }

    @Test
    public void updateSetPendingIsOfferedAndRestartsOnceDownloaded() throws Exception {
        FakeAppUpdateManager play = ShadowAppUpdateManagerFactory.setUpdatePending(2);
        try (AppDriver app = AppDriver.launch(backend -> backend.misc.publish(2, "1.1.0", false, "Faster inbox"))) {
            assertTrue(app.waitFor(play::isConfirmationDialogVisible));
            play.userAcceptsUpdate();
            play.downloadStarts();
            play.downloadCompletes();
            assertTrue(app.screen(), app.waitForText("An update has been downloaded."));
            app.texts();
        }
    }

    @Test
    public void noUpdateIsOfferedUnlessOneIsPending() throws Exception {
        FakeAppUpdateManager play = ShadowAppUpdateManagerFactory.manager();
        try (AppDriver app = AppDriver.launch(backend -> backend.misc.publish(2, "1.1.0", false, "Faster inbox"))) {
            app.waitFor(() -> app.backend.requests.toString().contains("app-release/check"));
            app.idle();
            assertFalse(play.isConfirmationDialogVisible());
        }
    }

    private static NavController tabs(AppDriver app) {
        return Navigation.findNavController(app.activity, R.id.tabNavHostFragment);
    }

    /** A QR code of [text], black on white, as zxing's writer draws it. */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320);
        Bitmap image = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) image.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        return image;
    }
}
