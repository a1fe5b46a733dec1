/*
 * Handles clicks on the scan screen's buttons, choosing the action by the type fixed at
 * construction: 0 opens settings through ChatNotifier for the fragment, and any other value
 * toggles the camera torch.
 */
package app.chat;

import android.view.View;

import app.camera.ScannerSession;
import app.notify.ChatNotifier;

import com.peltato.console.presentation.scan.ScanFragment;

public final class ScanClickListener implements View.OnClickListener {
    public final int type;
    public final ScanFragment fragment;

    public ScanClickListener(ScanFragment scanFragment, int type) {
        this.type = type;
        this.fragment = scanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChatNotifier.forFragment(this.fragment).openSettings();
                break;
            default:
                ScanFragment scanFragment = this.fragment;
                ScannerSession scannerSession = scanFragment.scanner;
                // With no scanner session, or with one whose camera lacks torch support, the click
                // does nothing.
                if (scannerSession != null) {
                    // The torch can only be toggled when the camera reports a flash unit.
                    if (!scannerSession.state.cameraInfo.torch.isSupported()) {
                        scannerSession = null;
                    }
                    if (scannerSession != null) {
                        boolean enabled = !scanFragment.torchOn;
                        scanFragment.torchOn = enabled;
                        // The result of enableTorch is not awaited, so torchOn records the
                        // requested state rather than one the camera has confirmed.
                        scannerSession.state.cameraControl.enableTorch(enabled);
                        scanFragment.updateButtonTints();
                        break;
                    }
                }
                break;
        }
    }
}
