package com.peltato.console.presentation.more;

import app.dispatch.s_2;

import ac.g1_2;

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

import db.m_2;

import app.ui.bridge.p0_2;

import app.account2.ActionLambda;

import app.base.ActionContinuation;

import h.c0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import qb.l_2;

import rb.e_2;
import rb.k_2;
import rb.t_2;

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
     * sheet and sheetViews are set together in showCreateSheet and cleared together in J. Both are
     * null while no sheet is open.
     */
    public s_2 sheet;

    public ShotItemBinding sheetViews;

    public final ViewModelLazy viewModel33;
    public final int titleRes;
    public final ArrayList observers;

    public ApiKeysFragment() {
        e_2 viewModelClass = t_2.a(ChatsViewModel.class);
        ApiKeysStateSupplier storeProducer = new ApiKeysStateSupplier(this, 0);
        ApiKeysStateSupplier extrasProducer = new ApiKeysStateSupplier(this, 1);
        ApiKeysStateSupplier factoryProducer = new ApiKeysStateSupplier(this, 2);
        viewModel33 = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        titleRes = R.string.more_api_keys;
        observers = m_2.C(new l_2[]{new ActionContinuation(1, this, ApiKeysFragment.class, "observeRender",
                "observeRender(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 13),
                new ActionContinuation(1, this, ApiKeysFragment.class, "observeEffects",
                "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 14)});
    }

    @Override
    public final List getItems() {
        return observers;
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
        // Only on a fresh start, not a restore, is the running load job cancelled and the sheet
        // state reset to IdleState. After a recreation the existing state is kept.
        if (savedInstanceState == null) {
            // Fresh start: cancel any running job and reset the state
            ChatsViewModel viewModel = createViewModel();
            g1_2 job = viewModel.loadJob;
            if (job != null) {
                job.f(null);
            }
            p0_2 state = viewModel.sheetState;
            state.j(null, IdleState.INSTANCE);
        }
    }

    @Override
    public final void I() {
        if (Y) {
            createViewModel().selectedState.i(null);
            createViewModel().accountsState.i(null);
        }
        s0 = true;
    }

    @Override
    public final void J() {
        // The dialog is dismissed before its references are dropped, so no sheet stays open after
        // the view is torn down. super.J runs last.
        c0_2 d = this.sheet;
        if (d != null) {
            d.dismiss();
        }
        this.sheet = null;
        this.sheetViews = null;
        super.J();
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
        super.setUpViews();
        ReadPageBinding b = binding;
        k_2.b(b);
        ((ImageButton) b.header.actionButton).setContentDescription(u(R.string.api_keys_create_title));
        ReadPageBinding b2 = binding;
        k_2.b(b2);
        ClickBinder.bind((ImageButton) b2.header.actionButton, new ShowCreateSheetAction(0, this));
    }

    public final void showCreateSheet() {
        s_2 dialog = new s_2(Y());

        View v = q().inflate(R.layout.sheet_api_key_create, null, false);
        // i tracks the id being looked up, so the exception below names the first missing view.
        // For example, a missing btnCreate yields "Missing required view with ID: …btnCreate".
        int i = R.id.btnCancel;
        final MaterialButton cancel = (MaterialButton) a.a_2.q(v, R.id.btnCancel);
        if (cancel != null) {
            i = R.id.btnCreate;
            final MaterialButton create = (MaterialButton) a.a_2.q(v, R.id.btnCreate);
            if (create != null) {
                i = R.id.fieldIps;
                View ipsView = a.a_2.q(v, R.id.fieldIps);
                if (ipsView != null) {
                    FieldRowBinding ipsField = FieldRowBinding.bind(ipsView);
                    final TextView error = ipsField.helper;
                    // Despite its name, counter holds the IP input field, and error holds the IP
                    // helper text.
                    final TextView counter = ipsField.input;
                    View labelView = a.a_2.q(v, R.id.fieldLabel);
                    if (labelView != null) {
                        FieldRowBinding labelField = FieldRowBinding.bind(labelView);
                        final EditText label = labelField.input;
                        final ShotItemBinding views = new ShotItemBinding((LinearLayout) v, cancel, create, ipsField, labelField);

                        // Text field wiring
                        labelField.label.setText(R.string.api_keys_label);
                        // The 64-character cap must match the 64 shown by updateCreateState's
                        // counter.
                        label.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(64)});
                        // 16385 = TYPE_CLASS_TEXT (1) | TYPE_TEXT_FLAG_CAP_SENTENCES (16384).
                        label.setInputType(16385);
                        labelField.counter.setVisibility(View.VISIBLE);

                        ipsField.label.setText(R.string.p4_api_key_ips);
                        counter.setHint(u(R.string.p4_api_key_ips_example));
                        counter.setTypeface(Typeface.MONOSPACE);
                        // The IP list is capped at 500 characters.
                        counter.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(500)});
                        error.setText(R.string.p4_api_key_ips_hint);
                        error.setVisibility(View.VISIBLE);

                        label.addTextChangedListener(new TextChangeListener(views, 2, this));
                        // Runs once before any typing, so the counter shows 0 and create starts
                        // disabled for the empty label.
                        updateCreateState(views, this);
                        cancel.setOnClickListener(new DismissClickListener(dialog, 14));

                        ClickBinder.bind(create, new ActionLambda(views, 7, this));

                        dialog.setContentView(v);

                        dialog.g().H(3);
                        dialog.g().J = true;
                        dialog.setOnDismissListener(new DismissClearListener(this, dialog, 4));
                        // Stored only after every view was found and wired.
                        this.sheet = dialog;
                        this.sheetViews = views;

                        dialog.show();
                        // Focus is requested after show so the label field is active once the
                        // sheet is visible.
                        label.requestFocus();
                        return;
                    }
                    i = R.id.fieldLabel;
                }
            }
        }
        // Reached only when a required view is missing from sheet_api_key_create.
        String resourceName = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Updates the label counter and enables "create" only for a non-blank label while no create is running
    public static final void updateCreateState(ShotItemBinding views, ApiKeysFragment fragment) {
        // For example, "abc" gives counter arguments 3 and 64. A blank label such as "   "
        // disables create, as does "create" being in busyActions.
        FieldRowBinding fieldLabel = (FieldRowBinding) views.fieldLabel;
        String label = fieldLabel.input.getText().toString();
        fieldLabel.counter.setText(fragment.v(R.string.counter_format, label.length(), 64));
        boolean canCreate = !zb.k_2.L(label)
                && !((Set) ((p0_2) fragment.createViewModel().createState.busyActions).getValue()).contains("create");
        ((MaterialButton) views.btnCreate).setEnabled(canCreate);
    }
}
