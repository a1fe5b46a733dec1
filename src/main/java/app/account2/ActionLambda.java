/*
 * Packs several unrelated UI callbacks into one Function1. The constructor captures two objects
 * and a case number. invoke casts target and argument to the types that case expects and combines
 * them with the incoming value, which is a Boolean, a list index, a clicked View or a List. It
 * then hands the result to a view model, a coroutine launch or the navigation controller, and
 * returns Unit. Only the constructing code keeps caseId matched to the runtime types of target and
 * argument, so a mismatch shows up as a ClassCastException on the first invoke, not at
 * construction.
 */
package app.account2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.auth.AuthFlowContinuation;
import app.avatar.SendViewModel;
import app.base.LoginViewModel;
import app.chatdetails.CoroutineLambda;
import chats.BroadcastComposeViewModel;
import app.ui.base.ThemeMode;
import app.ui.binding.ContentBinding;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.ShotItemBinding;
import app.workspace.ConsoleActionCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlin.Unit;
import androidx.core.os.BundleKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.ApiKeyInfo;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaGatewayOption;
import com.peltato.console.model.response.WaOutboundRow;
import com.peltato.console.model.response.WaSinkConfig;
import com.peltato.console.presentation.connections.AccountWebhookFragment;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import com.peltato.console.presentation.connections.SendPacingFragment;
import com.peltato.console.presentation.more.ApiKeyDetailFragment;
import com.peltato.console.presentation.more.ApiKeysFragment;
import com.peltato.console.presentation.more.BroadcastComposeFragment;
import com.peltato.console.presentation.more.YouFragment;

import java.util.List;
import androidx.navigation.Navigation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ActionLambda implements Function1 {
    /**
     * Picks the branch invoke runs; values 0 through 8 have their own case and every other value
     * falls to the default branch.
     */
    public final int caseId;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, case number, argument, which differs from the field order, so call
     * sites must pass the case number in the middle.
     */
    public ActionLambda(Object obj, int i2, Object obj2) {
        this.caseId = i2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                AccountWebhookFragment accountWebhookFragment = (AccountWebhookFragment) this.target;
                WaSinkConfig waSinkConfig = (WaSinkConfig) this.argument;
                // The incoming value is a boxed Boolean here; a null would throw a
                // NullPointerException on unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ChatAccountViewModel createViewModel = accountWebhookFragment.createViewModel();
                // A null sink config still lets the toggle go through, with an empty URL and null
                // events, so the switch works before any config is loaded.
                String url = waSinkConfig != null ? waSinkConfig.getUrl() : null;
                createViewModel.setWebhookEnabled(url == null ? "" : url, waSinkConfig != null ? waSinkConfig.getEvents() : null, booleanValue, false);
                return Unit.INSTANCE;
            case 1:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.argument;
                // Roles are swapped in this case: target is the gateway list and argument is the
                // fragment. getOrNull turns an out-of-range index, such as 5 on a three-item list,
                // into a no-op instead of a crash.
                WaGatewayOption waGatewayOption = (WaGatewayOption) CollectionsKt.getOrNull((List) this.target, ((Integer) obj).intValue());
                if (waGatewayOption != null) {
                    ConnectionsViewModel2 createViewModel2 = createAccountFragment.createViewModel();
                    String gatewayId = waGatewayOption.getId();
                    Intrinsics.checkNotNullParameter(gatewayId, "id");
                    // Writes the chosen id directly into the mutable flow that
                    // ConnectionsViewModel2 exposes read-only as pending.
                    createViewModel2.pendingState.setValue(gatewayId);
                }
                return Unit.INSTANCE;
            case 2:
                OutboundLogFragment outboundLogFragment = (OutboundLogFragment) this.target;
                WaOutboundRow waOutboundRow = (WaOutboundRow) this.argument;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ChatAccountViewModel createViewModel3 = outboundLogFragment.createViewModel();
                // The row is set on the view model and the "send" pending entry is cleared before
                // navigating, so both are already in place when the outbound detail destination
                // opens.
                createViewModel3.lastError.setValue(waOutboundRow);
                createViewModel3.clearPending("send");
                BaseConnectionFragment.navigate$default(outboundLogFragment, R.id.outboundDetailFragment, null, 6);
                return Unit.INSTANCE;
            case 3:
                ContentBinding contentBinding = (ContentBinding) this.target;
                SendPacingFragment sendPacingFragment = (SendPacingFragment) this.argument;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FieldRowBinding fieldRowBinding = (FieldRowBinding) contentBinding.extraTwo;
                // Only -1 counts as invalid below; a null result passes validation and is
                // forwarded unchanged to the save coroutine.
                Integer parseDurationMillis = ChatTimeUtils.parseDurationMillis(fieldRowBinding.input.getText().toString());
                FieldRowBinding fieldRowBinding2 = (FieldRowBinding) contentBinding.extraOne;
                Integer parseDurationMillis2 = ChatTimeUtils.parseDurationMillis(fieldRowBinding2.input.getText().toString());
                // Both fields are checked before deciding, so when both are bad both error labels
                // show at once. The flag records whether either one failed.
                boolean z = false;
                if (parseDurationMillis != null && parseDurationMillis.intValue() == -1) {
                    TextView textView = fieldRowBinding.errorText;
                    textView.setText(R.string.acct_pacing_invalid);
                    // 0 is View.VISIBLE.
                    textView.setVisibility(0);
                    z = true;
                }
                if (parseDurationMillis2 != null && parseDurationMillis2.intValue() == -1) {
                    TextView textView2 = fieldRowBinding2.errorText;
                    textView2.setText(R.string.acct_pacing_invalid);
                    textView2.setVisibility(0);
                    z = true;
                }
                if (!z) {
                    ((MaterialButton) contentBinding.title).setEnabled(false);
                    ChatAccountViewModel createViewModel4 = sendPacingFragment.createViewModel();
                    createViewModel4.markPending("pacing", null, new ConsoleActionCoroutine(createViewModel4, parseDurationMillis, parseDurationMillis2, null, 14));
                }
                return Unit.INSTANCE;
            case 4:
                // A new WorkspacesLoadedTarget wrapper is built around the LoginViewModel on every
                // invoke; no wrapper state carries over between calls.
                WorkspacesLoadedTarget loginViewModel = new WorkspacesLoadedTarget((LoginViewModel) this.target);
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                List list = (List) obj;
                // The list always goes to sessionChannel first. An empty list then sends null on
                // errorChannel and raises the warning flag, while a non-empty list starts
                // follow-up work.
                loginViewModel.sessionChannel.send(list);
                if (list.isEmpty()) {
                    loginViewModel.errorChannel.send(null);
                    loginViewModel.deviceWarningFlow.setValue(Boolean.TRUE);
                } else {
                    // The work is launched in the scope passed as argument, not in the view
                    // model's own scope, so it lives only as long as that caller's scope.
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.p0_2(loginViewModel.viewModel, list, null, 24));
                }
                return Unit.INSTANCE;
            case 5:
                ApiKeyDetailFragment apiKeyDetailFragment = (ApiKeyDetailFragment) this.target;
                ApiKeyInfo apiKeyInfo = (ApiKeyInfo) this.argument;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                SendViewModel createViewModel5 = apiKeyDetailFragment.createViewModel();
                // The pending entry is keyed by the API key's id, so toggles on different keys are
                // tracked separately. The switch value travels inside the continuation.
                createViewModel5.addPendingKey(apiKeyInfo.getId(), new AuthFlowContinuation(createViewModel5, apiKeyInfo, booleanValue2, null, 3));
                return Unit.INSTANCE;
            case 6:
                ApiKeysFragment apiKeysFragment = (ApiKeysFragment) this.target;
                ApiKeyInfo apiKeyInfo2 = (ApiKeyInfo) this.argument;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                String id = apiKeyInfo2.getId();
                Intrinsics.checkNotNullParameter(id, "id");
                // The id reaches the detail destination as the "api_key_id" bundle argument.
                Pair[] pairArr = {new Pair("api_key_id", id)};
                Bundle bundle = BundleKt.bundleOf(pairArr);
                // requireView throws IllegalStateException if the fragment has no view at click
                // time.
                Navigation.findNavController(apiKeysFragment.requireView()).navigate(R.id.apiKeyDetailFragment, bundle, null);
                return Unit.INSTANCE;
            case 7:
                ShotItemBinding shotItemBinding = (ShotItemBinding) this.target;
                ApiKeysFragment apiKeysFragment2 = (ApiKeysFragment) this.argument;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((MaterialButton) shotItemBinding.control).setEnabled(false);
                FieldRowBinding fieldRowBinding3 = (FieldRowBinding) shotItemBinding.extra;
                // 8 is View.GONE; any error left from an earlier attempt is hidden before
                // resubmitting.
                fieldRowBinding3.errorText.setVisibility(8);
                SendViewModel createViewModel6 = apiKeysFragment2.createViewModel();
                String obj2 = fieldRowBinding3.input.getText().toString();
                String obj3 = ((FieldRowBinding) shotItemBinding.content).input.getText().toString();
                Intrinsics.checkNotNullParameter(obj2, "label");
                Intrinsics.checkNotNullParameter(obj3, "allowedIps");
                // Creation is queued under the fixed key "create", unlike per-key toggles, which
                // use the key's id (case 5).
                createViewModel6.addPendingKey("create", new ConsoleActionCoroutine((Object) createViewModel6, (Object) obj2, (Object) obj3, (Continuation) null, 18));
                return Unit.INSTANCE;
            case 8:
                BroadcastComposeFragment broadcastComposeFragment = (BroadcastComposeFragment) this.target;
                List list2 = (List) this.argument;
                int intValue = ((Integer) obj).intValue();
                BroadcastComposeViewModel createViewModel7 = broadcastComposeFragment.createViewModel();
                // Unlike the gateway case, this uses a plain get, so an out-of-range index throws
                // IndexOutOfBoundsException.
                String id2 = ((WaAccount) list2.get(intValue)).getId();
                Intrinsics.checkNotNullParameter(id2, "id");
                createViewModel7.selectedAccountFlow.setValue(id2);
                return Unit.INSTANCE;
            default:
                YouFragment youFragment = (YouFragment) this.target;
                List list3 = (List) this.argument;
                int intValue2 = ((Integer) obj).intValue();
                LoginViewModel create = youFragment.getLoginViewModel();
                ThemeMode themeMode = (ThemeMode) list3.get(intValue2);
                Intrinsics.checkNotNullParameter(themeMode, "theme");
                // The theme change runs in the LoginViewModel's viewModelScope, so it is cancelled
                // if that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(create), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineLambda(create, themeMode, null, 18));
                return Unit.INSTANCE;
        }
    }
}
