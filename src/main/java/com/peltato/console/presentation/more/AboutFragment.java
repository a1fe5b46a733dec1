/*
 * Builds the About screen on a Hilt-based fragment base. The constructor wires a lazily created
 * ApiKeysViewModel2 and a one-entry observer list, and getItems hands that list to the base class.
 * On first load the view model's load is called with true. setUpViews fills the labels, hides each
 * row's trailing value through bindRow, and shows the legal-entity text and the contact card only
 * when their strings are non-blank. setUpListeners then attaches one AboutClickAction per tappable
 * element, told apart by an index, and openHelpPage navigates to the help page destination with a
 * title and a path.
 */
package com.peltato.console.presentation.more;

import kotlin.LazyKt;

import account.ViewModelFactoryProducer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.ui.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.chatdetails.FragmentProvider;

import clicks.ClickBinder;

import com.peltato.console.R;

import app.ui.binding.ListItemBinding;
import app.ui.binding.SettingsBinding;

import kotlin.collections.CollectionsKt;

import app.account2.ClickDispatcher;

import app.base.ActionContinuation;

import app.inbox.ViewModelStateProvider;

import java.util.ArrayList;
import java.util.List;

import app.login.AccountUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.chats.AboutBindingInflater;
import app.chats.AboutClickAction;
import app.chats.ApiKeysViewModel2;
import app.chats.HiltAboutFragmentBase;

/**
 * About screen: title, version, help and legal links, and contact info.
 */
public final class AboutFragment extends HiltAboutFragmentBase<AccountUiState, SettingsBinding, ApiKeysViewModel2> {

    public final AboutBindingInflater INFLATE = AboutBindingInflater.INSTANCE;
    public final ViewModelLazy viewModel30;
    public final ArrayList observers;

    public AboutFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(17, this);
        // The owner is resolved without synchronization (LazyThreadSafetyMode.NONE), so first
        // access must happen on a single thread. The store producer, extras producer and factory
        // producer all share this one Lazy, so all three see the same owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentProvider(18, fragmentProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ApiKeysViewModel2.class);
        ViewModelStateProvider storeProducer = new ViewModelStateProvider(owner, 10);
        ViewModelStateProvider extrasProducer = new ViewModelStateProvider(owner, 11);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, owner, 17);
        // ViewModelLazy creates the view model on the first getValue call and returns that same
        // instance afterwards. createViewModel is the only reader of this field in this class.
        viewModel30 = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // getItems returns this same mutable list rather than a copy, so any change a caller makes
        // to it is visible on later calls.
        observers = CollectionsKt.arrayListOf(new Function1[]{new ActionContinuation(1, this, AboutFragment.class, "observeRelease",
                "observeRelease(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 10)});
    }

    @Override
    public final List getItems() {
        return observers;
    }

    /**
     * The observer that [observers] names (run by reflection with the collecting coroutine's
     * continuation): follows the release check and redraws the update row (AboutReleaseRender.kt).
     */
    public final Object observeRelease(kotlin.coroutines.Continuation continuation) {
        return app.chats.AboutReleaseRenderKt.observeAboutRelease(this, continuation);
    }

    @Override
    public final BaseViewModel createViewModel() {
        return (ApiKeysViewModel2) viewModel30.getValue();
    }

    @Override
    public final void onFirstLoad() {
        // This screen always passes true to load.
        getViewModel().load(true);
    }

    @Override
    public final Function3 createBindingInflater() {
        return INFLATE;
    }

    @Override
    public final void setUpViews() {
        SettingsBinding b = binding;
        // checkNotNull throws when binding is null, so setUpViews is only usable while the view
        // binding exists.
        Intrinsics.checkNotNull(b);

        // AppBar title
        ((TextView) b.header.title)
                .setText(getString(R.string.about_title, getString(R.string.brand_name)));

        // Version
        b.versionText.setText(getString(R.string.about_version, "1.0.0", Integer.valueOf(1)));

        // Check for updates row: no chevron, subtitle shown
        bindRow(b.rowCheckUpdates, R.string.about_check_updates);
        b.rowCheckUpdates.chevron.setVisibility(View.GONE);
        // The subtitle is made visible here but its text is not set, which leaves the text to the
        // release observer that redraws this row.
        b.rowCheckUpdates.subtitle.setVisibility(View.VISIBLE);

        // Links section
        bindRow(b.rowTerms, R.string.legal_terms);
        bindRow(b.rowPrivacy, R.string.legal_privacy);
        bindRow(b.rowDataDeletion, R.string.legal_data_deletion);
        // The data-deletion row is the only link row given a fixed subtitle; the other link rows
        // keep their subtitle as inflated.
        b.rowDataDeletion.subtitle.setText(R.string.legal_data_deletion_sub);
        b.rowDataDeletion.subtitle.setVisibility(View.VISIBLE);
        bindRow(b.rowHelp, R.string.help_title);
        bindRow(b.rowAboutUs, R.string.about_us);

        // Legal entity — only visible when the string is not blank
        b.legalEntity.setVisibility(
                kotlin.text.StringsKt.isBlank(getString(R.string.about_legal_entity)) ? View.GONE : View.VISIBLE);

        // Contact info card — only visible when a support email is set
        b.contactCard.setVisibility(
                kotlin.text.StringsKt.isBlank(getString(R.string.support_email)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setUpListeners() {
        SettingsBinding b = binding;
        Intrinsics.checkNotNull(b);

        ((ImageButton) b.header.backButton).setOnClickListener(new ClickDispatcher(8, this));

        // The index picks the action. Indices 0 to 4 are the five list rows in display order, 5
        // and 6 are the two links, 7 is the update-check row and 8 is the contact card.
        ClickBinder.bind(b.rowTerms.root, new AboutClickAction(this, 0));
        ClickBinder.bind(b.rowPrivacy.root, new AboutClickAction(this, 1));
        ClickBinder.bind(b.rowDataDeletion.root, new AboutClickAction(this, 2));
        ClickBinder.bind(b.rowHelp.root, new AboutClickAction(this, 3));
        ClickBinder.bind(b.rowAboutUs.root, new AboutClickAction(this, 4));
        ClickBinder.bind(b.primaryLink, new AboutClickAction(this, 5));
        ClickBinder.bind(b.secondaryLink, new AboutClickAction(this, 6));
        ClickBinder.bind(b.rowCheckUpdates.root, new AboutClickAction(this, 7));
        ClickBinder.bind(b.contactCard, new AboutClickAction(this, 8));
    }

    public final void openHelpPage(String path, int titleRes) {
        String title = getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // The bundle carries the keys "title" and "path", which HelpPageFragment reads. The
        // resolved string is sent rather than the resource id, after the getString result has been
        // checked for null.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.helpPageFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("title", title), new kotlin.Pair("path", path)}), null);
    }

    // Hides the trailing value and sets the row's label
    public static void bindRow(ListItemBinding row, int labelRes) {
        // bindRow is static and touches only the given row, so it works with any ListItemBinding
        // regardless of which fragment owns it.
        row.value.setVisibility(View.GONE);
        row.label.setText(labelRes);
    }
}
