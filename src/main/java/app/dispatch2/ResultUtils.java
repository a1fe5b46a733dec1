package app.dispatch2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltato.console.R;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.model.ui.Conversation;

import app.chat3.PickChatAdapter;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ItemRowBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Static helpers shared by the merged callback classes: logging for the executors and task
 * runners, and the list rendering of the contact and quick-reply sheets.
 */
public final class ResultUtils {

    private static final Logger TASK_LOGGER = Logger.getLogger(okhttp3.internal.concurrent.TaskRunner.class.getName());

    private ResultUtils() {
    }

    /** Logs an error under tag through CameraX's logger, which honours its minimum log level. */
    public static void logError(String tag, String message, Throwable error) {
        androidx.camera.core.Logger.e(tag, message, error);
    }

    /**
     * Logs one step of a task run at FINE level, as "queue message: task" with the message padded
     * to 22 characters so that the task names line up.
     */
    public static void logTask(Object task, Object queue, String message) {
        if (TASK_LOGGER.isLoggable(Level.FINE)) {
            TASK_LOGGER.fine(queue + " " + String.format(Locale.US, "%-22s", message) + ": " + task);
        }
    }

    /** Formats a duration in nanoseconds as a right-aligned value in s, ms or µs. */
    public static String formatDuration(long nanos) {
        return okhttp3.internal.concurrent.TaskLoggerKt.formatDuration(nanos);
    }

    /**
     * Shows in the contact sheet the chats of chats.element whose title or phone contains the text
     * of the search field (ignoring case); an empty search shows them all.
     */
    public static void bindChats(ItemActionBinding binding, PickChatAdapter adapter, Ref.ObjectRef chats, Context context) {
        View root = binding.getRoot();
        EditText search = root.findViewById(R.id.etSearch);
        String query = search != null ? search.getText().toString().trim() : "";
        List all = chats.element != null ? (List) chats.element : new ArrayList();
        if (query.isEmpty()) {
            adapter.submitList(new ArrayList(all));
            return;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        ArrayList matches = new ArrayList();
        for (Object item : all) {
            Conversation conversation = (Conversation) item;
            String title = conversation.getDisplayTitle();
            String phone = conversation.getPhone();
            if ((title != null && title.toLowerCase(Locale.ROOT).contains(needle))
                    || (phone != null && phone.contains(query))) {
                matches.add(conversation);
            }
        }
        adapter.submitList(matches);
    }

    /** The search text of the contact sheet changed: the list is filtered again. */
    public static void handleTextChanged(ItemActionBinding binding, PickChatAdapter adapter, Ref.ObjectRef chats, Context context) {
        bindChats(binding, adapter, chats, context);
    }

    /**
     * Fills the quick-reply sheet with one row per template whose title or body contains query
     * (ignoring case). Tapping a row closes the sheet and hands the template to onPicked. The
     * empty label shows when no template matches.
     */
    public static void renderTemplates(ItemRowBinding binding, List templates, LayoutInflater inflater, Context context,
            BottomSheetDialog dialog, Function1 onPicked, String query) {
        LinearLayout list = binding.innerLayout;
        list.removeAllViews();
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        int shown = 0;
        for (Object item : templates) {
            WaTemplate template = (WaTemplate) item;
            if (!needle.isEmpty()
                    && !template.getTitle().toLowerCase(Locale.ROOT).contains(needle)
                    && !template.getBody().toLowerCase(Locale.ROOT).contains(needle)) {
                continue;
            }
            // The row is added to the list by inflate; its edit button belongs to the
            // quick-replies screen and is hidden in the picker.
            ItemActionBinding row = ItemActionBinding.inflate(inflater, list);
            row.subtitleText.setText(template.getTitle());
            row.titleText.setText(template.getBody());
            row.actionView.setVisibility(View.GONE);
            row.getRoot().setOnClickListener(v -> {
                dialog.dismiss();
                onPicked.invoke(template);
            });
            shown++;
        }
        binding.labelText.setVisibility(shown == 0 ? View.VISIBLE : View.GONE);
    }
}
