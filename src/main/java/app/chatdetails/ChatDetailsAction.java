/*
 * Carries out one chat-details menu action for a conversation when it is invoked as a no-argument
 * Kotlin function, with the action chosen by the index given at construction. Indices 0 and 2 open
 * the chat history, and 3 and 4 load the group members. Index 1 asks for confirmation before
 * archiving or unarchiving. Index 5 and any other index navigate to the history screen filtered to
 * media or to starred messages. Every branch returns Unit, so callers use it only for its side
 * effects.
 */
package app.chatdetails;

import android.content.Context;

import androidx.navigation.NavController;

import app.avatar.ConfirmSheets;
import com.google.gson.Gson;
import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.ui.ChatArgs;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChatDetailsAction implements Function0 {
    
    /**
     * Chooses the branch of invoke; values 5 and up, and negatives other than 0 to 4, reach the
     * starred-messages navigation in the default branch.
     */
    public final int index;
    
    public final ChatDetailsFragment fragment;
    
    public final Conversation conversation;

    public ChatDetailsAction(
       ChatDetailsFragment fragment,
       Conversation conversation,
       int index
    ) {
        this.index = index;
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke() {
        Conversation chat = this.conversation;
        Unit unit = Unit.INSTANCE;
        ChatDetailsFragment fragment = this.fragment;
        switch(this.index) {
            case 0:
            fragment.openChatHistory(chat);
            return unit;
            case 1: {
            Context context = fragment.requireContext();
            // Title, message and button text all follow the same archived flag: an archived chat
            // gets the unarchive wording and any other chat gets the archive wording, so the sheet
            // never mixes the two.
            String title = fragment.getString(chat.getArchived() ? R.string.details_unarchive_title
                    : R.string.details_archive_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = fragment.getString(chat.getArchived() ? R.string.details_unarchive_message
                    : R.string.details_archive_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            String confirm = fragment.getString(chat.getArchived() ? R.string.unarchive : R.string.archive);
            Intrinsics.checkNotNullExpressionValue(confirm, "getString(...)");
            // The confirmed action is handed to ChatDetailsFragmentAction with index 12, so
            // nothing is archived or unarchived until the user confirms in the sheet.
            ConfirmSheets.showConfirmSheet(context, title, message, confirm, false, null, R.drawable.ic_archive, null, null, null,
                    new ChatDetailsFragmentAction(fragment, 12), 928);
            return unit;
            }
            case 2:
            fragment.openChatHistory(chat);
            return unit;
            case 3:
            fragment.loadGroupMembers(chat);
            return unit;
            case 4:
            fragment.loadGroupMembers(chat);
            return unit;
            case 5: {
            NavController navController = NavHostFragment.findNavController(fragment);
            List chips = ChatHistoryFragment.filterChips;
            // The bundle holds four entries in order: the chat id, a true "media" flag, the
            // conversation and current account serialised to JSON, and "from_inbox".
            Pair[] args = new Pair[4];
            WaAccount account = fragment.getViewModel().getAccount();
            // The "from_inbox" argument takes the view model's isLoading field as it stands at the
            // moment the action runs.
            boolean fromInbox = fragment.getViewModel().isLoading;
            Conversation target = this.conversation;
            String id = target.getId();
            args[0] = new Pair("chat_id", id);
            Boolean media = Boolean.TRUE;
            args[1] = new Pair("media", media);
            // The conversation travels as a Gson JSON string inside the bundle, so ChatArgs and
            // its contents must stay serialisable by Gson's reflection.
            String json = new Gson().toJson(new ChatArgs(target, account, null, null, 12, null));
            args[2] = new Pair("chat", json);
            Boolean fromInboxArg = fromInbox;
            args[3] = new Pair("from_inbox", fromInboxArg);
            navController.navigate(R.id.chatHistoryFragment, BundleKt.bundleOf(args), null);
            return unit;
            }
            // Same navigation as index 5, except that the true flag is stored under "starred"
            // instead of "media".
            default: {
            NavController navController = NavHostFragment.findNavController(fragment);
            List chips = ChatHistoryFragment.filterChips;
            Pair[] args = new Pair[4];
            WaAccount account = fragment.getViewModel().getAccount();
            boolean fromInbox = fragment.getViewModel().isLoading;
            Conversation target = this.conversation;
            String id = target.getId();
            Pair chatIdArg = new Pair("chat_id", id);
            Boolean starred = Boolean.TRUE;
            Pair starredArg = new Pair("starred", starred);
            Gson codec = new Gson();
            ChatArgs chatArgs = new ChatArgs(target, account, null, null, 12, null);
            args[0] = chatIdArg;
            args[1] = starredArg;
            String json = codec.toJson(chatArgs);
            args[2] = new Pair("chat", json);
            Boolean fromInboxArg = fromInbox;
            args[3] = new Pair("from_inbox", fromInboxArg);
            navController.navigate(R.id.chatHistoryFragment, BundleKt.bundleOf(args), null);
            return unit;
            }
        }
    }
}
