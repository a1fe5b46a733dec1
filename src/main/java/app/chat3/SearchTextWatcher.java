package app.chat3;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.viewbinding.ViewBinding;

import forward.ForwardListBinder;
import kotlin.jvm.internal.Ref;

/**
 * The forward sheet's text fields: kind 0 is the search (the list narrows to matching chats),
 * kind 1 the caption (a text message can only go with some text). Either redraws the sheet.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Context context;
    public final ViewBinding binding;
    public final Ref.ObjectRef phaseRef;
    public final Ref.ObjectRef adapterRef;
    public final Ref.ObjectRef chatsRef;
    public final Ref.ObjectRef selectedRef;
    public final boolean forwardingMedia;

    public SearchTextWatcher(int kind, Context context, ViewBinding binding, Ref.ObjectRef phaseRef,
            Ref.ObjectRef adapterRef, Ref.ObjectRef chatsRef, Ref.ObjectRef selectedRef, boolean forwardingMedia) {
        this.kind = kind;
        this.context = context;
        this.binding = binding;
        this.phaseRef = phaseRef;
        this.adapterRef = adapterRef;
        this.chatsRef = chatsRef;
        this.selectedRef = selectedRef;
        this.forwardingMedia = forwardingMedia;
    }

    @Override
    public void afterTextChanged(Editable text) {
        ForwardListBinder.refresh(binding, adapterRef, chatsRef, selectedRef, context, phaseRef, forwardingMedia);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
