package camera;

import androidx.camera.core.Camera;

import app.camera.ScannerSession;

/**
 * The scan screen's bound camera under the name ScanFragment declares its {@code scanner} field
 * with; ScanClickListener reads the same field as an {@link ScannerSession}.
 */
public class Scanner extends ScannerSession {
    public Scanner(Camera camera) {
        super(camera);
    }
}
