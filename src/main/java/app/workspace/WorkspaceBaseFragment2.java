package app.workspace;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.avatar.CardRows;
import app.avatar.PageNotice;
import app.callbacks.MultiFunction;
import app.listeners.ClickRouter;
import app.ui.ClickBinder;
import app.ui.binding.ReadPageBinding;
import com.peltato.console.model.response.WorkspaceSummary;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import kotlinx.coroutines.flow.StateFlow;

public abstract class WorkspaceBaseFragment2 extends WorkspaceTabPage {

    public CardRows kit;
    public String currentKey;
    /**
     * Supplies the page binding inflater returned by createBindingInflater().
     */
    public final ReadPageBindingInflater navigator = ReadPageBindingInflater.INSTANCE;

    public WorkspaceBaseFragment2() {
        // Adds observeRender to effectObservers as soon as the fragment is constructed.
        this.effectObservers.add(new ac.b1_2(1, this, WorkspaceBaseFragment2.class, "observeRender", "observeRender(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 20));
    }

    /**
     * Bit 4 of i means function0 was omitted, so the click callback becomes null. The text always
     * goes on the secondary button here.
     */
    public static void showStatus(WorkspaceBaseFragment2 fragment, String str, Function0 function0, int i) {
        fragment.showStatus(str, false, (i & 4) != 0 ? null : function0);
    }

    // Shows the pending operation stored for the current key, if any, as an inline notice.
    public final void withKey(Function1 action) {
        // The base currentKeyOrNull() returns null, so subclasses that don't override it never
        // show a notice.
        String strCurrentKeyOrNull = currentKeyOrNull();
        if (strCurrentKeyOrNull == null) {
            return;
        }
        PageNotice operationPeek = (PageNotice) ((Map) ((StateFlow) createViewModel().getResults()).getValue()).get(strCurrentKeyOrNull);
        if (operationPeek != null) {
            // The notice's action wraps the pending operation together with the caller's action.
            CardRows.addInlineNotice(requireKit(), operationPeek.build(requireContext()), new NonNullValueAction(operationPeek, action, 0), 2);
        }
    }

    /** The shared workspace settings view model. */
    public final WorkspaceSettingsViewModel settingsViewModel() {
        return createViewModel();
    }

    /** Clears the status bar at the start of a render; the page shows its own state below. */
    public final void setLoadingState() {
        showStatus(null, false, null);
    }

    public boolean supportsRetry() {
        return false;
    }

    public abstract void renderWorkspace(WorkspaceSummary summary);

    public List defaultMembers() {
        return observedFlows();
    }

    public int titleResId() { return getTitleResId(); }

    @Override
    public final Function3 createBindingInflater() {
        return this.navigator;
    }

    /**
     * Throws until setUpViews() has created the kit.
     */
    public final CardRows requireKit() {
        CardRows kit = this.kit;
        if (kit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }
        return kit;
    }

    public String currentKeyOrNull() {
        return null;
    }

    @Override
    public final void onDestroy() {
        // Only a fragment that is being removed clears its stored result. A destroy for a
        // configuration change keeps it.
        if (isRemoving()) {
            String strCurrentKeyOrNull = currentKeyOrNull();
            if (strCurrentKeyOrNull != null) {
                createViewModel().clearResult(strCurrentKeyOrNull);
            }
        }
        super.onDestroy();
    }

    public void onSummaryChanged(WorkspaceSummary summary) {
    }

    public static void clearNotice(WorkspaceBaseFragment2 fragment) {
        fragment.withKey(new MultiFunction(21));
    }

    /**
     * A null text hides the bar and both buttons. Otherwise retryButton picks the primary button
     * and leaves the secondary hidden, or the reverse.
     */
    public final void showStatus(String text, boolean retryButton, Function0 onRetryClick) {
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((ReadPageBinding) viewBinding).bottomBar.setVisibility(text == null ? 8 : 0);
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        ((ReadPageBinding) viewBinding2).primaryButton.setVisibility((text == null || !retryButton) ? 8 : 0);
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        ((ReadPageBinding) viewBinding3).secondaryButton.setVisibility((text == null || retryButton) ? 8 : 0);
        TextView button;
        if (retryButton) {
            ViewBinding viewBinding4 = this.binding;
            Intrinsics.checkNotNull(viewBinding4);
            button = ((ReadPageBinding) viewBinding4).primaryButton;
        } else {
            ViewBinding viewBinding4 = this.binding;
            Intrinsics.checkNotNull(viewBinding4);
            button = ((ReadPageBinding) viewBinding4).secondaryButton;
        }
        button.setText(text);
        // The handler is rebound on every call and may wrap a null callback.
        ClickBinder.bindClick(button, new ViewClickHandler(onRetryClick, 0));
    }

    @Override
    public final void setUpViews() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        LinearLayout linearLayout = ((ReadPageBinding) viewBinding).content;
        // Must run before any requireKit() call.
        this.kit = new CardRows(layoutInflater, linearLayout);
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        ((TextView) ((ReadPageBinding) viewBinding2).header.counter).setText(titleResId());
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        ((ImageButton) ((ReadPageBinding) viewBinding3).header.labelText).setOnClickListener(new ClickRouter(9, this));
    }

    // The page calls the workspace tab pages make, under the names they use. The bottom bar
    // (showStatus) carries the page's one action; the result banner filed under the page's key
    // (withKey) is shown once per render.

    /** The shared workspace settings view model, under the name the member pages call. */
    public final WorkspaceSettingsViewModel workspaceViewModel() {
        return createViewModel();
    }

    /** The page's card rows; throws until the views are set up (see {@link #requireKit()}). */
    public CardRows cardRows() {
        return requireKit();
    }

    /** The bottom bar's button labelled text (the primary one when primary), running action; null text hides it. */
    public final void bindPrimaryButton(String text, boolean primary, Function0 action) {
        showStatus(text, primary, action);
    }

    /** The set-up button of a page with nothing set up yet: {@link #showStatus(String, boolean, Function0)}. */
    public final void showSetupButton(String text, boolean primary, Function0 action) {
        showStatus(text, primary, action);
    }

    /** As {@link #showSetupButton}, under the command page's name. */
    public final void addFooterButton(String text, boolean primary, Function0 action) {
        showStatus(text, primary, action);
    }

    /** As {@link #showSetupButton}, under the CRM page's name. */
    public final void setHeaderButton(String text, boolean primary, Function0 action) {
        showStatus(text, primary, action);
    }

    /** The page's result banner, whose action (e.g. a test's retry) runs action with the banner's action key. */
    public final void addAction(Function1 action) {
        withKey(action);
    }

    /** As {@link #addAction}, under the CRM page's name. */
    public final void setSecondaryAction(Function1 action) {
        withKey(action);
    }

    /** The page's result banner without an action of its own (shown under a "not set up" row). */
    public static void addSetupHint(WorkspaceBaseFragment2 fragment) {
        clearNotice(fragment);
    }

    /** As {@link #addSetupHint}, under the command page's name (every argument left out). */
    public static void addSetupRow$default(WorkspaceBaseFragment2 fragment) {
        clearNotice(fragment);
    }

    /** The bottom bar's secondary button (e.g. Edit) running action: {@link #showStatus(WorkspaceBaseFragment2, String, Function0, int)}. */
    public static void addEditButton(WorkspaceBaseFragment2 fragment, String text, Function0 action, int mask) {
        showStatus(fragment, text, action, mask);
    }

    /** As {@link #addEditButton}, under the command page's name. */
    public static void addActionRow$default(WorkspaceBaseFragment2 fragment, String text, Function0 action, int mask) {
        showStatus(fragment, text, action, mask);
    }

    /** The header's back button (ClickRouter): leaves the workspace page. */
    public void onPrimaryAction() {
        navigateUp();
    }
}
