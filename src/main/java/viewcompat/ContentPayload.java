package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to content received by a view (a paste or drop) that wraps the platform's
 * {@link ContentInfo}: the shape androidx.core's ContentInfoCompat keeps internally, which
 * MultiActionHelper's ContentInfo kind implements.
 */
public interface ContentPayload {
    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo getWrapped();
}
