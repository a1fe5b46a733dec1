/*
 * Runs the secure-account screen. setUpViews sets the header and inflates three numbered steps
 * into the body panel. setUpListeners wires back and the primary and secondary buttons, and
 * getItems returns two observers, observeActions and observeEffects. On first load a ticket
 * argument, if present, is consumed once: it is removed from the arguments and handed to the view
 * model under the pending key secure. The view model is created lazily and is reachable through
 * both viewModelLazy and viewModel15.
 */
package com.peltato.console.presentation.account;

import androidx.viewbinding.ViewBindings;
import kotlin.LazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.chat.ChatActionLambda;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import com.peltato.console.R;

import kotlin.collections.CollectionsKt;

import app.ui.binding.LoadingBarBinding;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.account.FragmentActionDispatcher;
import app.account.StateSupplier;
import app.account.FragmentViewModelStoreProvider;
import app.account.SecureAccountClickHandler;
import app.account.SecureAccountBindingInflater;
import app.account.ContextWrapperHelper;
import app.account.SecureAccountFragmentBase;
import app.account.FragmentOwnerProvider;

import app.listeners.ClickRouter;

import app.ui.base.BaseViewModel;

import app.ui.click.ClickBinder;

import app.login.AccountUiState;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class SecureAccountFragment extends SecureAccountFragmentBase<AccountUiState, LoadingBarBinding, ContextWrapperHelper> {
    public final SecureAccountBindingInflater screen;
    public final ViewModelLazy viewModelLazy;
    public final ArrayList observers;
    /** The screen's view model (viewModelLazy), under the name its observers read it by. */
    public final Lazy viewModel15;
    
    
    public SecureAccountFragment() {
        super();
        this.screen = SecureAccountBindingInflater.INFLATE_BINDING;
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(17, this);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentOwnerProvider(18, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ContextWrapperHelper.class);
        StateSupplier storeProducer = new StateSupplier(owner, 10);
        StateSupplier extrasProducer = new StateSupplier(owner, 11);
        FragmentViewModelStoreProvider factoryProducer = new FragmentViewModelStoreProvider(this, owner, 2);
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // Points at the same ViewModelLazy, so both fields resolve to one view model instance.
        this.viewModel15 = this.viewModelLazy;
        // Two function references, in order actions then effects, each named by its JVM signature
        // taking a Continuation.
        ArrayList observerList = CollectionsKt.arrayListOf((Function1[]) (new Function1[]{(Function1) (new FragmentActionDispatcher(1, this, SecureAccountFragment.class, "observeActions", "observeActions(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 15)), (Function1) (new FragmentActionDispatcher(1, this, SecureAccountFragment.class, "observeEffects", "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 16))}));
        this.observers = observerList;
    }
    
    
    @Override
    public final void setUpViews() {
        ((TextView) ((LoadingBarBinding) this.binding).header.title).setText(R.string.secure_account_title);
        // Each addStep appends to the end of the body panel, so the steps appear in call order, 1
        // to 3.
        this.addStep(1, R.string.stepup_title, R.string.secure_account_step1_sub);
        this.addStep(2, R.string.secure_account_step2, R.string.secure_account_step2_sub);
        this.addStep(3, R.string.secure_account_step3, R.string.secure_account_step3_sub);
    }
    
    @Override
    public final void setUpListeners() {
        LoadingBarBinding binding = (LoadingBarBinding) this.binding;
        ((ImageButton) binding.header.backButton).setOnClickListener(new ClickRouter(18, this));
        ClickBinder.bind(binding.primaryButton, new SecureAccountClickHandler(this, 0));
        ClickBinder.bind(binding.secondaryButton, new SecureAccountClickHandler(this, 1));
    }
    
    @Override
    public final Function3 createBindingInflater() { return this.screen; }
    
    @Override
    public final List getItems() { return this.observers; }
    
    @Override
    public final BaseViewModel createViewModel() { return (BaseViewModel) this.viewModelLazy.getValue(); }
    
    @Override
    public final void onFirstLoad() {
        // onFirstLoad does nothing when there are no arguments or no ticket.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String ticket = arguments.getString("ticket");
            if (ticket != null) {
                // Removing the ticket means later reads of these arguments find none, so it is
                // handed to the view model only once.
                Bundle currentArguments = this.getArguments();
                if (currentArguments != null) {
                    currentArguments.remove("ticket");
                }
                final ContextWrapperHelper viewModel = (ContextWrapperHelper) this.viewModelLazy.getValue();
                // Registers a lambda capturing the view model and this ticket under the pending
                // key secure.
                viewModel.addPendingKey("secure", new ChatActionLambda(viewModel, ticket, null, 13));
            }
        }
        
        
    }
    
    public final void addStep(int number, int titleRes, int bodyRes) {
        LayoutInflater inflater = this.getLayoutInflater();
        ViewGroup container = ((LoadingBarBinding) this.binding).bodyPanel;
        // Inflated with attachToRoot false so the layout params come from the container, then
        // added by hand.
        View view = inflater.inflate(R.layout.item_secure_step, container, false);
        container.addView(view);
        // missingId always names the view being looked up, so a failed lookup reports that view;
        // e.g. if tvBody is found but tvNumber is not, the exception names tvNumber.
        int missingId = R.id.tvBody;
        TextView bodyView = (TextView) ViewBindings.findChildViewById(view, R.id.tvBody);
        if (bodyView != null) {
            missingId = R.id.tvNumber;
            TextView numberView = (TextView) ViewBindings.findChildViewById(view, R.id.tvNumber);
            if (numberView != null) {
                missingId = R.id.tvTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (titleView != null) {
                    LinearLayout root = (LinearLayout) view;
                    // Formats the step number with the default locale's integer format, so the
                    // digits follow the user's locale.
                    numberView.setText(NumberFormat.getIntegerInstance().format(Integer.valueOf(number)));
                    titleView.setText(titleRes);
                    bodyView.setText(bodyRes);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing view fails setUpViews with a NullPointerException naming its full resource,
        // e.g. com.peltato.console:id/tvTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    
}
