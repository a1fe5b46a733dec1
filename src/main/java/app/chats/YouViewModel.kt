package app.chats

import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.avatar.AvatarRepository
import app.avatar.RepositoryHolder
import app.avatar.SendViewModel
import app.avatar.UiEvent
import app.data.support.AppRepository
import app.network.safeApiCall
import app.support2.MultiActionHelper
import app.ui.base.Success
import app.ui.base.ThemeMode
import app.util.holder.MultiTypeHolder
import com.peltato.console.model.response.AppReleaseCheck
import com.peltato.console.model.response.SignInAlert
import com.peltato.console.model.response.SignInAlertsResult
import com.peltato.console.model.response.User
import com.peltato.console.model.ui.NotificationPrefs
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The "You" tab: the profile card (GET auth/me, plus the workspace count and whether the
 * user administers any workspace, GET workspaces), sign-in alerts (GET auth/sign-in-alerts), the
 * release check (GET app-release/check), the theme and notification preferences, and the size of
 * the app's caches, which [CacheClearer] measures and clears.
 *
 * [helper] holds the cache directories, [avatars] the in-memory avatar cache, [navigation] the
 * login repository (first) and the preferences (second), [repositories] the preferences.
 */
class YouViewModel(
    @JvmField val helper: MultiActionHelper,
    @JvmField val avatars: AvatarRepository,
    private val navigation: MultiTypeHolder,
    private val repositories: RepositoryHolder,
) : SendViewModel() {

    private val auth: AuthRepository get() = navigation.first as AuthRepository
    private val preferences: AppRepository get() = repositories.preferences as AppRepository

    /** Size of the app's caches in bytes; null until first measured. */
    @JvmField
    val state = MutableStateFlow<Long?>(null)
    val cache: Flow<Long?> = state.asStateFlow()

    private val user = MutableStateFlow<User?>(null)
    private val workspaceCount = MutableStateFlow(0)
    private val workspaceAdmin = MutableStateFlow(false)

    /** The signed-in user (null until loaded), the number of workspaces, and whether any is administered. */
    val profile: Flow<Triple<User?, Int, Boolean>> = combine(user, workspaceCount, workspaceAdmin, ::Triple)

    val theme: Flow<ThemeMode> get() = preferences.theme

    /** The stored notification preferences; null until read. */
    val notifications: ObservedState<NotificationPrefs?> = ObservedState(
        repositories.prefsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    )

    @Suppress("UNCHECKED_CAST")
    val effects: Flow<UiEvent> get() = effectFlow as Flow<UiEvent>

    private val releaseState = MutableStateFlow<AppReleaseCheck?>(null)
    val release: Flow<AppReleaseCheck?> = releaseState.asStateFlow()

    /** Sign-in alerts not yet reviewed, newest first as the server sends them. */
    @JvmField
    val alerts = MutableStateFlow<List<SignInAlert>>(emptyList())
    val signInAlerts: Flow<List<SignInAlert>> = alerts.asStateFlow()

    /** The refresh started on the screen's last resume, cancelled before the next one starts. */
    var refreshJob: Job? = null

    /** Runs [task] under [key]; while one with the same key runs, another is ignored. */
    @Suppress("UNCHECKED_CAST")
    fun runTask(key: String, task: suspend () -> Any?) =
        addPendingKey(key, task as (Any?) -> Any?)

    fun loadCacheSize() = runTask("measure", MeasureTask(this, null, 1))

    /** Remembers that the sign-in of session [sessionId] was the user's own (its alert stays hidden). */
    suspend fun dismissSignInAlert(sessionId: String) = preferences.dismissSignInAlert(sessionId)

    fun clearCache() = runTask("cache", MeasureTask(this, null, 0))

    /** Reloads the profile, the workspaces, the sign-in alerts and the release check side by side. */
    suspend fun refresh() = coroutineScope {
        launch {
            val result = safeApiCall({ auth.api.getCurrentUser() }, true)
            if (result is Success) user.value = result.value else showResult(result)
        }
        launch {
            val result = safeApiCall({ auth.api.listWorkspaces() }, true)
            if (result is Success) {
                val workspaces = result.value.orEmpty()
                workspaceCount.value = workspaces.size
                workspaceAdmin.value = workspaces.any { it.isAdmin }
            }
        }
        launch {
            // The alerts, with the "It was me" answers for sign-ins no longer listed forgotten.
            val result = navigation.pruneAndLoadAlerts(System.currentTimeMillis())
            // Alerts the user confirmed as their own ("It was me") stay hidden.
            val dismissed = preferences.dismissedSignInAlerts.first()
            if (result is Success<*>) alerts.value = (result.value as SignInAlertsResult?)?.alerts.orEmpty().filter { it.sessionId !in dismissed }
        }
        launch {
            // A failed check leaves the last answer; the row then shows the version alone.
            val result = safeApiCall({ auth.api.checkAppRelease("android", APP_BUILD) }, true)
            if (result is Success) releaseState.value = result.value
        }
    }

    // ---- The names the Java handlers (YouMenuClickHandler, YouClickAction) use ----

    /** The stored theme as a state (the theme sheet marks the current choice); FOLLOW_SYSTEM until read. */
    @JvmField
    val B: StateFlow<ThemeMode> = preferences.theme.stateIn(viewModelScope, SharingStarted.Eagerly, ThemeMode.FOLLOW_SYSTEM)

    /** [alerts], read by the alert card's buttons. */
    @JvmField
    val o: StateFlow<List<SignInAlert>> = alerts

    /** [alerts], which the "It was me" button removes an alert from. */
    @JvmField
    val n: MutableStateFlow<List<SignInAlert>> = alerts

    /**
     * Signs out: POST auth/logout, whose failure is ignored, then the stored session is
     * cleared ([app.auth.chatSyncContinuation] kind 1).
     */
    fun q() {
        viewModelScope.launch { app.auth.ChatSyncContinuation(1, null, auth).invoke() }
    }

    private companion object {
        /** This build's number, as the About row compares it (YouStateHandler). */
        const val APP_BUILD = 1
    }
}

/**
 * A state read two ways: its current [value], and as a plain [Flow] whose collect returns Unit
 * (the screens' observers are typed by inference, and a StateFlow's collect returns Nothing).
 */
class ObservedState<T>(private val state: StateFlow<T>) : Flow<T> {
    val value: T get() = state.value

    override suspend fun collect(collector: FlowCollector<T>) {
        state.collect(collector)
    }
}
