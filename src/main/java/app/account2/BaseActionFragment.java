package app.account2;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickRouter;
import app.support2.MultiActionHelper;
import app.ui.binding.ListStateBinding;
import app.ui.binding.ReadPageBinding;
import app.chatdetails.ChatCoroutineRouter;
import app.avatar.CardRows;
import app.workspace.NonNullValueAction;
import app.workspace.ViewClickHandler;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Base for account action screens built on ReadPageBinding. The constructor appends observeRender
 * after observeEffects, which the superclass has already added.
 */
public abstract class BaseActionFragment extends BaseConnectionFragment<ReadPageBinding> {
    public CardRows kit;
    public final ReadPageBindingInflater renderFunction = ReadPageBindingInflater.INSTANCE;
    /** The page's observers (the same list as effectObservers), under the name some pages add to. */
    public final java.util.ArrayList effectCollectors = effectObservers;

    public BaseActionFragment() {
        effectObservers.add(new ChatCoroutineRouter(1, this, BaseActionFragment.class, "observeRender", "observeRender(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 3));
    }

    // Bit 2 clears the primary flag, bit 4 drops the icon, bit 8 drops the click action.
    public static void setActionButton$default(BaseActionFragment baseActionFragment, String str, Function0 onClick, int mask) {
        // Refresh is the default icon. Bit 4 drops it.
        Integer icon = R.drawable.ic_refresh;
        // Example: mask 0 gives a primary button with the refresh icon and the click action. Mask
        // 2 moves it to the secondary button.
        baseActionFragment.setActionButton(str, (mask & 2) == 0, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : onClick);
    }

    public static void refreshAccount(BaseActionFragment fragment) {
        fragment.withAccount(actionKey -> kotlin.Unit.INSTANCE);
    }

    public final void setActionButton(String text, boolean primary, Integer icon, Function0 onClick) {
        ReadPageBinding binding = (ReadPageBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        // A null text hides the bar and both buttons. Visibility 0 is VISIBLE and 8 is GONE.
        binding.bottomBar.setVisibility(text != null ? 0 : 8);
        binding = (ReadPageBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.primaryButton.setVisibility(text != null && primary ? 0 : 8);
        binding = (ReadPageBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.secondaryButton.setVisibility(text != null && !primary ? 0 : 8);
        MaterialButton button;
        if (primary) {
            binding = (ReadPageBinding) this.binding;
            Intrinsics.checkNotNull(binding);
            button = binding.primaryButton;
        } else {
            binding = (ReadPageBinding) this.binding;
            Intrinsics.checkNotNull(binding);
            button = binding.secondaryButton;
        }
        button.setText(text);
        // A null icon clears the primary button's icon only. The secondary button keeps whatever
        // icon it already had.
        if (icon != null) {
            button.setIconResource(icon);
        } else if (primary) {
            button.setIcon(null);
        }
        // A handler is installed even when onClick is null.
        f0.e_2.D(button, new ViewClickHandler(onClick, 6));
    }

    // Shows the inline notice registered for this screen's account key, if any.
    public final void withAccount(Function1 action) {
        String key = getAccountKey();
        if (key == null) {
            return;
        }
        // The map must be non-null. A missing entry for the key shows no notice.
        app.avatar.PageNotice notice = (app.avatar.PageNotice) ((Map) ((StateFlow) createViewModel().enabledSetFlow).getValue()).get(key);
        if (notice == null) {
            return;
        }
        CardRows.addInlineNotice$default(getKit(), notice.build(requireContext()), new NonNullValueAction(notice, action, 1), 2);
    }

    public abstract void bindAccount(WaAccount account);

    @Override
    public final void onDestroy() {
        // When the fragment is being removed, the pending entry for this screen's account key is
        // cleared. Screens without a key clear nothing.
        if (isRemoving()) {
            String key = getAccountKey();
            if (key != null) {
                createViewModel().clearPending(key);
            }
        }
        super.onDestroy();
    }

    @Override
    public final Function3 createBindingInflater() {
        return renderFunction;
    }

    public final MultiActionHelper createContentBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ReadPageBinding binding = (ReadPageBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        ListStateBinding listState = ListStateBinding.inflate(inflater, binding.content);
        return new MultiActionHelper(7, listState);
    }

    public List getExtraRenderables() {
        return getObservedFlows();
    }

    /** The page's own flows its bind reads, under the name some pages override; none by default. */
    public List getObservedFlows() {
        return CollectionsKt.emptyList();
    }

    /**
     * Throws until setUpViews has built the kit; it never returns null.
     */
    public final CardRows getKit() {
        CardRows cardRows = this.kit;
        if (cardRows == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kit");
            throw null;
        }
        return cardRows;
    }

    public abstract int getTitleRes();

    /**
     * Returning null turns off both withAccount notices and the pending cleanup in onDestroy.
     */
    public String getAccountKey() {
        return null;
    }

    public boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    public void setUpViews() {
        // The account is reselected when the subclass asks for it or the view model holds a
        // different id. Otherwise the current selection is kept.
        if (shouldRefreshOnResume() || !Intrinsics.areEqual(createViewModel().currentAccountId, getAccountId())) {
            createViewModel().selectAccount(getAccountId());
        }
        LayoutInflater localLayoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(localLayoutInflater, "getLayoutInflater(...)");
        ReadPageBinding binding = (ReadPageBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout linearLayout = binding.content;
        // The kit is rebuilt over the content view every time setUpViews runs, replacing any
        // earlier one.
        this.kit = new CardRows(localLayoutInflater, linearLayout);
        ReadPageBinding binding1 = (ReadPageBinding) this.binding;
        Intrinsics.checkNotNull(binding1);
        ((TextView) binding1.header.title).setText(getTitleRes());
        ReadPageBinding binding2 = (ReadPageBinding) this.binding;
        Intrinsics.checkNotNull(binding2);
        ((ImageButton) binding2.header.backButton).setOnClickListener(new ClickRouter(29, this));
    }

    /**
     * The page's card rows, under the name the screen calls: same as {@link #getKit()}, so it throws until
     * the views are set up.
     */
    public app.avatar.CardRows getCardRows() {
        return getKit();
    }

    /*
     * The members below are the ones above under the names the Java account pages call.
     */

    /** The connected account's view model; the same as {@link #createViewModel()}. */
    public final ChatAccountViewModel getAccountViewModel() {
        return createViewModel();
    }

    /** The loading, failure and empty states drawn over the page's content; see {@link #createContentBinding()}. */
    public final MultiActionHelper getActionHelper() {
        return createContentBinding();
    }

    /** The page's card rows; the same as {@link #getKit()}. */
    public final CardRows getCards() {
        return getKit();
    }

    /** Sets the bottom action button; {@code mask} as in {@link #setActionButton$default}. */
    public static void showActionButton(BaseActionFragment fragment, String text, Function0 onClick, int mask) {
        setActionButton$default(fragment, text, onClick, mask);
    }

    /** Sets the bottom action button; {@code mask} as in {@link #setActionButton$default}. */
    public static void showActionButton$default(BaseActionFragment fragment, String text, Function0 onClick, int mask) {
        setActionButton$default(fragment, text, onClick, mask);
    }

    /** Sets the bottom action button; {@code mask} as in {@link #setActionButton$default}. */
    public static void updateActionButton(BaseActionFragment fragment, String text, Function0 onClick, int mask) {
        setActionButton$default(fragment, text, onClick, mask);
    }

    /** Shows the bottom action button with {@code text} and the drawable {@code icon}; see {@link #setActionButton}. */
    public final void showPrimaryAction(String text, boolean primary, int icon, Function0 onClick) {
        setActionButton(text, primary, icon, onClick);
    }

    /**
     * Runs each time the page resumes, after the base fragment's onResume. Pages override it to
     * restart their work (polling, reloads) and call it first.
     */
    public void d0() {
    }

    @Override
    public void onResume() {
        super.onResume();
        d0();
    }

    /** Shows the page notice of this page's key with {@code action} for its button; see {@link #withAccount}. */
    public final void setActionHandler(Function1 action) {
        withAccount(action);
    }

    /** The signed-in user's current workspace, as the endpoint pages read it. */
    public final WorkspaceScope getWorkspaceViewModel() {
        return new WorkspaceScope(getMainViewModel().getSummaryFlow());
    }

    /** The header's back button (ClickRouter): leaves the account page. */
    public void onPrimaryAction() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp();
    }
}
