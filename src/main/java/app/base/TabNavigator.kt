package app.base

import com.peltato.console.presentation.main.TabRequests

/** Asks MainFragment's bottom navigation for a tab ([k] with the tab's destination id). */
class TabNavigator {
    fun k(tabId: Int) = TabRequests.request(tabId)
}
