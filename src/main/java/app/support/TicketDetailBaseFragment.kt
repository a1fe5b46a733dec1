package app.support

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseViewModel
import app.ui.base.HiltFragment

/** Base of the ticket detail screen: Hilt plumbing, and the screen's first-load step. */
abstract class TicketDetailBaseFragment<E, VB : ViewBinding, VM : BaseViewModel> : HiltFragment<E, VB, VM>() {

    /** The screen's first-load step runs once its first view is set up. */
    override fun onInitialized() {
        super.onInitialized()
        onFirstLoad()
    }
}
