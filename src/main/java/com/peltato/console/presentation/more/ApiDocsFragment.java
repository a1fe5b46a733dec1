package com.peltato.console.presentation.more;

import a.a_2;

import account.ViewModelFactoryProducer;

import ac.z_2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.w0_2;

import app.ui.base.BaseViewModel;

import cb.c_2;
import cb.d_2;

import app.chatdetails.FragmentProvider;

import com.peltato.console.R;

import app.ui.binding.WebPageBinding;

import app.inbox.ViewModelStateProvider;

import app.login.AccountUiState;

import qb.q_2;

import rb.e_2;
import rb.k_2;
import rb.t_2;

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
     * Built once at class load and points the SSO entry at the API docs through next.
     */
    public static final String apiDocsUrl = StringUtils.concat(zb.k_2.e0(
            "https://portal.example", '/'), "/sso/?next=/api-docs/");
    public final ApiDocsBinder INFLATE = ApiDocsBinder.INSTANCE;
    public final ViewModelLazy viewModel31;

    public ApiDocsFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(19, this);
        c_2 owner = a_2.B(d_2.NONE, new FragmentProvider(20, fragmentProvider));
        e_2 viewModelClass = t_2.a(PreferencesViewModel.class);
        ViewModelStateProvider storeProducer = new ViewModelStateProvider(owner, 12);
        ViewModelStateProvider extrasProducer = new ViewModelStateProvider(owner, 13);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, owner, 18);
        viewModel31 = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final q_2 createBindingInflater() {
        return INFLATE;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return (PreferencesViewModel) viewModel31.getValue();
    }

    @Override
    public final void setUpViews() {
        WebPageBinding b = binding;
        k_2.b(b);

        ((TextView) b.header.title).setText(R.string.more_api_docs);

        // Settings and the client are applied before loadDocs, so the first load already uses
        // them.
        b.webView.getSettings().setJavaScriptEnabled(true);
        b.webView.getSettings().setDomStorageEnabled(true);
        // The client gets the same progress and content views that loadDocs toggles.
        b.webView.setWebViewClient(new LoginWebViewClient(b.progress, b.content));

        loadDocs();
    }

    @Override
    public final void setUpListeners() {
        WebPageBinding b = binding;
        k_2.b(b);

        ((ImageButton) b.header.backButton).setOnClickListener(new ApiDocsClickAction(this, 0));

        b.button.setOnClickListener(new ApiDocsClickAction(this, 1));
    }

    /**
     * Called from setUpViews and possibly again later. Each call hides the content and shows
     * progress before starting the asynchronous load.
     */
    public final void loadDocs() {
        WebPageBinding b = binding;
        k_2.b(b);
        b.content.setVisibility(View.GONE);
        b.progress.setVisibility(View.VISIBLE);
        z_2.p(w0_2.d(w()), null, new ApiDocsClickListener(17, null, this), 3);
    }
}
