package app.chat3;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import com.peltato.console.model.ui.Conversation;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import forward.ForwardListBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The forward sheet's list events. Kind 0 is a tap on a chat (the picker adapter's click): it
 * picks or unpicks the chat. Kind 1 receives the loaded chats (LoadForwardChatsJob): they are
 * shown and can be picked. Both redraw the sheet ({@link ForwardListBinder#refresh}).
 *
 * <p>The refs come in the callers' order: kind 0 gets (phase, picked, adapter, chats), kind 1
 * (phase, chats, adapter, picked).
 */
public final class ConversationFilterListener implements Function1 {
    public final int kind;
    public final Context context;
    public final ViewBinding binding;
    public final Ref.ObjectRef phaseRef;
    public final Ref.ObjectRef adapterRef;
    public final Ref.ObjectRef chatsRef;
    public final Ref.ObjectRef selectedRef;
    public final boolean forwardingMedia;

    public ConversationFilterListener(int kind, Context context, ViewBinding binding, Ref.ObjectRef phaseRef,
            Ref.ObjectRef second, Ref.ObjectRef adapterRef, Ref.ObjectRef fourth, boolean forwardingMedia) {
        this.kind = kind;
        this.context = context;
        this.binding = binding;
        this.phaseRef = phaseRef;
        this.adapterRef = adapterRef;
        this.selectedRef = kind == 0 ? second : fourth;
        this.chatsRef = kind == 0 ? fourth : second;
        this.forwardingMedia = forwardingMedia;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            // While sending, the picks stay as they are.
            if (ForwardListBinder.SENDING.equals(phaseRef.element)) {
                return Unit.INSTANCE;
            }
            String id = ((Conversation) value).getId();
            Set<Object> picked = new LinkedHashSet<>(ForwardListBinder.selectedOf(selectedRef));
            if (!picked.remove(id)) {
                picked.add(id);
            }
            selectedRef.element = picked;
        } else {
            chatsRef.element = (List<?>) value;
            if (!ForwardListBinder.SENDING.equals(phaseRef.element)) {
                phaseRef.element = ForwardListBinder.READY;
            }
        }
        ForwardListBinder.refresh(binding, adapterRef, chatsRef, selectedRef, context, phaseRef, forwardingMedia);
        return Unit.INSTANCE;
    }
}
