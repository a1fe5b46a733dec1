package com.peltato.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import appupdate.ShadowAppUpdateManagerFactory;
import backend.J;
import cameradevice.ShadowProcessCameraProvider;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.peltato.console.presentation.CodeBoxesView;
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

    /**
     * Job 72: on the security screen, Google asks for step-up first; the security screen that step-up
     * hands back with its ticket links the Google account Credential Manager gives.
     */
    @Test
    public void linkGoogleOnTheSecurityScreenAfterStepUp() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            ShadowCredentialManager.setGoogleAccount("g-ana-2", "ana.ruiz@gmail.test", "Ana Ruiz");
            JsonObject ana = app.backend.state.userByEmail(AppDriver.EMAIL);
            app.click(R.id.youFragment);
            app.click(R.id.rowSecurity);
            assertTrue(app.screen(), app.waitForText("Verified") && app.texts().contains("Not connected"));
            app.click(R.id.rowGoogle);
            stepUp(app, "Google", R.id.securityFragment);
            assertTrue(app.screen(), app.waitFor(() -> J.bool(ana, "googleLinked")));
            assertEquals("g-ana-2", J.str(ana, "_googleSub"));
            assertTrue(app.screen(), app.waitForText("Connected"));
        }
    }

    /** Job 92: the camera sees a web console's sign-in QR code; its code opens the web sign-in, which the console sees scanned. */
    @Test
    public void scannedQrImageYieldsItsText() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            app.click(R.id.youFragment);
            app.click(R.id.rowScan);
            String code = app.backend.auth.startWebLogin("Firefox", "Linux");
            ShadowProcessCameraProvider.showImage(qr("https://console.example/login?code=" + code));
            assertTrue(app.screen(), app.waitFor(() -> tabs(app).getCurrentDestination().getId() == R.id.webSignInFragment));
            assertTrue(app.screen(), app.waitFor(() -> "scanned".equals(J.str(app.backend.auth.webLoginState(code), "status"))));
        }
    }

    /** The scanner reads a QR code of another site: the screen says it is not the console's and nothing is sent. */
    @Test
    public void scannedForeignCodeIsRefused() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            app.click(R.id.youFragment);
            app.click(R.id.rowScan);
            ShadowProcessCameraProvider.showImage(qr("https://elsewhere.example/login?code=abcdefghijkl"));
            assertTrue(app.screen(), app.waitForText("This is not a sign-in code of the console."));
            assertEquals(R.id.scanFragment, tabs(app).getCurrentDestination().getId());
            assertFalse(app.backend.requests.toString(), app.backend.requests.toString().contains("auth/qr/scan"));
        }
    }

    /**
     * Job 69: the security screen's Mobile row asks for step-up, which hands on to the mobile number
     * screen; it sends a code to the number typed; the texted code reaches the app's SMS_RETRIEVED
     * receiver, fills in and puts the number on the account.
     */
    @Test
    public void smsCodeFillsInOnTheMobileScreen() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            JsonObject ana = app.backend.state.userByEmail(AppDriver.EMAIL);
            app.click(R.id.youFragment);
            app.click(R.id.rowSecurity);
            assertTrue(app.screen(), app.waitForText("Not connected"));
            app.click(R.id.rowMobile);
            stepUp(app, "Mobile number", R.id.mobileFragment);
            app.type(R.id.etNumber, "2025550142");
            app.click(R.id.btnSend);
            assertTrue(app.screen(), app.waitFor(() -> app.backend.state.lastCode("+12025550142") != null));
            String code = app.backend.state.lastCode("+12025550142");
            assertTrue(app.screen(), app.waitFor(() -> "+12025550142".equals(J.str(ana, "phone"))));
            assertEquals(code, ((CodeBoxesView) app.activity.findViewById(R.id.codeBoxes)).getCode());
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

    /** Passes the step-up screen, titled [title] for the change it guards, with the password, on to [next]. */
    private static void stepUp(AppDriver app, String title, int next) {
        assertTrue(app.screen(), app.waitFor(() -> tabs(app).getCurrentDestination().getId() == R.id.stepUpFragment
                && app.activity.findViewById(R.id.etPassword) != null));
        assertTrue(app.screen(), app.texts().contains(title));
        app.type(R.id.etPassword, AppDriver.PASSWORD);
        app.click(R.id.btnConfirm);
        assertTrue(app.screen(), app.waitFor(() -> tabs(app).getCurrentDestination().getId() == next));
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
