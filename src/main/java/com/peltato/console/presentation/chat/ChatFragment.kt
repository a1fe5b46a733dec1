/*
 * Runs one chat screen: on first setup it copies the conversation and account from the JSON "chat"
 * argument into the view model and starts its loads, then builds a MessageAdapter whose callbacks
 * lead back into this fragment and the view model. The suspend collectors in observers turn
 * view-model, main-view-model and audio-player flows into adapter updates, the header, the pinned
 * bar, the reply bar and the block banner. renderBlockState decides whether sending is possible
 * and shows or hides the composer, recording bar and banner to match. Camera capture, voice
 * recording and the location sheet each keep their own state (captureFile, recorder, a local
 * selected location). adapter and recorder are lateinit and only assigned in setupViews, so code
 * that reads them must run after it.
 */
package com.peltato.console.presentation.chat

import android.content.ActivityNotFoundException
import android.content.res.ColorStateList
import android.location.Location
import android.location.LocationManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.location.LocationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attachments.PendingAttachment
import app.ui.base.BaseFragment
import chat.ChatViewModel
import app.chat3.Cooldown
import chat.Disconnected
import app.chat3.GroupLocked
import chat.MessageAdapter
import chat.MessageRow
import chat.NoAccount
import chat.Offline
import chat.OpenState
import chat.PausedState
import app.chat3.ReplySwipeCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.peltato.console.R
import com.peltato.console.model.request.SendLocation
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountStatus
import com.peltato.console.model.ui.ChatArgs
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.LightboxItem
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment
import app.avatar.AudioPlayer
import common.ChatUi
import common.ConfirmDialog
import common.RowRenderer
import app.ui.binding.ChatComposerBinding
import databinding.SheetLocationBinding
import format.DateParsing
import format.PhoneFormat
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import listeners.ActivityListener
import preload.ChatPreloader
import recording.RecordingState
import sheets.bindSheetHeader
import app.login.AccountUiState
import status.BlockState
import ui.onSingleClick
import ui.setVisible

class ChatFragment : BaseFragment<AccountUiState, ChatComposerBinding, ChatViewModel>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChatComposerBinding =
        ChatComposerBinding::inflate
    override val viewModel: ChatViewModel by viewModels()

    /** The chat's view model comes from the app's view-model factory (the activity's Hilt factory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
    /**
     * Built anew in setupViews for each view; the row, audio, mention and undelivered collectors
     * and renderBlockState all write into it.
     */
    lateinit var adapter: MessageAdapter
    /**
     * Latest token from the view model's mediaToken flow, written by observeMediaToken.
     */
    var mediaToken: String? = null
    var chatPaletteApplied = true
    /**
     * Holds the running MediaRecorder, its output file and its start time; a null recorder means
     * no take is running. Created in setupViews from the fragment's context.
     */
    lateinit var recorder: RecordingState
    /**
     * Ticks the on-screen recording clock; cancelled by stopRecording, by onDestroyView and before
     * each new take.
     */
    var recordingTimerJob: Job? = null
    @JvmField
    var pinnedIndex = 0
    /**
     * Set by scrollToMessage when the target row is not in the adapter yet, cleared when a scroll
     * finds it.
     */
    var pendingRevealId: String? = null
    /**
     * The account list passed in ChatArgs, refreshed on each setupViews.
     */
    @JvmField var accounts: List<WaAccount>? = null

    /** Camera output of the running capture; survives process death through the saved state. */
    var captureFile: File? = null

    /** Re-renders the block banner while a pairing cooldown is running. */
    var cooldownJob: Job? = null

    /** Mention text inserted into the composer → id of the mentioned contact. */
    @JvmField
    val mentionNames = HashMap<String, String>()

    /**
     * Playback runs in the fragment's lifecycleScope and resolves media ids to URLs through the
     * view model; paused in onPause and when a take starts, released in onDestroyView.
     */
    val audioPlayer = AudioPlayer(lifecycleScope) { mediaId -> viewModel.mediaUrl(mediaId) }

    /**
     * Activity-result launchers are registered as property initializers because registration has
     * to happen before the fragment reaches STARTED.
     */
    val mediaPickerLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents()) { result ->
        viewModel.onMediaPicked(result)
    }
    val documentPickerLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { result ->
        viewModel.onDocumentPicked(result)
    }
    /**
     * The file is taken from captureFile and the field cleared before acting, so a later capture
     * never reuses the path; a saved photo is staged and a cancelled or failed one is deleted.
     */
    val takePictureLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.TakePicture()) { saved ->
        val file = captureFile
        captureFile = null
        if (saved == true && file != null) viewModel.stageCapture(file) else file?.delete()
    }
    /**
     * Same handling as the photo result, for a recorded video.
     */
    val captureVideoLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.CaptureVideo()) { saved ->
        val file = captureFile
        captureFile = null
        if (saved == true && file != null) viewModel.stageCapture(file) else file?.delete()
    }
    /**
     * A take starts only once the permission is granted; a denial does nothing.
     */
    val micPermissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted ->
        if (granted == true) startRecording()
    }
    @JvmField
    val locationPermissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        if (grants.values.any { it }) showLocationSheet()
    }

    /** The photo picker (photos and videos), as the attach sheet's gallery tile launches it. */
    @JvmField
    val mediaPicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        viewModel.onMediaPicked(uris)
    }

    /** The document picker (SAF), as the attach sheet's document tile launches it. */
    @JvmField
    val filePicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenDocument()) { uri ->
        viewModel.onDocumentPicked(uri)
    }

    /** The microphone permission request, under the name the mic button (ChatActionListener case 6) launches it by. */
    @JvmField
    val documentPicker = micPermissionLauncher

    /**
     * Each entry is a suspend collector of one flow; several of them write into adapter, so they
     * depend on setupViews having assigned it.
     */
    override val observers = arrayListOf<suspend () -> Unit>(
        ::observeRows,
        ::observeComposer,
        ::observeOnline,
        ::observeError,
        ::observeMediaToken,
        ::observeMentionNames,
        ::observeUndelivered,
        ::observeAudio,
        ::observeHeader,
        ::observeHeaderSources,
        ::observeDeleted,
        ::observeReply,
        ::observeEvents,
        ::observeReplyBar,
        ::observePinned,
    )

    /**
     * The same instance is added in onCreate and removed in onDestroy, so removal matches the
     * provider that was added.
     */
    val activityListener = ActivityListener(this)

    private suspend fun observeRows() {
        viewModel.rows.collect { rows -> adapter.submitList(rows) }
    }

    private suspend fun observeAudio() {
        // Pushes play/pause progress into the adapter so audio rows can show it.
        audioPlayer.playback.collect { state -> adapter.audioState = state }
    }

    private suspend fun observeComposer() {
        // The emitted value is ignored; updateComposerButtons reads sending.value itself.
        viewModel.sending.collect { updateComposerButtons() }
    }

    private suspend fun observeDeleted() {
        // Only a true emission leaves the screen; false is ignored.
        viewModel.deleted.collect { deleted -> if (deleted) findNavController().navigateUp() }
    }

    private suspend fun observeError() {
        // A null value means no error; anything else is a string resource shown as a toast.
        viewModel.error.collect { messageRes -> messageRes?.let { toast(it) } }
    }

    private suspend fun observeEvents() {
        viewModel.events.collect { messageRes -> toast(messageRes) }
    }

    private suspend fun observeHeader() {
        // Conversation and account are read when each presence value arrives, so the header also
        // reflects any change to them by then.
        viewModel.presence.collect { presence ->
            renderHeader(viewModel.conversation, viewModel.account, presence)
        }
    }

    /** Renders the header again as its sources change (ChatActionHandler2 case 18): another chat shown in place, its account. */
    private suspend fun observeHeaderSources() {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> {
            app.chat3.ChatActionHandler2(1, this, ChatFragment::class.java, "observeHeaderSources", "observeHeaderSources(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 18).invoke(it)
        }
    }

    private suspend fun observeMediaToken() {
        // Only stores the token; nothing here redraws on a new one.
        viewModel.mediaToken.collect { token -> mediaToken = token }
    }

    private suspend fun observeMentionNames() {
        viewModel.mentionNames.collect { names -> adapter.mentionNames = names }
    }

    private suspend fun observeOnline() {
        // The online value is not used directly; renderBlockState reads
        // mainViewModel.online.value, so each connectivity change re-runs the whole block
        // decision.
        mainViewModel.online.collect { renderBlockState(viewModel.account) }
    }

    private suspend fun observeReply() {
        // Re-rendering the block state also restores the reply bar's visibility when the composer
        // comes back.
        viewModel.reply.collect { renderBlockState(viewModel.account) }
    }

    /** The reply bar above the composer: whom and what the next message quotes, while one is picked. */
    private suspend fun observeReplyBar() {
        // The bar shows only while the composer bar is visible, so a group lock or a running take
        // keeps it hidden. For others' messages the author falls back from the name to the part of
        // the WhatsApp id before '@' (abc@host gives abc), then to the unknown-contact text.
        viewModel.reply.collect { message ->
            binding.replyBar.setVisible(message != null && binding.composerBar.visibility == View.VISIBLE)
            if (message != null) {
                binding.tvReplyAuthor.text = if (message.fromMe) getString(R.string.you)
                else message.fromName ?: message.fromWaId?.substringBefore('@') ?: getString(R.string.unknown_contact)
                binding.tvReplyText.text = ChatUi.messagePreview(requireContext(), message)
            }
        }
    }

    /** The pinned bar, as the chat's messages change: shown while one is pinned and not revoked, hidden once none is. */
    private suspend fun observePinned() {
        // The emitted list is ignored; renderPinned reads messages.value again.
        viewModel.messages.collect { renderPinned() }
    }

    private suspend fun observeUndelivered() {
        // Any undelivered change rebinds every row, because any row may carry the undelivered
        // mark.
        viewModel.undelivered.collect { adapter.notifyItemRangeChanged(0, adapter.itemCount) }
    }

    private fun openMedia(message: ChatMessage) {
        // The viewer receives the item as JSON under "item" and decodes it on its side.
        findNavController().navigate(
            R.id.mediaViewerFragment,
            bundleOf("item" to Gson().toJson(toLightboxItem(message)))
        )
    }

    private fun openDocument(message: ChatMessage) {
        viewModel.openDocument(message)
    }

    private fun openLocation(message: ChatMessage) {
        viewModel.openLocation(message)
    }

    private fun toggleAudio(message: ChatMessage) {
        audioPlayer.toggle(message)
    }

    private fun showMessageMenu(message: ChatMessage) {
        // The message is selected before the sheet opens, so the sheet's actions act on it.
        viewModel.selectMessage(message)
        // The message's action sheet: reactions, reply, forward, copy, star, pin, edit, info, delete.
        app.chat3.ChatActionHandler2(1, this, ChatFragment::class.java, "showMessageMenu", "showMessageMenu(Lcom/peltato/console/model/ui/ChatMessage;)V", 0, 0, 5).invoke(message)
    }

    private fun scrollToMessage(messageId: String) {
        // Only MessageRow entries in the currently submitted list are searched; other row kinds
        // are skipped.
        val index = adapter.currentList.indexOfFirst { it is MessageRow && it.message.id == messageId }
        // Not loaded yet: remember the id so it can be revealed once it arrives.
        pendingRevealId = if (index >= 0) null else messageId
        if (index < 0) return
        val manager = binding.rvMessages.layoutManager as LinearLayoutManager
        // Placing the row a third of the list's height below the top keeps it clear of the edge;
        // for a 900 px list that is 300 px.
        manager.scrollToPositionWithOffset(index, binding.rvMessages.height / 3)
        // Posted so the flash runs after the layout that the scroll triggers.
        binding.rvMessages.post { adapter.flash(index) }
    }

    private fun updateComposerButtons() {
        // Mic and send swap places: a blank composer shows the mic, any text shows send.
        val blank = binding.etMessage.text.toString().isBlank()
        binding.btnMic.setVisible(blank)
        binding.btnSend.setVisible(!blank)
        // Send is enabled only when connected, not already sending and not blank; 0.4 alpha is the
        // disabled look.
        val enabled = viewModel.isConnected() && !viewModel.sending.value && !blank
        binding.btnSend.isEnabled = enabled
        binding.btnSend.alpha = if (enabled) 1.0f else 0.4f
    }

    fun canDeleteSend(message: ChatMessage): Boolean {
        // && binds tighter than ||, so the last clause needs both a sender and a match with the
        // current user; a message with no outbound id, one that already has a WhatsApp id, or an
        // account admin each pass on their own.
        return message.outboundId == null || message.waMessageId != null || isAccountAdmin(viewModel.account) ||
            message.sentByUserId != null && message.sentByUserId == viewModel.currentUserId
    }

    fun isAccountAdmin(account: WaAccount?): Boolean {
        // A null account has no workspace, so only a global admin counts then.
        val globalAdmin = mainViewModel.user.value?.isGlobalAdmin == true
        val workspaceId = account?.workspaceId
        val adminWorkspaces = mainViewModel.workspaces.value.filter { it.isAdmin }.map { it.id }.toSet()
        return globalAdmin || workspaceId != null && adminWorkspaces.contains(workspaceId)
    }

    fun launchCamera(video: Boolean) {
        val context = requireContext()
        val extension = if (video) "mp4" else "jpg"
        // Captures go to cache/attachments under a random UUID name, so two captures never share a
        // file.
        val dir = File(context.cacheDir, "attachments")
        dir.mkdirs()
        val file = dir.resolve("${UUID.randomUUID()}.$extension")
        // Set before launching so the result callback and onSaveInstanceState can find the file.
        captureFile = file
        // The authority packageName + ".files" has to match a FileProvider declared with that
        // authority, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
        try {
            (if (video) captureVideoLauncher else takePictureLauncher).launch(uri)
        } catch (e: ActivityNotFoundException) {
            // With no camera app the file path stays in captureFile and nothing is launched.
            toast(R.string.no_app_to_open)
        }
    }

    fun confirmDeleteSend(message: ChatMessage) {
        val context = requireContext()
        val title = getString(R.string.chat_delete_send_title)
        val text = getString(R.string.chat_delete_send_message)
        val confirm = getString(R.string.delete)
        // Nothing is deleted unless the dialog is confirmed.
        ConfirmDialog.show(
            context, title, text, confirm, true,
            iconRes = R.drawable.ic_trash,
            onConfirm = { viewModel.deleteSend(message) }
        )
    }

    /** The location sheet, as the attach sheet's location tile opens it; see [showLocationSheet]. */
    fun showLocationPicker() = showLocationSheet()

    /** Scrolls to the newest message; see [scrollToBottom]. */
    fun scrollToLatest(smooth: Boolean) = scrollToBottom(smooth)

    /** Shows the pinned bar for the pinned messages now; see [renderPinned]. */
    fun updatePinnedBar() = renderPinned()

    /** Opens the message [message]'s media in the viewer, paging through the chat's media. */
    fun openMediaViewer(message: ChatMessage) {
        app.chat3.ChatActionHandler2(1, this, ChatFragment::class.java, "openMedia", "openMedia(Lcom/peltato/console/model/ui/ChatMessage;)V", 0, 0, 1).invoke(message)
    }

    /** Opens the camera for a photo, or a video when [video]; see [launchCamera]. */
    fun launchCapture(video: Boolean) = launchCamera(video)

    /** [confirmDeleteSend] as the message menu's "delete for me" calls it for an unsent message. */
    fun confirmDeleteSend2(message: ChatMessage) = confirmDeleteSend(message)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the path written by onSaveInstanceState, so a camera result that comes back
        // after process death still finds its file.
        captureFile = savedInstanceState?.getString("capture_file")?.let { File(it) }
        // Added on the activity, not the view lifecycle, so it lives until onDestroy removes it.
        requireActivity().addMenuProvider(activityListener)
        // The keys "chat_info_changed" and "starred_reveal" have to match those the other screens
        // set their results under on this fragment manager.
        parentFragmentManager.setFragmentResultListener("chat_info_changed", this) { _, result ->
            viewModel.onChatInfoChanged(result)
        }
        parentFragmentManager.setFragmentResultListener("starred_reveal", this) { _, result ->
            viewModel.onStarredReveal(result)
        }
        val applicationContext = requireContext().applicationContext
        // Preloading runs on IO with the application context, so it does not hold the fragment.
        lifecycleScope.launch(Dispatchers.IO) {
            ChatPreloader.preload(applicationContext)
        }
    }

    /**
     * The media viewer is opened on top of the chat, so pausing for it must not mark
     * the chat as left.
     */
    fun isMediaViewerShowing(): Boolean {
        // The isAdded check comes first because findNavController needs the fragment attached.
        return isAdded &&
            findNavController().currentBackStackEntry?.destination?.id == R.id.mediaViewerFragment
    }

    override fun onDestroy() {
        requireActivity().removeMenuProvider(activityListener)
        super.onDestroy()
    }

    fun launchInView(block: suspend () -> Unit) {
        // Tied to the view lifecycle, so the block is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { block() }
    }

    override fun onDestroyView() {
        // Timer, player and adapter are let go here because the next view builds its own adapter
        // and timer.
        recordingTimerJob?.cancel()
        audioPlayer.release()
        binding.rvMessages.adapter = null
        val vm = viewModel
        // The flag is read and reset before the result goes out, so one chat visit reports a send
        // only once.
        val didSend = vm.didSend
        vm.didSend = false
        if (didSend) {
            // Published on the activity's fragment manager under "chat_closed", only when
            // something was sent.
            requireActivity().supportFragmentManager.setFragmentResult(
                "chat_closed",
                bundleOf("did_send" to true)
            )
        }
        super.onDestroyView()
    }

    fun createPill(label: String, detail: String, onClick: () -> Unit): TextView {
        val context = requireContext()
        val view = TextView(context)
        // An empty detail leaves the label alone; otherwise they are joined by two spaces.
        view.text = if (detail.length != 0) "$label  $detail" else label
        view.textSize = 12.0f
        view.setTextColor(context.getColor(R.color.foreground))
        view.setBackgroundResource(R.drawable.bg_pill)
        view.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.card))
        // Density-based padding: at density 2.0 this is 20 px horizontally and 10 px vertically;
        // the end margin reuses the vertical value.
        val horizontal = (10 * view.resources.displayMetrics.density).toInt()
        val vertical = (5 * view.resources.displayMetrics.density).toInt()
        view.setPadding(horizontal, vertical, horizontal, vertical)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.marginEnd = vertical
        view.layoutParams = params
        view.setOnClickListener { onClick() }
        return view
    }

    fun openChatDetails() {
        // The starred count passed on excludes revoked messages.
        val starred = viewModel.messages.value.count { it.starred && !it.revoked }
        val navController = findNavController()
        // The details screen gets the conversation and account as ChatArgs JSON under "chat", with
        // from_inbox false.
        val chat = Gson().toJson(ChatArgs(viewModel.conversation, viewModel.account))
        navController.navigate(
            R.id.chatDetailsFragment,
            bundleOf("chat" to chat, "starred" to starred, "from_inbox" to false)
        )
    }

    fun openChatHistory() {
        val navController = findNavController()
        val chatId = viewModel.conversation.id
        navController.navigate(
            R.id.chatHistoryFragment,
            ChatHistoryFragment.args(chatId, binding.tvTitle.text.toString())
        )
    }

    fun renderBlockState(account: WaAccount?) {
        val context = requireContext()
        // A group lock needs loaded rights; not being a member takes precedence over admins-only
        // sending, and a null flag counts as no lock.
        val groupBlock: Int? = if (viewModel.conversation.isGroup) {
            val rights = viewModel.groupInfo.value?.rights
            if (rights != null) {
                if (rights.isMember == false) {
                    R.string.group_not_member
                } else if (rights.canSend == false) {
                    R.string.group_only_admins_send
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        val online = mainViewModel.online.value
        val isAdmin = isAccountAdmin(account)
        val now = System.currentTimeMillis()
        // Checked in order: group lock, offline, no account, account not READY, account paused,
        // pairing cooldown in the future, otherwise open. The first match wins.
        val state: BlockState = if (groupBlock != null) {
            GroupLocked(groupBlock)
        } else if (!online) {
            Offline
        } else if (account == null) {
            NoAccount
        } else {
            val status = account.accountStatus
            if (status != WaAccountStatus.READY) {
                val action = ChatUi.statusInfo(status).action
                // askAdmin is true only for a non-admin whose status has an action in statusInfo,
                // since the action itself is chosen for the admin flag.
                Disconnected(status, ChatUi.actionFor(status, isAdmin), !isAdmin && action != null)
            } else if (account.active == false) {
                PausedState
            } else {
                // A missing or unparseable cooldown time, or one already past, counts as open.
                val cooldownUntil = DateParsing.parseInstant(account.pairingCooldownUntil)?.toEpochMilli()
                if (cooldownUntil != null && cooldownUntil > now) Cooldown(cooldownUntil) else OpenState
            }
        }
        // Stored on the view model so other code can read the last decided state.
        viewModel.blockState = state
        val label = account?.let { ChatUi.accountLabel(it, context) } ?: ""
        // Only states other than open and group-locked get the banner; a group lock is shown in
        // tvGroupLocked instead.
        val message: String? = if (state != OpenState && state !is GroupLocked) {
            when (state) {
                Offline -> getString(R.string.chat_block_offline)
                NoAccount -> getString(R.string.chat_block_missing)
                PausedState -> getString(R.string.chat_block_paused, label)
                is Cooldown -> {
                    // Rounded up to whole minutes, never below one.
                    var minutes = (state.untilMs - System.currentTimeMillis() + 59999L) / 60000L
                    if (minutes < 1L) minutes = 1L
                    val duration = if (minutes >= 60L) {
                        getString(R.string.chat_hours_minutes, (minutes / 60L).toInt(), (minutes % 60L).toInt())
                    } else {
                        getString(R.string.chat_minutes, minutes.toInt())
                    }
                    getString(R.string.chat_block_cooldown, duration)
                }
                is Disconnected -> {
                    val messageRes = when (state.status) {
                        WaAccountStatus.QR_PENDING -> R.string.chat_block_qr
                        WaAccountStatus.LOGGED_OUT -> R.string.chat_block_logged_out
                        WaAccountStatus.FAILED -> R.string.chat_block_failed
                        WaAccountStatus.INITIALIZING -> R.string.chat_block_starting
                        WaAccountStatus.AUTHENTICATED -> R.string.chat_block_syncing
                        WaAccountStatus.PENDING -> R.string.chat_block_not_started
                        else -> R.string.chat_block_disconnected
                    }
                    var text = getString(messageRes, label)
                    // The ask-admin sentence is added after the status text, separated by a space.
                    if (state.askAdmin) {
                        text = text + " " + getString(R.string.chat_block_ask_admin)
                    }
                    text
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            null
        }
        binding.blockBanner.setVisible(message != null)
        binding.tvBlockMessage.text = message
        binding.ivBlockIcon.setImageResource(
            if (state == Offline) R.drawable.ic_eye_off else R.drawable.ic_warning
        )
        // Offline offers retry; a disconnected account offers its action's label if it has one;
        // other states show no button.
        val actionLabel: String? = if (state == Offline) {
            getString(R.string.retry)
        } else if (state is Disconnected) {
            state.action?.let { getString(it.labelRes) }
        } else {
            null
        }
        binding.btnBlockAction.setVisible(actionLabel != null)
        binding.btnBlockAction.text = actionLabel
        val open = state == OpenState
        // Rows are rebound only when the send flag flips, not on every render.
        if (adapter.sendEnabled != open) {
            adapter.sendEnabled = open
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
        // A take that is running when sending becomes blocked is stopped and discarded.
        if (!open && binding.recordingBar.visibility == View.VISIBLE) {
            stopRecording(false)
        }
        val locked = state as? GroupLocked
        val isLocked = locked != null
        binding.tvGroupLocked.setVisible(isLocked)
        binding.tvGroupLocked.text = if (locked != null) getString(locked.messageRes) else null
        // A group lock clears focus and hides every input surface. Otherwise the composer comes
        // back only if neither it nor the recording bar is visible, so a running take keeps its
        // bar.
        if (isLocked) {
            binding.etMessage.clearFocus()
            binding.composerBar.setVisible(false)
            binding.recordingBar.setVisible(false)
            binding.replyBar.setVisible(false)
            binding.mentionPanel.setVisible(false)
        } else if (binding.composerBar.visibility != View.VISIBLE &&
            binding.recordingBar.visibility != View.VISIBLE
        ) {
            binding.composerBar.setVisible(true)
            binding.replyBar.setVisible(viewModel.reply.value != null)
        }
        // Attach and mic stay disabled, at 0.4 alpha, unless the state is open.
        for (button in listOf(binding.btnAttach, binding.btnMic)) {
            button.isEnabled = open
            button.alpha = if (open) 1.0f else 0.4f
        }
        // Each tick re-renders, which cancels the running job (itself) and starts a fresh one
        // while the cooldown lasts; once it has passed the state is no longer Cooldown and no new
        // job starts.
        cooldownJob?.cancel()
        if (state !is Cooldown) return
        cooldownJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(60000L)
                renderBlockState(viewModel.account)
            }
        }
    }

    fun insertMention(name: String, id: String?) {
        val text = binding.etMessage.text.toString()
        // Only an "@query" at the very end of the text is replaced. For "hi @jo" the match is "
        // @jo", the last '@' is at index 3, and the text becomes "hi " + name + " ", without the
        // '@'.
        val match = MENTION_QUERY.find(text)
        if (match != null) {
            val prefix = text.substring(0, text.lastIndexOf('@', match.range.last))
            val updated = prefix + name + " "
            binding.etMessage.setText(updated)
            binding.etMessage.setSelection(updated.length)
            // The name is mapped to the contact id only when an id is given.
            if (id != null) {
                mentionNames[name] = id
            }
        }
    }

    fun scrollToBottom(smooth: Boolean) {
        val last = adapter.itemCount - 1
        // An empty list gives last = -1, so nothing is scrolled.
        if (last < 0) return
        if (smooth) {
            binding.rvMessages.smoothScrollToPosition(last)
            return
        }
        binding.rvMessages.scrollToPosition(last)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the path is saved; the file itself stays in the cache directory.
        val file = captureFile
        if (file != null) {
            outState.putString("capture_file", file.absolutePath)
        }
    }

    fun showLocationSheet() {
        val context = requireContext()
        val sendLocation: (SendLocation) -> Unit = viewModel::sendLocation
        val dialog = BottomSheetDialog(context)
        val sheet = SheetLocationBinding.inflate(LayoutInflater.from(context))
        val title = context.getString(R.string.location_title)
        bindSheetHeader(sheet.header, title, dialog)
        sheet.tvPosition.setText(R.string.location_finding)
        // Shared by showPosition, the location callback and the send button, so it always holds
        // the latest position shown.
        var selected: Location? = null

        // Progress is hidden either way; send is enabled only with a location, and a null one
        // leaves the finding text in place.
        fun showPosition(location: Location?) {
            selected = location
            sheet.progress.setVisible(false)
            sheet.btnSend.isEnabled = location != null
            if (location != null) {
                sheet.tvPosition.text = "${location.latitude}, ${location.longitude}"
            }
        }

        val locationManager = context.getSystemService(LocationManager::class.java)
        // Only enabled providers are kept, gps first; with no LocationManager the list is empty.
        val providers = listOf("gps", "network").filter {
            locationManager != null && locationManager.isProviderEnabled(it)
        }
        // The freshest last-known fix among the providers is shown at once, before a current fix
        // arrives.
        val lastKnown = providers
            .mapNotNull { locationManager?.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        if (lastKnown != null) {
            showPosition(lastKnown)
        }
        val signal = CancellationSignal()
        // The current fix is asked from the first enabled provider, so gps when both are on. A
        // null result falls back to the position already shown, and a result after the sheet
        // closed is ignored.
        val provider = providers.firstOrNull()
        if (locationManager != null && provider != null) {
            LocationManagerCompat.getCurrentLocation(
                locationManager, provider, signal, ContextCompat.getMainExecutor(context)
            ) { location ->
                if (dialog.isShowing) showPosition(location ?: selected)
            }
        } else {
            // With no provider, progress stops and send stays disabled.
            showPosition(null)
        }
        sheet.btnSend.setOnClickListener {
            // A click with no position is ignored; a blank name or address is sent as null.
            val location = selected ?: return@setOnClickListener
            sendLocation(
                SendLocation(
                    location.latitude,
                    location.longitude,
                    sheet.etName.text.toString().trim().ifEmpty { null },
                    sheet.etAddress.text.toString().trim().ifEmpty { null }
                )
            )
            dialog.dismiss()
        }
        // Dismissing cancels any location request still pending.
        dialog.setOnDismissListener { signal.cancel() }
        dialog.setContentView(sheet.root)
        // Opened fully expanded so the name and address fields are visible.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setOnline(true)
        val vm = viewModel
        // The one pending refresh is launched only after setupViews has started the view model,
        // and the flag is cleared right after.
        if (vm.started && vm.refreshPending.value) {
            vm.viewModelScope.launch { vm.refresh() }
            vm.setRefreshPending(false)
        }
    }

    /** The recorder bar replaces the composer bar for the duration of a take. */
    fun setRecordingControlsVisible(recording: Boolean) {
        binding.recordingBar.setVisible(recording)
        binding.composerBar.setVisible(!recording)
    }

    override fun onPause() {
        // The media viewer sits on top of the chat, so opening it keeps the chat online.
        if (!isMediaViewerShowing()) {
            viewModel.setOnline(false)
        }
        audioPlayer.pause()
        // A running take is discarded when the screen pauses.
        if (recorder.recorder != null) {
            stopRecording(false)
        }
        viewModel.setState("paused")
        super.onPause()
    }

    fun startRecording() {
        // No take can start while disconnected.
        if (!viewModel.isConnected()) return
        val state = recorder
        val context = state.context
        // A take already running is kept; calling again only re-shows the bar and restarts the
        // clock.
        if (state.recorder == null) {
            val dir = File(context.cacheDir, "attachments")
            dir.mkdirs()
            val file = dir.resolve("${UUID.randomUUID()}.m4a")
            @Suppress("DEPRECATION")
            val newRecorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
            // Any failure in setup or start releases the recorder and returns before the state is
            // set, so the screen stays as it was.
            try {
                newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                newRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                newRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // Mono AAC at 24 kHz / 48 kbps.
                newRecorder.setAudioChannels(1)
                newRecorder.setAudioSamplingRate(24_000)
                newRecorder.setAudioEncodingBitRate(48_000)
                newRecorder.setOutputFile(file.absolutePath)
                newRecorder.prepare()
                newRecorder.start() // throws without a granted RECORD_AUDIO
                state.recorder = newRecorder
                state.file = file
                // startedAt is read by the clock and by stopRecording's length check.
                state.startedAt = System.currentTimeMillis()
            } catch (e: IOException) {
                newRecorder.release()
                return
            } catch (e: IllegalStateException) {
                newRecorder.release()
                return
            } catch (e: RuntimeException) {
                newRecorder.release()
                return
            }
        }
        audioPlayer.pause()
        viewModel.setState("recording")
        setRecordingControlsVisible(true)
        recordingTimerJob?.cancel()
        // The clock reads startedAt each second, so 75 s elapsed shows "1:15".
        recordingTimerJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val seconds = (System.currentTimeMillis() - recorder.startedAt) / 1000
                binding.tvRecordingTime.text = "%d:%02d".format(seconds / 60, seconds % 60)
                delay(1000L)
            }
        }
    }

    /** Ends the take; with [send] the recording is sent as a voice note, otherwise it is discarded. */
    fun stopRecording(send: Boolean) {
        recordingTimerJob?.cancel()
        setRecordingControlsVisible(false)
        viewModel.setState("paused")
        if (!send) {
            // stop() can throw when nothing was captured; the error is ignored so release() and
            // the file delete still run.
            recorder.recorder?.run {
                try {
                    stop()
                } catch (_: RuntimeException) {
                }
                release()
            }
            recorder.recorder = null
            recorder.file?.delete()
            recorder.file = null
            return
        }
        val state = recorder
        val mediaRecorder = state.recorder
        var attachment: PendingAttachment? = null
        if (mediaRecorder != null) {
            // Seconds are truncated, so a 0.9 s take gives 0 and is not sent.
            val seconds = ((System.currentTimeMillis() - state.startedAt) / 1000).toInt()
            // A take shorter than a second is treated as accidental.
            val longEnough = seconds >= 1
            var stopped = true
            try {
                // A failed stop means no usable file; it is then deleted and nothing is sent.
                mediaRecorder.stop()
            } catch (e: RuntimeException) {
                stopped = false
            }
            mediaRecorder.release()
            state.recorder = null
            val file = state.file
            state.file = null
            if (stopped && longEnough && file != null) {
                // The whole file is read into memory as audio/mp4 named voice.m4a; a read failure
                // deletes it and sends nothing.
                attachment = try {
                    PendingAttachment(
                        file.readBytes(), "audio/mp4", "voice.m4a", file.toURI().toString(), null, null
                    )
                } catch (e: IOException) {
                    file.delete()
                    null
                }
            } else {
                file?.delete()
            }
        }
        if (attachment != null) {
            viewModel.sendAttachment(attachment, null)
        }
    }

    fun toast(messageRes: Int) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }

    override fun setupViews() {
        val args = Gson().fromJson(requireArguments().getString("chat"), ChatArgs::class.java)
        val vm = viewModel
        val conversation = args.conversation
        val account = args.account
        val revealWid = args.revealWid
        // The view model outlives the view, so this block runs once per view model, not on each
        // view recreation.
        if (!vm.started) {
            vm.started = true
            vm.conversation = conversation
            val copyIds = HashSet<String>()
            for (copy in conversation.copies) {
                copyIds.add(copy.chatId)
            }
            // chatIds holds the chat ids of all copies plus the conversation's own; the set drops
            // duplicates.
            vm.chatIds = copyIds + conversation.id
            vm.accountState.value = account
            val notifier = vm.notifier
            // Notifications 1 and 2 under each chat id as tag are cleared on opening.
            for (chatId in vm.chatIds) {
                notifier.manager.cancel(chatId, 1)
                notifier.manager.cancel(chatId, 2)
            }
            vm.viewModelScope.launch { vm.loadMessages() }
            vm.viewModelScope.launch { vm.refresh() }
            // Paging starts over and a refresh is flagged as pending at the same time as the loads
            // launch.
            vm.setEndReached(false)
            vm.setRefreshPending(true)
            if (conversation.isGroup) {
                vm.viewModelScope.launch { vm.loadGroupRights() }
                vm.viewModelScope.launch { vm.loadMembers() }
            }
            vm.viewModelScope.launch { vm.loadUsers() }
            vm.viewModelScope.launch { vm.markRead(conversation) }
            // A message to reveal is passed with the stanza derived from its id.
            if (revealWid != null) {
                val stanza = ChatMessage.stanza(revealWid)
                vm.viewModelScope.launch { vm.reveal(revealWid, stanza) }
            }
        }
        accounts = args.accounts
        val current = viewModel.conversation
        adapter = MessageAdapter(
            current.isGroup,
            viewModel::loadOlder,
            ::openMediaViewer,
            ::openDocument,
            ::openLocation,
            { messageId -> scrollToMessage(messageId) },
            ::toggleAudio,
            ::showMessageMenu,
            viewModel::react,
            viewModel::retrySend,
            ::confirmDeleteSend,
            ::canDeleteSend,
            viewModel::onMediaTokenRefused
        )
        recorder = RecordingState(requireContext())
        // ownWid and undelivered are set before RowRenderer is built from the adapter's fields, so
        // the renderer sees them.
        adapter.ownWid = viewModel.account?.waWid
        adapter.undelivered = viewModel.undelivered
        adapter.renderer = RowRenderer(
            adapter.isGroup, adapter.mentionNames, adapter.ownWid, adapter.callbacks, adapter.mediaToken
        )
        val manager = LinearLayoutManager(requireContext())
        // stackFromEnd keeps a short chat at the bottom, next to the composer.
        manager.stackFromEnd = true
        binding.rvMessages.layoutManager = manager
        binding.rvMessages.adapter = adapter
        // The first render passes no presence, so the header starts without a typing or recording
        // line.
        renderHeader(current, viewModel.account, null)
        renderBlockState(viewModel.account)
        val text = binding.etMessage.text
        // A saved draft is restored only into an empty composer, so text already in it wins; an
        // empty draft is ignored.
        if (text.isNullOrEmpty()) {
            val draft = viewModel.draftStore.drafts.value[current.id] ?: ""
            val restored = if (draft.length > 0) draft else null
            if (restored != null) {
                binding.etMessage.setText(restored)
                binding.etMessage.setSelection(restored.length)
            }
        }
        // Attaches the swipe gesture that picks a reply.
        ItemTouchHelper(ReplySwipeCallback(this)).attachToRecyclerView(binding.rvMessages)
    }

    override fun setupListeners() {
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        binding.headerInfo.onSingleClick { openChatDetails() }
        binding.btnHistory.onSingleClick { openChatHistory() }
        binding.btnBlockAction.onSingleClick { app.chat3.ChatFragmentCallbacks(this, 2).invoke(binding.btnBlockAction) }
        binding.btnCloseReply.setOnClickListener { viewModel.clearReply() }
        binding.btnCancelRecording.setOnClickListener { stopRecording(false) }
        binding.btnSend.onSingleClick { app.chat3.ChatFragmentCallbacks(this, 3).invoke(binding.btnSend) }
        binding.etMessage.doAfterTextChanged { updateComposerButtons() }
        binding.btnScrollDown.setOnClickListener { scrollToBottom(true) }
        // Each tap moves to the next pinned message, wrapping around through renderPinned's
        // modulo.
        binding.pinnedBar.setOnClickListener {
            pinnedIndex++
            renderPinned()
        }
        binding.btnAttach.setOnClickListener(app.chat3.ChatActionListener(this, 4))
        binding.btnMic.setOnClickListener(app.chat3.ChatActionListener(this, 6))
        binding.etMessage.addTextChangedListener(app.support.TextChangeHandler(12, this))
        binding.btnRemoveAttachment.setOnClickListener { viewModel.clearAttachment() }
        binding.btnSendRecording.onSingleClick { stopRecording(true) }
        binding.rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The scroll-down button shows while the list can still scroll towards the newest
                // rows.
                binding.btnScrollDown.setVisible(recyclerView.canScrollVertically(1))
            }
        })
    }

    fun renderHeader(conversation: Conversation, account: WaAccount?, presence: String?) {
        val context = requireContext()
        val title = conversation.displayTitle ?: getString(R.string.unknown_contact)
        binding.tvTitle.text = title
        binding.tvAvatarInitials.backgroundTintList =
            ColorStateList.valueOf(ChatUi.avatarColor(conversation.id))
        // Groups get no initials; the group badge marks them instead.
        binding.tvAvatarInitials.text = if (conversation.isGroup) "" else ChatUi.initials(title)
        binding.ivGroupBadge.setVisible(conversation.isGroup)
        viewModel.avatars.load(binding.ivAvatar, conversation.accountId, conversation.waChatId)
        // A presence wins over the normal subtitle: "recording" shows the recording text, any
        // other value the typing text, in the brand colour.
        if (presence != null) {
            binding.tvSubtitle.setText(
                if (presence == "recording") R.string.chat_recording_audio else R.string.chat_typing
            )
            binding.tvSubtitle.setTextColor(context.getColor(R.color.brand))
            return
        }
        // Subtitle parts, in order: member count for groups with a loaded member list, then the
        // account label or, without an account, the formatted phone, then either the lowercased
        // status of an account that is not ready or the assignment.
        val parts = buildList {
            if (conversation.isGroup) {
                val size = viewModel.members.value.size
                val count = if (size > 0) size else null
                if (count != null) {
                    add(resources.getQuantityString(R.plurals.members_count, count, count))
                }
            }
            if (account != null) {
                add(getString(R.string.chat_via, ChatUi.accountLabel(account, context)))
            } else {
                val phone = conversation.phone
                if (phone != null) {
                    add(PhoneFormat.format(phone))
                }
            }
            if (account != null && !ChatUi.isReady(account)) {
                val status = getString(ChatUi.statusLabelRes(account.accountStatus))
                add(status.lowercase(Locale.getDefault()))
            } else {
                val assignedUserId = conversation.assignedUserId
                // No assignee gives unassigned, the current user gives you, anyone else gives
                // their display name or the generic member text.
                val assignment = if (assignedUserId == null) {
                    getString(R.string.chat_unassigned)
                } else if (assignedUserId != viewModel.currentUserId) {
                    val user = viewModel.accountUsers.value.firstOrNull { it.id == assignedUserId }
                    val displayName = user?.displayName ?: getString(R.string.member)
                    getString(R.string.chat_assigned_to, displayName)
                } else {
                    getString(R.string.chat_assigned_you)
                }
                add(assignment)
            }
        }
        // Parts are joined with a middle dot between spaces; an empty list gives an empty
        // subtitle.
        binding.tvSubtitle.text = parts.joinToString(" \u00b7 ")
        val warning = account != null && !ChatUi.isReady(account)
        binding.tvSubtitle.setTextColor(
            context.getColor(if (warning) R.color.warning else R.color.muted_foreground)
        )
    }

    fun renderPinned() {
        // Revoked pins are dropped and the list is reversed before indexing.
        val pinned = viewModel.messages.value.filter { it.pinned && !it.revoked }.asReversed()
        binding.pinnedBar.setVisible(pinned.isNotEmpty())
        binding.pinnedDivider.setVisible(pinned.isNotEmpty())
        if (pinned.isEmpty()) return
        // With 3 pinned and pinnedIndex 4 the index is 1, and the title shows 2 of 3; a single pin
        // shows the plain title.
        val index = pinnedIndex % pinned.size
        binding.tvPinnedTitle.text = if (pinned.size > 1) {
            getString(R.string.pinned_count, index + 1, pinned.size)
        } else {
            getString(R.string.pinned)
        }
        binding.tvPinnedText.text = ChatUi.messagePreview(requireContext(), pinned[index])
    }

    /** Starts [observer] for [continuation]; COROUTINE_SUSPENDED while it runs. */
    private fun runObserver(observer: suspend () -> Unit, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        observer.startCoroutineUninterceptedOrReturn(continuation)

    /** The screen's view model, as the merged lambdas (ChatActionHandler2) read it. */
    override fun createViewModel(): ChatViewModel = viewModel

    companion object : companion.ChatCompanion() {
        /*
         * The observers in the static form the merged lambdas (ChatActionHandler2 cases 7, 8,
         * 11 to 14, 16 and 17) call them in: each runs the screen's own observer.
         */

        @JvmStatic
        fun collectOnlineState(fragment: ChatFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment.runObserver(fragment::observeOnline, continuation)

        @JvmStatic
        fun collectErrorState(fragment: ChatFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment.runObserver(fragment::observeError, continuation)

        @JvmStatic
        fun collectComposerState(fragment: ChatFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment.runObserver(fragment::observeComposer, continuation)

        @JvmStatic
        fun collectMentionNamesState(fragment: ChatFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment.runObserver(fragment::observeMentionNames, continuation)

        @JvmStatic
        fun collectNoticeState(fragment: ChatFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment.runObserver(fragment::observeEvents, continuation)

        @JvmStatic
        fun collectMediaTokenState(fragment: ChatFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment.runObserver(fragment::observeMediaToken, continuation)

        @JvmStatic
        fun collectAudioState(fragment: ChatFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment.runObserver(fragment::observeAudio, continuation)

        @JvmStatic
        fun collectRowsState(fragment: ChatFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment.runObserver(fragment::observeRows, continuation)

        /** Whether [message] is an own message that can still be revoked; see [canRevoke]. */
        @JvmStatic
        fun isRecentOwnMessage(message: ChatMessage): Boolean = canRevoke(message)

        /** The media viewer's item for [message]; see [toLightboxItem]. */
        @JvmStatic
        fun toMediaItem(message: ChatMessage): LightboxItem = toLightboxItem(message)

        /** Whether deleting [message] reaches everyone: own messages WhatsApp still lets revoke. */
        @JvmStatic
        fun canDeleteForEveryone(message: ChatMessage): Boolean = canRevoke(message)

        /** The "@query" being typed at the end of the composer text. */
        @JvmField
        val MENTION_QUERY = Regex("(?:^|\\s)@([^\\s@]*)\$")

        @JvmField
        val MENTION_ALL = Regex("(^|\\s)@(all|everyone)\\b", RegexOption.IGNORE_CASE)

        @JvmField
        val MENTION_ID = Regex("@(\\d{5,})")

        /** Own messages that reached WhatsApp can be revoked for 48 hours. */
        @JvmStatic
        fun canRevoke(message: ChatMessage): Boolean {
            // A message without a WhatsApp id is never revocable.
            if (message.waMessageId != null) {
                val fromMe = message.fromMe
                val tsMs = message.tsMs
                val now = System.currentTimeMillis()
                // 172800000 ms is 48 hours, so an own message sent 47 hours ago passes and one
                // sent 49 hours ago does not.
                if (fromMe && now - tsMs <= 172800000L) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun toLightboxItem(message: ChatMessage): LightboxItem {
            // A missing media id becomes an empty string.
            return LightboxItem(
                message.mediaId ?: "",
                message.kind,
                message.filename,
                message.mimeType,
                message.tsMs
            )
        }

        /** [MENTION_QUERY] under the name the Java composer code reads. */
        @JvmField
        val MENTION_AT_END_PATTERN = MENTION_QUERY

        /** [MENTION_ID] under the name the Java mention code reads. */
        @JvmField
        val MENTION_REGEX = MENTION_ID

        /** [MENTION_ID] under the name the long-number mention check reads. */
        @JvmField
        val LONG_NUMBER_MENTION_PATTERN = MENTION_ID

        /** [MENTION_ALL] under the name the Java send code reads. */
        @JvmField
        val BROADCAST_MENTION_PATTERN = MENTION_ALL
    }
}
