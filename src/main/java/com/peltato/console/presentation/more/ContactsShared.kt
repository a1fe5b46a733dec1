package com.peltato.console.presentation.more

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.chats.ContactsState
import app.ui.binding.FieldSheetBinding
import app.ui.binding.FragmentContactsBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.peltato.console.model.response.WaAddressBookEntry

/*
 * The contacts screen's views and state under the names ContactsFragment uses.
 */

internal val FragmentContactsBinding.contactsList: RecyclerView get() = rvContacts
internal val FragmentContactsBinding.searchInput: EditText get() = etSearch
internal val FragmentContactsBinding.filterChips: ChipGroup get() = chips
internal val FragmentContactsBinding.header: View get() = bar

/** The workspace switcher in the top bar. */
internal val FragmentContactsBinding.actionButton: View get() = btnWorkspace

/** A next page is loading while entries are already shown. */
internal val ContactsState.loadingMore: Boolean get() = loading && page > 0 && items.isNotEmpty()

/** The entry's address-book name; null when none is set. */
internal val WaAddressBookEntry.name: String? get() = displayName

internal val FieldSheetBinding.save: MaterialButton get() = saveButton
