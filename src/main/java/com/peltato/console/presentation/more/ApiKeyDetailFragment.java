/*
 * Detail screen for a single API key, backed by ChatsViewModel. The constructor builds a
 * ViewModelLazy from ViewModelProducer instances keyed 0, 1 and 2, fixes the title resource and
 * lists two observers. getItems returns that list to the base class, and each observer delegates
 * to a function in ApiKeysObserversKt that receives this fragment.
 */
package com.peltato.console.presentation.more;

import androidx.lifecycle.ViewModelLazy;

import com.peltato.console.R;

import kotlin.collections.CollectionsKt;

import app.base.ActionContinuation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.chats.ApiKeyDetailFragmentBase;
import app.chats.ChatsViewModel;
import screens.ViewModelProducer;

/**
 * Detail screen for a single API key.
 */
public final class ApiKeyDetailFragment extends ApiKeyDetailFragmentBase<ChatsViewModel> {

    public final ViewModelLazy viewModel32;
    public final int titleRes;
    public final ArrayList observers;

    public ApiKeyDetailFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChatsViewModel.class);
        ViewModelProducer storeProducer = new ViewModelProducer(this, 0);
        ViewModelProducer extrasProducer = new ViewModelProducer(this, 1);
        ViewModelProducer factoryProducer = new ViewModelProducer(this, 2);
        // ViewModelLazy takes its arguments in the order class, store, factory, extras. The
        // producer keyed 1 is therefore passed last, as extras, and the one keyed 2 is passed
        // third, as the factory.
        viewModel32 = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        titleRes = R.string.p4_api_key_title;
        // The list holds render first and effects second.
        observers = CollectionsKt.arrayListOf(new Function1[]{new ActionContinuation(1, this, ApiKeyDetailFragment.class, "observeRender",
                "observeRender(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 11),
                new ActionContinuation(1, this, ApiKeyDetailFragment.class, "observeEffects",
                "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 12)});
    }

    @Override
    public final ChatsViewModel createViewModel() {
        // Every call goes through the same lazy holder, so repeated calls return one view model
        // instance.
        return (ChatsViewModel) viewModel32.getValue();
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final List getItems() {
        return observers;
    }

    /** The observers that [observers] names (run by reflection with the collecting coroutine's continuation). */
    public final Object observeRender(kotlin.coroutines.Continuation continuation) {
        return app.chats.ApiKeysObserversKt.observeApiKeyDetailRender(this, continuation);
    }

    public final Object observeEffects(kotlin.coroutines.Continuation continuation) {
        return app.chats.ApiKeysObserversKt.observeApiKeyDetailEffects(this, continuation);
    }
}
