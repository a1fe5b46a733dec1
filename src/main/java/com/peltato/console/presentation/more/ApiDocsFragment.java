/*
 * Shows the API documentation in a WebView. The address is built once, when the class loads, from
 * a base with its trailing slashes trimmed plus a fixed SSO path that carries a next parameter.
 * setUpViews turns on JavaScript and DOM storage, installs a LoginWebViewClient that is given the
 * progress and content views, and then calls loadDocs. loadDocs hides the content, shows the
 * progress indicator and launches a coroutine in the view lifecycle scope. The back button and the
 * extra button each get an ApiDocsClickAction, with indices 0 and 1.
 */
package com.peltato.console.presentation.more;

import kotlin.LazyKt;

import account.ViewModelFactoryProducer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.chatdetails.FragmentProvider;

import com.peltato.console.R;

import app.ui.binding.WebPageBinding;

import app.inbox.ViewModelStateProvider;

import app.login.AccountUiState;

import kotlin.jvm.functions.Function3;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.chats.ApiDocsBinder;
import screens.ApiDocsClickAction;
import app.chats.HiltApiDocsFragmentBase;
import app.chats.LoginWebViewClient;
import app.chats.PreferencesViewModel;

import strings.StringUtils;

import app.chats.ApiDocsClickListener;

/**
 * API docs shown in a WebView, reached through the SSO entry point.
 */
public final class ApiDocsFragment extends HiltApiDocsFragmentBase<AccountUiState, WebPageBinding, PreferencesViewModel> {

    /**
     * trimEnd removes every trailing slash from the base, and the appended path begins with one
     * slash. A base ending in "//" therefore loses both slashes, and the joined address never
     * contains a double slash at the seam.
     */
    public static final String apiDocsUrl = StringUtils.concat(kotlin.text.StringsKt.trimEnd(
            "https://portal.example", '/'), "/sso/?next=/api-docs/");
    public final ApiDocsBinder INFLATE = ApiDocsBinder.INSTANCE;
    public final ViewModelLazy viewModel31;

    public ApiDocsFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(19, this);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentProvider(20, fragmentProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PreferencesViewModel.class);
        ViewModelStateProvider storeProducer = new ViewModelStateProvider(owner, 12);
        ViewModelStateProvider extrasProducer = new ViewModelStateProvider(owner, 13);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, owner, 18);
        viewModel31 = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final Function3 createBindingInflater() {
        return INFLATE;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return (PreferencesViewModel) viewModel31.getValue();
    }

    @Override
    public final void setUpViews() {
        WebPageBinding b = binding;
        Intrinsics.checkNotNull(b);

        ((TextView) b.header.title).setText(R.string.more_api_docs);

        b.webView.getSettings().setJavaScriptEnabled(true);
        b.webView.getSettings().setDomStorageEnabled(true);
        // The client receives the same progress and content views that loadDocs toggles, so both
        // sides act on one pair of views.
        b.webView.setWebViewClient(new LoginWebViewClient(b.progress, b.content));

        // loadDocs runs only after the WebView settings and client are in place, so the coroutine
        // it starts works with a fully configured view.
        loadDocs();
    }

    @Override
    public final void setUpListeners() {
        WebPageBinding b = binding;
        Intrinsics.checkNotNull(b);

        ((ImageButton) b.header.backButton).setOnClickListener(new ApiDocsClickAction(this, 0));

        b.button.setOnClickListener(new ApiDocsClickAction(this, 1));
    }

    public final void loadDocs() {
        WebPageBinding b = binding;
        Intrinsics.checkNotNull(b);
        b.content.setVisibility(View.GONE);
        b.progress.setVisibility(View.VISIBLE);
        // The coroutine is tied to the view lifecycle scope and is cancelled when the view is
        // destroyed. getViewLifecycleOwner throws when no view exists, so loadDocs may only be
        // called between view creation and view destruction.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApiDocsClickListener(17, null, this));
    }
}
