/*
 * Holds the suspended state of MediaViewerFragment.resolveMediaFile between resumptions: the item,
 * name, last result and state label. invokeSuspend stores the resumed result and re-enters
 * resolveMediaFile with this object.
 */
package app.chat3;

import com.peltato.console.model.ui.LightboxItem;
import com.peltato.console.presentation.chat.MediaViewerFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Resumption state of MediaViewerFragment.resolveMediaFile. */
public final class MediaViewerLoadContinuation extends ContinuationImpl {

    public LightboxItem lightboxItem;
    public String name;
    public Object result;
    public int label;
    public final MediaViewerFragment fragment;

    public MediaViewerLoadContinuation(MediaViewerFragment fragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the next call as a resumption rather than a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return MediaViewerFragment.resolveMediaFile(this.fragment, null, this);
    }
}
