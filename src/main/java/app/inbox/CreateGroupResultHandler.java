/*
 * Collects CreateGroupUi states for the create-group bottom sheet and applies each to the dialog.
 * emit first copies the creating flag into the shared busy ref, then passes the dialog, context,
 * binding and every shared ref to AccountFormHelpers.updateCreateGroupUi, and finally turns a
 * non-null error into text on the binding. The Ref fields are shared with the code that built this
 * handler, so a value written here or by the helper is seen by both.
 */
package app.inbox;

import android.content.Context;

import app.account2.AccountFormHelpers;
import app.account2.AppHelpers;
import app.ui.binding.CreateGroupBinding;

import com.peltato.console.R;

public final class CreateGroupResultHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final kotlin.jvm.internal.Ref.BooleanRef busyFlag;
    public final Context context;
    public final kotlin.jvm.internal.Ref.ObjectRef onDismiss;
    public final CreateGroupBinding binding;
    public final kotlin.jvm.internal.Ref.BooleanRef onCreated;
    public final kotlin.jvm.internal.Ref.ObjectRef navigator;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CreateGroupResultHandler(com.google.android.material.bottomsheet.BottomSheetDialog dialog2, Context context2, CreateGroupBinding modalBinding, kotlin.jvm.internal.Ref.BooleanRef busyFlag2, kotlin.jvm.internal.Ref.BooleanRef onCreated2, kotlin.jvm.internal.Ref.ObjectRef onDismiss2, kotlin.jvm.internal.Ref.ObjectRef navigator2) {
        this.busyFlag = busyFlag2;
        this.context = context2;
        this.onDismiss = onDismiss2;
        this.binding = modalBinding;
        this.onCreated = onCreated2;
        this.navigator = navigator2;
        this.dialog = dialog2;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        CreateGroupUi ui = (CreateGroupUi) obj;
        // Written before the helper call because the helper receives this same ref and so is
        // handed the new value.
        this.busyFlag.element = ui.creating;
        AccountFormHelpers.updateCreateGroupUi(this.dialog, this.context, this.binding, this.onCreated, this.busyFlag, this.onDismiss, this.navigator);
        AppHelpers error = ui.error;
        // A null error leaves the message text as it is.
        if (error != null) {
            if (error.equals(EventTypeTable.INSTANCE)) {
                Context context2 = this.context;
                String string = context2.getString(R.string.create_group_gateway_down);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                AccountFormHelpers.showTextView(this.binding, string);
            } else if (error.equals(EventSettings.INSTANCE)) {
                Context context3 = this.context;
                String string = context3.getString(R.string.create_group_failed);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                AccountFormHelpers.showTextView(this.binding, string);
            } else if (error instanceof ServerMessage) {
                String str = ((ServerMessage) error).message;
                AccountFormHelpers.showTextView(this.binding, str);
            } else {
                // Any other error type lands here; the exception propagates out of emit to whoever
                // is collecting.
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
