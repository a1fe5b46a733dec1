/*
 * Runs as a no-argument callback that deletes a quick reply in two steps. Action 0 shows a
 * confirmation sheet whose title includes the template's title. The sheet's confirm callback is a
 * new instance of this class with action 1. That instance launches the delete coroutine in the
 * templates view model's scope and then navigates back.
 */
package app.chat3;

import android.content.Context;

import com.peltato.console.R;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.presentation.chat.QuickReplyEditFragment;

import androidx.lifecycle.ViewModelKt;
import app.avatar.ConfirmSheets;
import app.coroutines.ChatCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

/** Deleting a quick reply: action 0 asks for confirmation, any other action deletes it and leaves the editor. */
public final class QuickReplyActions implements Function0 {

    /**
     * Selects the step: 0 asks for confirmation, any other value performs the deletion.
     */
    public final int action;
    public final QuickReplyEditFragment fragment;
    public final WaTemplate template;

    public QuickReplyActions(QuickReplyEditFragment fragment, WaTemplate template, int action) {
        this.action = action;
        this.fragment = fragment;
        this.template = template;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                QuickReplyEditFragment fragment = this.fragment;
                Context context = fragment.requireContext();
                WaTemplate template = this.template;
                String title = fragment.getString(
                        R.string.qr_delete_title, new Object[]{template.getTitle()});
                // Global templates get a separate message text from the others.
                String message = fragment.getString(template.isGlobal()
                        ? R.string.qr_delete_global_message : R.string.qr_delete_message);
                String confirm = fragment.getString(R.string.delete);
                // The confirm action passed here is this class with action 1, so the deletion runs
                // only when the user confirms in the sheet.
                ConfirmSheets.showConfirmSheet(
                        context, title, message, confirm, true, null, R.drawable.ic_trash, null, null, null,
                        new QuickReplyActions(fragment, template, 1), 928);
                break;
            }
            default: {
                QuickReplyEditFragment fragment = this.fragment;
                chat.TemplatesViewModel vm = fragment.createViewModel();
                WaTemplate template = this.template;
                // The delete is launched and not awaited, so navigateBack runs at once without
                // waiting for it to finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ChatCoroutine(vm, template, null, 29));
                fragment.navigateBack();
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
