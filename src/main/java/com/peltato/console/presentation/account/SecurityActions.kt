package com.peltato.console.presentation.account

import app.account.DevicesSummary
import app.account.MobileStateHolder
import app.account.SecurityState
import app.account.launchPending

import androidx.fragment.app.FragmentActivity
import app.avatar.DoneState
import app.login.Signed
import app.login.GoogleCredentialHelper
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.request.GoogleLinkRequest
import com.peltato.console.model.request.TicketRequest
import com.peltato.console.model.response.User
import common.apiCall
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/*
 * The security overview's work: load the user and the devices, and link or
 * unlink Google sign-in with a step-up ticket.
 */

private val MobileStateHolder.api get() = repository.userRepository.api

/**
 * GET auth/me, GET auth/sessions and the newest entry of GET auth/sign-ins together; each result
 * that arrives updates its part of the screen.
 */
suspend fun MobileStateHolder.loadSecurityState() = coroutineScope {
    val me = async { apiCall({ api.getCurrentUser() }, true) }
    val sessions = async { apiCall({ api.listSessions() }, true) }
    val signIns = async { apiCall({ api.listSignIns(null, 1) }, true) }
    when (val user = me.await()) {
        is Success -> user.value?.let { applyUser(it) }
        else -> showResult(user)
    }
    when (val list = sessions.await()) {
        is Success -> devices.value = list.value?.sessions.orEmpty()
        else -> showResult(list)
    }
    val page = signIns.await()
    val count = if (sessions.await() is Success) devices.value.size else null
    devicesSummary.value = DevicesSummary(count, if (page is Success) page.value?.items?.firstOrNull() else null)
}

private fun MobileStateHolder.applyUser(user: User) {
    stateFlow.value = SecurityState.of(user)
    me.value = user
}

/**
 * Runs [block] as the action [key] (its button is disabled meanwhile); a second tap while it
 * runs is ignored.
 */
fun MobileStateHolder.launchAction(key: String, block: suspend () -> Unit) {
    launchPending(key, block)
}

/**
 * Links the Google account picked through Credential Manager (POST auth/google/link) with the
 * step-up [ticket]. Without a Google credential nothing is sent and a message says so.
 */
suspend fun MobileStateHolder.linkGoogle(activity: FragmentActivity, ticket: String) {
    val credential = runCatching { GoogleCredentialHelper.requestGoogleCredential(activity) }.getOrNull()
    val idToken = (credential as? Signed)?.account?.idToken
    if (idToken.isNullOrBlank()) {
        showMessage(R.string.google_link_unavailable)
        return
    }
    when (val result = apiCall({ api.linkGoogle(GoogleLinkRequest(idToken, ticket)) }, true)) {
        is Success -> {
            result.value?.let { applyUser(it) }
            emitEffect(DoneState("google_link"))
        }
        else -> showResult(result)
    }
}

/** POST auth/google/unlink with the step-up [ticket]; the returned user updates the rows. */
suspend fun MobileStateHolder.unlinkGoogle(ticket: String) {
    when (val result = apiCall({ api.unlinkGoogle(TicketRequest(ticket)) }, true)) {
        is Success -> {
            result.value?.let { applyUser(it) }
            showMessage(R.string.google_unlinked)
        }
        else -> showResult(result)
    }
}
