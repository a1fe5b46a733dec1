/*
 * Drives the app-lock settings screen: renderLockState draws the toggle, the status pill, the
 * delay row and the summary from the lock flag and the auto-lock delay in minutes. It is called
 * from onResume with the view model's current values and again from observeSetting each time
 * either flow changes. This keeps the rows matching the stored settings both right away and later
 * on. Back, the toggle, the delay row and the title each get their own click handler, told apart
 * by an index.
 */
package com.peltato.console.presentation.account;

import androidx.biometric.BiometricManager;

import kotlin.LazyKt;

import ac.InviteLinkRevokedEvent;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.account.AppLockClickHandler;
import app.account.AppLockClickListener;
import app.account.FragmentAppLockBindingInflater;
import app.account.HiltFragmentBase;

import app.chat.DispatchLambda;
import app.chat.FragmentSupplier;
import app.chat.ViewModelLambda;

import app.avatar.ChatUtilsKt;

import app.ui.base.BaseViewModel;

import app.ui.binding.PreferenceBinding;

import app.ui.click.ClickBinder;

import app.login.AccountUiState;

import app.chats.ApiKeysViewModel2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import com.peltato.console.R;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AppLockFragment extends HiltFragmentBase<AccountUiState, PreferenceBinding, ApiKeysViewModel2> {
    public final ViewModelLazy viewModelLazy;
    
    /**
     * Holds one function reference to observeSetting; getItems returns this list to the base
     * class.
     */
    public final ArrayList observers;
    public final FragmentAppLockBindingInflater screen = FragmentAppLockBindingInflater.INSTANCE;
    
    
    public AppLockFragment() {
        super();
        FragmentSupplier owner = new FragmentSupplier(23, this);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentSupplier(24, owner));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ApiKeysViewModel2.class);
        ViewModelLambda storeLambda = new ViewModelLambda(lazy, 16);
        ViewModelLambda extrasLambda = new ViewModelLambda(lazy, 17);
        DispatchLambda factoryLambda = new DispatchLambda(this, 20, lazy);
        // All three producers of the ViewModelLazy share one lazily made owner, so the store, the
        // extras and the factory come from the same place.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeLambda, factoryLambda, extrasLambda);
        observers = CollectionsKt.arrayListOf(
                new Function1[]{new InviteLinkRevokedEvent(1,
                        this,
                        AppLockFragment.class,
                        "observeSetting",
                        "observeSetting(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0,
                        0,
                        26)});
    }
    
    
    @Override
    public final void setUpViews() {
        // Fills the fixed texts of the header and the delay row; the row's divider is hidden and
        // its subtitle and value are made visible, since renderLockState only sets the value's
        // text.
        PreferenceBinding binding1 = (PreferenceBinding) this.binding;
        ((TextView) binding1.header.title).setText(R.string.app_lock);
        PreferenceBinding binding2 = (PreferenceBinding) this.binding;
        binding2.item.divider.setVisibility(View.GONE);
        PreferenceBinding binding3 = (PreferenceBinding) this.binding;
        binding3.item.label.setText(R.string.auto_lock);
        PreferenceBinding binding4 = (PreferenceBinding) this.binding;
        binding4.item.subtitle.setText(R.string.auto_lock_sub);
        PreferenceBinding binding5 = (PreferenceBinding) this.binding;
        binding5.item.subtitle.setVisibility(View.VISIBLE);
        PreferenceBinding binding6 = (PreferenceBinding) this.binding;
        binding6.item.value.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void setUpListeners() {
        PreferenceBinding binding = (PreferenceBinding) this.binding;
        ((ImageButton) binding.header.backButton).setOnClickListener(new AppLockClickListener(this, (int) 0));
        // The same listener and handler classes serve several views, with the second argument, 0
        // or 1, selecting the action.
        binding.toggle.setOnClickListener(new AppLockClickListener(this, 1));
        LinearLayout row = binding.item.root;
        Intrinsics.checkNotNullExpressionValue(row, "getRoot(...)");
        ClickBinder.bind(row, new AppLockClickHandler(this, (int) 0));
        ClickBinder.bind(binding.title, new AppLockClickHandler(this, 1));
    }
    
    @Override
    public final Function3 createBindingInflater() { return this.screen; }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads the current values of both flows directly, so the screen is drawn right away on
        // resume without waiting for the observer to emit.
        boolean lockEnabled = (Boolean) ((MutableStateFlow) getViewModel().lockEnabled.flow).getValue();
        int autoLockMinutes = ((Number) ((MutableStateFlow) getViewModel().autoLockMinutes.flow).getValue()).intValue();
        this.renderLockState(autoLockMinutes, lockEnabled);
    }
    
    public final void renderLockState(int minutes, boolean enabled) {
        Context context = this.requireContext();
        // 33023: device credential or weak biometric
        int showToggleRow = BiometricManager.from(context).canAuthenticate(33023);
        
        // showToggleRow is reused here: it becomes 1 only when canAuthenticate reports a non-zero
        // status (no usable credential or biometric) and the lock is off, else 0. For example, a
        // device without a screen lock and with the lock off shows row2 and hides row1. Once the
        // lock is on, row1 shows whatever the device supports.
        if (showToggleRow != 0 && !(enabled)) {
            showToggleRow = 1;
        } else {
            showToggleRow = 0;
        }
        
        ((PreferenceBinding) this.binding).row2.setVisibility(showToggleRow != 0 ? 0 : 8);
        ((PreferenceBinding) this.binding).row1.setVisibility(showToggleRow == 0 ? 0 : 8);
        ((PreferenceBinding) this.binding).toggle.setChecked(enabled);
        String statusText;
        // The status pill reads on in the success colours, or off in the muted colours.
        if (enabled) {
            TextView status = ((PreferenceBinding) this.binding).hint;
            statusText = this.getString(R.string.status_on);
            Intrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
            ChatUtilsKt.stylePill(status, statusText, R.color.success, R.color.success_soft);
        } else {
            TextView status = ((PreferenceBinding) this.binding).hint;
            statusText = this.getString(R.string.status_off);
            Intrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
            ChatUtilsKt.stylePill(status, statusText, R.color.muted_foreground, R.color.muted);
        }
        
        // 8 is View.GONE and 0 is View.VISIBLE, so the delay row is hidden while the lock is off.
        int autoLockVisibility = !enabled ? 8 : 0;
        
        ((PreferenceBinding) this.binding).row3.setVisibility(autoLockVisibility);
        
        
        String timeLabel;
        String valueText;
        
        // Zero or negative minutes read as immediately, exactly 60 uses the hour string, and
        // anything else goes through the plural resource; e.g. 5 picks the quantity form for 5 and
        // fills in 5.
        if (minutes <= 0) {
            timeLabel = context.getString(R.string.auto_lock_immediately);
            Intrinsics.checkNotNullExpressionValue(timeLabel, "getString(...)");
        } else if (minutes == 60) {
            timeLabel = context.getString(R.string.auto_lock_hour);
            Intrinsics.checkNotNullExpressionValue(timeLabel, "getString(...)");
        } else {
            timeLabel = context.getResources().getQuantityString(R.plurals.auto_lock_minutes, minutes, minutes);
            Intrinsics.checkNotNullExpressionValue(timeLabel, "getQuantityString(...)");
        }
        
        // For a positive delay the summary embeds the same label, e.g. 60 gives the background
        // string with the hour label, while zero or less has its own sentence.
        if (minutes <= 0) {
            valueText = this.getString(R.string.app_lock_after_immediately);
        } else {
            valueText = this.getString(R.string.app_lock_after_background, timeLabel);
        }
        
        ((PreferenceBinding) this.binding).summary.setText(valueText);
        ((PreferenceBinding) this.binding).item.value.setText(timeLabel);
        ((PreferenceBinding) this.binding).item.root.setEnabled(enabled);
        ((PreferenceBinding) this.binding).item.root.setAlpha(enabled ? 1.0F : 0.5F);
    }
    
    
    @Override
    public final BaseViewModel createViewModel() {
        return (BaseViewModel) this.viewModelLazy.getValue();
    }
    
    @Override
    public final List getItems() {
        return observers;
    }

    /**
     * The screen's one observer (bound in the constructor): the view model follows the app's
     * stored lock settings, and each change of the lock flag or the auto-lock delay redraws the
     * rows through renderLockState.
     */
    public final Object observeSetting(kotlin.coroutines.Continuation continuation) {
        // Needs the host application to be PeltaToApplication with appLockManager already
        // injected; the view model is first told to follow its settings, and only then are its
        // flows combined.
        ApiKeysViewModel2 viewModel = getViewModel();
        app.biometriclock.LockStateHolder lockManager =
                ((com.peltato.console.presentation.PeltaToApplication) requireActivity().getApplication()).appLockManager;
        viewModel.followLockSettings(lockManager.settings);
        // Pairs the lock flag with the delay in minutes.
        kotlin.jvm.functions.Function3 pair = new app.account.PairSuspendLambda(3, null, 0);
        // Gets each combined pair and redraws with the second part as the minutes and the first as
        // the lock flag.
        kotlinx.coroutines.flow.FlowCollector render = (value, step) -> {
            kotlin.Pair state = (kotlin.Pair) value;
            renderLockState(((Number) state.getSecond()).intValue(), (Boolean) state.getFirst());
            return kotlin.Unit.INSTANCE;
        };
        // combine emits once both flows have a value and again on each change of either; collect
        // suspends for as long as the observer runs.
        return kotlinx.coroutines.flow.FlowKt.combine(viewModel.lockEnabled, viewModel.autoLockMinutes, pair)
                .collect(render, continuation);
    }
    
}
