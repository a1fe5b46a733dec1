package app.workspace;

import com.peltato.console.model.response.WaAddressBookEntry;
import com.peltato.console.presentation.more.ContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The address book's "remove name" confirm (the contact action sheet's remove, ClickHandler
 * kind 14): clears the contact's address-book name (PUT contact-names/{key} with no name, which
 * AddressBookViewModel.rename sends for an empty name); the list reloads afterwards. The merged
 * original names this d3.RetryHandler kind 23.
 */
public final class RemoveContactNameAction implements Function0<Unit> {
    public final ContactsFragment fragment;
    public final WaAddressBookEntry entry;

    public RemoveContactNameAction(ContactsFragment fragment, WaAddressBookEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public Unit invoke() {
        fragment.createViewModel().rename(entry, "");
        return Unit.INSTANCE;
    }
}
