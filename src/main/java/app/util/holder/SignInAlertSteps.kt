package app.util.holder

import app.auth.AuthRepository
import app.data.support.AppRepository
import app.network.safeApiCall
import app.ui.base.Result
import com.peltato.console.model.response.SignInAlertsResult

/** [MultiTypeHolder.pruneAndLoadAlerts]' first step: GET auth/sign-in-alerts through the login repository held first. */
suspend fun loadSignInAlerts(holder: MultiTypeHolder): Result<SignInAlertsResult> =
    safeApiCall({ (holder.first as AuthRepository).api.listSignInAlerts() }, true)

/** [MultiTypeHolder.pruneAndLoadAlerts]' second step: the preferences held second keep only [recentKeys] as dismissed. */
suspend fun pruneDismissedSignInAlerts(holder: MultiTypeHolder, recentKeys: Set<String>) =
    (holder.second as AppRepository).keepDismissedSignInAlerts(recentKeys)
