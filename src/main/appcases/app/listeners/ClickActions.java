/*
 * Routes each click to one small action chosen by index, casting target and argument to the types
 * that case expects. Some cases forward the tapped item to a callback held by an adapter or passed
 * in. Others dismiss a bottom sheet before running its action, or update a screen's selection
 * state and redraw it. The listener keeps no state besides its three final fields; shared state
 * lives in the objects it is given, such as case 2's timestamp or a filter panel's selected set.
 */
package app.listeners;


import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.chat.SuspendActionLambda;
import app.chatdetails.ChatHistoryAdapter;
import account.OutboundLogViewModel;
import app.account.CountryCodeAdapter;
import app.eventfilter.EventFilterPanel;
import app.chat3.ChatActionHandler;
import app.chat3.KeyedItem;
import app.chat3.LoadOlderItem;
import app.chat3.PickChatAdapter;
import app.chat3.SheetAction;
import app.chat2.AppLanguage;
import app.chat2.Country;
import app.text.Formatter2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaGatewayOption;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.MessageSearchHit;
import com.peltato.console.model.ui.NotificationKind;
import com.peltato.console.model.ui.NotificationSound;
import com.peltato.console.presentation.chatinfo.AddCustomerFragment;
import com.peltato.console.presentation.chatinfo.TagsEditFragment;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import com.peltato.console.presentation.connections.RegionFragment;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The app's part of app/listeners/ClickActions.java, whose case 20 is a copy of the material
 * library's own snackbar action listener (it calls the protected BaseTransientBottomBar
 * dispatchDismiss); the original stays in the tree out of the build.
 *
 * Cases 0 (opening the store page), 1 (dropping a staged number of MuteEditFragment), 8-10
 * (the message list's older-page, media and expand taps), 19 (a search hit) and the notification
 * sound preview (the former default) are left out too: no Java caller builds them, and the Kotlin
 * screens hold those clicks themselves (MainActivity.openStore, MuteEditFragment.kt,
 * chat.MessageAdapter's MessageCallbacks, NotificationSoundFragment.kt); an index outside the
 * remaining cases throws.
 *
 * As with ClickRouter, index decides how target and argument are cast, so all three must be built
 * together.
 */
public final class ClickActions implements View.OnClickListener {
  /**
   * Must be one of 2 to 7, 11 to 18 or 21; any other value makes onClick throw.
   */
  public final int index;
  public final Object target;
  public final Object argument;

  /**
   * Arguments come as target, index, argument, unlike ClickRouter, which takes index first.
   */
  public ClickActions(Object target, int index, Object argument) {
    this.index = index;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 2:
        Ref.LongRef lastClick = (Ref.LongRef) target;
        Function1 block = (Function1) argument;
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed, so
        // the gap below stays meaningful.
        long now = SystemClock.elapsedRealtime();
        // Debounce: block runs only if at least 600 ms have passed since the last accepted click.
        // For example, with the last click at 10000 and now 10400 the gap is 400, so the click is
        // dropped and the stored time stays 10000. Listeners built with the same LongRef share one
        // window.
        if (now - lastClick.element >= 600) {
          lastClick.element = now;
          Intrinsics.checkNotNull(view);
          block.invoke(view);
        }
        return;
      case 3:
        Ref.BooleanRef handled = (Ref.BooleanRef) target;
        BottomSheetDialog dialog = (BottomSheetDialog) argument;
        // The flag is set before dismiss, so anything reading the same ref during or after the
        // dismiss already sees true.
        handled.element = true;
        dialog.dismiss();
        return;
      case 4:
        EventFilterPanel filterPanel = (EventFilterPanel) target;
        String event = (String) argument;
        // Toggle: add returns false when the event is already selected, and then it is removed, so
        // one tap selects and the next deselects.
        if (!((LinkedHashSet) filterPanel.selectedEvents).add(event)) {
          ((LinkedHashSet) filterPanel.selectedEvents).remove(event);
        }
        filterPanel.refreshChecks();
        return;
      case 5:
        Function0 onReset = (Function0) target;
        EventFilterPanel panel = (EventFilterPanel) argument;
        // The reset runs first so refreshChecks draws the panel from the state it leaves behind.
        onReset.invoke();
        panel.refreshChecks();
        return;
      case 6:
        CountryCodeAdapter countryAdapter = (CountryCodeAdapter) target;
        Country country = (Country) argument;
        countryAdapter.onSelect.invoke(country);
        return;
      case 7:
        BottomSheetDialog sheetDialog = (BottomSheetDialog) target;
        SheetAction sheetAction = (SheetAction) argument;
        // The sheet is closed before its action runs.
        sheetDialog.dismiss();
        sheetAction.onClick.invoke();
        return;
      case 11:
        PickChatAdapter pickAdapter = (PickChatAdapter) target;
        Conversation conversation = (Conversation) argument;
        Function1 function = pickAdapter.onItemClick;
        // A null conversation throws NullPointerException here instead of reaching the callback.
        Intrinsics.checkNotNull(conversation);
        function.invoke(conversation);
        return;
      case 12:
        BottomSheetDialog actionDialog = (BottomSheetDialog) target;
        ChatActionHandler handler = (ChatActionHandler) argument;
        actionDialog.dismiss();
        handler.invoke();
        return;
      case 13:
        AddCustomerFragment customerFragment = (AddCustomerFragment) target;
        // Stores the tapped type, then redraws so the new selection shows.
        customerFragment.selectedType = (String) argument;
        customerFragment.updateTypeSelection();
        return;
      case 14:
        ChatHistoryAdapter historyAdapter = (ChatHistoryAdapter) target;
        ChatMessage message = (ChatMessage) argument;
        historyAdapter.host.invoke(message);
        return;
      case 15:
        TagsEditFragment tagsFragment = (TagsEditFragment) target;
        String tag = (String) argument;
        // A tag that is not in the list leaves it unchanged, but the chips are still redrawn.
        tagsFragment.tags.remove(tag);
        tagsFragment.renderChips();
        return;
      case 16:
        OutboundLogFragment logFragment = (OutboundLogFragment) target;
        String filter = (String) argument;
        OutboundLogViewModel viewModel = logFragment.getViewModel2();
        // Only a changed filter starts refresh(true); tapping the active filter again does
        // nothing, and areEqual also compares nulls.
        if (!Intrinsics.areEqual(filter, viewModel.pendingQuery)) {
          viewModel.pendingQuery = filter;
          viewModel.refresh(true);
        }
        return;
      case 17:
        RegionFragment regionFragment = (RegionFragment) target;
        WaGatewayOption option = (WaGatewayOption) argument;
        // Records the chosen gateway, then rebinds the account's current value so the screen
        // redraws with the new choice without waiting for the flow to emit.
        regionFragment.selectedGatewayId = option.getId();
        WaAccount account =
                (WaAccount) ((kotlinx.coroutines.flow.StateFlow) regionFragment.createViewModel().getAccountFlow()).getValue();
        regionFragment.bindAccount(account);
        return;
      case 18:
        Function1 callback = (Function1) target;
        Conversation conversation1 = (Conversation) argument;
        callback.invoke(conversation1);
        return;
      case 21:
        BottomSheetDialog languageDialog = (BottomSheetDialog) target;
        AppLanguage language = (AppLanguage) argument;
        languageDialog.dismiss();
        // A null language only closes the sheet; otherwise the app locales are set to the empty
        // list, which makes the app follow the system locales.
        if (language != null) {
          AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        }
        return;
      default:
        // Every index without a case here ends in this throw, including the ones this class leaves
        // out.
        throw new IllegalArgumentException("ClickActions index " + index);
    }
  }
}
