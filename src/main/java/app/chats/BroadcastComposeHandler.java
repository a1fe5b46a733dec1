/*
 * Reacts to four flows of the broadcast compose screen, chosen by mode: the selected account,
 * one-shot UI events, a set whose change only refreshes controls, and the workspace scope. Each
 * emit casts the value for its mode, updates BroadcastComposeFragment's bindings or view model,
 * and returns Unit without suspending. The account and set cases both end in refreshControls. The
 * event case shares the fragment's sendHandled flag, so leaving the screen after a send happens at
 * most once.
 */
package app.chats;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.presentation.more.BroadcastComposeFragment;

import java.util.Set;

import app.account2.AccountFormHelpers;
import app.avatar.BannerLevel;
import app.avatar.ChatUtilsKt;
import app.avatar.DoneState;
import app.avatar.Notice;
import app.avatar.UiEvent;
import app.base.AllWorkspacesScope;
import app.base.ScopedState;
import app.base.UnsetScope;
import app.base.WorkspaceScope;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;

public final class BroadcastComposeHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final BroadcastComposeFragment fragment;

    /**
     * mode must match the flow this collector is attached to; a value of another type fails with a
     * ClassCastException in emit, and any mode above 2 is treated as the workspace scope.
     */
    public BroadcastComposeHandler(BroadcastComposeFragment broadcastComposeFragment, int mode) {
        this.mode = mode;
        this.fragment = broadcastComposeFragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0: {
                WaAccount waAccount = (WaAccount) obj;
                BroadcastComposeFragment broadcastComposeFragment = this.fragment;
                ListItemBinding listItemBinding = broadcastComposeFragment.accountRow;
                if (listItemBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("accountRow");
                    // accountRow is a lateinit binding, so emitting before the fragment's views
                    // exist throws UninitializedPropertyAccessException; the throw null is never
                    // reached.
                    throw null;
                }
                TextView textView = listItemBinding.value;
                String str;
                // A null account shows an em dash; an account that is not ready and active keeps
                // its label, but wrapped in the broadcast_account_offline text.
                if (waAccount != null) {
                    str = ChatUtilsKt.accountLabel(waAccount, broadcastComposeFragment.requireContext());
                    if (!ChatUtilsKt.isReadyAndActive(waAccount)) {
                        str = broadcastComposeFragment.getString(R.string.broadcast_account_offline, str);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                } else {
                    str = "\u2014";
                }
                textView.setText(str);
                // The warning banner shows only for a non-null account that is not ready; with no
                // account selected it is hidden too.
                boolean z = waAccount != null && !ChatUtilsKt.isReadyAndActive(waAccount);
                ItemActionBinding notReady = broadcastComposeFragment.notReady;
                if (notReady == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("notReady");
                    throw null;
                }
                View root = (LinearLayout) notReady.root;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                // 0 is View.VISIBLE and 8 is View.GONE, so the banner takes no space when hidden.
                root.setVisibility(z ? 0 : 8);
                if (z) {
                    ItemActionBinding itemActionBinding = broadcastComposeFragment.notReady;
                    if (itemActionBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("notReady");
                        throw null;
                    }
                    BannerLevel level = BannerLevel.WARNING;
                    String v = broadcastComposeFragment.getString(R.string.p4_broadcast_not_ready, ChatUtilsKt.accountLabel(waAccount, broadcastComposeFragment.requireContext()));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "getString(...)");
                    String action = broadcastComposeFragment.getString(R.string.p4_broadcast_pick_other);
                    // The banner names the account and offers the pick_other action, whose clicks
                    // go to a BroadcastComposeListener with action 1.
                    ChatUtilsKt.bindStatusRow(itemActionBinding, new Notice(level, v, null, action, 4), new BroadcastComposeListener(broadcastComposeFragment, 1));
                }
                // Runs on every account emission, including null, after the row and banner are
                // updated.
                broadcastComposeFragment.refreshControls();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                UiEvent uiEvent = (UiEvent) obj;
                boolean isDone = uiEvent instanceof DoneState;
                BroadcastComposeFragment broadcastComposeFragment = this.fragment;
                // A DoneState whose key is not send is ignored, as is a repeated send once
                // sendHandled is set.
                if (isDone) {
                    // Leave the screen only once after the broadcast was sent
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((DoneState) uiEvent).key, "send") && !broadcastComposeFragment.sendHandled) {
                        broadcastComposeFragment.sendHandled = true;
                        androidx.navigation.fragment.NavHostFragment.findNavController(broadcastComposeFragment).navigateUp();
                    }
                } else {
                    // Any event other than DoneState is rendered as text under the message field
                    // and made visible; nothing in this case hides it again.
                    FieldRowBinding fieldRowBinding = broadcastComposeFragment.message;
                    if (fieldRowBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("message");
                        throw null;
                    }
                    fieldRowBinding.errorText.setText(AccountFormHelpers.renderEffectText(broadcastComposeFragment, uiEvent));
                    FieldRowBinding fieldRowBinding2 = broadcastComposeFragment.message;
                    if (fieldRowBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("message");
                        throw null;
                    }
                    fieldRowBinding2.errorText.setVisibility(0);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // The set itself is ignored; each emission only triggers a refresh.
                Set set = (Set) obj;
                this.fragment.refreshControls();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // A ScopedState selects its workspace id, AllWorkspacesScope selects null,
                // UnsetScope leaves the selection alone, and any other WorkspaceScope throws
                // NoWhenBranchMatchedException.
                WorkspaceScope scope = (WorkspaceScope) obj;
                boolean isScoped = scope instanceof ScopedState;
                BroadcastComposeFragment broadcastComposeFragment = this.fragment;
                if (isScoped) {
                    broadcastComposeFragment.createViewModel().selectWorkspace(((ScopedState) scope).workspaceId, true);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(scope, AllWorkspacesScope.INSTANCE)) {
                    broadcastComposeFragment.createViewModel().selectWorkspace(null, true);
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(scope, UnsetScope.INSTANCE)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
