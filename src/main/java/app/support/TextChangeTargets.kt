@file:JvmName("TextChangeTargets")

package app.support

import app.chats.AddressBookViewModel
import app.ui.binding.FieldRowBinding
import com.peltato.console.presentation.connections.AccountTestSendFragment
import com.peltato.console.presentation.connections.AccountWebhookEditFragment
import com.peltato.console.presentation.connections.CreateAccountFragment

/*
 * The screen members the text watcher (TextChangeHandler, modes 16, 17, 18 and the default one)
 * names, under the names the screens hold them. Each is one thing under two names:
 * - the send form's "update Send button" and the webhook form's "update Save button" are the
 *   edit page's updateEnabledState (AccountFragment: enabled while the form can be sent/saved and
 *   no request of the page's key runs);
 * - the webhook form's field is its urlField;
 * - the create-account screen's "update Create button" is its updateCounter, which refreshes the
 *   name counter and the Save (create) button's enablement together;
 * - the contacts search query is the address book's filter, the text loadPage sends as search.
 */

/** Refreshes the test-send form's Send button ([AccountTestSendFragment.updateEnabledState]). */
fun AccountTestSendFragment.updateSendButton() = updateEnabledState()

/** Refreshes the webhook form's Save button ([AccountWebhookEditFragment.updateEnabledState]). */
fun AccountWebhookEditFragment.updateSaveButton() = updateEnabledState()

/** The webhook form's URL field row ([AccountWebhookEditFragment.urlField]). */
val AccountWebhookEditFragment.field: FieldRowBinding
    get() = urlField

/** Refreshes the name counter and the Create button ([CreateAccountFragment.updateCounter]). */
fun CreateAccountFragment.updateCreateButton() = updateCounter()

/** The contacts search text ([AddressBookViewModel.filter]): what the next reload searches for. */
var AddressBookViewModel.query: String
    get() = filter
    set(value) {
        filter = value
    }
