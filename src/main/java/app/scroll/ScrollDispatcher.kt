/*
 * Routes RecyclerView scroll events to one of four handlers chosen by kind, with target cast to
 * the type that handler expects. Kind 0 recomputes vertical and horizontal scrollbar thumb
 * positions and lengths on an x_2. Kind 1 toggles the chat's scroll-down button. Kind 2 and the
 * default case request the next page of chat history or contacts near the end of the list, but
 * only when no load is running and more data remains.
 */
package app.scroll

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatdetails.CoroutineLambda
import app.chatdetails.copy
import app.chatdetails.items
import app.contacts.OffsetPagedState
import app.ui.binding.ChatComposerBinding
import app.ui.setVisibleIf
import com.peltato.console.presentation.chat.ChatFragment
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment
import com.peltato.console.presentation.more.ContactsFragment
import app.scroll.x_2
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Диспатчит скролл в нужный обработчик по [kind].
 */
internal class ScrollDispatcher(
    private val kind: Int,
    private val target: Any?,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                // Offsets come from the scrolled recyclerView, while the ranges below come from
                // it.s.
                val it = target as x_2
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val dimension = it.a

                // 1. Вертикальный ползунок
                val verticalScrollRange = it.s.computeVerticalScrollRange()
                val verticalExtent = it.r
                // A bar is shown only when its range exceeds its extent and the extent is at least
                // dimension.
                val showVertical = verticalScrollRange - verticalExtent > 0 && verticalExtent >= dimension
                it.t = showVertical
                if (showVertical) {
                    val thumbSize = verticalExtent.toFloat()
                    // Example: range 2000, extent 500, offset 300 gives (250 + 300) * 500 / 2000 =
                    // 137.5, stored as 137, and a thumb length of min(500, 250000 / 2000) = 125.
                    val thumbPos = (thumbSize / 2f + verticalOffset) * thumbSize / verticalScrollRange
                    it.l = thumbPos.toInt()
                    it.k = min(verticalExtent, (verticalExtent * verticalExtent) / verticalScrollRange)
                }

                // 2. Горизонтальный ползунок
                val horizontalExtent = it.q
                val horizontalScrollRange = it.s.computeHorizontalScrollRange()
                // The horizontal bar uses the same test and formulas as the vertical one, with
                // horizontal values.
                val showHorizontal = horizontalScrollRange - horizontalExtent > 0 && horizontalExtent >= dimension
                it.u = showHorizontal
                if (showHorizontal) {
                    val thumbSize = horizontalExtent.toFloat()
                    val thumbPos = (thumbSize / 2f + horizontalOffset) * thumbSize / horizontalScrollRange
                    it.o = thumbPos.toInt()
                    it.n = min(horizontalExtent, (horizontalExtent * horizontalExtent) / horizontalScrollRange)
                }

                // 3. Позиция ползунка изменена, заставляем View перерисоваться
                if (showVertical || showHorizontal) {
                    val state = it.v
                    // l(1) is called only when v is 0 or 1; when neither bar shows, l(0) is called
                    // unless v is already 0.
                    if (state == 0 || state == 1) {
                        it.l(1)
                    }
                } else if (it.v != 0) {
                    it.l(0)
                }
            }
            1 -> {
                // btnScrollDown follows whether rvMessages can still scroll toward the end
                // (direction 1).
                val it = target as ChatFragment
                (it.binding!! as ChatComposerBinding).btnScrollDown.setVisibleIf((it.binding!! as ChatComposerBinding).rvMessages.canScrollVertically(1))
            }
            2 -> {
                // Despite its name, this is the last visible position, which is -1 when nothing is
                // visible.
                val itemCount = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val it = target as ChatHistoryFragment
                // The next page loads once the last visible position is within 10 of the item count. It is
                // skipped while a load runs, after a failure, or when no cursor remains.
                if (itemCount >= it.adapter.items.size - 10) {
                    val chatInfoModel = it.createViewModel()
                    val value = chatInfoModel.state.value
                    if (!value.loading && !value.failed && value.cursor != null) {
                        // loading is set to true before the launch, so later scroll events skip
                        // this branch until the load clears it.
                        chatInfoModel.state.value = value.copy(loading = true)
                        chatInfoModel.loadJob = chatInfoModel.viewModelScope.launch(
                            block = CoroutineLambda(
                                chatInfoModel,
                                value,
                                null,
                                1
                            )
                        )
                    }
                }
            }
            else -> {
                // Example: with 20 adapter items, last visible position 15 meets 15 >= 20 - 5 and
                // may load; a missing adapter counts as 0 items.
                val itemCount = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val it = target as ContactsFragment
                if (itemCount >= (recyclerView.adapter?.itemCount ?: 0) - 5) {
                    val contactsModel = it.viewModel
                    val value = contactsModel.pageFlow.value as OffsetPagedState
                    // Paging stops once the loaded item count reaches total, and it also waits
                    // while a load is marked running.
                    if (!value.loading && value.items.size < value.total) {
                        val refreshJob = contactsModel.refreshJob
                        // A new job starts only when there is no earlier refreshJob or that job is
                        // no longer active.
                        if (refreshJob == null || !refreshJob.isActive) {
                            contactsModel.refreshJob = contactsModel.viewModelScope.launch(
                                block = CoroutineLambda(
                                    contactsModel,
                                    value,
                                    null,
                                    27
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
