package app.auth

import app.account.VerifyViewModel
import app.support2.NotificationPrefsSource
import app.ui.base.Result

/*
 * Members the merged request lambdas ([ResendCodeCoroutine]) call by names their view models and
 * stores do not hold.
 */

/**
 * The notification settings' reset (NotificationSettingsAction, after the confirm sheet): every
 * setting back to its default, as [NotificationPrefsSource.reset] does.
 */
internal suspend fun NotificationPrefsSource.refresh() = reset()

/** A failed password-reset code request the screen has no field for: shown as a message. */
internal fun VerifyViewModel.reportFailure(result: Result<*>) = showResult(result)
