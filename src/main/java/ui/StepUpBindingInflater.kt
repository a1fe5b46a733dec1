/*
 * A singleton that serves as an inflate lambda and forwards its arguments unchanged to
 * StepUpBinding.inflate.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.StepUpBinding

/** Inflates the step-up screen's binding: (inflater, parent, attachToParent). */
object StepUpBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> StepUpBinding {
    /**
     * Each call inflates a new view tree and binding.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StepUpBinding =
        StepUpBinding.inflate(inflater, parent, attachToParent)
}
