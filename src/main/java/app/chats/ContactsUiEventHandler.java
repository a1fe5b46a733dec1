/*
 * Collects the contacts screen's flows into the fragment, with index choosing the flow. Index 0
 * takes UI events for the rename sheet, 1 opens a chat, 2 re-keys the address-book view model to a
 * workspace scope, 3 renders the contacts list state, and any other index shows or hides the
 * workspace bar. Each branch works directly on the fragment's binding, dialog and list helper and
 * returns Unit. The list-state branch picks one of five state views in a fixed order of priority.
 */
package app.chats;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.chat.ChatFragment;
import com.peltato.console.presentation.more.ContactsFragment;

import java.util.List;

import app.account2.AccountFormHelpers;
import app.avatar.ChatUtilsKt;
import app.avatar.DoneState;
import app.avatar.UiEvent;
import app.base.NoScope;
import app.base.ScopeState;
import app.base.ScopedState;
import app.base.UnscopedState;
import app.chat3.AttachmentUtils;
import androidx.recyclerview.widget.ListAdapter;
import app.support2.MultiActionHelper;
import kotlin.text.Regex;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.FieldSheetBinding;
import app.ui.binding.FragmentContactsBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import androidx.navigation.NavController;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.navigation.Navigation;
import kotlin.coroutines.Continuation;
import androidx.appcompat.app.AppCompatDialog;
import r0.ContactsRowAction;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsUiEventHandler implements FlowCollector {
   public final int index;
   public final ContactsFragment fragment;

   public ContactsUiEventHandler(ContactsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {

      int index = this.index;
      ContactsFragment fragment = this.fragment;
      Unit unit = Unit.INSTANCE;
      switch (index) {
         case 0: {
            UiEvent event = (UiEvent)value;
            FieldSheetBinding renameBinding = fragment.renameBinding;
            // done is true for every DoneState; only one keyed "rename" dismisses the dialog.
            boolean done = event instanceof DoneState;
            // DoneState with key "rename" closes the rename dialog
            if (done && Intrinsics.areEqual(((DoneState)event).key, "rename")) {
               AppCompatDialog renameDialog = fragment.renameDialog;
               if (renameDialog != null) {
                  renameDialog.dismiss();
               }
            } else {
               // A non-done event while the rename sheet's binding exists becomes the field's
               // error: the text is rendered, the error view is made visible, Save is re-enabled,
               // and the shared handler is skipped. A DoneState with another key, or any event
               // with no sheet binding, goes to the shared handler.
               if (renameBinding != null) {
                  FieldRowBinding field = renameBinding.field;
                  if (!done) {
                     field.errorText.setText(AccountFormHelpers.renderEffectText(fragment, event));
                     View errorView = field.errorText;
                     Intrinsics.checkNotNullExpressionValue(errorView, "tvError");
                     errorView.setVisibility(0);
                     renameBinding.saveButton.setEnabled(true);
                     return unit;
                  }
               }

               // Any other effect - use default handling
               ChatUtilsKt.handleEffect(fragment, event);
            }
            return unit;
         }
         case 1: {
            OpenContactChat openChat = (OpenContactChat)value;
            // The shared selectedDestination is moved to the inbox entry before navigating to the
            // chat.
            fragment.getViewModel().selectedDestination.setValue(R.id.inboxFragment);
            NavController navController = Navigation.findNavController(fragment.requireView());
            Regex pattern = ChatFragment.MENTION_AT_END_PATTERN;
            // The chat arguments carry the conversation, the account, which may be null, and the
            // account list from the event.
            Bundle args = AttachmentUtils.createChatBundleDefaults(openChat.conversation, openChat.account, null, openChat.accounts, 4);
            navController.navigate(R.id.chatFragment, args, null);
            return unit;
         }
         case 2: {
            ScopeState scope = (ScopeState)value;
            if (scope instanceof ScopedState) {
               AddressBookViewModel scopedViewModel = fragment.createViewModel();
               String workspaceId = ((ScopedState)scope).workspaceId;
               // Reloads only on the first scope or a changed workspace, keeping the workspace id
               // in searchQuery. Example: ScopedState with "w1" emitted twice refreshes only the
               // first time; a later "w2" clears pendingItems and refreshes again.
               if (!scopedViewModel.started || !Intrinsics.areEqual(workspaceId, scopedViewModel.searchQuery)) {
                  scopedViewModel.started = true;
                  scopedViewModel.searchQuery = workspaceId;
                  scopedViewModel.pendingItems = null;
                  scopedViewModel.refresh(false);
               }
            } else if (Intrinsics.areEqual(scope, NoScope.INSTANCE)) {
               AddressBookViewModel unscopedViewModel = fragment.createViewModel();
               // NoScope uses null as the key, so switching from a workspace to no scope still
               // triggers a refresh.
               if (!unscopedViewModel.started || !Intrinsics.areEqual((Object)null, unscopedViewModel.searchQuery)) {
                  unscopedViewModel.started = true;
                  unscopedViewModel.searchQuery = null;
                  unscopedViewModel.pendingItems = null;
                  unscopedViewModel.refresh(false);
               }
            } else if (!Intrinsics.areEqual(scope, UnscopedState.INSTANCE)) {
               throw new NoWhenBranchMatchedException();
            }

            return unit;
         }
         case 3: {
            ContactsState state = (ContactsState)value;
            String search = state.search;
            boolean namedOnly = state.namedOnly;
            // The filter triple and the state go to the commit action, which submitList runs once
            // the new list has been applied.
            Triple filter = new Triple(state.workspaceId, search, namedOnly);
            boolean failed = state.failed;
            RecyclerView recyclerView = ContactsFragment.getBinding(fragment).rvContacts;
            ListAdapter adapter = fragment.contactsAdapter;
            List items = state.items;
            ContactsRowAction commitAction = new ContactsRowAction(fragment, state, filter, recyclerView, 4);
            adapter.submitList(items, commitAction);

            fragment.updateChipLabels(state);
            boolean loading = state.loading;
            // The skeleton is for a load with nothing to show yet: loading with an empty item
            // list.
            boolean showSkeleton = loading && items.isEmpty();

            FragmentContactsBinding contactsBinding = (FragmentContactsBinding)fragment.binding;
            Intrinsics.checkNotNull(contactsBinding);
            // The top progress bar appears only while loading on top of items already listed; 0 is
            // VISIBLE and 8 is GONE.
            contactsBinding.progress.setVisibility(loading && !items.isEmpty() ? 0 : 8);
            // The state view replaces the list while loading empty, on failure, or when there is nothing to show
            int showState;
            // showState 0 shows the list and 1 shows the state view. Example: loading with items
            // gives 0, while failed, or not loading with no items, gives 1.
            if (!showSkeleton && !failed && (loading || !items.isEmpty())) {
               showState = 0;
            } else {
               showState = 1;
            }
            contactsBinding = (FragmentContactsBinding)fragment.binding;
            Intrinsics.checkNotNull(contactsBinding);
            contactsBinding.stateScroll.setVisibility(showState != 0 ? 0 : 8);
            contactsBinding = (FragmentContactsBinding)fragment.binding;
            Intrinsics.checkNotNull(contactsBinding);
            contactsBinding.rvContacts.setVisibility(showState == 0 ? 0 : 8);
            // Branch order sets priority: skeleton over failure, failure over no results, no
            // results over empty. When none applies, the state view is hidden.
            if (showSkeleton) {
               MultiActionHelper listState = fragment.listState;
               // listState is set up later by the fragment; reading it before then throws
               // UninitializedPropertyAccessException.
               if (listState == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("listState");
               }

               listState.showSkeleton(5);
            } else if (failed) {
               MultiActionHelper listState = fragment.listState;
               if (listState == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("listState");
               }
               String title = fragment.getString(R.string.p4_contacts_failed_title);
               Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
               String body = fragment.getString(R.string.p4_contacts_failed_body);
               Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
               String action = fragment.getString(R.string.retry);
               Intrinsics.checkNotNullExpressionValue(action, "getString(...)");
               // Retry is wired to DateHeader with index 0.
               listState.showWarning(title, body, action, new DateHeader(fragment, 0));
            } else if (items.isEmpty() && (search.length() > 0 || namedOnly)) {
               MultiActionHelper listState = fragment.listState;
               if (listState == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("listState");
               }
               String title = fragment.getString(R.string.p4_contacts_no_results_title);
               Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
               String body = fragment.getString(R.string.p4_contacts_no_results_body);
               Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
               String action = fragment.getString(R.string.p4_contacts_clear);
               Intrinsics.checkNotNullExpressionValue(action, "getString(...)");
               listState.showSearchHint(title, body, action, new DateHeader(fragment, 1));
            } else if (items.isEmpty()) {
               MultiActionHelper listState = fragment.listState;
               if (listState == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("listState");
               }
               String title = fragment.getString(R.string.p4_contacts_empty_title);
               Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
               String body = fragment.getString(R.string.p4_contacts_empty_body);
               Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
               // The plain empty message with a person icon is used when nothing filters the list.
               MultiActionHelper.showMessageWithDefaults(listState, R.drawable.ic_person_circle, title, body, null, null, 56);
            } else {
               MultiActionHelper listState = fragment.listState;
               if (listState == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("listState");
               }
               listState.hideView();
            }
            return unit;
         }
         default: {
            WorkspaceSummary summary = (WorkspaceSummary)value;
            View workspaceButton = ContactsFragment.getBinding(fragment).btnWorkspace;
            byte visibility;
            // A null summary hides both the workspace button and the bar. A non-null one shows
            // them and fills the tile with the name's initials and the label with the name.
            if (summary != null) {
               visibility = 0;
            } else {
               visibility = 8;
            }
            workspaceButton.setVisibility(visibility);
            FragmentContactsBinding contactsBinding = (FragmentContactsBinding)fragment.binding;
            Intrinsics.checkNotNull(contactsBinding);
            contactsBinding.bar.setVisibility(visibility);

            if (summary != null) {
               contactsBinding = (FragmentContactsBinding)fragment.binding;
               Intrinsics.checkNotNull(contactsBinding);
               ChatUtilsKt.stylePillBrand(contactsBinding.tvTile, ChatUtilsKt.initials(summary.getName()));
               contactsBinding = (FragmentContactsBinding)fragment.binding;
               Intrinsics.checkNotNull(contactsBinding);
               contactsBinding.tvWorkspaceName.setText(summary.getName());
            }
            return unit;
         }
      }
   }
}
