/*
 * Base for edit-page fragments that share one layout: a header with a title and a Cancel action
 * above a content area. setUpViews builds a CardRows kit over the content container, sets the
 * title from the subclass, and wires the Cancel button. Subclasses add rows through getKit, which
 * only works once setUpViews has run.
 */
package app.chats;

import android.view.LayoutInflater;

import app.account2.ClickDispatcher;
import app.avatar.CardRows;
import app.avatar.SendViewModel;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.binding.EditPageBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public abstract class EditPageFragmentBase<VM extends SendViewModel> extends BaseFragment<AccountUiState, EditPageBinding, VM> {
    /**
     * Created in setUpViews; read through getKit rather than directly.
     */
    public CardRows kit;
    public boolean kitReady;
    /**
     * Same shared inflater for every subclass, returned by createBindingInflater.
     */
    public final EditPageBindingInflater bindingInflater = EditPageBindingInflater.INSTANCE;

    @Override // app.ui.base.BaseFragment
    public void setUpViews() {
        LayoutInflater inflaterQ = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflaterQ, "getLayoutInflater(...)");
        ViewBinding boundView = this.binding;
        Intrinsics.checkNotNull(boundView);
        // The kit inflates rows with the fragment's own inflater and adds them to the content
        // container.
        this.kit = new CardRows(inflaterQ, ((EditPageBinding) boundView).content);
        ViewBinding boundView2 = this.binding;
        Intrinsics.checkNotNull(boundView2);
        ((EditPageBinding) boundView2).header.titleText.setText(getTitle());
        ViewBinding boundView3 = this.binding;
        Intrinsics.checkNotNull(boundView3);
        // The header's Cancel button leaves the page.
        ((EditPageBinding) boundView3).header.cancelText.setOnClickListener(new ClickDispatcher(13, this));
    }

    @Override // app.ui.base.BaseFragment
    public final Function3 createBindingInflater() {
        return this.bindingInflater;
    }

    /**
     * Throws the lateinit error if setUpViews has not yet created the kit.
     */
    public final CardRows getKit() {
        CardRows cardRows = this.kit;
        if (cardRows != null) {
            return cardRows;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kit");
        throw null;
    }

    /**
     * String resource ID of the page title shown in the header.
     */
    public abstract int getTitle();
}
