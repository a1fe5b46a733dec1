/*
 * Lists quick-reply message templates for the current workspace and offers, per template, editing,
 * copying the text or deleting it. The constructor prepares the binding inflater, a lazily created
 * SearchViewModel and a list of two observer functions, referencing observeState and
 * observeEffects, that getItems hands out. setUpViews configures the header, including a
 * new-template action, creates the CardRows builder on the content layout and starts a search for
 * the current workspace id. bindTemplate inflates one row per template and decides from the
 * template's global flag and the user's admin status whether the row is editable. showTemplateMenu
 * opens an action sheet whose edit entry uses the same action object as openTemplate.
 */
package com.peltato.console.presentation.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import actions.FragmentClickAction;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ReadPageBinding;
import app.avatar.CardRows;
import app.chat3.ActionSheets;
import app.chat3.ChatActionHandler2;
import app.chat3.QuickRepliesFragmentBase;
import app.chat3.QuickRepliesStateProvider;
import app.chat3.QuickReplyActions2;
import app.chat3.ReadPageBindingInflater;
import app.chat3.SearchViewModel;
import app.chat3.SheetAction;
import app.chat3.SheetHead;
import app.chat3.TemplateClickListener;
import clicks.ClickBinder;
import app.workspace.WorkspaceDialogAction;
import app.ui.handlers.ActionLambda;
import app.listeners.ClickRouter;
import app.login.AccountUiState;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.model.response.WorkspaceSummary;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

public final class QuickRepliesFragment extends QuickRepliesFragmentBase<AccountUiState, ReadPageBinding, SearchViewModel> {

    public final ReadPageBindingInflater pageStyle;
    public final ViewModelLazy viewModel21;
    public final ArrayList observers;
    public CardRows cardBuilder;

    public QuickRepliesFragment() {
        this.pageStyle = ReadPageBindingInflater.INSTANCE;
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(SearchViewModel.class);
        QuickRepliesStateProvider stateProvider0 = new QuickRepliesStateProvider(this, 0);
        QuickRepliesStateProvider stateProvider1 = new QuickRepliesStateProvider(this, 1);
        QuickRepliesStateProvider stateProvider2 = new QuickRepliesStateProvider(this, 2);
        // The producers go in out of index order: provider 0 is the store, provider 2 the factory
        // and provider 1 the creation extras.
        this.viewModel21 = new ViewModelLazy(kotlinClass, stateProvider0, stateProvider2, stateProvider1);
        // The list keeps its order, observeState before observeEffects, and is the exact object
        // getItems returns.
        this.observers = CollectionsKt.arrayListOf(new Function1[]{
                new ChatActionHandler2(1, this, QuickRepliesFragment.class, "observeState", "observeState(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 20),
                new ChatActionHandler2(1, this, QuickRepliesFragment.class, "observeEffects", "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 21),
        });
    }

    @Override
    public final Function3 createBindingInflater() {
        return pageStyle;
    }

    @Override
    public final SearchViewModel createViewModel() {
        return (SearchViewModel) viewModel21.getValue();
    }

    @Override
    public final List getItems() {
        // Returns the field itself, not a copy, so changes to the returned list change the
        // fragment's observers.
        return observers;
    }

    @Override
    public final void setUpViews() {
        LayoutInflater inflater = getLayoutInflater();
        // The builder is kept in a field so it stays available after setUpViews returns.
        cardBuilder = new CardRows(inflater, ((LinearLayout) ((ReadPageBinding) binding).content));

        ReadPageBinding b = (ReadPageBinding) binding;
        ((TextView) b.header.subtitleText).setText(R.string.quick_replies);
        ((ImageButton) b.header.iconView).setOnClickListener(new ClickRouter(24, this));
        b.header.actionView.setVisibility(View.VISIBLE);
        // The action button gets the new-template label as its content description, which
        // accessibility services read.
        b.header.actionView.setContentDescription(getString(R.string.template_new));

        ClickBinder.bindClick((ImageButton) b.header.actionView, new FragmentClickAction(18, this));

        SearchViewModel vm = createViewModel();
        // The workspace is read once from the shared StateFlow's current value. With no workspace,
        // search receives null. A later workspace change does not rerun this search.
        WorkspaceSummary workspace = (WorkspaceSummary) ((StateFlow) getSharedViewModel().workspaceState.flow).getValue();
        vm.search(workspace != null ? workspace.getId() : null);
    }

    /** Opens the editor for template, the same step as the menu's edit entry. */
    public final void openTemplate(WaTemplate template) {
        new app.chat3.QuickReplyActions2(this, template, 0).invoke();
    }

    public final void showTemplateMenu(WaTemplate template) {
        Context ctx = requireContext();
        String sheetTitle = template.getTitle();

        // The sheet order is fixed: edit, copy text, delete.
        SheetAction[] actions = new SheetAction[3];

        String editLabel = getString(R.string.edit);
        // Action mode 0 is the edit action that openTemplate also invokes directly.
        actions[0] = new SheetAction(R.drawable.ic_edit, editLabel, null, new QuickReplyActions2(this, template, 0), 12);

        String copyLabel = getString(R.string.chat_copy_text);
        actions[1] = new SheetAction(R.drawable.ic_copy, copyLabel, null, new WorkspaceDialogAction(ctx, template, this, 4), 28);

        String deleteLabel = getString(R.string.delete);
        // The same action class with mode 1 backs delete.
        actions[2] = new SheetAction(R.drawable.ic_trash, deleteLabel, null, new QuickReplyActions2(this, template, 1), 24);

        // listOf keeps the array order, so the sheet lists the entries as built above.
        List actionList = CollectionsKt.listOf(actions);
        ActionSheets.showActionSheet(
                ActionSheets.INSTANCE,
                ctx,
                actionList,
                null,
                new SheetHead(sheetTitle, null, 14),
                20
        );
    }

    /**
     * The method is static and takes the fragment as this_, so it reads the layout inflater and
     * shared view model through that parameter.
     */
    public static final void bindTemplate(QuickRepliesFragment this_, LinearLayout parent, WaTemplate template) {
        ItemActionBinding b = ItemActionBinding.inflate(this_.getLayoutInflater(), parent);
        ImageButton callButton = (ImageButton) b.actionView;
        ((TextView) b.subtitleText).setText(template.getTitle());
        b.titleText.setText(template.getBody());

        // A missing user counts as not a global admin.
        User user = (User) ((StateFlow) this_.getSharedViewModel().userState.flow).getValue();
        boolean isAdmin = user != null && user.isGlobalAdmin();
        // Editable when the template is not global, or when the user is a global admin. For
        // example, a global template seen by a non-admin gives false: the action button is hidden
        // and the icon is shown instead. A non-global template is editable for anyone.
        boolean isEditable = !template.isGlobal() || isAdmin;

        // The action button and the icon are always in opposite visibility states.
        callButton.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        ((ImageView) b.iconView).setVisibility(isEditable ? View.GONE : View.VISIBLE);

        // The click handler is bound even when the button is GONE. The row's listener receives
        // isEditable, so tapping the row can behave differently for read-only templates.
        ClickBinder.bindClick(callButton, new ActionLambda(this_, 22, template));
        ((LinearLayout) b.root).setOnClickListener(new TemplateClickListener(isEditable, this_, template));
    }
}
