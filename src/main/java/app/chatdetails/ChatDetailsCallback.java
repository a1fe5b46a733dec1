/*
 * Handles one-argument results that come back from chat-details dialogs and sheets, with the
 * branch chosen by the index given at construction. Indices 0, 1, 3 and 4 take text or an id and
 * compare it with the current conversation held by ChatDetailsViewModel. Only when there is
 * something to change do they start a job through viewModel.runOnce under a fixed key. Index 2
 * applies a chosen mute duration. The default branch returns a formatted string instead of Unit.
 * Only index 4 accepts a null argument.
 */
package app.chatdetails;

import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.MuteDuration;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import app.auth.ParticipantAddContinuation;
import app.chat2.PhoneNumbers;
import app.workspace.ConsoleActionCoroutine;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ChatDetailsCallback implements Function1 {
    
    public final int index;
    
    public final ChatDetailsFragment fragment;

    public ChatDetailsCallback(ChatDetailsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        ChatDetailsFragment fragment = this.fragment;
        switch(this.index) {
            case 0: {
            String raw = (String)p1;
            Intrinsics.checkNotNullParameter(raw, "it");
            ChatDetailsViewModel viewModel = fragment.getViewModel();
            Conversation current = viewModel.getCurrentConversation();
            if (current != null) {
                String name = StringsKt.trim(raw).toString();
                // The trimmed name is sent as typed; an empty name is still sent for a one-to-one
                // chat but skipped for a group. Example: "  Sales  " becomes "Sales", while "   "
                // on a group starts nothing.
                if (!current.isGroup() || name.length() != 0) {
                    viewModel.runOnce("rename", new ConsoleActionCoroutine(current, null, name, viewModel));
                }
            }
            return unit;
            }
            case 1: {
            String raw = (String)p1;
            Intrinsics.checkNotNullParameter(raw, "it");
            ChatDetailsViewModel viewModel = fragment.getViewModel();
            Conversation current = viewModel.getCurrentConversation();
            if (current != null) {
                // Descriptions apply only to groups, so a non-group conversation becomes null and
                // the branch ends without a job.
                if (!current.isGroup()) {
                    current = null;
                }
                if (current != null) {
                    String previous = (String)viewModel.descriptionFlow.getValue();
                    String description = StringsKt.trim(raw).toString();
                    // A null stored description counts as "", so clearing an already empty
                    // description, or re-entering the same text with extra spaces, starts no job.
                    if (Intrinsics.areEqual(description, previous == null ? "" : previous)) {
                        description = null;
                    }
                    if (description != null) {
                        viewModel.runOnce("description", new ConversationUpdateJob(viewModel, current, description, null, 1));
                    }
                }
            }
            return unit;
            }
            case 2: {
            MuteDuration duration = (MuteDuration)p1;
            Intrinsics.checkNotNullParameter(duration, "it");
            fragment.getViewModel().applyMute(duration);
            return unit;
            }
            case 3: {
            String raw = (String)p1;
            Intrinsics.checkNotNullParameter(raw, "it");
            ChatDetailsViewModel viewModel = fragment.getViewModel();
            // One phone number per line of input.
            Iterator lines = StringsKt.lineSequence(raw).iterator();
            Iterable entries;
            // Copies the lazy line sequence into a list: no lines gives the shared empty list, one
            // line gives a singleton, and more lines give an ArrayList.
            if (!lines.hasNext()) {
                entries = EmptyList.INSTANCE;
            } else {
                Object first = lines.next();
                if (!lines.hasNext()) {
                    entries = CollectionsKt.listOf(first);
                } else {
                    ArrayList collected = new ArrayList<>();
                    collected.add(first);
                    while (lines.hasNext()) {
                        collected.add(lines.next());
                    }
                    entries = collected;
                }
            }
            Regex separator = PhoneNumbers.separatorPattern;
            ArrayList normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (String entry : (Iterable<String>)entries) {
                // Each line is normalised by PhoneNumbers.digitsOnly before the length check, so
                // the six-digit rule applies to the normalised text rather than to the raw line.
                normalized.add(PhoneNumbers.digitsOnly(entry));
            }
            // Entries shorter than six digits are dropped.
            ArrayList numbers = new ArrayList<>();
            int size = normalized.size();
            int position = 0;
            while (position < size) {
                Object number = normalized.get(position);
                position++;
                // The threshold is inclusive. Example: normalised entries "12345" and "123456"
                // keep only the second.
                if (((String)number).length() >= 6) {
                    numbers.add(number);
                }
            }
            Conversation current = viewModel.getCurrentConversation();
            // No job starts when every line was too short or there is no current conversation;
            // duplicate numbers are passed on as they are.
            if (current != null && !numbers.isEmpty()) {
                viewModel.runOnce("add_members", new ParticipantAddContinuation(viewModel, current, numbers, null));
            }
            return unit;
            }
            case 4: {
            // The assignee may be null, and areEqual treats two nulls as equal, so re-selecting
            // the current assignee, or clearing the assignee of an already unassigned chat, starts
            // no job.
            String assignee = (String)p1;
            ChatDetailsViewModel viewModel = fragment.getViewModel();
            Conversation current = viewModel.getCurrentConversation();
            if (current != null && !Intrinsics.areEqual(current.getAssignedUserId(), assignee)) {
                viewModel.runOnce("assign", new ConversationUpdateJob(viewModel, current, assignee, null, 0));
            }
            return unit;
            }
            default: {
            Pair pair = (Pair)p1;
            Intrinsics.checkNotNullParameter(pair, "<destruct>");
            // The pair carries a string resource id and a member name. An empty name falls back to
            // the generic member label, so the message never shows a blank where the name belongs.
            int msgRes = ((Number)pair.getFirst()).intValue();
            String name = (String)pair.getSecond();
            if (name.length() == 0) {
                name = fragment.getString(R.string.member);
                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
            }

            // The name is substituted as the format argument of the given resource, and the
            // resulting text is returned to the caller instead of Unit.
            String text = fragment.getString(msgRes, name);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            return text;
            }
        }
    }
}
