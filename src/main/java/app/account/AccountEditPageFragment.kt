package app.account

import app.avatar.CardRows
import app.avatar.DoneState
import app.avatar.SendViewModel
import app.avatar.UiEvent
import app.avatar.handleEvent
import app.base.LoginViewModel
import app.chats.EditPageFragmentBase
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow

/**
 * The account screens built on the edit page (display name, authenticator off), between
 * [EditPageFragmentBase] and their Hilt bases: the page title under the screens' names, the
 * page's rows as [pages], the shared view model and the effect handler.
 */
abstract class AccountEditPageFragment<VM : SendViewModel> : EditPageFragmentBase<VM>() {

    /** The page title's string resource; by default [titleRes]. */
    open val titleResId: Int get() = titleRes

    override fun getTitle(): Int = titleResId

    /** The page's rows (the kit built over the content area). */
    val pages: CardRows get() = kit

    /** The activity's shared view model: the signed-in user. */
    val sharedViewModel: LoginViewModel get() = loginViewModel

    /** Shows the view model's messages; a DoneState (the action finished) closes the page. */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectEffects() {
        (viewModel.effectFlow as Flow<UiEvent>).collect { effect ->
            val key = handleEvent(effect)
            if (effect is DoneState && key != null) findNavController().navigateUp()
        }
    }
}
