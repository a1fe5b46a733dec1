/*
 * Shows one help page. setUpViews sets the header from the "title" string of the bundle held in S,
 * reads help_pages.json from the assets as UTF-8, and parses it with Gson into HelpPages. It then
 * looks up the "path" argument, with its leading slashes removed, in that map. When a page is
 * found, HelpPageContent.show renders it into the binding; otherwise the body stays as inflated. A
 * parse failure yields an empty HelpPages, while a failure to open or read the asset is rethrown
 * through sneakyThrow.
 */
package com.peltato.console.presentation.more;

import kotlin.LazyKt;
import kotlin.io.TextStreamsKt;

import account.ViewModelFactoryProducer;

import android.os.BaseBundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import kotlin.ResultKt;

import app.ui.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.chatdetails.FragmentProvider;

import databinding.SignInLoading;

import app.account2.ClickDispatcher;

import app.chat2.HelpPages;

import app.inbox.ViewModelStateProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import app.login.AccountUiState;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function3;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.chats.ApiKeysViewModel2;
import screens.GenericFailure;
import app.chats.HelpPageHiltBase;

/**
 * Help page screen.
 *
 * Navigation args:
 *   "title" — AppBar heading
 *   "path"  — key for the page lookup
 *
 * Pages are read from help_pages.json in the assets.
 */
public final class HelpPageFragment extends HelpPageHiltBase<AccountUiState, SignInLoading, ApiKeysViewModel2> {

    /**
     * This object is what createBindingInflater returns, so it inflates the SignInLoading binding
     * for this screen.
     */
    public final GenericFailure route = GenericFailure.INSTANCE;
    public final ViewModelLazy viewModel36;

    public HelpPageFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(25, this);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentProvider(26, fragmentProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ApiKeysViewModel2.class);
        ViewModelStateProvider storeProducer = new ViewModelStateProvider(owner, 18);
        ViewModelStateProvider extrasProducer = new ViewModelStateProvider(owner, 19);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, owner, 21);
        viewModel36 = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final Function3 createBindingInflater() {
        return route;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return (ApiKeysViewModel2) viewModel36.getValue();
    }

    @Override
    public final void setUpViews() {
        try {
            SignInLoading b = binding;
            Intrinsics.checkNotNull(b);
            TextView titleView = (TextView) b.header.title;
            BaseBundle args = S;
            String path = null;
            String title;
            if (args != null) {
                title = args.getString("title");
            } else {
                title = null;
            }
            String fallbackPath = "";
            // A null bundle or a missing entry both leave the header with empty text instead of
            // null.
            titleView.setText(title == null ? "" : title);
            int stable = HelpPages.stable;
            InputStream stream = requireContext().getAssets().open("help_pages.json");
            Charset charset = kotlin.text.Charsets.UTF_8;
            InputStreamReader streamReader = new InputStreamReader(stream, charset);
            BufferedReader reader = new BufferedReader(streamReader, 8192);
            String json;
            try {
                // If reading throws, closeFinally closes the reader with the error attached and
                // the error propagates. On success the reader is closed right after reading.
                json = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(reader, e);
                }
            }
            reader.close();
            // Fall back to an empty set of pages when the JSON cannot be parsed
            Object parsed;
            try {
                // Any Throwable from parsing, including malformed JSON, is turned into a Result
                // failure here instead of escaping.
                parsed = (HelpPages) new Gson().fromJson(json, com.google.gson.reflect.TypeToken.get(HelpPages.class));
            } catch (Throwable e) {
                parsed = ResultKt.createFailure(e);
            }
            // A failure and a null result both end as an empty HelpPages. Gson returns null, for
            // example, for the JSON literal null.
            HelpPages pages = (HelpPages) (parsed instanceof kotlin.Result.Failure ? null : parsed);
            if (pages == null) {
                pages = new HelpPages();
            }
            BaseBundle pathArgs = getArguments();
            if (pathArgs != null) {
                path = pathArgs.getString("path");
            }
            // A missing "path" argument becomes the empty key.
            String key = path != null ? path : fallbackPath;
            // trimStart removes every leading slash, so "/intro" and "//intro" both look up
            // "intro". A key with no matching page leaves the content untouched.
            if (pages.pages.get(kotlin.text.StringsKt.trimStart(key, '/')) != null) {
                app.chats.HelpPageContent.show(b, pages.pages.get(kotlin.text.StringsKt.trimStart(key, '/')));
            }
        } catch (Throwable thrown) {
            // Every Throwable from this block is rethrown unchanged, including checked IO errors
            // from opening or reading the asset, without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setUpListeners() {
        SignInLoading b = binding;
        Intrinsics.checkNotNull(b);
        ((ImageButton) b.header.backButton).setOnClickListener(new ClickDispatcher(10, this));
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is not checked at run time, so the original Throwable is
        // thrown as is. The RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
