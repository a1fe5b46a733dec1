package app.chats

import app.avatar.UiEvent
import com.peltato.console.presentation.more.ApiKeyDetailFragment
import com.peltato.console.presentation.more.ApiKeysFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The API key screens' observers (ApiKeysFragment's and ApiKeyDetailFragment's observeRender and
 * observeEffects, which their observer lists run while the view lives): a redraw ([ApiKeysRenderer]
 * kind 1, [ApiKeyDetailCollector] kind 1) whenever the key list, the notice, the new key or the keys
 * with a change in flight change, and the view model's effects (kind 0 of each).
 */
suspend fun observeApiKeysRender(fragment: ApiKeysFragment) =
    redraws(fragment.createViewModel()).collect(ApiKeysRenderer(fragment, 1))

@Suppress("UNCHECKED_CAST")
suspend fun observeApiKeysEffects(fragment: ApiKeysFragment) =
    (fragment.createViewModel().effectFlow as Flow<UiEvent>).collect(ApiKeysRenderer(fragment, 0))

suspend fun observeApiKeyDetailRender(fragment: ApiKeyDetailFragment) =
    redraws(fragment.createViewModel()).collect(ApiKeyDetailCollector(fragment, 1))

@Suppress("UNCHECKED_CAST")
suspend fun observeApiKeyDetailEffects(fragment: ApiKeyDetailFragment) =
    (fragment.createViewModel().effectFlow as Flow<UiEvent>).collect(ApiKeyDetailCollector(fragment, 0))

private fun redraws(viewModel: ChatsViewModel): Flow<Unit> =
    combine(viewModel.state, viewModel.notice, viewModel.createdKey, viewModel.pendingKeyIds) { _, _, _, _ -> }
