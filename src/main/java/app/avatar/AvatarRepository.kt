package app.avatar

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.account2.Utils
import app.auth.ChatActionContinuation
import app.support2.ChatActions
import app.support2.InboxLoader
import app.support2.UserSessionHolder
import app.ui.base.Success
import coil.dispose
import coil.imageLoader
import coil.network.HttpException
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.peltato.console.model.response.User
import com.peltato.console.model.response.WaAvatarRef
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * Binds account avatars to image views. It caches avatar references per signed-in user, and its
 * coroutines run on Dispatchers.Main.immediate.
 */
class AvatarRepository(
    private val accountService: InboxLoader,
    private val sessionProvider: UserSessionHolder,
    private val avatarApi: ChatActions,
    private val mediaTokenRenewer: MediaTokenRenewer,
) {
    val cache = HashMap<String, TimedValue>()
    private var mediaToken: String? = null
    private var tokenTimestamp: Long = 0
    private var currentUserId: String? = null
    /**
     * Incremented on every user change. Async work captures it first and drops its result if it
     * has changed meanwhile.
     */
    var generation = 0

    private val pendingCallbacks = HashMap<String, MutableList<() -> Unit>>()
    // Generation seen by the running lookup of each key once its user check was done.
    private val lookupGenerations = HashMap<String, Int>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * At most four avatar lookups run at once. Further lookups wait inside their coroutine.
     */
    private val semaphore = Semaphore(4)

    init {
        scope.launch {
            // The comparison skips the reset when resolveAvatar has already applied the same user
            // change.
            sessionProvider.getUserState().map { (it as User?)?.id }.distinctUntilChanged().collect { userId ->
                if (userId != currentUserId) {
                    currentUserId = userId
                    generation++
                    mediaToken = null
                    tokenTimestamp = 0
                    cache.clear()
                }
            }
        }
        scope.launch {
            avatarApi.chatRepository.tokenUpdates.collect { message ->
                if (message is Success) {
                    // A pushed token replaces the current one and restarts its 30-minute validity.
                    mediaToken = message.value as String?
                    tokenTimestamp = System.currentTimeMillis()
                }
            }
        }
    }

    // Resolves the avatar reference of one account and returns it as a cache entry with its expiry time.
    private suspend fun resolveAvatar(accountId: String, cacheKey: String): TimedValue {
        val now = System.currentTimeMillis()

        // Reset per-user state when the signed-in user changed, then refresh a missing or stale media token.
        val userId = (sessionProvider.getUserState().first() as User?)?.id
        // Same reset as the user-state collector. It is repeated here because a lookup may run
        // before that collector sees the change.
        if (userId != currentUserId) {
            currentUserId = userId
            generation++
            mediaToken = null
            tokenTimestamp = 0
            cache.clear()
        }
        lookupGenerations["$accountId|$cacheKey"] = generation
        // A token is renewed once it is 30 minutes (1,800,000 ms) old.
        if (mediaToken == null || System.currentTimeMillis() - tokenTimestamp >= 30 * 60 * 1000) {
            val gen = generation
            val token: String? = userId?.let { uid ->
                val result = avatarApi.chatRepository.fetchMediaToken(uid)
                if (result is Success) result.value as String? else null
            }
            // The fetch suspends. If the user changed meanwhile, the token is dropped. A failed
            // fetch stores null, so the next lookup retries.
            if (gen == generation) {
                mediaToken = token
                // The timestamp predates the fetch, so the token's age counts from the start of
                // the request.
                tokenTimestamp = now
            }
        }

        // Look up the avatar reference
        val result = Utils.executeRequest(
            ChatActionContinuation(accountService.chatRepository, accountId, cacheKey),
            true,
        )

        return if (result is Success) {
            // Entries without an avatar expire sooner than those with one
            val sha = (result.value as WaAvatarRef).sha256
            // An entry with no avatar lasts 6 h (21,600,000 ms), and one with an avatar lasts 12 h
            // (43,200,000 ms).
            val ttl = if (sha == null) 6 * 60 * 60 * 1000L else 12 * 60 * 60 * 1000L
            TimedValue(now + ttl, sha)
        } else {
            // Failed lookups are retried after a minute
            TimedValue(now + 60 * 1000L, null)
        }
    }

    /**
     * Loads (or reloads) the avatar for the given account into the target view.
     * Does nothing if the view already shows this avatar and it is being loaded or still fresh in the cache.
     */
    fun showAvatar(view: ImageView, accountId: String, avatarUrl: String?) {
        // The key pairs account and URL, e.g. "a1|u1". A null or empty URL yields no key and only
        // clears the view.
        val cacheKey = if (!avatarUrl.isNullOrEmpty()) "$accountId|$avatarUrl" else null
        val cache = this.cache
        val pendingCallbacks = this.pendingCallbacks

        // Fast path: the view is already bound to this avatar
        if (cacheKey != null && view.tag == cacheKey) {
            // A lookup for this key is in flight and will apply the image when done.
            if (pendingCallbacks.containsKey(cacheKey)) return
            if (cache.get(cacheKey)?.timestamp?.let { it > System.currentTimeMillis() } == true) return
        }

        // Cancel any image request still running for this view
        view.dispose()

        view.visibility = View.INVISIBLE
        // Later callbacks compare this tag to detect that the view was rebound.
        view.tag = cacheKey

        // Nothing to load without an avatar
        if (cacheKey == null || avatarUrl == null) return

        val applyAvatar: () -> Unit = { applyAvatarImage(view, cacheKey, accountId, false) }

        // Use the cached entry directly if it is still fresh and can be shown now
        val cached = cache.get(cacheKey)
        // A cached "no avatar" entry needs no token. Otherwise the token must be under 30 minutes
        // old, or a lookup runs and refreshes it.
        if (cached != null && cached.timestamp > System.currentTimeMillis() && (cached.value == null ||
                (mediaToken != null && System.currentTimeMillis() - tokenTimestamp < 30 * 60 * 1000))
        ) {
            applyAvatar()
            return
        }

        // Join a lookup that is already running for this key
        pendingCallbacks.get(cacheKey)?.let { it.add(applyAvatar); return }
        // The first caller starts the lookup, and later callers for the key only append callbacks.
        pendingCallbacks[cacheKey] = mutableListOf(applyAvatar)

        val gen = generation
        scope.launch {
            val resolved = try {
                semaphore.acquire()
                try {
                    resolveAvatar(accountId, avatarUrl)
                } finally {
                    semaphore.release()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown. Any other failure becomes a one-minute entry without
                // an avatar.
                throw e
            } catch (e: Exception) {
                TimedValue(System.currentTimeMillis() + 60_000L, null)
            }
            // Results from before a user change are discarded
            if ((lookupGenerations.remove(cacheKey) ?: gen) == generation) {
                cache[cacheKey] = resolved
            }
            // Callbacks run even when the result was discarded. applyAvatarImage rechecks the
            // cache entry and the view tag.
            pendingCallbacks.remove(cacheKey)?.forEach { it() }
        }
    }

    /**
     * Loads the cached avatar into the view with Coil once both the avatar reference
     * and a media token are known.
     */
    fun applyAvatarImage(view: ImageView, cacheKey: String, accountId: String, afterRenewal: Boolean) {
        // Skip if the view was rebound or data is missing
        val avatarRef = cache.get(cacheKey)?.value ?: return
        val token = mediaToken ?: return
        // The view may have been rebound to another avatar while the lookup ran.
        if (view.tag != cacheKey) return
        val gen = generation

        // Each segment is URI-encoded, so a '/' or '?' in an ID stays inside its segment.
        val url = "${app.api.BackendUrls.avatars()}accounts/${Uri.encode(accountId)}/avatar/${Uri.encode(avatarRef)}"
        val authedUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("t", token)
            .build().toString()
        view.context.imageLoader.enqueue(
            ImageRequest.Builder(view.context).apply {
                data(authedUrl)
                target(view)
                // The cache keys leave out the token, so images cached under an old token are
                // still reused.
                memoryCacheKey("avatar|$accountId|$avatarRef")
                diskCacheKey("avatar|$accountId|$avatarRef")
                transformations(CircleCropTransformation())

                // Renew the token once when the image request is rejected
                listener(onSuccess = { _, _ -> view.visibility = View.VISIBLE }, onError = { _, result ->
                    val status = (result.throwable as? HttpException)?.response?.code
                    if (!afterRenewal && (status == 401 || status == 403)) {
                        // A token is renewed at most once per load. The retry passes afterRenewal
                        // = true, so a second 401 or 403 stops there.
                        scope.launch {
                            val renewedToken = mediaTokenRenewer.renewToken(accountId) ?: return@launch
                            // The renewed token is discarded if the user changed while it was
                            // requested.
                            if (generation != gen) return@launch
                            mediaToken = renewedToken
                            tokenTimestamp = System.currentTimeMillis()
                            applyAvatarImage(view, cacheKey, accountId, true)
                        }
                    }
                })
            }.build()
        )
    }
}
