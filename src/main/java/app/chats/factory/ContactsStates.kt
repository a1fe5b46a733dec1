package app.chats.factory

import app.chats.ContactsState

/*
 * The address book state (Java app.chats.ContactsState) built with the names AddressBookViewModel
 * passes: its filter is the search text, its "loading" the named-only flag and its "search" the
 * workspace id, as the page request (SearchPageQueryHandler) takes them.
 */

/** A page state: [items] of [total], page [page], for [filter], named only when [loading], in workspace [search]. */
fun ContactsState(
    items: List<*> = emptyList<Any>(),
    total: Int = 0,
    page: Int = 0,
    filter: String? = null,
    loading: Boolean = false,
    search: String? = null,
): ContactsState = ContactsState(items, total, page, false, false, filter.orEmpty(), loading, search)

/**
 * The same page with its loading flag set to [loading]; [preserveExisting] marks a first page that
 * failed (its entries stay, with the failure shown).
 */
fun ContactsState.copyLoading(loading: Boolean, preserveExisting: Boolean): ContactsState =
    ContactsState(items, total, page, loading, preserveExisting, search, namedOnly, workspaceId)
