@file:JvmName("CreateGroupSheet")

package app.group

import android.content.Context
import androidx.core.view.isVisible
import app.avatar.accountLabel
import app.ui.binding.CreateGroupBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltato.console.R
import com.peltato.console.model.response.WaAccount

/**
 * Brings the create-group sheet in line with its state: the account button names the selected
 * account, the "no account" note shows once the accounts are loaded and none exists, the fields
 * lock while a create runs ([busy]), and Create is enabled only with an account and a subject.
 * A running create also keeps the sheet from being swiped or tapped away.
 */
fun renderCreateGroupSheet(
    sheet: BottomSheetDialog,
    ctx: Context,
    binding: CreateGroupBinding,
    accountsLoaded: Boolean,
    busy: Boolean,
    accounts: List<WaAccount>,
    selectedAccountId: String?
) {
    val selected = accounts.firstOrNull { it.id == selectedAccountId }
    binding.btnAccount.text = selected?.let { accountLabel(it, ctx) } ?: ctx.getString(R.string.create_group_pick_account)
    binding.btnAccount.isEnabled = !busy && accounts.isNotEmpty()
    binding.btnAccount.isVisible = !accountsLoaded || accounts.isNotEmpty()
    binding.tvNoAccount.isVisible = accountsLoaded && accounts.isEmpty()
    binding.etSubject.isEnabled = !busy
    binding.etParticipants.isEnabled = !busy
    binding.btnCreate.isEnabled = !busy && selected != null && binding.etSubject.text.isNotBlank()
    binding.btnCreate.setText(if (busy) R.string.create_group_creating else R.string.create_group_create)
    binding.header.btnClose.isEnabled = !busy
    sheet.setCancelable(!busy)
}
