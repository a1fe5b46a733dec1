/*
 * Supplies the profile screen's parts to HiltProfileFragment: a lazily resolved view model, a
 * title resource, and a list holding one observer that refers to observeRender.
 */
package com.peltato.console.presentation.account;

import kotlin.LazyKt;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import com.peltato.console.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.account.FragmentActionDispatcher;
import app.account.StateSupplier;
import app.account.FragmentOwnerProvider;
import app.account.FragmentViewModelStoreProvider;
import app.account.HiltProfileFragment;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.ui.base.BaseViewModel;

import app.chats.ApiKeysViewModel2;

public final class ProfileFragment extends HiltProfileFragment<ApiKeysViewModel2> {
    public final ViewModelLazy viewModelLazy;
    public final ArrayList observers;
    public final int titleRes;
    
    
    public ProfileFragment() {
        super();
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(15, this);
        // The owner is made on first use without locking. The store, extras and factory producers
        // all read it, so they resolve against the same owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentOwnerProvider(16, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ApiKeysViewModel2.class);
        StateSupplier storeProducer = new StateSupplier(owner, 8);
        StateSupplier extrasProducer = new StateSupplier(owner, 9);
        FragmentViewModelStoreProvider factoryProducer = new FragmentViewModelStoreProvider(this, owner, 1);
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.titleRes = R.string.p4_profile_title;
        // Wraps observeRender as a one-argument function reference, named by its JVM signature
        // taking a Continuation; getItems returns this list.
        ArrayList observerList = CollectionsKt.arrayListOf((Function1[]) (new Function1[]{(Function1) (new FragmentActionDispatcher(1, this, ProfileFragment.class, "observeRender", "observeRender(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 14))}));
        this.observers = observerList;
    }
    
    @Override
    public final List getItems() { return this.observers; }
    
    
    @Override
    public final int getTitleRes() {
        // Returns the string resource fixed in the constructor, p4_profile_title.
        return titleRes;
    }
    
    
    @Override
    public final BaseViewModel createViewModel() {
        return (BaseViewModel) this.viewModelLazy.getValue();
    }
}
