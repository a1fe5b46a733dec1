package app.chats

import android.view.View
import com.peltato.console.R
import com.peltato.console.model.response.AppReleaseCheck
import com.peltato.console.presentation.more.AboutFragment
import kotlinx.coroutines.flow.combine

/**
 * The About page's release observer (AboutFragment.observeRelease, which the page's observer list
 * runs while its view lives): follows the view model's release check ([ApiKeysViewModel2.versionFlow],
 * the last answer, and [ApiKeysViewModel2.linksFlow], whether a check runs) and redraws the
 * "check for updates" row's subtitle and the update status line from the two together.
 */
suspend fun observeAboutRelease(fragment: AboutFragment) {
    val viewModel = fragment.viewModel
    combine(viewModel.versionFlow, viewModel.linksFlow) { release, checking ->
        Pair(release as AppReleaseCheck?, checking == true)
    }.collect { (release, checking) -> fragment.renderRelease(release, checking) }
}

/** This build's version name and number, as the page's version line shows them (AboutFragment.setUpViews). */
private const val APP_VERSION = "1.0.0"
private const val APP_BUILD = 1

private fun AboutFragment.renderRelease(release: AppReleaseCheck?, checking: Boolean) {
    val b = binding ?: return
    // An update is offered only for the "optional" and "force" kinds with a newer build than this one.
    val hasUpdate = release != null &&
        (release.update == "optional" || release.update == "force") &&
        (release.latestBuild ?: 0) > APP_BUILD
    b.rowCheckUpdates.subtitle.text = when {
        checking -> getString(R.string.about_checking_updates)
        release == null -> getString(R.string.about_row_version, APP_VERSION)
        hasUpdate -> getString(R.string.about_row_available, APP_VERSION, release!!.latestVersion.orEmpty())
        else -> getString(R.string.about_row_up_to_date, APP_VERSION)
    }
    // The status line carries the new release's notes; it is hidden when there is none to tell.
    val notes = if (hasUpdate) release!!.notes.orEmpty() else ""
    b.updateStatusText.text = notes
    b.updateStatusText.visibility = if (notes.isBlank()) View.GONE else View.VISIBLE
}
