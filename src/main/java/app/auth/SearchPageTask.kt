/*
 * Requests one page of 50 address-book entries starting at offset, sending "1" as the favourites
 * flag when favouritesOnly is set and null otherwise.
 */
package app.auth

/** api.searchAddressBook(q, offset, limit, favOnly, category). */
internal class SearchPageTask(
    private val repository: ApiKeyApi,
    private val query: String?,
    private val offset: Int,
    private val favouritesOnly: Boolean,
    private val category: String?,
) {
    suspend operator fun invoke() = repository.api.searchAddressBook(
        query, offset, 50, if (favouritesOnly) "1" else null, category,
    )
}
