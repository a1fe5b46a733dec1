/*
 * Runs one of several chat screen actions on a ChatFragment, chosen by kind. Kind 0 builds an
 * account picker with one option per copy of the current conversation. Each option gets the
 * account's label, a status line, and a flag saying whether that account is ready and active.
 * Kinds 1 to 6 call straight into fragment methods, and every other kind navigates to the quick
 * replies screen.
 */
package app.chat3;

import android.content.Context;

import app.avatar.ChatUtilsKt;
import app.device.DeviceUtils;
import app.ui.handlers.ActionLambda;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.ui.ChatCopy;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.chat.ChatFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChatActionHandler implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChatFragment fragment;

    public ChatActionHandler(ChatFragment chatFragment, int i) {
        this.kind = i;
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ChatFragment f = this.fragment;
        // Kinds 1 and 2 both open chat history, 3 opens details, 4 inserts "@All", 5 and 6 call
        // launchCapture with false and true, and any other kind navigates.
        switch (this.kind) {
            case 0:
                kotlin.text.Regex regex = ChatFragment.MENTION_AT_END_PATTERN;
                Context Y = f.requireContext();
                Conversation conversation = f.createViewModel().getConversation();
                Conversation conversation1 = f.createViewModel().getConversation();
                // Siblings are used when present, otherwise the conversation's copies; the same
                // list goes to the pick handler below, so its order matches the options.
                List<ChatCopy> siblings = conversation1.getSiblings();
                if (siblings.isEmpty()) {
                    siblings = conversation1.getCopies();
                }
                Iterable iterable = siblings;
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ChatCopy chatCopy = (ChatCopy) it.next();
                    // The first account in the fragment's list whose id equals the copy's
                    // accountId wins; a null list skips the search.
                    Iterable iterable2 = f.accounts;
                    WaAccount waAccount = null;
                    if (iterable2 != null) {
                        Iterator it2 = iterable2.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            Object next = it2.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(((WaAccount) next).getId(), chatCopy.getAccountId())) {
                                waAccount = (WaAccount) next;
                                break;
                            }
                        }
                    }
                    // Fall back to the selected account when it matches this copy.
                    if (waAccount == null) {
                        WaAccount s3 = f.createViewModel().getSelectedAccount();
                        if (s3 != null && kotlin.jvm.internal.Intrinsics.areEqual(s3.getId(), chatCopy.getAccountId())) {
                            waAccount = s3;
                        }
                    }
                    // A copy with no matching account is shown as not ready, with no phone or
                    // status text, the "cannot send" note and the generic account label.
                    boolean isReadyAndActive = waAccount != null ? ChatUtilsKt.isReadyAndActive(waAccount) : false;
                    String u3 = waAccount != null ? f.getString(ChatUtilsKt.statusTextRes(waAccount.getAccountStatus())) : null;
                    String phoneLabel = waAccount != null ? ChatUtilsKt.phoneLabel(waAccount) : null;
                    // The "cannot send" note is kept only when the account is missing or not ready
                    // and active.
                    String u11 = f.getString(R.string.chat_cannot_send);
                    if (isReadyAndActive) {
                        u11 = null;
                    }
                    int unread = chatCopy.getUnread();
                    Integer valueOf = Integer.valueOf(unread);
                    // Zero or negative unread counts are dropped; for example, 3 unread gives the
                    // n_unread plural for 3, and 0 adds nothing.
                    if (unread <= 0) {
                        valueOf = null;
                    }
                    String quantityString = valueOf != null ? f.getResources().getQuantityString(R.plurals.n_unread, valueOf.intValue(), Integer.valueOf(valueOf.intValue())) : null;
                    // Only the non-null parts are joined with " · ", such as phone, status and "3
                    // unread"; a limit of -1 means nothing is cut off.
                    String X = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{phoneLabel, u3, u11, quantityString}), " · ", "", "", -1, "...", null);
                    String accountId = chatCopy.getAccountId();
                    if (waAccount != null) {
                        // phoneLabel is reused to hold the option's title, and the phone text is
                        // already part of the subtitle in X.
                        phoneLabel = ChatUtilsKt.accountLabel(waAccount, Y);
                    } else {
                        phoneLabel = f.getString(R.string.account);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(phoneLabel, "getString(...)");
                    }
                    arrayList.add(new PickerOption(16, accountId, phoneLabel, X, null, isReadyAndActive));
                }
                String u12 = f.getString(R.string.answer_as);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u12, "getString(...)");
                // The conversation's own account id is passed along with the options, and
                // ActionLambda kind 18 gets the siblings list and the fragment to handle the pick.
                DeviceUtils.showAccountPickerDialog(Y, u12, f.getString(R.string.chat_answer_as_explain), arrayList, conversation.getAccountId(), new ActionLambda(siblings, 18, f));
                return unit;
            case 1:
                kotlin.text.Regex regex2 = ChatFragment.MENTION_AT_END_PATTERN;
                f.openChatHistory();
                return unit;
            case 2:
                kotlin.text.Regex regex3 = ChatFragment.MENTION_AT_END_PATTERN;
                f.openChatHistory();
                return unit;
            case 3:
                kotlin.text.Regex regex4 = ChatFragment.MENTION_AT_END_PATTERN;
                f.openChatDetails();
                return unit;
            case 4:
                kotlin.text.Regex regex5 = ChatFragment.MENTION_AT_END_PATTERN;
                f.insertMention("@All", null);
                return unit;
            case 5:
                kotlin.text.Regex regex6 = ChatFragment.MENTION_AT_END_PATTERN;
                f.launchCapture(false);
                return unit;
            case 6:
                kotlin.text.Regex regex7 = ChatFragment.MENTION_AT_END_PATTERN;
                f.launchCapture(true);
                return unit;
            default:
                kotlin.text.Regex regex8 = ChatFragment.MENTION_AT_END_PATTERN;
                androidx.navigation.fragment.NavHostFragment.findNavController(f).navigate(R.id.quickRepliesFragment, null, null);
                return unit;
        }
    }
}
