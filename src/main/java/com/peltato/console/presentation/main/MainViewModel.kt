package com.peltato.console.presentation.main

import androidx.appcompat.app.AppCompatDelegate
import app.chat2.OpenChat
import app.ui.base.ThemeMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.emptyFlow
import com.peltato.console.R
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import app.coroutines.NotificationTarget

/**
 * The activity's view model. The decompiled class stands as app.base.LoginViewModel (it reads
 * the same "pendingJoinCode" saved state and sends the inbox tab as MainActivity does); the Java
 * parts name it MainViewModel. The members below give MainActivity's names to its state.
 */
typealias MainViewModel = app.base.LoginViewModel

/** Whether a session is signed in: null until the startup check has decided. */
val MainViewModel.flagState: StateFlow<Boolean?>
    get() = sessionReadyState

/**
 * Failures the view model itself posts (postError): the error dialog shows them (MainActivity's
 * observeErrorDialog, MainStateHandler case 1), so none is left for a snackbar.
 */
val MainViewModel.ownExceptions: Flow<Exception>
    get() = emptyFlow()

/** Failures its requests hand on through BaseViewModel's event channel (handleResult). */
@Suppress("UNCHECKED_CAST")
val MainViewModel.exceptions: Flow<Throwable>
    get() = (eventChannel as Channel<Any?>).receiveAsFlow().filterIsInstance<Throwable>()

/** The chosen theme as an AppCompatDelegate night mode (light, dark, or following the system). */
val MainViewModel.themeMode: Flow<Int>
    get() = themeModeFlow.map { mode ->
        when (mode) {
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

/** The chat a notification or link asked to open; the inbox looks it up and clears it. */
val MainViewModel.pendingTarget: MutableStateFlow<NotificationTarget?>
    get() = pendingChatOpen

/** Tab switches for MainFragment's bottom navigation. */
val MainViewModel.tabRequests: TabRequests
    get() = TabRequests

/** The running resolve of a generic app link; a newer link cancels it. */
var MainViewModel.deepLinkJob: Job?
    get() = job
    set(value) {
        job = value
    }

/**
 * The device warning (a rooted device or an emulator) as a snackbar text: none, since the guard
 * screen shows it (MainActivity's observeDeviceGuard, MainStateHandler case 0).
 */
val MainViewModel.deviceWarnings: Flow<Int>
    get() = emptyFlow()

/** Opens the chat an app link names: the inbox tab, then the chat. */
fun MainViewModel.openChat(link: OpenChat) = navigateToInbox(link.chatLink)
