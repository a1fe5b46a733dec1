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

/**
 * Each kind runs one fragment action. Kinds 1 and 2 both open chat history.
 */
public final class ChatActionHandler implements qb.a_2 {
    public final int kind;
    public final ChatFragment fragment;

    public ChatActionHandler(ChatFragment chatFragment, int i) {
        this.kind = i;
        this.fragment = chatFragment;
    }

    @Override
    public final Object a() {
        cb.l_2 unit = cb.l_2.a;
        ChatFragment f = this.fragment;
        switch (this.kind) {
            case 0:
                zb.i regex = ChatFragment.MENTION_AT_END_PATTERN;
                Context Y = f.Y();
                // The current conversation's account id marks the preselected option in the
                // picker.
                Conversation conversation = f.createViewModel().getConversation();
                Conversation conversation1 = f.createViewModel().getConversation();
                List<ChatCopy> siblings = conversation1.getSiblings();
                // Siblings are used when present, with copies only as a fallback. The same chosen
                // list goes to the picker callback, so options and callback list line up.
                if (siblings.isEmpty()) {
                    siblings = conversation1.getCopies();
                }
                Iterable iterable = siblings;
                ArrayList arrayList = new ArrayList(db.n_2.G(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ChatCopy chatCopy = (ChatCopy) it.next();
                    // accounts may be null. Otherwise the first account whose id matches the copy
                    // is used.
                    Iterable iterable2 = f.accounts;
                    WaAccount waAccount = null;
                    if (iterable2 != null) {
                        Iterator it2 = iterable2.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            Object next = it2.next();
                            if (rb.k_2.a(((WaAccount) next).getId(), chatCopy.getAccountId())) {
                                waAccount = (WaAccount) next;
                                break;
                            }
                        }
                    }
                    // Fall back to the selected account when it matches this copy.
                    if (waAccount == null) {
                        WaAccount s3 = f.createViewModel().getSelectedAccount();
                        if (s3 != null && rb.k_2.a(s3.getId(), chatCopy.getAccountId())) {
                            waAccount = s3;
                        }
                    }
                    // Without a matching account, the option is not ready, and it has no status or
                    // phone parts.
                    boolean isReadyAndActive = waAccount != null ? ChatUtilsKt.isReadyAndActive(waAccount) : false;
                    String u3 = waAccount != null ? f.u(ChatUtilsKt.statusTextRes(waAccount.getAccountStatus())) : null;
                    String phoneLabel = waAccount != null ? ChatUtilsKt.phoneLabel(waAccount) : null;
                    String u11 = f.u(R.string.chat_cannot_send);
                    // The cannot-send note appears only for accounts that are not ready and
                    // active.
                    if (isReadyAndActive) {
                        u11 = null;
                    }
                    int unread = chatCopy.getUnread();
                    Integer valueOf = Integer.valueOf(unread);
                    // Unread counts of zero or less add no part.
                    if (unread <= 0) {
                        valueOf = null;
                    }
                    String quantityString = valueOf != null ? f.t().getQuantityString(R.plurals.n_unread, valueOf.intValue(), Integer.valueOf(valueOf.intValue())) : null;
                    // The subtitle joins its parts with " · ", for example a phone label, a status
                    // and an unread count.
                    String X = db.l_2.X(db.i.X(new String[]{phoneLabel, u3, u11, quantityString}), " · ", null, null, null, 62);
                    String accountId = chatCopy.getAccountId();
                    // phoneLabel is reused as the option title. A missing account gets the generic
                    // account label.
                    if (waAccount != null) {
                        phoneLabel = ChatUtilsKt.accountLabel(waAccount, Y);
                    } else {
                        phoneLabel = f.u(R.string.account);
                        rb.k_2.d(phoneLabel, "getString(...)");
                    }
                    arrayList.add(new PickerOption(16, accountId, phoneLabel, X, null, isReadyAndActive));
                }
                String u12 = f.u(R.string.answer_as);
                rb.k_2.d(u12, "getString(...)");
                DeviceUtils.showAccountPickerDialog(Y, u12, f.u(R.string.chat_answer_as_explain), arrayList, conversation.getAccountId(), new ActionLambda(siblings, 18, f));
                return unit;
            case 1:
                zb.i regex2 = ChatFragment.MENTION_AT_END_PATTERN;
                f.openChatHistory();
                return unit;
            case 2:
                zb.i regex3 = ChatFragment.MENTION_AT_END_PATTERN;
                f.openChatHistory();
                return unit;
            case 3:
                zb.i regex4 = ChatFragment.MENTION_AT_END_PATTERN;
                f.openChatDetails();
                return unit;
            case 4:
                zb.i regex5 = ChatFragment.MENTION_AT_END_PATTERN;
                // Inserts the literal "@All" mention with a null second argument.
                f.insertMention("@All", null);
                return unit;
            case 5:
                zb.i regex6 = ChatFragment.MENTION_AT_END_PATTERN;
                f.launchCapture(false);
                return unit;
            case 6:
                zb.i regex7 = ChatFragment.MENTION_AT_END_PATTERN;
                f.launchCapture(true);
                return unit;
            default:
                zb.i regex8 = ChatFragment.MENTION_AT_END_PATTERN;
                e0.e_2.n(f).d(R.id.quickRepliesFragment, null, null);
                return unit;
        }
    }
}
