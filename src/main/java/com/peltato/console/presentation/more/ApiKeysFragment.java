/*
 * Lists API keys and offers a bottom sheet for creating one, backed by ChatsViewModel. On a fresh
 * create, onCreate cancels the view model's load job and resets sheetState to IdleState, and
 * onFirstLoad then calls refreshChats. The header action button calls showCreateSheet, which
 * inflates the sheet, wires its fields, stores the dialog and its views in sheet and sheetViews,
 * and shows it; onDestroyView dismisses the dialog and clears both fields. updateCreateState
 * recomputes the label counter and whether create is enabled, and onDestroy clears the selection
 * and account state only when the fragment is being removed.
 */
package com.peltato.console.presentation.more;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlinx.coroutines.Job;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.avatar.TextChangeListener;

import clicks.ClickBinder;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import app.ui.binding.FieldRowBinding;
import app.ui.binding.ReadPageBinding;
import app.ui.binding.ShotItemBinding;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.account2.ActionLambda;

import app.base.ActionContinuation;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.chats.ApiKeysFragmentBase;
import app.chats.ApiKeysStateSupplier;
import app.chats.ChatsViewModel;
import screens.IdleState;
import screens.ShowCreateSheetAction;

import app.workspace.DismissClearListener;
import app.workspace.DismissClickListener;

/**
 * List of API keys with a bottom sheet for creating a new one.
 */
public final class ApiKeysFragment extends ApiKeysFragmentBase<ChatsViewModel> {

    /**
     * Holds the open create sheet, or null when none is open. It is set in showCreateSheet and
     * cleared in onDestroyView.
     */
    public BottomSheetDialog sheet;

    /**
     * Holds the views of the sheet stored in sheet, is assigned together with it and is cleared
     * together with it.
     */
    public ShotItemBinding sheetViews;

    public final ViewModelLazy viewModel33;
    public final int titleRes;
    public final ArrayList observers;

    public ApiKeysFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChatsViewModel.class);
        ApiKeysStateSupplier storeProducer = new ApiKeysStateSupplier(this, 0);
        ApiKeysStateSupplier extrasProducer = new ApiKeysStateSupplier(this, 1);
        ApiKeysStateSupplier factoryProducer = new ApiKeysStateSupplier(this, 2);
        viewModel33 = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        titleRes = R.string.more_api_keys;
        observers = CollectionsKt.arrayListOf(new Function1[]{new ActionContinuation(1, this, ApiKeysFragment.class, "observeRender",
                "observeRender(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 13),
                new ActionContinuation(1, this, ApiKeysFragment.class, "observeEffects",
                "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 14)});
    }

    @Override
    public final List getItems() {
        return observers;
    }

    /** The observers that [observers] names (run by reflection with the collecting coroutine's continuation). */
    public final Object observeRender(kotlin.coroutines.Continuation continuation) {
        return app.chats.ApiKeysObserversKt.observeApiKeysRender(this, continuation);
    }

    public final Object observeEffects(kotlin.coroutines.Continuation continuation) {
        return app.chats.ApiKeysObserversKt.observeApiKeysEffects(this, continuation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This branch runs only when the fragment starts with no saved state. On restoration after
        // recreation it is skipped, so a running job and the current sheet state are kept.
        if (savedInstanceState == null) {
            // Fresh start: cancel any running job and reset the state
            ChatsViewModel viewModel = createViewModel();
            Job job = viewModel.loadJob;
            if (job != null) {
                job.cancel(null);
            }
            MutableStateFlow state = viewModel.sheetState;
            state.setValue(IdleState.INSTANCE);
        }
    }

    @Override
    public final void onDestroy() {
        // isRemoving is false when the fragment is destroyed only for recreation. In that case the
        // selection and account state survive, and they are cleared only when the fragment is
        // leaving for good.
        if (isRemoving()) {
            createViewModel().selectedState.setValue(null);
            createViewModel().accountsState.setValue(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The dialog is dismissed before its references are dropped, so no sheet stays open after
        // the view is torn down. super.onDestroyView runs last.
        AppCompatDialog d = this.sheet;
        if (d != null) {
            d.dismiss();
        }
        this.sheet = null;
        this.sheetViews = null;
        super.onDestroyView();
    }

    @Override
    public final void onFirstLoad() {
        createViewModel().refreshChats();
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final ChatsViewModel createViewModel() {
        return (ChatsViewModel) viewModel33.getValue();
    }

    @Override
    public final void setUpViews() {
        // super runs first so the base class finishes its view setup before the header action
        // button is adjusted.
        super.setUpViews();
        ReadPageBinding b = binding;
        Intrinsics.checkNotNull(b);
        ((ImageButton) b.header.actionButton).setContentDescription(getString(R.string.api_keys_create_title));
        ReadPageBinding b2 = binding;
        Intrinsics.checkNotNull(b2);
        // The header action button gets an accessibility description and opens the create sheet
        // through ShowCreateSheetAction.
        ClickBinder.bind((ImageButton) b2.header.actionButton, new ShowCreateSheetAction(0, this));
    }

    public final void showCreateSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());

        View v = getLayoutInflater().inflate(R.layout.sheet_api_key_create, null, false);
        // i always holds the id of the view currently being looked up. When a lookup returns null,
        // control falls out of the nested checks to the exception below with that id.
        int i = R.id.btnCancel;
        final MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(v, R.id.btnCancel);
        if (cancel != null) {
            i = R.id.btnCreate;
            final MaterialButton create = (MaterialButton) ViewBindings.findChildViewById(v, R.id.btnCreate);
            if (create != null) {
                i = R.id.fieldIps;
                View ipsView = ViewBindings.findChildViewById(v, R.id.fieldIps);
                if (ipsView != null) {
                    FieldRowBinding ipsField = FieldRowBinding.bind(ipsView);
                    final TextView error = ipsField.helper;
                    final TextView counter = ipsField.input;
                    View labelView = ViewBindings.findChildViewById(v, R.id.fieldLabel);
                    if (labelView != null) {
                        FieldRowBinding labelField = FieldRowBinding.bind(labelView);
                        final EditText label = labelField.input;
                        final ShotItemBinding views = new ShotItemBinding((LinearLayout) v, cancel, create, ipsField, labelField);

                        // Text field wiring
                        labelField.label.setText(R.string.api_keys_label);
                        // The 64-character cap must match the maximum that updateCreateState
                        // prints in the counter, so the two values have to change together.
                        label.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(64)});
                        label.setInputType(16385);
                        labelField.counter.setVisibility(View.VISIBLE);

                        ipsField.label.setText(R.string.p4_api_key_ips);
                        counter.setHint(getString(R.string.p4_api_key_ips_example));
                        counter.setTypeface(Typeface.MONOSPACE);
                        // The IP list field accepts up to 500 characters in a monospace face, and
                        // its helper text is visible from the start.
                        counter.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(500)});
                        error.setText(R.string.p4_api_key_ips_hint);
                        error.setVisibility(View.VISIBLE);

                        // The state is computed once right away, so the create button opens
                        // disabled for the empty label. After that, each label edit runs
                        // TextChangeListener.
                        label.addTextChangedListener(new TextChangeListener(views, 2, this));
                        updateCreateState(views, this);
                        cancel.setOnClickListener(new DismissClickListener(dialog, 14));

                        ClickBinder.bind(create, new ActionLambda(views, 7, this));

                        dialog.setContentView(v);

                        // Both behavior settings are applied before show. With skipCollapsed set,
                        // a sheet dragged down goes straight to hidden instead of stopping
                        // collapsed.
                        dialog.getBehavior().setState(3);
                        dialog.getBehavior().setSkipCollapsed(true);
                        // The dismiss listener gets both the fragment and the dialog. It fires on
                        // any dismissal, whether from cancel, a drag or onDestroyView.
                        dialog.setOnDismissListener(new DismissClearListener(this, dialog, 4));
                        // The fields are assigned only after all wiring succeeds. If a lookup
                        // fails, the exception below is thrown first and sheet stays unchanged.
                        this.sheet = dialog;
                        this.sheetViews = views;

                        dialog.show();
                        label.requestFocus();
                        return;
                    }
                    i = R.id.fieldLabel;
                }
            }
        }
        // This is reached only when a required child view is missing, and the message names the
        // resource of the id held in i.
        String resourceName = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Updates the label counter and enables "create" only for a non-blank label while no create is running
    public static final void updateCreateState(ShotItemBinding views, ApiKeysFragment fragment) {
        // For a label of two spaces, the counter shows length 2 against 64, but create stays
        // disabled because the label is blank. For a label like "ci", create is enabled unless the
        // busy set contains "create".
        FieldRowBinding fieldLabel = (FieldRowBinding) views.fieldLabel;
        String label = fieldLabel.input.getText().toString();
        fieldLabel.counter.setText(fragment.getString(R.string.counter_format, label.length(), 64));
        // The busy set is read once per call. The button therefore reflects a change in busy
        // actions only after this method runs again.
        boolean canCreate = !kotlin.text.StringsKt.isBlank(label)
                && !((Set) ((MutableStateFlow) fragment.createViewModel().createState.busyActions).getValue()).contains("create");
        ((MaterialButton) views.btnCreate).setEnabled(canCreate);
    }
}
