/*
 * Serves as one TextWatcher for many text inputs: the constructor's mode selects which reaction
 * afterTextChanged runs, and target is the screen, view or binding that reaction acts on, cast to
 * the type that mode expects. Most modes clear a shown error and then recompute whether a save,
 * send, confirm or start button is enabled. Two larger branches store a chat draft and rebuild the
 * mention suggestions, or push a search query into a view model and reload results. Only
 * afterTextChanged does work; the other two TextWatcher callbacks are empty. A target of the wrong
 * type for its mode fails with ClassCastException on the first edit.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.peltato.console.R;
import app.ui.binding.ChatComposerBinding;
import app.ui.binding.ChatHistoryBinding;
import app.ui.binding.ItemActionBinding;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaGroupMember;
import com.peltato.console.presentation.CodeBoxesView;
import com.peltato.console.presentation.account.AntiPhishingFragment;
import com.peltato.console.presentation.account.AuthenticatorFragment;
import com.peltato.console.presentation.account.ChangePasswordFragment;
import com.peltato.console.presentation.account.DisplayNameEditFragment;
import com.peltato.console.presentation.account.EmailChangeFragment;
import com.peltato.console.presentation.account.MobileFragment;
import com.peltato.console.presentation.chat.ChatFragment;
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;
import com.peltato.console.presentation.chatinfo.NoteEditFragment;
import com.peltato.console.presentation.connections.AccountTestSendFragment;
import com.peltato.console.presentation.connections.AccountWebhookEditFragment;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import com.peltato.console.presentation.inbox.InboxFragment;
import com.peltato.console.presentation.inbox.NewChatFragment;
import com.peltato.console.presentation.login.LoginCodeFragment;
import com.peltato.console.presentation.more.ContactsFragment;
import com.peltato.console.presentation.support.TicketDetailFragment;
import com.peltato.console.presentation.workspace.CrmEditFragment;
import com.peltato.console.presentation.workspace.MuteEditFragment;
import com.peltato.console.presentation.workspace.WebhookEditFragment;

import app.workspace.WorkspaceDialogAction;
import app.workspace.WorkspaceFieldFragment;
import app.chat2.PhoneFormatter;
import app.chat2.PhoneNumbers;
import app.chat3.ChatActionHandler;
import app.chat3.SharedStateHolder;
import app.chatdetails.MessagesViewModel;
import app.chats.AddressBookViewModel;
import app.inbox.InboxViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class TextChangeHandler implements TextWatcher {
    /**
     * Selects the branch in afterTextChanged; 0 to 21 each have their own case, and any other
     * value, negatives included, runs the contacts search branch.
     */
    public final int mode;

    /**
     * The object each branch casts and acts on, such as a TicketDetailFragment for mode 0, a
     * CodeBoxesView for mode 5 or an ItemActionBinding for mode 13.
     */
    public final Object target;

    public TextChangeHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs after every edit with the whole current text; s may be null, and each branch that reads
     * it treats null as an empty string.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                ((TicketDetailFragment) this.target).updateSendButton();
                break;
            case 1: {
                CrmEditFragment fragment = (CrmEditFragment) this.target;
                fragment.field.tvError.setVisibility(View.GONE);
                fragment.updateSaveButton();
                break;
            }
            case 2: {
                MuteEditFragment fragment = (MuteEditFragment) this.target;
                fragment.field.tvError.setVisibility(View.GONE);
                fragment.updateSaveButton();
                break;
            }
            case 3: {
                WebhookEditFragment fragment = (WebhookEditFragment) this.target;
                fragment.field.tvError.setVisibility(View.GONE);
                fragment.updateSaveButton();
                break;
            }
            case 4: {
                WorkspaceFieldFragment fragment = (WorkspaceFieldFragment) this.target;
                fragment.getField().tvError.setVisibility(View.GONE);
                fragment.updateSaveButton();
                break;
            }
            case 5: {
                // A null Editable becomes an empty code, so onCodeChanged always receives a
                // non-null string.
                String code = s != null ? s.toString() : null;
                CodeBoxesView.onCodeChanged((CodeBoxesView) this.target, code != null ? code : "");
                break;
            }
            case 6: {
                // The view model's error is cleared before validating, so a stale message does not
                // survive the edit, and the preview is refreshed last from the new text.
                AntiPhishingFragment fragment = (AntiPhishingFragment) this.target;
                fragment.getViewModel().error.setValue(null);
                fragment.validate();
                AntiPhishingFragment.updatePreview(fragment);
                break;
            }
            case 7:
                AuthenticatorFragment.updateConfirmButton((AuthenticatorFragment) this.target);
                break;
            case 8:
                ChangePasswordFragment.updateSaveButton((ChangePasswordFragment) this.target);
                break;
            case 9: {
                DisplayNameEditFragment fragment = (DisplayNameEditFragment) this.target;
                fragment.field.tvError.setVisibility(View.GONE);
                fragment.updateSaveButton();
                break;
            }
            case 10: {
                EmailChangeFragment fragment = (EmailChangeFragment) this.target;
                fragment.getViewModel().error.setValue(null);
                fragment.validate();
                break;
            }
            case 11: {
                MobileFragment fragment = (MobileFragment) this.target;
                fragment.getViewModel().error.setValue(null);
                fragment.validate();
                break;
            }
            case 12: {
                ChatFragment fragment = (ChatFragment) this.target;
                SharedStateHolder draftStore = fragment.getViewModel().draftStore;
                String chatId = fragment.getViewModel().getChat().getId();
                // A null Editable counts as empty; an empty or whitespace-only draft then becomes
                // null and is removed, while text such as "hi " is stored exactly as typed.
                String draft = s != null ? s.toString() : null;
                if (draft == null) {
                    draft = "";
                }
                // a blank draft removes the chat's entry
                if (kotlin.text.StringsKt.isBlank(draft)) {
                    draft = null;
                }
                kotlinx.coroutines.flow.MutableStateFlow drafts = draftStore.drafts;
                Object current;
                Map map;
                // The map is rebuilt from a fresh read on each pass. The loop repeats until
                // drafts.compareAndSet returns true for the value read and the new map, so a concurrent change
                // to another chat's draft is not overwritten. When the stored draft already equals
                // the new one, the map read is passed back unchanged.
                do {
                    current = drafts.getValue();
                    map = (Map) current;
                    if (!Objects.equals(map.get(chatId), draft)) {
                        if (draft == null) {
                            map = kotlin.collections.MapsKt.minus(map, chatId);
                        } else {
                            map = kotlin.collections.MapsKt.plus(map, new kotlin.Pair(chatId, draft));
                        }
                    }
                } while (!drafts.compareAndSet(current, map));
                // Called only after the draft map has been updated, so the send button reflects
                // the text just stored.
                ChatFragment.updateSendButton(fragment);

                // the mention being typed, only in group chats
                String query;
                if (fragment.getViewModel().getChat().isGroup()) {
                    Editable text = ((ChatComposerBinding) fragment.binding).etMessage.getText();
                    // Only the first match of MENTION_REGEX anywhere in the composer text is used,
                    // and its group 1 becomes the query; a group chat with no match gets a null
                    // query like a direct chat.
                    kotlin.text.MatchResult match = ChatFragment.MENTION_REGEX.find(text, 0);
                    if (match != null) {
                        query = (String) ((List<?>) match.getGroupValues()).get(1);
                    } else {
                        query = null;
                    }
                } else {
                    query = null;
                }
                List<WaGroupMember> members = (List<WaGroupMember>) ((kotlinx.coroutines.flow.StateFlow) fragment.getViewModel().groupMembers).getValue();
                WaAccount account = fragment.getViewModel().getAccount();
                // The user's own number goes through the same normalize call as each member's, so
                // the comparison below keeps the user out of the suggestions; with no account
                // ownId comes from normalize(null).
                String ownId = PhoneNumbers.normalize(account != null ? account.getWaWid() : null);
                List list;
                // A null query gives no suggestions at all, while an empty query keeps every
                // member except the user.
                if (query == null) {
                    list = kotlin.collections.CollectionsKt.emptyList();
                } else {
                    ArrayList matches = new ArrayList<>();
                    for (WaGroupMember member : members) {
                        if (!Objects.equals(PhoneNumbers.normalize(member.getWaId()), ownId)) {
                            // An empty query skips both filters, so every other member is added.
                            if (query.length() != 0) {
                                String label = member.getLabel();
                                if (label == null) {
                                    label = fragment.getString(R.string.member);
                                }
                                // The label match ignores case and falls back to the
                                // R.string.member text when a member has no label; the phone match
                                // is case-sensitive, and a missing phone becomes "" and so never
                                // matches a non-empty query.
                                if (!kotlin.text.StringsKt.contains(label, query, true)) {
                                    String phone = member.getPhone();
                                    if (phone == null) {
                                        phone = "";
                                    }
                                    if (!kotlin.text.StringsKt.contains(phone, query, false)) {
                                        continue;
                                    }
                                }
                            }
                            matches.add(member);
                        }
                    }
                    // Keeps at most the first 8 matches, in the order of the group member list.
                    list = kotlin.collections.CollectionsKt.take(matches, 8);
                }
                String lowerQuery = (query == null ? "" : query).toLowerCase(Locale.getDefault());
                // The all/everyone entry is offered only when more than one member matched and the
                // lowercased query is empty or a prefix of "all" or "everyone"; for example "Ev"
                // with 3 matches shows it, "bo" does not, and a single match never does.
                boolean mentionAll = list.size() > 1
                        && (lowerQuery.length() == 0 || kotlin.text.StringsKt.startsWith("all", lowerQuery, false)
                                || kotlin.text.StringsKt.startsWith("everyone", lowerQuery, false));
                ViewGroup mentions = ((ChatComposerBinding) fragment.binding).layoutMentions;
                // Old rows are removed on every edit, so the panel holds only the suggestions for
                // the current text.
                mentions.removeAllViews();
                f0.e_2.J(((ChatComposerBinding) fragment.binding).mentionPanel,
                        query != null && (!list.isEmpty() || mentionAll));
                if (mentionAll) {
                    String all = fragment.getString(R.string.mention_all);
                    String everyone = fragment.getString(R.string.mention_everyone);
                    // The all/everyone row is added before any member rows, so it always appears
                    // first.
                    mentions.addView(fragment.createMentionView(all, everyone, new ChatActionHandler(fragment, 4)));
                }
                for (WaGroupMember member : (List<WaGroupMember>) list) {
                    String label = member.getLabel();
                    if (label == null) {
                        label = fragment.getString(R.string.member);
                    }
                    String phone = member.getPhone();
                    // A member without a phone gets an empty second line, as does one whose phone
                    // PhoneFormatter.format returns null for.
                    String formatted = phone != null ? PhoneFormatter.format(phone) : null;
                    if (formatted == null) {
                        formatted = "";
                    }
                    mentions.addView(fragment.createMentionView(label, formatted,
                            new WorkspaceDialogAction(fragment, label, member, 3)));
                }
                // Sends "typing" whenever the field has text after the edit and "paused" once it
                // is empty, on every change rather than only on transitions.
                fragment.getViewModel().sendChatState(s != null && s.length() != 0 ? "typing" : "paused");
                break;
            }
            case 13: {
                // The action is enabled only when PhoneNumbers.parse returns a value; null text is
                // parsed as an empty string.
                String phone = s != null ? s.toString() : null;
                ((ItemActionBinding) this.target).tvAction
                        .setEnabled(PhoneNumbers.parse(phone != null ? phone : "") != null);
                break;
            }
            case 14: {
                ChatHistoryFragment fragment = (ChatHistoryFragment) this.target;
                f0.e_2.J(((ChatHistoryBinding) fragment.binding).btnClear, !(s == null || s.length() == 0));
                MessagesViewModel viewModel = fragment.getViewModel();
                String text = s != null ? s.toString() : null;
                if (text == null) {
                    text = "";
                }
                // Compares the trimmed text with the stored query, so edits that only add or
                // remove surrounding spaces do not reload; for example "abc " after "abc" leaves
                // the query as "abc".
                if (!Objects.equals(kotlin.text.StringsKt.trim(text).toString(), viewModel.query)) {
                    viewModel.query = kotlin.text.StringsKt.trim(text).toString();
                    viewModel.reload(true);
                }
                break;
            }
            case 15: {
                NoteEditFragment fragment = (NoteEditFragment) this.target;
                NoteEditFragment.updateCounter(fragment);
                fragment.updateSaveButton();
                break;
            }
            case 16: {
                AccountTestSendFragment fragment = (AccountTestSendFragment) this.target;
                fragment.setError(null);
                fragment.updateSendButton();
                break;
            }
            case 17: {
                AccountWebhookEditFragment fragment = (AccountWebhookEditFragment) this.target;
                fragment.field.tvError.setVisibility(View.GONE);
                fragment.updateSaveButton();
                break;
            }
            case 18: {
                CreateAccountFragment fragment = (CreateAccountFragment) this.target;
                fragment.field.tvError.setVisibility(View.GONE);
                fragment.updateCreateButton();
                break;
            }
            case 19: {
                InboxViewModel viewModel = ((InboxFragment) this.target).getViewModel();
                String text = s != null ? s.toString() : null;
                if (text == null) {
                    text = "";
                }
                kotlinx.coroutines.flow.MutableStateFlow searchQuery = viewModel.searchQuery;
                // Compared without trimming, so adding a trailing space still counts as a change,
                // bumps the generation and restarts the search or clear.
                if (!text.equals(searchQuery.getValue())) {
                    searchQuery.setValue(text);
                    // Every real change bumps searchGeneration. Any previous searchJob gets
                    // cancel(null) before clearing or searching.
                    viewModel.searchGeneration++;
                    kotlinx.coroutines.Job job = viewModel.searchJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    // Text that is shorter than 2 characters after normalizeQuery clears the
                    // results instead of starting a search.
                    if (InboxViewModel.normalizeQuery(text).length() < 2) {
                        viewModel.clearSearch();
                    } else {
                        viewModel.search();
                    }
                }
                break;
            }
            case 20: {
                NewChatFragment fragment = (NewChatFragment) this.target;
                fragment.setError(null);
                fragment.updateStartButton();
                break;
            }
            case 21: {
                LoginCodeFragment fragment = (LoginCodeFragment) this.target;
                fragment.getViewModel().error.setValue(null);
                fragment.validate();
                break;
            }
            // Reached by any mode without its own case, so the target must be a ContactsFragment.
            default: {
                AddressBookViewModel viewModel = ((ContactsFragment) this.target).getViewModel();
                String obj = s != null ? s.toString() : null;
                // Trims before comparing, so only a change in the trimmed text sets query and
                // reloads; a null Editable trims to "".
                String trim = kotlin.text.StringsKt.trim(obj != null ? obj : "").toString();
                if (!Objects.equals(trim, viewModel.query)) {
                    viewModel.query = trim;
                    viewModel.reload(true);
                }
                break;
            }
        }
    }

    /**
     * Does nothing; all reactions wait for afterTextChanged, which sees the finished text.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Does nothing, for the same reason as beforeTextChanged.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
