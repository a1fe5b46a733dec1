/*
 * Base fragment for pages built from card rows on a ReadPageBinding: setUpViews creates the
 * CardRows over the binding's content area and fills the shared header. Subclasses supply the
 * title resource and add rows through getKit, which throws until setUpViews has run.
 */
package app.chats;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account2.ClickDispatcher;
import app.avatar.CardRows;
import app.avatar.SendViewModel;
import app.login.AccountUiState;
import androidx.navigation.Navigation;
import app.support2.MultiActionHelper;
import app.ui.base.BaseFragment;
import app.ui.binding.ListStateBinding;
import app.ui.binding.ReadPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class KitFragment<VM extends SendViewModel> extends BaseFragment<AccountUiState, ReadPageBinding, VM> {
    public boolean navigated;
    public CardRows kit;
    /**
     * Returned by createBindingInflater as this page's binding factory.
     */
    public final ReadPageBindingInflater inflater = ReadPageBindingInflater.INSTANCE;

    public abstract int getTitleRes();

    /**
     * Navigates by destination id through the controller found from the fragment's view, so the
     * view must exist; requireView throws otherwise.
     */
    public static void navigateTo(KitFragment kitFragment, int i) {
        Navigation.findNavController(kitFragment.requireView()).navigate(i, null, null);
    }

    @Override
    public void setUpViews() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // Must run before any getKit call; the header title and back button are wired on the same
        // binding.
        this.kit = new CardRows(layoutInflater, ((ReadPageBinding) viewBinding).content);
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        ((TextView) ((ReadPageBinding) viewBinding2).header.titleText).setText(getTitleRes());
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        ((ImageButton) ((ReadPageBinding) viewBinding3).header.backButton).setOnClickListener(new ClickDispatcher(14, this));
    }

    @Override
    public final Function3 createBindingInflater() {
        return this.inflater;
    }

    /**
     * Inflates a list state layout into the same content area the card rows use and wraps it in a
     * MultiActionHelper.
     */
    public final MultiActionHelper createEmptyState() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ListStateBinding listStateBinding = ListStateBinding.inflate(layoutInflater, ((ReadPageBinding) viewBinding).content);
        return new MultiActionHelper(7, listStateBinding);
    }

    public final CardRows getKit() {
        CardRows cardRows = this.kit;
        if (cardRows != null) {
            return cardRows;
        }
        // Throws UninitializedPropertyAccessException naming kit; the throw null below is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("kit");
        throw null;
    }
}
