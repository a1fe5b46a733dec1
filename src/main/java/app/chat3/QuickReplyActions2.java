/*
 * Runs one of three actions on a single quick reply template, chosen by kind: open its edit
 * screen, ask for delete confirmation, or delete it. The confirm step gives the sheet a new
 * instance of this class with kind 2, so the delete runs only when that sheet invokes its action.
 * Each call returns Unit.
 */
package app.chat3;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;

import com.peltato.console.R;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.presentation.chat.QuickRepliesFragment;

import app.coroutines.ChatCoroutine;
import kotlinx.coroutines.BuildersKt;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.avatar.ConfirmSheets;

public final class QuickReplyActions2 implements Function0 {
    /**
     * 0 opens the editor, 1 shows the confirmation sheet, and any other value deletes.
     */
    public final int kind;
    public final QuickRepliesFragment fragment;
    public final WaTemplate template;

    public QuickReplyActions2(QuickRepliesFragment quickRepliesFragment, WaTemplate waTemplate, int kind) {
        this.kind = kind;
        this.fragment = quickRepliesFragment;
        this.template = waTemplate;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // open the editor for this template
                NavController navController = NavHostFragment.findNavController(this.fragment);
                String id = this.template.getId();
                Intrinsics.checkNotNullParameter(id, "id");
                // The editor gets the template id in a bundle under the "template_id" key.
                Pair[] pairs = {new Pair("template_id", id)};
                navController.navigate(R.id.quickReplyEditFragment, BundleKt.bundleOf(pairs), null);
                return Unit.INSTANCE;
            case 1:
                // ask for confirmation before deleting
                QuickRepliesFragment quickRepliesFragment = this.fragment;
                Context context = quickRepliesFragment.requireContext();
                String strV = quickRepliesFragment.getString(R.string.qr_delete_title, this.template.getTitle());
                Intrinsics.checkNotNullExpressionValue(strV, "getString(...)");
                // Global templates get a different confirmation message from ordinary ones.
                String strU = quickRepliesFragment.getString(this.template.isGlobal() ? R.string.qr_delete_global_message : R.string.qr_delete_message);
                Intrinsics.checkNotNullExpressionValue(strU, "getString(...)");
                String strU2 = quickRepliesFragment.getString(R.string.delete);
                Intrinsics.checkNotNullExpressionValue(strU2, "getString(...)");
                // The sheet's confirm action is a kind 2 instance for the same template, which
                // performs the delete when invoked.
                ConfirmSheets.showConfirmSheet(context, strV, strU, strU2, true, null, R.drawable.ic_trash, null, null, null, new QuickReplyActions2(quickRepliesFragment, this.template, 2), 928);
                return Unit.INSTANCE;
            default:
                // confirmed: delete the template
                ChatViewModel2 viewModel = this.fragment.createViewModel();
                WaTemplate template = this.template;
                Intrinsics.checkNotNullParameter(template, "template");
                // The delete runs as a coroutine in the view model's scope, so it continues
                // regardless of the confirmation sheet being dismissed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatCoroutine(viewModel, template, null, 29));
                return Unit.INSTANCE;
        }
    }
}
