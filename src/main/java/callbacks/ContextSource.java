package callbacks;

import android.content.Context;

/** The context the camera provider is started for (ScanFragment.checkCameraPermission). */
public final class ContextSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }
}
