/*
 * Shows a delete confirmation for one API key or carries out that deletion, depending on mode.
 * Mode 0 builds the sheet's title from the key's label, adds a message and confirm label, and
 * passes a new instance of this class with mode 1 as the sheet's action. Mode 1, which is any
 * non-zero mode, hands the key's id and a SuspendActionLambda to the fragment view model's
 * addPendingKey. The two modes are meant to be used in order: first show the sheet, then act on
 * the key only when the sheet calls back.
 */
package app.chats;

import android.content.Context;

import com.peltato.console.R;
import com.peltato.console.model.response.ApiKeyInfo;
import com.peltato.console.presentation.more.ApiKeyDetailFragment;

import app.avatar.ConfirmSheets;
import app.avatar.SendViewModel;
import app.chat.SuspendActionLambda;

public final class ApiKeyClickHandler implements kotlin.jvm.functions.Function0 {

    public final ApiKeyDetailFragment fragment;
    public final ApiKeyInfo info;
    public final int mode;

    public ApiKeyClickHandler(ApiKeyDetailFragment fragment, ApiKeyInfo info, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        // Only 0 is treated specially; 1 and every other value fall through to the default branch.
        switch (this.mode) {
            case 0:
                ApiKeyDetailFragment fragment = this.fragment;
                Context context = fragment.requireContext();
                ApiKeyInfo info = this.info;
                String title = fragment.getString(R.string.api_keys_delete_title, info.getLabel());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = fragment.getString(R.string.api_keys_delete_message);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String confirmLabel = fragment.getString(R.string.p4_api_key_delete);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(confirmLabel, "getString(...)");
                // The action is a fresh mode-1 handler built with the same fragment and key, so
                // nothing is queued on the view model until the sheet invokes it.
                ConfirmSheets.showConfirmSheet(
                        context,
                        title,
                        message,
                        confirmLabel,
                        true,
                        null,
                        Integer.valueOf(R.drawable.ic_trash),
                        null,
                        null,
                        null,
                        new ApiKeyClickHandler(fragment, info, 1),
                        928);
                return kotlin.Unit.INSTANCE;

            default:
                // Calls createViewModel on each run and uses what it returns; nothing is cached in
                // this handler.
                SendViewModel viewModel = this.fragment.createViewModel();
                ApiKeyInfo info2 = this.info;
                viewModel.addPendingKey(info2.getId(), new SuspendActionLambda(viewModel, info2, null, 16));
                return kotlin.Unit.INSTANCE;
        }
    }
}
