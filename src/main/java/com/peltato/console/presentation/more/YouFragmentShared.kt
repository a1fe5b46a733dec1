package com.peltato.console.presentation.more

import app.chats.YouViewModel

/**
 * The view model the "You" rows share with YouStateHandler and YouMenuClickHandler: the screen's
 * own, which holds the cache size and the sign-in alerts.
 */
internal val YouFragment.sharedViewModel: YouViewModel get() = viewModel
