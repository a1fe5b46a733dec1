/*
 * Drives the account pairing screen: it selects the account, shows three numbered instruction
 * rows, and redraws a single status area from the view model's selected account, connection flag
 * and QR code state. Redraws come from two suspend routines registered in collectors: one runs
 * updateState whenever any of the three flows emits, and the other runs it every second so
 * countdowns and the 45-second timeout advance without new emissions. updateState picks one of
 * five states, and each branch first calls resetViews to hide the optional views before showing
 * its own. The fields reconnectRequested, lastReconnectTime and lastQrCode carry memory between
 * redraws.
 */
package com.peltato.console.presentation.connections

import app.account2.HiltInjectableFragment
import accounts.WorkspaceViewModel
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import clicks.bindClick
import com.peltato.console.R
import com.peltato.console.model.response.WaAccountStatus
import app.avatar.BannerLevel
import app.avatar.Notice
import common.accountLabel
import common.bindStatusRow
import common.dpToPx
import common.phoneLabel
import app.ui.binding.FragmentPairBinding
import dates.format
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import qr.QrBitmap

class PairFragment : HiltInjectableFragment<FragmentPairBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPairBinding =
        FragmentPairBinding::inflate

    /**
     * Set the first time updateState starts an automatic reconnect and not cleared anywhere here,
     * so that happens at most once per fragment instance; later retries go through btnGetNewCode.
     */
    var reconnectRequested = false
    /**
     * Start time of the current wait for a QR code. It begins at construction and is reset by
     * btnGetNewCode and by the automatic reconnect; TIMEOUT is chosen once 45,000 ms pass from it
     * without a QR code.
     */
    @JvmField
    var lastReconnectTime = System.currentTimeMillis()
    /**
     * Last QR payload drawn into qrImage, so the once-a-second redraw decodes or renders a bitmap
     * only when the payload changes.
     */
    var lastQrCode: String? = null

    init {
        // Both routines call updateState; tick supplies the clock-driven redraws that observeState
        // alone would not.
        collectors.add(::observeState)
        collectors.add(::tick)
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        // refreshClients is raised here and matched by releaseRefresh in onPause, keeping the two
        // calls paired across each resume and pause.
        vm.refreshClients++
        vm.syncRefresh()
    }

    override fun onPause() {
        viewModel.releaseRefresh()
        super.onPause()
    }

    override fun setUpViews() {
        // Done before any rendering; updateState still checks the id and shows loading until the
        // selected account matches.
        viewModel.selectAccount(accountId)
        with(binding.header) {
            tvTitle.setText(R.string.acct_pair_title)
            btnBack.setOnClickListener { safePopBack() }
        }
        // Each Triple holds a step number, a title resource and a subtitle resource; each row is
        // inflated without attaching, then added to seedSteps explicitly.
        listOf(
            Triple(
                1,
                R.string.acct_pair_step1,
                R.string.acct_pair_step1_sub,
            ),
            Triple(
                2,
                R.string.acct_pair_step2,
                R.string.acct_pair_step2_sub,
            ),
            Triple(
                3,
                R.string.acct_pair_step3,
                R.string.acct_pair_step3_sub,
            ),
        ).forEach { (number, title, subtitle) ->
            val row = layoutInflater.inflate(R.layout.item_pair_step, binding.seedSteps, false)
            binding.seedSteps.addView(row)
            // A row lacking any of the three text views fails at once with a NullPointerException
            // naming the missing id.
            val tvNumber = ViewBindings.findChildViewById<TextView>(row, R.id.tvNumber)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + row.resources.getResourceName(R.id.tvNumber),
                )
            val tvSub = ViewBindings.findChildViewById<TextView>(row, R.id.tvSub)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + row.resources.getResourceName(R.id.tvSub),
                )
            val tvTitle = ViewBindings.findChildViewById<TextView>(row, R.id.tvTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + row.resources.getResourceName(R.id.tvTitle),
                )
            tvNumber.text = number.toString()
            tvTitle.setText(title)
            tvSub.setText(subtitle)
        }

        binding.btnGetNewCode.bindClick {
            // Resetting the timer before reconnecting gives the new attempt a fresh 45-second
            // window before TIMEOUT can show again.
            lastReconnectTime = System.currentTimeMillis()
            viewModel.reconnect(accountId)
        }
    }

    private suspend fun observeState() {
        // The combined value is discarded: only the fact that one of the three flows emitted
        // matters, since updateState reads their current values itself.
        combine(
            viewModel.selectedAccount,
            viewModel.connected,
            viewModel.qrCodeState,
        ) { _, _, _ -> }
            .collect { updateState() }
    }

    private suspend fun tick() {
        while (true) {
            // Loops until its coroutine is cancelled; the one-second step matches the whole-second
            // countdown shown for a QR code.
            delay(1000L)
            updateState()
        }
    }

    // Renders the pairing screen from the current account, connection and QR code state.
    fun updateState() {
        // The ticker can fire while there is no view, and every path below touches binding.
        if (view == null) return
        // A selected account with a different id counts as none, so a stale selection never fills
        // this screen.
        val account = viewModel.selectedAccount.value?.takeIf { it.id == accountId }
        binding.header.tvSubtitle.text =
            account?.accountLabel(requireContext())
        binding.header.tvSubtitle.isVisible = account != null
        if (account == null || !viewModel.connected.value) {
            showLoading()
            return
        }
        val status = account.accountStatus

        // Only for a logged-out, disconnected or failed account with no QR code yet; the key
        // "reconnect" given to markPending is the one the TIMEOUT branch checks with isPending.
        if (!reconnectRequested &&
            (status == WaAccountStatus.LOGGED_OUT || status == WaAccountStatus.DISCONNECTED || status == WaAccountStatus.FAILED) &&
            viewModel.qrCodeState.value == null
        ) {
            reconnectRequested = true
            lastReconnectTime = System.currentTimeMillis()
            val vm = viewModel
            vm.markPending("reconnect", null) { vm.reconnectSelected() }
        }

        val qr = viewModel.qrCodeState.value
        val now = System.currentTimeMillis()
        // Order matters: READY and AUTHENTICATED win over a QR code that is still present, and
        // TIMEOUT applies only when there is no QR code. Example: status FAILED, no QR and 46,000
        // ms since lastReconnectTime gives TIMEOUT; at 30,000 ms it gives WAITING.
        val state = when {
            status == WaAccountStatus.READY -> WorkspaceViewModel.READY
            status == WaAccountStatus.AUTHENTICATED -> WorkspaceViewModel.SYNCING
            qr != null -> WorkspaceViewModel.QR
            // No QR code 45 seconds after the last reconnect attempt.
            now - lastReconnectTime >= 45_000L -> WorkspaceViewModel.TIMEOUT
            else -> WorkspaceViewModel.WAITING
        }

        when (state) {
            WorkspaceViewModel.WAITING -> showLoading()
            WorkspaceViewModel.TIMEOUT -> {
                resetViews(showSeedSteps = true)
                showStatusIcon(
                    R.drawable.ic_warning,
                    R.color.warning,
                    R.color.warning_soft,
                )
                binding.tvStatusTitle.setText(R.string.acct_pair_no_code)
                binding.tvStatusSub.setText(R.string.acct_pair_no_code_sub)
                binding.btnGetNewCode.isVisible = true
                binding.btnGetNewCode.setText(R.string.try_again)
                // Disabled while the "reconnect" operation started through markPending is still
                // pending.
                binding.btnGetNewCode.isEnabled = !viewModel.isPending("reconnect")
                showCancelButton()
            }

            WorkspaceViewModel.QR -> {
                // qr is non-null here because QR is only chosen when qr != null; first is the
                // payload, second the time in milliseconds the countdown is measured from.
                val qrData = qr!!.first
                val serverTimeMs = qr.second
                resetViews(showSeedSteps = true)
                if (qrData != lastQrCode) {
                    val size = dpToPx(requireContext(), 200)
                    // A data URL (starting with data: and having a comma after the first
                    // character) is Base64-decoded into image bytes; any other text is drawn as a
                    // QR code 200 dp square. A Base64 error or undecodable bytes leave bmp null
                    // and the previous image in place.
                    val commaIndex = qrData.indexOf(',')
                    val bmp =
                        if (qrData.startsWith("data:") && commaIndex > 0) {
                            try {
                                val bytes = Base64.decode(
                                    qrData.substring(commaIndex + 1),
                                    Base64.DEFAULT,
                                )
                                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        } else {
                            QrBitmap.from(qrData, size)
                        }
                    if (bmp != null) binding.qrImage.setImageBitmap(bmp)
                    lastQrCode = qrData
                }
                binding.qrImage.isVisible = true
                binding.qrProgress.isVisible = true
                // A QR code lives 20 seconds; the remaining time is rounded up to whole seconds.
                val secondsLeft =
                    (((20_000L - (now - serverTimeMs)).coerceAtLeast(0L) + 999) / 1000).toInt()
                // Example: 5,500 ms after serverTimeMs gives (14,500 + 999) / 1000 = 15 seconds
                // and progress 100,000 × 15 / 20,000 = 75. Past 20,000 ms the remainder is clamped
                // to 0, so progress is 0 and the new-code-soon text shows instead of the
                // countdown.
                binding.qrProgress.progress = (100_000 * secondsLeft / 20_000L).toInt()
                // This state shows no title, only the countdown line.
                binding.tvStatusTitle.text = null
                binding.tvStatusSub.text = if (secondsLeft > 0) {
                    resources.getQuantityString(
                        R.plurals.acct_pair_new_code_in,
                        secondsLeft,
                        secondsLeft,
                    )
                } else {
                    getString(R.string.acct_pair_new_code_soon)
                }
                showKeepOpenNotice()
                showCancelButton()
            }

            WorkspaceViewModel.SYNCING -> {
                resetViews(showSeedSteps = false)
                binding.spinner.isVisible = true
                binding.tvStatusTitle.setText(R.string.acct_pair_syncing)
                // Falls back to the account label when phoneLabel returns null.
                binding.tvStatusSub.text = getString(
                    R.string.acct_pair_syncing_sub,
                    account.phoneLabel() ?: account.accountLabel(requireContext()),
                )
                binding.btnCancel.setText(R.string.acct_back_to_accounts)
                binding.btnCancel.bindClick { safePopBack() }
            }

            WorkspaceViewModel.READY -> {
                resetViews(showSeedSteps = false)
                showStatusIcon(
                    R.drawable.ic_check,
                    R.color.success,
                    R.color.success_soft,
                )
                binding.tvStatusTitle.text = getString(
                    R.string.acct_pair_ready,
                    account.accountLabel(requireContext()),
                )
                binding.tvStatusSub.text = account.phoneLabel()
                val now = Instant.now()
                // Any value that fails to parse, or a time not after now, yields null and no
                // cooldown banner. A future time fills actionRequired, which resetViews just hid,
                // with a warning that shows that time.
                val cooldown = runCatching { Instant.parse(account.pairingCooldownUntil) }
                    .getOrNull()
                    ?.takeIf { it.isAfter(now) }
                if (cooldown != null) {
                    binding.actionRequired.root.isVisible = true
                    bindStatusRow(
                        binding.actionRequired,
                        Notice(
                            BannerLevel.WARNING,
                            getString(
                                R.string.acct_pair_cooldown_body,
                                cooldown.format(),
                            ),
                            getString(R.string.acct_pair_cooldown_title),
                        ),
                        null,
                    )
                }
                binding.btnOpenChats.isVisible = true
                binding.btnOpenChats.setText(R.string.acct_open_chats)
                binding.btnOpenChats.bindClick {
                    findNavController().navigate(
                        PairFragmentDirections.actionPairFragmentToChatList(),
                    )
                }
                binding.btnCancel.setText(R.string.acct_account_details)
                binding.btnCancel.bindClick {
                    findNavController().navigate(
                        PairFragmentDirections.actionPairFragmentToAccountSettings(accountId),
                    )
                }
            }
        }
    }

    /**
     * Shared by the loading, QR and timeout states; SYNCING and READY give btnCancel their own
     * text and action instead.
     */
    fun showCancelButton() {
        binding.btnCancel.setText(R.string.acct_pair_cancel)
        binding.btnCancel.bindClick { safePopBack() }
    }

    fun showLoading() {
        resetViews(showSeedSteps = true)
        binding.spinner.isVisible = true
        binding.tvStatusTitle.setText(R.string.acct_pair_getting_code)
        binding.tvStatusSub.setText(R.string.acct_pair_getting_code_sub)
        showKeepOpenNotice()
        showCancelButton()
    }

    fun showStatusIcon(
        icon: Int,
        tint: Int,
        background: Int,
    ) {
        binding.statusIconContainer.isVisible = true
        binding.statusIcon.setImageResource(icon)
        binding.statusIcon.imageTintList = ColorStateList.valueOf(requireContext().getColor(tint))
        binding.statusIconContainer.backgroundTintList =
            ColorStateList.valueOf(requireContext().getColor(background))
    }

    /**
     * Reuses the actionRequired row that READY uses for its cooldown warning, so resetViews hides
     * it before each state decides.
     */
    fun showKeepOpenNotice() {
        binding.actionRequired.root.isVisible = true
        bindStatusRow(
            binding.actionRequired,
            Notice(BannerLevel.INFO, getString(R.string.acct_pair_keep_open)),
            null,
        )
    }

    /**
     * Every state calls this first, so each starts with only the seed steps possibly visible.
     * Status texts and btnCancel are not reset here, and each branch sets them itself.
     */
    fun resetViews(showSeedSteps: Boolean) {
        binding.seedSteps.isVisible = showSeedSteps
        binding.qrImage.isVisible = false
        binding.qrProgress.isVisible = false
        binding.statusIconContainer.isVisible = false
        binding.spinner.isVisible = false
        binding.btnGetNewCode.isVisible = false
        binding.actionRequired.root.isVisible = false
        binding.btnOpenChats.isVisible = false
    }

    /** Leaves the pairing screen for the one before it. */
    fun navigateBack() {
        findNavController().navigateUp()
    }

    /** The header's primary (close) button: leaves the screen, as the create screen's does. */
    fun onPrimaryClick() = navigateBack()
}
