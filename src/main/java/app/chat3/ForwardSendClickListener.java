/*
 * Turns the forward sheet's picked chat ids into Conversation targets and hands them to the sender
 * with the trimmed caption and a dismiss callback. The phase, chats, picked set and adapter live
 * in Ref holders shared with the sheet's other listeners. Setting the phase to sending here is
 * what makes ConversationFilterListener freeze the picks.
 */
package app.chat3;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import forward.ForwardListBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

/**
 * The forward sheet's send button: forwards the message to the picked chats with the caption
 * (through the message's {@link ForwardSender}) and closes the sheet once that is done. The
 * sheet shows progress meanwhile and ignores further taps.
 */
public final class ForwardSendClickListener implements View.OnClickListener {
    public final Ref.ObjectRef phaseRef;
    public final Function3 sender;
    public final Ref.ObjectRef chatsRef;
    public final ViewBinding binding;
    public final Ref.ObjectRef adapterRef;
    public final Ref.ObjectRef selectedRef;
    public final Context context;
    public final boolean forwardingMedia;
    public final BottomSheetDialog dialog;

    public ForwardSendClickListener(Ref.ObjectRef phaseRef, Function3 sender, Ref.ObjectRef chatsRef,
            ViewBinding binding, Ref.ObjectRef adapterRef, Ref.ObjectRef selectedRef, Context context,
            boolean forwardingMedia, BottomSheetDialog dialog) {
        this.phaseRef = phaseRef;
        this.sender = sender;
        this.chatsRef = chatsRef;
        this.binding = binding;
        this.adapterRef = adapterRef;
        this.selectedRef = selectedRef;
        this.context = context;
        this.forwardingMedia = forwardingMedia;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The phase is never reset in this class, so once a send starts every later tap returns
        // here until the sheet is dismissed.
        if (ForwardListBinder.SENDING.equals(phaseRef.element)) {
            return;
        }
        Set<?> picked = ForwardListBinder.selectedOf(selectedRef);
        List<Conversation> targets = new ArrayList<>();
        // Targets follow the loaded chats' order, not the order of picking, and a picked id with
        // no loaded chat is dropped. For example, picks {B, A} over chats [A, B, C] give [A, B].
        for (Conversation chat : ForwardListBinder.chatsOf(chatsRef)) {
            if (picked.contains(chat.getId())) {
                targets.add(chat);
            }
        }
        // With nothing picked, neither the phase nor the sender is touched, so the sheet stays
        // interactive.
        if (targets.isEmpty()) {
            return;
        }
        EditText captionInput = binding.getRoot().findViewById(R.id.etCaption);
        String caption = captionInput.getText().toString().trim();
        // The phase is set and the sheet redrawn before the sender runs, so the progress state is
        // on screen even if the sender calls back at once.
        phaseRef.element = ForwardListBinder.SENDING;
        ForwardListBinder.refresh(binding, adapterRef, chatsRef, selectedRef, context, phaseRef, forwardingMedia);
        sender.invoke(targets, caption, (kotlin.jvm.functions.Function0) () -> {
            dialog.dismiss();
            return Unit.INSTANCE;
        });
    }
}
