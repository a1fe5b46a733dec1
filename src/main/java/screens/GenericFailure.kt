/*
 * Builds SignInLoading bindings through a function object that passes its three arguments
 * unchanged to SignInLoading.inflate.
 */
package screens

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.SignInLoading

/** The help page screen's binding inflater (HelpPageFragment.createBindingInflater). */
object GenericFailure : (LayoutInflater, ViewGroup?, Boolean) -> SignInLoading {
    /**
     * With attach true, the inflated root joins parent immediately.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SignInLoading =
        SignInLoading.inflate(inflater, parent, attach)
}
