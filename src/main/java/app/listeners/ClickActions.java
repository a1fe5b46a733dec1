/*
 * One click listener class whose index picks one of 22 numbered behaviors or the default, casting
 * target and argument to the types that branch expects. A pairing made with the wrong types fails
 * with ClassCastException only when the view is clicked. Branches include forwarding the clicked
 * item to a callback held by an adapter or fragment, changing a fragment's selection and
 * re-rendering it, and dismissing a bottom sheet before running its action. Some add guards, such
 * as a 600 ms debounce or a no-change check.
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
import app.account2.ClickDispatcher;
import app.connections.OutboundLogViewModel;
import app.account.CountryCodeAdapter;
import app.eventfilter.EventFilterPanel;
import app.chat3.ChatActionHandler;
import app.chat3.KeyedItem;
import app.chat3.LoadOlderItem;
import app.messages.MessageAdapter;
import app.chat3.PickChatAdapter;
import app.chat3.SheetAction;
import app.chat2.AppLanguage;
import app.chat2.Country;
import app.inbox.SearchResultsAdapter;
import app.settings.NotificationSoundViewModel;
import app.sound.SoundPreviewPlayer;
import app.text.Formatter2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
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
import com.peltato.console.presentation.more.NotificationSoundFragment;
import com.peltato.console.presentation.workspace.MuteEditFragment;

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

public final class ClickActions implements View.OnClickListener {
  /**
   * Indices other than 0 to 21 run the default sound preview branch.
   */
  public final int index;
  public final Object target;
  public final Object argument;

  /**
   * Arguments arrive as target, index, argument; ClickRouter takes index first.
   */
  public ClickActions(Object target, int index, Object argument) {
    this.index = index;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        StoreLinkHelper linkHelper = (StoreLinkHelper) target;
        String customUrl = (String) argument;
        Context context = linkHelper.context;
        int size = 0;
        // Candidate links in order are the custom URL (unless null or blank), the market scheme,
        // then the https store page. filterNotNull drops the skipped custom slot, leaving two or
        // three entries.
        List<String> targets = ArraysKt.filterNotNull(
                new String[]{
                    customUrl == null || StringsKt.isBlank(customUrl) ? null : customUrl,
                    Formatter2.concat("market://details?id=", context.getPackageName()),
                    Formatter2.concat("https://play.google.com/store/apps/details?id=",
                            context.getPackageName())
                  });
        size = targets.size();
        // Tries each link in turn until one of them can be opened.
        for (int i = 0; i < size; i++) {
          // This local target hides the listener's target field for the rest of the loop.
          String target = targets.get(i);
          boolean attemptSucceeded;
          try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
            // Any throwable, such as no activity able to handle the link, moves on to the next
            // candidate; if every candidate fails, the click does nothing.
            context.startActivity(intent);
            attemptSucceeded = true;
          } catch (Throwable attemptError) {
            attemptSucceeded = false;
          }
          if (attemptSucceeded) {
            break;
          }
        }
        return;
      case 1:
        MuteEditFragment muteFragment = (MuteEditFragment) target;
        String number = (String) argument;
        muteFragment.stagedNumbers.remove(number);
        muteFragment.refreshList();
        return;
      case 2:
        Ref.LongRef lastClick = (Ref.LongRef) target;
        Function1 block = (Function1) argument;
        // elapsedRealtime is monotonic, so wall-clock changes cannot bypass the debounce. Example:
        // a run at 1000 ms means a tap at 1400 ms is ignored (400 < 600). A tap at 1700 ms runs,
        // because the stored time stayed 1000.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick.element >= 600) {
          lastClick.element = now;
          Intrinsics.checkNotNull(view);
          block.invoke(view);
        }
        return;
      case 3:
        Ref.BooleanRef handled = (Ref.BooleanRef) target;
        BottomSheetDialog dialog = (BottomSheetDialog) argument;
        // The flag is set before dismiss(), so anything that runs during dismissal already sees it
        // as true.
        handled.element = true;
        dialog.dismiss();
        return;
      case 4:
        EventFilterPanel filterPanel = (EventFilterPanel) target;
        String event = (String) argument;
        // add returns false when the event is already present, so each tap flips membership: the
        // first tap on event "a" adds it and the next removes it.
        if (!((LinkedHashSet) filterPanel.selectedEvents).add(event)) {
          ((LinkedHashSet) filterPanel.selectedEvents).remove(event);
        }
        filterPanel.refreshChecks();
        return;
      case 5:
        Function0 onReset = (Function0) target;
        EventFilterPanel panel = (EventFilterPanel) argument;
        // The reset runs first, so refreshChecks redraws from the state the reset left.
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
        // The sheet closes before the action runs, and case 12 keeps the same order.
        sheetDialog.dismiss();
        sheetAction.onClick.invoke();
        return;
      case 8:
        LoadOlderItem olderItem = (LoadOlderItem) target;
        MessageAdapter olderAdapter = (MessageAdapter) argument;
        // Skips when nothing older exists or a load is already running, so repeated taps start no
        // duplicate loads.
        if (olderItem.hasOlder && !olderItem.loading) {
          olderAdapter.actions.invoke();
        }
        return;
      case 9:
        ChatMessage mediaMessage = (ChatMessage) target;
        MessageAdapter mediaAdapter = (MessageAdapter) argument;
        // Forwards only when the message has a media id or a local uri.
        if (mediaMessage.getMediaId() != null || mediaMessage.getLocalUri() != null) {
          mediaAdapter.onMediaClick.invoke(mediaMessage);
        }
        return;
      case 10:
        MessageAdapter messageAdapter = (MessageAdapter) target;
        String messageId = (String) argument;
        // Records the id as expanded, then finds the row keyed "msg-" plus the id (id "42" gives
        // "msg-42") and rebinds only that row. If no row matches, position stays -1 and nothing is
        // notified.
        messageAdapter.expandedIds.add(messageId);
        List<KeyedItem> keyedItems =
                messageAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(keyedItems, "getCurrentList(...)");
        String key = "msg-" + messageId;
        Iterator<KeyedItem> iterator =
                keyedItems.iterator();
        int position = -1;
        for (int idx = 0; iterator.hasNext(); idx++) {
          if (Intrinsics.areEqual(iterator.next().key, key)) {
            position = idx;
            break;
          }
        }
        if (position >= 0) {
          messageAdapter.notifyItemRangeChanged(position, 1, null);
        }
        return;
      case 11:
        PickChatAdapter pickAdapter = (PickChatAdapter) target;
        Conversation conversation = (Conversation) argument;
        Function1 function = pickAdapter.onItemClick;
        // Throws NullPointerException at once if the bound conversation is null.
        Intrinsics.checkNotNull(conversation);
        function.invoke(conversation);
        return;
      case 12:
        BottomSheetDialog actionDialog = (BottomSheetDialog) target;
        ChatActionHandler handler = (ChatActionHandler) argument;
        actionDialog.dismiss();
        handler.handle();
        return;
      case 13:
        AddCustomerFragment customerFragment = (AddCustomerFragment) target;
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
        tagsFragment.tags.remove(tag);
        tagsFragment.renderChips();
        return;
      case 16:
        OutboundLogFragment logFragment = (OutboundLogFragment) target;
        String filter = (String) argument;
        OutboundLogViewModel viewModel = logFragment.getViewModel2();
        // Reloads only when the filter differs, so tapping the current filter does nothing.
        if (!Intrinsics.areEqual(filter, viewModel.selectedFilter)) {
          viewModel.selectedFilter = filter;
          viewModel.reload(true);
        }
        return;
      case 17:
        RegionFragment regionFragment = (RegionFragment) target;
        WaGatewayOption option = (WaGatewayOption) argument;
        // Stores the chosen id first, then rebinds with the account currently held in the view
        // model's state flow.
        regionFragment.selectedGatewayId = option.getId();
        WaAccount account =
                (WaAccount) ((kotlinx.coroutines.flow.StateFlow) regionFragment.createViewModel().account).getValue();
        regionFragment.bindAccount(account);
        return;
      case 18:
        Function1 callback = (Function1) target;
        Conversation conversation1 = (Conversation) argument;
        callback.invoke(conversation1);
        return;
      case 19:
        SearchResultsAdapter searchAdapter = (SearchResultsAdapter) target;
        MessageSearchHit hit = (MessageSearchHit) argument;
        searchAdapter.onMessageClick.invoke(hit);
        return;
      case 20:
        Snackbar snackbar = (Snackbar) target;
        ClickDispatcher actionListener = (ClickDispatcher) argument;
        // The action runs before the snackbar is dismissed.
        actionListener.onClick(view);
        snackbar.dispatchDismiss(1);
        return;
      case 21:
        BottomSheetDialog languageDialog = (BottomSheetDialog) target;
        AppLanguage language = (AppLanguage) argument;
        languageDialog.dismiss();
        // Any non-null choice sets the application locales to the empty list, which AppCompat
        // treats as following the system locales.
        if (language != null) {
          AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        }
        return;
      default:
        NotificationSoundFragment soundFragment = (NotificationSoundFragment) target;
        NotificationSound item = (NotificationSound) argument;
        // The preview player is created once per fragment and kept in its field for later taps.
        SoundPreviewPlayer player = soundFragment.ringtonePlayer;
        if (player == null) {
          player = new SoundPreviewPlayer(soundFragment.requireContext());
          soundFragment.ringtonePlayer = player;
        }
        // Plays the preview, then launches a suspend action on the view model with the fragment's
        // kind and the chosen sound.
        player.play(item);
        NotificationSoundViewModel soundViewModel =
                (NotificationSoundViewModel) soundFragment.viewModelLazy.getValue();
        NotificationKind kind = soundFragment.getKind();
        Intrinsics.checkNotNullParameter(kind, "kind");
        soundViewModel.launch(new SuspendActionLambda(soundViewModel, kind, item,
                null, 18));
    }
  }
}
