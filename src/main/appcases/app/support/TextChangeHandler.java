package app.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.peltato.console.presentation.CodeBoxesView;
import com.peltato.console.presentation.chatinfo.NoteEditFragment;
import com.peltato.console.presentation.connections.AccountTestSendFragment;
import com.peltato.console.presentation.connections.AccountWebhookEditFragment;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import com.peltato.console.presentation.more.ContactsFragment;
import com.peltato.console.presentation.workspace.CrmEditFragment;
import com.peltato.console.presentation.workspace.WebhookEditFragment;

import app.chats.AddressBookViewModel;

import java.util.Objects;

/*
 * The app's part of src/main/java/app/support/TextChangeHandler.java: the modes some file builds
 * the watcher with (1 CrmEditFragment, 3 WebhookEditFragment, 5 CodeBoxesView, 15
 * NoteEditFragment, 16 AccountTestSendFragment, 17 AccountWebhookEditFragment, 18
 * CreateAccountFragment, 22 = default ContactsFragment), copied as they stand there, and the
 * chat's 12 (the composer: ChatComposerText.kt holds its body) and 13 (the share-contact sheet's
 * phone field, which ChatFragmentCallbacks builds as BindingTextWatcher). The
 * original's other modes repeat listeners the Kotlin screens hold themselves and no file builds
 * them: 0 TicketDetailFragment.kt (replyInput.doAfterTextChanged), 2 MuteEditFragment.kt
 * (input.addTextChangedListener), 4 WorkspaceFieldFragment.kt (field.input.addTextChangedListener),
 * 6 AntiPhishingFragment.kt (codeInput's TextWatcher), 7 AuthenticatorFragment.kt (inputField),
 * 8 ChangePasswordFragment.kt (password fields), 9 DisplayNameEditFragment.kt (field.input),
 * 10 EmailChangeFragment.kt (emailInput.doAfterTextChanged), 11 MobileFragment.kt
 * (etNumber.doAfterTextChanged), 14
 * ChatHistoryFragment.kt (searchInput.doAfterTextChanged), 19 InboxFragment.kt
 * (searchInput.doAfterTextChanged), 20 NewChatFragment.kt (phoneField.input.doAfterTextChanged),
 * 21 LoginCodeFragment.kt (etEmail.doAfterTextChanged). Those modes now fall to the default
 * branch. The original stays in the tree out of the build.
 *
 * The members modes 16, 17, 18 and the default one name stand on their screens under other names;
 * TextChangeTargets.kt (this package) gives them these names, and the calls here go through it.
 */

/**
 * Forwards afterTextChanged to one screen, chosen by mode. Each mode casts target to a fixed type,
 * so a target of any other type throws ClassCastException on the first edit. Any mode outside 0 to
 * 21, negatives included, falls to default and needs a ContactsFragment.
 */
public final class TextChangeHandler implements TextWatcher {
    public final int mode;

    public final Object target;

    public TextChangeHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 1: {
                CrmEditFragment fragment = (CrmEditFragment) this.target;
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
            case 5: {
                // A null Editable is passed on as "", so onCodeChanged never receives null.
                String code = s != null ? s.toString() : null;
                CodeBoxesView.onCodeChanged((CodeBoxesView) this.target, code != null ? code : "");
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
                // fragment.updateSendButton()
                TextChangeTargets.updateSendButton(fragment);
                break;
            }
            case 17: {
                AccountWebhookEditFragment fragment = (AccountWebhookEditFragment) this.target;
                // fragment.field.tvError..., fragment.updateSaveButton()
                TextChangeTargets.getField(fragment).tvError.setVisibility(View.GONE);
                TextChangeTargets.updateSaveButton(fragment);
                break;
            }
            case 18: {
                CreateAccountFragment fragment = (CreateAccountFragment) this.target;
                fragment.field.tvError.setVisibility(View.GONE);
                // fragment.updateCreateButton()
                TextChangeTargets.updateCreateButton(fragment);
                break;
            }
            case 12: {
                // ChatFragment.kt's composer (etMessage): draft, mention panel and typing state.
                app.chat3.ChatComposerText.afterTextChanged((com.peltato.console.presentation.chat.ChatFragment) this.target, s);
                break;
            }
            case 13: {
                // The share-contact sheet's phone field: its "send this number" action is enabled
                // for a number that parses.
                String phone = s != null ? s.toString() : null;
                ((app.ui.binding.ItemActionBinding) this.target).tvAction
                        .setEnabled(app.chat2.PhoneNumbers.toPhoneNumber(phone != null ? phone : "") != null);
                break;
            }
            default: {
                AddressBookViewModel viewModel = ((ContactsFragment) this.target).getViewModel();
                String obj = s != null ? s.toString() : null;
                // A null Editable is treated as "". Reload follows the same rule as mode 14.
                String trim = kotlin.text.StringsKt.trim(obj != null ? obj : "").toString();
                // viewModel.query, read and set
                if (!Objects.equals(trim, TextChangeTargets.getQuery(viewModel))) {
                    TextChangeTargets.setQuery(viewModel, trim);
                    viewModel.reload(true);
                }
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
