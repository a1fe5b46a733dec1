/*
 * Suspend helpers for membership and account requests. requestWorkspaceMembers sends one account's
 * member list through Utils.executeRequestWith. On Success it updates the view model's members and
 * posts a success notice under the "access" key; any other result is shown as an error under the
 * same key. deleteAccount and registerAccount tidy optional text fields, trimming them and turning
 * empty strings into null. They then build the request object and return the API call's result
 * unchanged.
 */
package app.workspace

import app.account2.Utils
import app.auth.AuthRepository
import app.auth.ResponseMapper
import app.avatar.BannerLevel
import app.avatar.PageNotice
import app.avatar.ResourceText
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.request.DeleteAccountRequest
import com.peltato.console.model.request.NativeAttestation
import com.peltato.console.model.request.RegisterRequest
import com.peltato.console.model.response.WorkspaceAccount

suspend fun requestWorkspaceMembers(
    workspaceSettingsViewModel: WorkspaceSettingsViewModel,
    workspaceId: String,
    result: WorkspaceAccount,
    list: ArrayList<String>,
    list1: ArrayList<String>,
    userEmail: String
) {
    val used = Utils.executeRequestWith(
        MemberRequest(
            workspaceSettingsViewModel.accountRepository.workspaceRepository,
            workspaceId,
            result.id,
            list,
            null,
            6
        ),
        true,
        ResponseMapper(28)
    )
    if (used is app.ui.base.Success) {
        // The view model's member list changes only after a successful request, so a failed save
        // leaves it as it was.
        WorkspaceSettingsViewModel.updateWorkspaceMembers(
            workspaceSettingsViewModel,
            result.id,
            list
        )
        // With an empty list1 the notice names only userEmail; otherwise list1 becomes a second
        // argument, e.g. ["a", "b"] joins to "a, b".
        val resourceText = if (list1.isEmpty()) {
            ResourceText(
                listOf(userEmail),
                R.string.ws_access_saved
            )
        } else {
            ResourceText(
                listOf(userEmail, list1.joinToString(", ")),
                R.string.ws_access_saved_added
            )
        }
        workspaceSettingsViewModel.postResult(
            "access",
            PageNotice(BannerLevel.SUCCESS, resourceText)
        )
    } else {
        workspaceSettingsViewModel.showError(
            "access",
            used,
            null
        )
    }
}

suspend fun deleteAccount(
    authRepository: AuthRepository,
    str: String?,
    str2: String?,
    str3: String?,
    str4: String?,
    str5: String?
): Any? {
    // str is only turned from empty to null, not trimmed, and str4 is passed through as is, unlike
    // str2, str3 and str5.
    return authRepository.api.deleteOwnAccount(
        DeleteAccountRequest(
            str?.ifEmpty { null },
            str2?.trim()?.ifEmpty { null },
            str3?.trim()?.ifEmpty { null },
            str4,
            str5?.trim()?.ifEmpty { null }
        )
    )
}

suspend fun registerAccount(
    authRepository: AuthRepository,
    name: String,
    password: String,
    phone: String?,
    country: String?,
    attestation: NativeAttestation
): Any? {
    // A blank phone becomes null; name is trimmed but may end up empty, and password and country
    // are sent unchanged.
    val str6 = phone?.trim()?.ifEmpty { null }
    val str8 = name.trim()
    return authRepository.api.register(
        RegisterRequest(
            str8,
            password,
            str6,
            country,
            attestation
        )
    )
}
