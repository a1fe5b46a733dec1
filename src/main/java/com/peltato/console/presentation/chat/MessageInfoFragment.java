/*
 * Shows a read-only details page for one chat message, built entirely from the fragment's
 * arguments: a preview text, a sent time in epoch milliseconds, delivered and read times as
 * strings, and a group flag. The constructor sets up the binding inflater and a lazily created
 * view model, and the two create overrides hand these out. setUpViews fills the content layout
 * through a CardRows builder: a preview row, a section of three time rows and, for groups only, a
 * footnote. Every time value is turned into epoch milliseconds or null before formatTimestamp
 * renders it, so all three rows share one format.
 */
package com.peltato.console.presentation.chat;

import android.os.BaseBundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.account.FragmentOwnerProvider;
import app.account.FragmentViewModelStoreProvider;
import app.account.StateSupplier;
import app.ui.base.BaseViewModel;
import app.ui.binding.ReadPageBinding;
import app.avatar.CardRows;
import app.chats.ApiKeysViewModel2;
import app.chat3.HiltMessageInfoFragment;
import app.chat3.ReadPageBindingInflater2;
import app.chat2.DateFormats;
import app.listeners.ClickRouter;
import app.login.AccountUiState;

import com.peltato.console.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.time.Instant;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Reflection;

public final class MessageInfoFragment extends HiltMessageInfoFragment<AccountUiState, ReadPageBinding, ApiKeysViewModel2> {

    public final ReadPageBindingInflater2 pageStyle;
    public final ViewModelLazy viewModel20;

    public MessageInfoFragment() {
        this.pageStyle = ReadPageBindingInflater2.inflater;
        FragmentOwnerProvider ownerFactory = new FragmentOwnerProvider(27, this);
        // LazyThreadSafetyMode.NONE computes the value without locking. The one Lazy is shared by
        // all three ViewModelLazy producers, so they resolve the same owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentOwnerProvider(28, ownerFactory));
        // ViewModelLazy takes, in order, the view model class and the store, factory and
        // creation-extras producers. Nothing is created until the first getValue call.
        this.viewModel20 = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ApiKeysViewModel2.class),
                new StateSupplier(ownerLazy, 20),
                new FragmentViewModelStoreProvider(this, ownerLazy, 7),
                new StateSupplier(ownerLazy, 21));
    }

    @Override
    public final Function3 createBindingInflater() {
        return pageStyle;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // The first call creates the view model. Later calls return the instance already held.
        return (ApiKeysViewModel2) viewModel20.getValue();
    }

    @Override
    public final void setUpViews() {
        // requireArguments throws IllegalStateException when no bundle was set, so this page
        // cannot be built without arguments.
        BaseBundle args = requireArguments();

        ReadPageBinding b = (ReadPageBinding) binding;
        ((TextView) b.header.subtitleText).setText(R.string.message_info);
        ((ImageButton) b.header.iconView).setOnClickListener(new ClickRouter(23, this));

        LayoutInflater inflater = getLayoutInflater();
        CardRows cardBuilder = new CardRows(inflater, ((LinearLayout) b.content));
        cardBuilder.clear();
        LinearLayout container = CardRows.getContainer(cardBuilder);

        String preview = args.getString("preview");
        // A missing preview becomes an empty row rather than a null text.
        if (preview == null) preview = "";
        // Long previews are capped at three lines.
        CardRows.addNavRow(cardBuilder, container, preview, null, null, null, null, null, 124).text.setMaxLines(3);

        String timesTitle = getString(R.string.message_info_times);
        cardBuilder.addSectionHeader(timesTitle);

        LinearLayout timesContainer = CardRows.getContainer(cardBuilder);
        String sentLabel = getString(R.string.message_info_sent);
        // getLong returns 0 for an absent key, so both a missing value and any value of 0 or below
        // become null and show a dash. For example, sent_ms = 0 gives null, which gives "—".
        cardBuilder.addFactRow(timesContainer, sentLabel, formatTimestamp(args.getLong("sent_ms") <= 0L ? null : args.getLong("sent_ms")), null);

        String deliveredLabel = getString(R.string.message_info_delivered);
        DateTimeFormatter df = DateFormats.formatter;
        // When parseInstant returns null the row shows a dash. Otherwise the instant is converted
        // to epoch milliseconds, so this row goes through the same formatter as the sent time.
        Instant deliveredInstant = DateFormats.parseInstant(args.getString("delivered_at"));
        cardBuilder.addFactRow(timesContainer, deliveredLabel, formatTimestamp(deliveredInstant != null ? Long.valueOf(deliveredInstant.toEpochMilli()) : null), null);

        String readLabel = getString(R.string.message_info_read);
        Instant readInstant = DateFormats.parseInstant(args.getString("read_at"));
        cardBuilder.addFactRow(timesContainer, readLabel, formatTimestamp(readInstant != null ? Long.valueOf(readInstant.toEpochMilli()) : null), null);

        // getBoolean is false for an absent key, so the footnote appears only when the flag was
        // explicitly set to true.
        if (args.getBoolean("group")) {
            String footnote = getString(R.string.message_info_group_note);
            CardRows.addFootnote(cardBuilder, footnote);
        }
    }

    // Date, year and time with an abbreviated month; a dash when the time is unknown.
    public final String formatTimestamp(Long millis) {
        if (millis == null) return "—";
        // The fragment's context supplies the locale and 12/24-hour setting used by
        // formatDateTime. This call throws if the fragment is not attached.
        String result = DateUtils.formatDateTime(requireContext(), millis.longValue(), 65557);
        return result == null ? "—" : result;
    }
}
