/*
 * Wraps a call to MediaViewerFragment.downloadToCache as a two-argument suspend block. invoke
 * builds a fresh copy bound to the given continuation through create, then runs invokeSuspend,
 * which returns whatever downloadToCache returns for the stored fragment, item and name.
 */
package app.chat3;

import com.peltato.console.model.ui.LightboxItem;
import com.peltato.console.presentation.chat.MediaViewerFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Runs MediaViewerFragment.downloadToCache for a lightbox item. */
public final class LightboxLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Carried into every copy made by create, where any nonzero value becomes 1.
     */
    public final int mode;
    public final MediaViewerFragment fragment;
    public final LightboxItem entry;
    public final String name;

    public LightboxLoader(MediaViewerFragment fragment, LightboxItem entry, String name,
                          Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = fragment;
        this.entry = entry;
        this.name = name;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LightboxLoader) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param1) {
        // A failed result handed in on resumption is rethrown here, before the download is
        // attempted.
        ResultKt.throwOnFailure(param1);
        return MediaViewerFragment.downloadToCache(this.fragment, this.entry, this.name);
    }

    @Override
    public final Continuation create(Object param, Continuation continuation) {
        // The copy keeps fragment, entry and name unchanged and binds them to the new
        // continuation.
        return new LightboxLoader(this.fragment, this.entry, this.name, continuation, this.mode == 0 ? 0 : 1);
    }
}
