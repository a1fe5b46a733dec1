/*
 * Builds an event-filter section of card rows with two mode rows ("all events" and "only chosen")
 * and one check row per supported event, and keeps the chosen event names in a single set. Every
 * click changes the mode or the set, then goes through refreshChecks, which redraws all checks and
 * the n-of-m counter and calls the change callback. chosenEvents turns that state into null for no
 * filter or an ordered list of names. A second constructor instead stores an executor, a
 * diagnostics callback, a tag, a file and version bytes picked by API level; postEvent,
 * deliverResult and openAsset use those fields, not the filter rows.
 */
package app.eventfilter

import android.content.res.AssetManager
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.profileinstaller.ProfileInstaller
import app.avatar.CardRows
import app.ui.binding.GatewayRowBinding
import app.workspace.WorkspaceUtils
import com.peltato.console.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executor

internal class EventFilterPanel {
    private var inflater: LayoutInflater? = null
    private var container2: View? = null
    private var callback: (() -> Unit)? = null

    /**
     * True means no filter. The filter constructor sets it from whether the given list is null,
     * and the asset constructor sets it to false.
     */
    @JvmField var allSelected: Boolean = true
    /**
     * Switching to all-events mode does not clear this set, so going back to "only chosen"
     * restores the earlier picks.
     */
    @JvmField val selectedEvents: MutableSet<String> = LinkedHashSet()

    /** The chosen events, under the name the webhook edit page reads them by. */
    @JvmField val selected: MutableSet<String> = selectedEvents

    /** The same set, under the name the account webhook page reads. */
    @JvmField val checkedEvents: MutableSet<String> = selectedEvents
    /**
     * Filled once in the constructor loop, in SUPPORTED_EVENTS order; refreshChecks walks it to
     * set each row's check.
     */
    private val rowsByEvent: MutableMap<String, GatewayRowBinding> = LinkedHashMap()
    /**
     * Both mode rows are assigned only by the filter constructor, and refreshChecks reads them.
     */
    private lateinit var allEventsRow: GatewayRowBinding
    private lateinit var subscriptionsRow: GatewayRowBinding

    /**
     * Создаёт панель. [cardRows2] == null → все события (без фильтра).
     *
     * @param cardRows секция добавляется в эти строки карточки.
     * @param builder вызывается после каждого изменения.
     */
    constructor(
        inflater: LayoutInflater,
        cardRows: CardRows,
        cardRows2: List<String>?,
        builder: () -> Unit,
    ) {
        this.inflater = inflater
        this.callback = builder
        // A null list means all events, while an empty list means chosen mode with nothing ticked.
        allSelected = cardRows2 == null
        val it: Iterable<String> = cardRows2 ?: emptyList()
        // Duplicates collapse in the set. Names outside SUPPORTED_EVENTS stay in it and count
        // toward the n-of-m subtitle, but they get no row and chosenEvents drops them.
        selectedEvents += it
        cardRows.addSectionHeader(inflater.context.getString(R.string.ws_events))
        val container = CardRows.getContainer(
            cardRows
        )
        allEventsRow = addRow(
            container, inflater.context.getString(R.string.workspace_all_events),
            inflater.context.getString(R.string.ws_all_events_sub),
        ) { setSelectedEvents(0) }
        subscriptionsRow = addRow(
            container, inflater.context.getString(R.string.ws_only_chosen),
            null,
        ) { setSelectedEvents(1) }

        // список событий
        val inflater2 = CardRows.getContainer(cardRows)
        // The parent of the event-row container is kept so refreshChecks can hide the whole event
        // list at once in all-events mode.
        container2 = inflater2.parent as View
        // Event rows show rowCheck, while addRow's mode rows show headerCheck and hide rowCheck.
        for (event in WorkspaceUtils.SUPPORTED_EVENTS) {
            val binding = GatewayRowBinding.inflate(
                inflater, inflater2, true
            )
            binding.title.text = event
            binding.title.typeface = Typeface.MONOSPACE
            binding.subtitle.visibility = View.VISIBLE
            binding.rowCheck.visibility = View.VISIBLE
            // Any event name not matched here falls back to ws_ev_status.
            binding.subtitle.setText(
                when (event) {
                    "message.received" -> R.string.ws_ev_received
                    "message.edited" -> R.string.ws_ev_edited
                    "message.revoked" -> R.string.ws_ev_revoked
                    "message.reaction" -> R.string.ws_ev_reaction
                    "message.ack" -> R.string.ws_ev_ack
                    "group.updated" -> R.string.ws_ev_group
                    "message.removed" -> R.string.ws_ev_removed
                    else -> R.string.ws_ev_status
                }
            )
            binding.root.setOnClickListener { select(event) }
            rowsByEvent[event] = binding
        }
        // Syncs the checks with the initial state, which also calls the builder callback once
        // during construction.
        refreshChecks()
    }

    /**
     * Строка выбора: заголовок, необязательный подзаголовок и флажок;
     * клик по строке запускает [onClick].
     */
    fun addRow(
        container: LinearLayout,
        title: String,
        subtitle: String?,
        onClick: () -> Unit,
    ): GatewayRowBinding {
        // Inflates the row with attachToParent true, so it is already added to container when
        // returned.
        val binding = GatewayRowBinding.inflate(
            inflater as LayoutInflater,
            container,
            true
        )
        binding.headerCheck.visibility = View.VISIBLE
        binding.rowCheck.visibility = View.GONE
        binding.title.text = title
        binding.subtitle.text = subtitle
        // The subtitle is hidden when it is null, as for the "only chosen" row, until
        // refreshChecks fills it.
        binding.subtitle.visibility = if (subtitle != null) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { onClick() }
        return binding
    }

    /** Обновляет отметки строк и счётчик выбранных, затем вызывает [callback]. */
    fun refreshChecks() {
        allEventsRow.headerCheck.isChecked = allSelected
        subscriptionsRow.headerCheck.isChecked = allSelected.not()
        // The "only chosen" subtitle always shows the counter, e.g. with 3 names chosen it formats
        // ws_n_of_m_selected with 3 and SUPPORTED_EVENTS.size.
        subscriptionsRow.subtitle.apply {
            visibility = View.VISIBLE
            text = allEventsRow.root.context.getString(
                R.string.ws_n_of_m_selected,
                selectedEvents.size, WorkspaceUtils.SUPPORTED_EVENTS.size
            )
        }
        // In all-events mode the per-event list is hidden, though its checks are still updated
        // below.
        container2!!.visibility = if (allSelected) View.GONE else View.VISIBLE
        for ((event, binding) in rowsByEvent) {
            binding.rowCheck.isChecked = event in selectedEvents
        }
        // Called after every refresh, including the one at the end of construction.
        callback!!.invoke()
    }

    /** Переключает режим: 0 — все события, 1 — только выбранные. */
    private fun setSelectedEvents(index: Int) {
        // Any index other than 0 selects chosen mode.
        allSelected = index == 0
        refreshChecks()
    }

    /** Добавляет событие в выбранные или убирает его оттуда. */
    private fun select(event: String) {
        // remove returns false when the event was absent, and only then is it added, so one click
        // toggles it.
        if (!selectedEvents.remove(event)) {
            selectedEvents.add(event)
        }
        refreshChecks()
    }

    /**
     * Wraps the code and message in a PostEventAction with 0 as its last argument and runs it on
     * the executor given to the asset constructor.
     */
    fun postEvent(code: Int, message: Serializable?) {
        (assets as Executor).execute(PostEventAction(this, code, message, 0))
    }

    /** Hands a result to the diagnostics callback; [PostEventAction] calls it on the executor. */
    fun deliverResult(code: Int, data: Any?) {
        (seen as ProfileInstaller.DiagnosticsCallback).onResultReceived(code, data)
    }

    /** null = все (без фильтра), иначе список выбранных. */
    @get:JvmName("getSelectedEvents")
    val chosenEvents: List<String>?
        get() = if (allSelected) null else WorkspaceUtils.SUPPORTED_EVENTS
            .filter { selectedEvents.contains(it) }

    /**
     * This field and the three below are set only by the asset constructor.
     */
    private var assets: Executor? = null
    private var seen: ProfileInstaller.DiagnosticsCallback? = null
    private var tag: String? = null
    private var file: File? = null

    /** Байты версии, выбранные по уровню API устройства. */
    private var versionBytes: ByteArray? = null

    constructor(
        manager: AssetManager,
        executor: Executor,
        seen: ProfileInstaller.DiagnosticsCallback,
        tag: String,
        file: File,
    ) {
        // With allSelected false and an empty set, chosenEvents returns an empty list for this
        // instance.
        allSelected = false
        this.assets = executor
        this.seen = seen
        this.tag = tag
        this.file = file
        // For example, API 29 picks API_28, API 33 picks API_31, and API 25 or lower leaves
        // versionBytes null.
        val sdk = Build.VERSION.SDK_INT
        versionBytes = if (sdk >= 31) {
            SdkVersionBytes.API_31
        } else {
            when (sdk) {
                26 -> SdkVersionBytes.API_26
                27 -> SdkVersionBytes.API_27
                28, 29, 30 -> SdkVersionBytes.API_28
                else -> null
            }
        }
    }

    /**
     * Returns a stream over the asset's file descriptor, or null when openFd throws
     * FileNotFoundException. Other IOExceptions reach the caller.
     */
    @Throws(IOException::class)
    fun openAsset(manager: AssetManager, name: String): FileInputStream? {
        try {
            return manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            // ассет сжат — сообщаем об этом
            val message: String? = e.message
            // A missing message, or one without "compressed", returns null without any diagnostic.
            if (message != null && message.contains("compressed")) {
                (seen as ProfileInstaller.DiagnosticsCallback).onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null)
            }
            return null
        }
    }
}
