/*
 * Holds one page of events with nullable paging fields and hasNext.
 */
package com.peltato.console.model.response

data class WorkspaceEventPage(
    val items: List<WorkspaceEvent>, val total: Int?, val page: Int?, val limit: Int?, val hasNext: Boolean?,
    val accounts: List<AccountRef>?
) {
    /**
     * Account reference with a required id and an optional label.
     */
    data class AccountRef(val id: String, val label: String?)
}
