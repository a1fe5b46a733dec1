/*
 * Runs one of two no-argument actions for the contacts screen, chosen by an integer code. Code 0
 * reloads contacts through the fragment's view model; every other code resets the filters by
 * clearing the search text and checking the All chip.
 */
package app.chats;

import com.google.android.material.chip.Chip;
import com.peltato.console.presentation.more.ContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsClickAction implements Function0 {
    public final int action;
    public final ContactsFragment fragment;

    public ContactsClickAction(ContactsFragment contactsFragment, int i10) {
        this.action = i10;
        this.fragment = contactsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i10 = this.action;
        // Unit is returned from every branch.
        Object obj = Unit.INSTANCE;
        ContactsFragment contactsFragment = this.fragment;
        switch (i10) {
            case 0:
                // false is passed to reload here, unlike the forced refreshes used elsewhere.
                contactsFragment.createViewModel().reload(false);
                break;
            default:
                ContactsFragment.getBinding(contactsFragment).searchInput.setText(null);
                // chipAll must be set before this runs; if it is still null, the lateinit check
                // throws instead of returning.
                Chip chip = contactsFragment.chipAll;
                if (chip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chipAll");
                    throw null;
                }
                // Checking the All chip restores the unfiltered view after the search text is
                // cleared.
                chip.setChecked(true);
                break;
        }
        return obj;
    }
}
