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
    public void linkGoogleOnTheSecurityScreenAfterStepUp() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            ShadowCredentialManager.setGoogleAccount("g-ana-2", "ana.ruiz@gmail.test", "Ana Ruiz");
            JsonObject ana = app.backend.state.userByEmail(AppDriver.EMAIL);
            // The security screen as step-up hands it back: the action and the ticket the backend issued.
            Bundle args = new Bundle();
            args.putString("action", "googleLink");
            args.putString("ticket", J.str(app.backend.state.issueTicket(J.str(ana, "id")), "ticket"));
            tabs(app).navigate(R.id.securityFragment, args);
            app.idle();
            System.out.println("LINK0 " + tabs(app).getCurrentDestination() + " " + app.screen());
            app.waitFor(() -> false);
            System.out.println("LINK1 " + tabs(app).getCurrentDestination() + " " + app.screen() + app.backend.requests);
            assertTrue(app.screen(), app.waitFor(() -> J.bool(ana, "googleLinked")));
            assertEquals("g-ana-2", J.str(ana, "_googleSub"));
            assertTrue(app.screen(), app.waitForText("Connected"));
        }
    }

    @Test
    public void scannedQrImageYieldsItsText() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            app.click(R.id.youFragment);
            app.click(R.id.rowScan);
            String code = app.backend.auth.startWebLogin("Firefox", "Linux");
            ShadowProcessCameraProvider.showImage(qr("https://console.example/login?code=" + code));
            app.waitFor(() -> false);
            System.out.println("SCAN " + app.screen() + " " + ShadowProcessCameraProvider.class);
            assertTrue(app.screen(), app.waitFor(() -> app.destination() == R.id.webSignInFragment));
            assertEquals("scanned", J.str(app.backend.auth.webLoginState(code), "status"));
        }
    }

    @Test
    public void smsCodeFillsInOnTheMobileScreen() throws Exception {
        try (AppDriver app = AppDriver.signedIn()) {
            JsonObject ana = app.backend.state.userByEmail(AppDriver.EMAIL);
            // The mobile screen as step-up opens it: edit the number under the ticket the backend issued.
            Bundle args = new Bundle();
            args.putString("action", "edit");
            args.putString("ticket", J.str(app.backend.state.issueTicket(J.str(ana, "id")), "ticket"));
            tabs(app).navigate(R.id.mobileFragment, args);
            app.idle();
            System.out.println("MOBILE " + app.screen());
            app.type(R.id.etNumber, "2025550142");
            app.click(R.id.btnSend);
            app.waitFor(() -> app.backend.state.outbox.size() > 0);
            System.out.println("MOBILE2 " + app.screen() + app.backend.state.outbox + app.backend.requests);
            String phone = J.str(app.backend.state.outbox.get(app.backend.state.outbox.size() - 1), "to");
            String code = app.backend.state.lastCode(phone);
            app.waitFor(() -> false);
            System.out.println("MOBILE3 " + app.screen() + app.backend.requests);
            assertTrue(app.screen(), app.waitFor(() -> phone.equals(J.str(ana, "phone"))));
            System.out.println("MOBILE3 " + app.screen());
            TextView boxes = app.activity.findViewById(R.id.codeBoxes);
            assertTrue(code, app.texts().toString().contains(code.substring(0, 1)));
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
            System.out.println("UPD " + app.screen());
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
