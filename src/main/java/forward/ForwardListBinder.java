package forward;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.chat3.PickChatAdapter;
import kotlin.jvm.internal.Ref;

/**
 * Draws the forward sheet (sheet_forward) from its shared state: the chats matching the search,
 * their check marks, the progress while the chats load or the forward is sent, and the send
 * button with the number of chats picked.
 *
 * <p>The state lives in refs the sheet's listeners share: the loaded chats, the picked chat ids,
 * the list's adapter, and the sheet's phase ({@link #LOADING} until the chats arrive, then
 * {@link #READY}, then {@link #SENDING}).
 */
public final class ForwardListBinder {
    /** The chats are still loading (the phase ref's first value). */
    public static final Object LOADING = null;
    /** The chats are shown and can be picked. */
    public static final String READY = "ready";
    /** The forward is being sent; the sheet closes when it is done. */
    public static final String SENDING = "sending";

    private ForwardListBinder() {
    }

    /**
     * Redraws the sheet. A text message needs a non-blank text in the caption field (it is what
     * gets sent); media may go without a caption.
     */
    public static void refresh(ViewBinding binding, Ref.ObjectRef adapterRef, Ref.ObjectRef chatsRef,
            Ref.ObjectRef selectedRef, Context context, Ref.ObjectRef phaseRef, boolean forwardingMedia) {
        View root = binding.getRoot();
        EditText search = root.findViewById(R.id.etSearch);
        EditText caption = root.findViewById(R.id.etCaption);
        Button send = root.findViewById(R.id.btnSend);
        View progress = root.findViewById(R.id.progress);
        TextView note = root.findViewById(R.id.tvNote);

        List<Conversation> chats = chatsOf(chatsRef);
        Set<?> selected = selectedOf(selectedRef);
        String query = search.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<Conversation> shown = new ArrayList<>();
        for (Conversation chat : chats) {
            if (query.isEmpty() || matches(chat, query)) {
                shown.add(chat);
            }
        }
        PickChatAdapter adapter = (PickChatAdapter) adapterRef.element;
        if (adapter != null) {
            adapter.selectedIds = selected;
            adapter.submitList(shown);
            adapter.notifyDataSetChanged();
        }

        Object phase = phaseRef.element;
        boolean sending = SENDING.equals(phase);
        progress.setVisibility(phase == LOADING || sending ? View.VISIBLE : View.GONE);
        if (note.getText().length() == 0) {
            note.setText(R.string.forward_text_note);
        }

        int count = selected.size();
        send.setText(count > 0
                ? context.getString(R.string.forward_send_count, count)
                : context.getString(R.string.forward));
        boolean hasText = forwardingMedia || caption.getText().toString().trim().length() > 0;
        send.setEnabled(!sending && count > 0 && hasText);
    }

    /** The loaded chats (empty until they arrive). */
    @SuppressWarnings("unchecked")
    public static List<Conversation> chatsOf(Ref.ObjectRef chatsRef) {
        Object chats = chatsRef.element;
        return chats == null ? new ArrayList<>() : (List<Conversation>) chats;
    }

    /** The picked chat ids. */
    public static Set<?> selectedOf(Ref.ObjectRef selectedRef) {
        Object selected = selectedRef.element;
        return selected == null ? kotlin.collections.SetsKt.emptySet() : (Set<?>) selected;
    }

    private static boolean matches(Conversation chat, String query) {
        String title = chat.getDisplayTitle();
        if (title != null && title.toLowerCase(Locale.ROOT).contains(query)) {
            return true;
        }
        String phone = chat.getPhone();
        return phone != null && phone.contains(query);
    }
}
