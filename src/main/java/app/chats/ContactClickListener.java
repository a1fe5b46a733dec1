/*
 * Sends a tap on a contact row to one of the adapter's two callbacks, passing that row's entry.
 * Kind 0 invokes the adapter's ContactsClickHandler listener, and any other kind invokes its
 * handler function. ContactsAdapter uses kind 0 for the row layout and kind 1 for the edit button.
 */
package app.chats;

import android.view.View;

import com.peltato.console.model.response.WaAddressBookEntry;

public final class ContactClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactsAdapter adapter;
    public final WaAddressBookEntry entry;

    public ContactClickListener(ContactsAdapter contactsAdapter, WaAddressBookEntry waAddressBookEntry, int i) {
        this.kind = i;
        this.adapter = contactsAdapter;
        this.entry = waAddressBookEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        WaAddressBookEntry waAddressBookEntry = this.entry;
        ContactsAdapter contactsAdapter = this.adapter;
        switch (i) {
            case 0:
                contactsAdapter.listener.invoke(waAddressBookEntry);
                return;
            default:
                contactsAdapter.handler.invoke(waAddressBookEntry);
                return;
        }
    }
}
