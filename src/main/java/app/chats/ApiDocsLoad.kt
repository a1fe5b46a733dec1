package app.chats

import com.peltato.console.presentation.more.ApiDocsFragment
import kotlinx.coroutines.flow.first

/**
 * Loads the API docs into the page's web view: the portal's SSO entry
 * ([ApiDocsFragment.apiDocsUrl]) with the session token (decrypted) as a Bearer Authorization header,
 * as the app's API requests carry it; with no stored token the page loads without one and the
 * web view client shows the error panel when the portal sends it to its login page.
 */
suspend fun loadApiDocs(fragment: ApiDocsFragment) {
    val viewModel = fragment.createViewModel() as PreferencesViewModel
    // The bearer token as requests carry it (the stored one decrypted), as AuthTokenTask reads it.
    val token = viewModel.preferencesHelper.dataChanges.first() as? String
    val binding = fragment.binding ?: return
    val headers = if (token.isNullOrEmpty()) emptyMap() else mapOf("Authorization" to "Bearer $token")
    binding.webView.loadUrl(ApiDocsFragment.apiDocsUrl, headers)
}
