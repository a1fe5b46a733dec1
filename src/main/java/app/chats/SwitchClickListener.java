/*
 * Reports a MaterialSwitch state from a list item to a callback. The constructor's argument order
 * sets the mode. With binding first (mode 1), a click toggles the switch if it is enabled and
 * reports the new state. With callback first (mode 0), a click only reports the switch's current
 * state.
 */
package app.chats;

import android.view.View;

import app.ui.binding.ShotItemBinding;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SwitchClickListener implements View.OnClickListener {

    public final int mode;
    public final ShotItemBinding binding;
    public final kotlin.jvm.functions.Function1 callback;

    public SwitchClickListener(ShotItemBinding shotItemBinding, kotlin.jvm.functions.Function1 function1) {
        // Mode 1 comes from this (binding, callback) order; the other constructor swaps the order
        // to get mode 0.
        this.mode = 1;
        this.binding = shotItemBinding;
        this.callback = function1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Reads the state without changing it.
                Boolean checkedStatus = ((MaterialSwitch) this.binding.control).isChecked();
                this.callback.invoke(checkedStatus);
                break;
            default:
                MaterialSwitch switchView = (MaterialSwitch) this.binding.control;
                // A disabled switch ignores the click entirely, so the callback is not called.
                if (switchView.isEnabled()) {
                    // Toggles first and then reads, so the callback gets the new value: a switch
                    // that was off reports true.
                    switchView.setChecked(!switchView.isChecked());
                    Boolean checkedStatus2 = switchView.isChecked();
                    this.callback.invoke(checkedStatus2);
                }
                break;
        }
    }

    public SwitchClickListener(kotlin.jvm.functions.Function1 function1, ShotItemBinding shotItemBinding) {
        this.mode = 0;
        this.callback = function1;
        this.binding = shotItemBinding;
    }
}
