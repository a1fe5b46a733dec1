package com.peltato.console.presentation.chatinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.peltato.console.R
import app.ui.binding.ChatHistoryBinding
import app.chatdetails.ChatHistoryAdapter
import app.chatdetails.ChatHistoryFragmentBase
import com.peltato.console.presentation.chatinfo.HistoryFilter
import app.chatdetails.MessagesViewModel
import app.chatdetails.UiMessage
import app.chatdetails.reload
import app.chatdetails.submitList
import app.chatdetails.text
import app.support.ClickActionHandler
import main.MainViewModel
import views.setVisibleOrGone

// Full-screen history search: a back header, the search input, five mutually exclusive
// filter chips and the results list. The same screen also serves as the starred-messages
// list and, with a fixed media filter, as the media gallery.
class ChatHistoryFragment :
    ChatHistoryFragmentBase<MainViewModel, ChatHistoryBinding, MessagesViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChatHistoryBinding =
        ChatHistoryBinding::inflate

    /**
     * Scoped to this fragment, so its state outlives view recreation.
     */
    override val viewModel: MessagesViewModel by viewModels()

    /** The screen's view model, typed, for the Java and dispatcher callers. */
    override fun createViewModel(): MessagesViewModel = viewModel

    @JvmField val adapter = ChatHistoryAdapter(ClickActionHandler(20, this))

    private val historyObservers = arrayListOf<suspend () -> Unit>(::observeState, ::observeEvents)

    override fun setUpViews() {
        // Args decide the mode once: starred list or the media-only gallery, which reuses
        // this screen with a fixed media-category filter.
        val args = requireArguments()
        val messagesViewModel = viewModel
        // A missing chat_id becomes the empty string.
        val chatId = args.getString("chat_id").orEmpty()
        val starred = isStarredOnly
        val mediaOnly = isMediaOnly
        // chatId doubles as an "initialized" marker, so a recreated view neither overwrites the
        // mode nor reloads the first page again.
        if (messagesViewModel.chatId == null) {
            messagesViewModel.chatId = chatId
            messagesViewModel.searchMode = starred
            if (mediaOnly) messagesViewModel.filter = HistoryFilter.MEDIA
            messagesViewModel.reload(more = false)
        }
        binding!!.titleView.text =
            if (isStarredOnly) getString(R.string.starred_messages)
            else if (isMediaOnly) getString(R.string.details_media_files)
            else args.getString("title")

        // The search and filter cards are hidden in the starred-only and media-only modes.
        binding!!.searchCard.setVisibleOrGone(!isStarredOnly && !isMediaOnly)
        binding!!.filterCard.setVisibleOrGone(!isStarredOnly && !isMediaOnly)

        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        binding!!.list.adapter = adapter

        // The five filter chips, inflated once (re-entering the screen keeps the
        // existing set); "all" starts checked.
        if (binding!!.chipGroup.childCount == 0) {
            for ((filter, label) in filterChips) {
                (layoutInflater.inflate(R.layout.view_filter_chip, binding!!.chipGroup, false)
                    as Chip).apply {
                    // The id is the filter's ordinal plus one. The check() call below uses the
                    // same mapping, so both must change together.
                    id = filter.ordinal + 1
                    setText(label)
                    // The tag carries the filter back to the checked-state listener.
                    tag = filter
                    binding!!.chipGroup.addView(this)
                }
            }
            binding!!.chipGroup.check(HistoryFilter.ALL.ordinal + 1)
        }
    }

    override fun setUpListeners() {
        binding!!.backButton.setOnClickListener { findNavController().navigateUp() }
        binding!!.searchInput.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        binding!!.clearButton.setOnClickListener { binding!!.searchInput.setText("") }
        // firstOrNull takes the single checked chip. An empty selection returns early and leaves
        // the current filter as it was.
        binding!!.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            val chip = checkedIds.firstOrNull()?.let { group.findViewById<Chip>(it) }
                ?: return@setOnCheckedStateChangeListener
            // The media gallery keeps its fixed filter: its chips are hidden, and checking "all"
            // while they are built must not replace it.
            if (isMediaOnly) return@setOnCheckedStateChangeListener
            viewModel.selectFilter(chip.tag as HistoryFilter)
        }
        binding!!.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the end of the list is reached.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.reload(more = true)
            }
        })
    }

    suspend fun observeState() {
        viewModel.state.collect { state -> adapter.submitList(state.items) }
    }

    suspend fun observeEvents() {
        viewModel.events.collect { message ->
            Toast.makeText(requireContext(), (message as UiMessage).text(requireContext()), Toast.LENGTH_SHORT).show()
        }
    }

    override val items: List<Any?> get() = historyObservers

    override fun onDestroyView() {
        // Detach the adapter so it doesn't keep the destroyed view's list alive.
        binding!!.list.adapter = null
        super.onDestroyView()
    }

    /**
     * Read from the arguments on every access; both must only be used while the fragment has
     * arguments.
     */
    val isMediaOnly: Boolean get() = requireArguments().getBoolean("media")

    val isStarredOnly: Boolean get() = requireArguments().getBoolean("starred")

    companion object {
        // The filter chips in display order, each with its label.
        @JvmField val filterChips = listOf(
            HistoryFilter.ALL to R.string.history_all,
            HistoryFilter.TEXT to R.string.history_text,
            HistoryFilter.IMAGES to R.string.history_images,
            HistoryFilter.FILES to R.string.history_files,
            HistoryFilter.AUDIO to R.string.history_audio,
        )

        /** [filterChips] under the name the details screen's history link reads it by. */
        @JvmField val recentItems = filterChips
    }
}
