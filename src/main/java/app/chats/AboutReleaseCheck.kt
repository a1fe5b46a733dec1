package app.chats

import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.avatar.SendViewModel
import app.network.safeApiCall
import app.ui.base.Success
import com.peltato.console.model.response.AppReleaseCheck
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The About page's release check: GET app-release/check for Android and this build,
 * run in the owning view model's scope ([ApiKeysViewModel2] holds one and hands it the login
 * repository whose API it calls).
 *
 * [release] holds the server's last answer (null until one arrives; a failed check keeps the last
 * answer and its failure goes to the view model's showResult), [checking] whether a check is running.
 */
class AboutReleaseCheck {

    private val releaseState = MutableStateFlow<AppReleaseCheck?>(null)
    val release: StateFlow<AppReleaseCheck?> = releaseState.asStateFlow()

    private val checkingState = MutableStateFlow(false)
    val checking: StateFlow<Boolean> = checkingState.asStateFlow()

    private var job: Job? = null

    /** Checks once for the page's first load; with [force], checks again even when an answer is there. */
    fun load(owner: SendViewModel, auth: AuthRepository, force: Boolean) {
        if (!force && releaseState.value != null) return
        if (job?.isActive == true) return
        start(owner, auth)
    }

    /** Checks again (the "check for updates" row); with [force], a check already running is restarted. */
    fun refresh(owner: SendViewModel, auth: AuthRepository, force: Boolean) {
        if (job?.isActive == true) {
            if (!force) return
            job?.cancel()
        }
        start(owner, auth)
    }

    private fun start(owner: SendViewModel, auth: AuthRepository) {
        job = owner.viewModelScope.launch {
            checkingState.value = true
            try {
                val result = safeApiCall({ auth.api.checkAppRelease("android", APP_BUILD) }, true)
                if (result is Success) releaseState.value = result.value else owner.showResult(result)
            } finally {
                if (isActive || job === coroutineContext[Job]) checkingState.value = false
            }
        }
    }

    private companion object {
        /** This build's number, as the server compares it (the same as YouViewModel's). */
        const val APP_BUILD = 1
    }
}
