/*
 * Renders an account's activity feed into a read page: a single-line row of filter chips, then a
 * loading skeleton, a retry warning, an empty message, or the events grouped by day. Each event
 * becomes a title and subtitle row with a time and a category icon, and a row to load earlier
 * events is added when more pages exist. bindAccount reads one snapshot of the view model's poll
 * state, plus its gateways list for gateway moves. getExtraRenderables exposes those two flows,
 * and d0 turns polling on. The static meta helpers read typed values out of an event's JSON meta
 * object for the row builders.
 */
package com.peltato.console.presentation.connections;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import kotlin.Pair;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountEvent;
import com.peltato.console.model.response.WaAccountStatus;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;

import gateways.GatewayLabels;

import app.auth.UiMappingFunction;

import app.chat2.DateFormats;

import app.ui.binding.ListItemBinding;
import app.ui.binding.ReadPageBinding;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.support2.MultiActionHelper;

import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import app.chat3.ActionClickListener;

import androidx.viewbinding.ViewBinding;

import app.account2.AccountActivityToggle;
import app.account2.ActivityFilter;
import app.account2.ActivityState;
import app.account2.BaseActionFragment;
import app.account2.ChatTimeUtils;
import app.account2.HiltBaseFragment;

/** Account activity feed with category filter chips and a row to load earlier events. */
public final class AccountActivityFragment extends HiltBaseFragment {
    public final int titleRes = R.string.acct_activity;

    @Override
    public final int getTitleRes() { return titleRes; }
    /**
     * Builds the filter chips, the loading, failed and empty states, and the
     * events grouped by day from the current activity state.
     */
    @Override
    public final void bindAccount(WaAccount account) {
        // These two calls run before the null check, so a null account still resets the kit and
        // the action button before returning with nothing else built.
        getKit().clear();
        BaseActionFragment.showActionButton$default(this, null, null, 14);
        if (account == null) {
            return;
        }
        // The state is read once into locals, so filter, events, hasNext and loading all describe
        // the same snapshot. A later emission is not seen until the next bind.
        ActivityState state = (ActivityState) ((StateFlow) createViewModel().pollStateFlow).getValue();
        ActivityFilter filter = state.filter;
        List<WaAccountEvent> events = state.events;
        boolean hasNext = state.hasNext;
        boolean loading = state.loading;
        HorizontalScrollView scroll = new HorizontalScrollView(requireContext());
        scroll.setHorizontalScrollBarEnabled(false);
        ChipGroup chips = new ChipGroup(requireContext(), null);
        chips.setSingleLine(true);
        // Each pair is a filter and a label resource, and the null filter is the "all" chip. A
        // chip is checked when its filter equals the current one, so a null current filter checks
        // the all chip and a current ERRORS filter checks only the errors chip.
        final Pair[] filterChips = {new Pair(null, R.string.filter_all), new Pair(ActivityFilter.CONNECTION, R.string.acct_activity_connection), new Pair(ActivityFilter.SETTINGS, R.string.acct_activity_settings), new Pair(ActivityFilter.ERRORS, R.string.acct_activity_errors)};
        Iterator chipIterator = CollectionsKt.listOf(filterChips).iterator();
        while (chipIterator.hasNext()) {
            Pair chipSpec = (Pair) chipIterator.next();
            ActivityFilter activityFilter = (ActivityFilter) chipSpec.getFirst();
            int labelRes = ((Number) chipSpec.getSecond()).intValue();
            Chip chip = new Chip(requireContext(), null);
            chip.setText(labelRes);
            chip.setCheckable(true);
            chip.setChecked(activityFilter == filter);
            chip.setOnClickListener(new ActionClickListener(activityFilter, filter, this, 4));
            chips.addView(chip);
        }
        scroll.addView(chips);
        ViewBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        ((ReadPageBinding) currentBinding).content.addView(scroll, new ViewGroup.LayoutParams(-1, -2));
        // The empty states are tested in order: loading wins over failed, and failed wins over the
        // empty message. With events present none applies. With no events, not loading, not failed
        // and hasNext true, no early return fires, the group loop draws nothing, and only the
        // show-earlier row appears under the chips.
        if (events.isEmpty() && loading) {
            createContentBinding().showSkeleton(6);
            return;
        }
        if (events.isEmpty() && state.failed) {
            MultiActionHelper contentBinding = createContentBinding();
            String title = getString(R.string.acct_activity_failed);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String body = getString(R.string.acct_list_failed_body);
            Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
            String retry = getString(R.string.retry);
            Intrinsics.checkNotNullExpressionValue(retry, "getString(...)");
            // AccountActivityToggle with code 0 is the handler paired with the retry label here.
            // Code 1 is used for the show-earlier row at the end.
            contentBinding.showWarning(title, body, retry, new AccountActivityToggle(this, 0));
            return;
        }
        if (events.isEmpty() && !hasNext) {
            MultiActionHelper contentBinding = createContentBinding();
            String title = getString(R.string.acct_activity_empty);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String body = getString(R.string.acct_activity_empty_sub);
            Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
            MultiActionHelper.showMessageWithDefaults$default(contentBinding, R.drawable.ic_waveform, title, body, null, null, 56);
            return;
        }
        // groupByDate yields pairs of a date and that date's events. A null date gets the
        // "earlier" header instead of a day label.
        Iterator items = ChatTimeUtils.groupByDate(events, new UiMappingFunction(20)).iterator();
        while (items.hasNext()) {
            Pair dayGroup = (Pair) items.next();
            LocalDate localDate = (LocalDate) dayGroup.getFirst();
            Iterable<WaAccountEvent> dayEvents = (List<WaAccountEvent>) dayGroup.getSecond();
            CardRows kit = getKit();
            String header;
            if (localDate != null) {
                Context context = requireContext();
                DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
                String today = context.getString(R.string.today);
                Intrinsics.checkNotNullExpressionValue(today, "getString(...)");
                String yesterday = context.getString(R.string.yesterday);
                Intrinsics.checkNotNullExpressionValue(yesterday, "getString(...)");
                // formatDay receives the localized today and yesterday words to use for those two
                // days.
                header = DateFormats.formatDay(localDate, today, yesterday);
            } else {
                header = getString(R.string.acct_earlier);
                Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
            }
            kit.addSectionHeader(header);
            // The container is fetched once per day group, after its header, and every event row
            // of that day is added to it.
            LinearLayout container = CardRows.getContainer(getKit());
            for (WaAccountEvent event : dayEvents) {
                JsonObject meta = event.getMeta();
                String type = event.getType();
                // movedTo starts empty, so the moved label still formats when the target gateway
                // has no label.
                String movedTo = "";
                Pair row;
                // Each case builds a pair of a title and a subtitle, where a null subtitle means
                // the row has none. Types not listed fall to the default case, which shows the raw
                // message as subtitle. A null type makes the string switch throw
                // NullPointerException.
                switch (type) {
                    case "config": {
                        String message = event.getMessage();
                        if (message == null) {
                            message = "";
                        }
                        // Config checks run in a fixed order, and the first match wins: pacing
                        // meta, then a gateway move, then the case-sensitive message prefixes,
                        // then the generic settings label. A null message has become "" above, so
                        // it passes the prefix tests and reaches the generic label.
                        if (meta != null && meta.asMap().containsKey("sendIntervalMs")) {
                            Integer metaInt = getMetaInt(meta, "sendIntervalMs");
                            Integer metaInt2 = getMetaInt(meta, "sendIntervalBulkMs");
                            String pacingTitle = getString(R.string.acct_activity_pacing);
                            Intrinsics.checkNotNullExpressionValue(pacingTitle, "getString(...)");
                            String pacing;
                            // With no single interval the default pacing text is used, even if a
                            // bulk interval exists. With only the single interval it is shown in
                            // seconds. With both, each goes through formatSeconds.
                            if (metaInt == null) {
                                pacing = getString(R.string.acct_pacing_default);
                            } else if (metaInt2 == null) {
                                // The division keeps three decimals, half up. For example, 1500 ms
                                // gives 1.500, stripped to 1.5. 20000 ms gives 20.000, which
                                // stripTrailingZeros turns into 2E+1, and toPlainString prints as
                                // "20". 1 ms gives "0.001".
                                BigDecimal seconds = new BigDecimal(metaInt.intValue()).divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);
                                // Zero is normalised separately instead of through stripTrailingZeros
                                BigDecimal trimmed = seconds.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : seconds.stripTrailingZeros();
                                String plain = trimmed.toPlainString();
                                Intrinsics.checkNotNullExpressionValue(plain, "toPlainString(...)");
                                pacing = getString(R.string.acct_pacing_short, plain);
                            } else {
                                pacing = getString(R.string.acct_pacing_short_bulk, ChatTimeUtils.formatSeconds(metaInt), ChatTimeUtils.formatSeconds(metaInt2));
                            }
                            row = new Pair(pacingTitle, pacing);
                            break;
                        }
                        if (meta != null && meta.asMap().containsKey("toGateway")) {
                            // The gateways list comes from the second flow. labelFor receives each
                            // raw meta id together with that list.
                            List gateways = (List) ((StateFlow) createViewModel().gatewaysFlow).getValue();
                            String fromGateway = GatewayLabels.labelFor(getMetaString(meta, "fromGateway"), gateways);
                            String toGateway = GatewayLabels.labelFor(getMetaString(meta, "toGateway"), gateways);
                            if (toGateway != null) {
                                movedTo = toGateway;
                            }
                            String moved = getString(R.string.acct_activity_moved, movedTo);
                            Intrinsics.checkNotNullExpressionValue(moved, "getString(...)");
                            // The "from" subtitle appears only when the source gateway has a
                            // label; otherwise the row shows just the moved title.
                            row = new Pair(moved, fromGateway != null ? getString(R.string.acct_activity_from, fromGateway) : null);
                            break;
                        }
                        if (kotlin.text.StringsKt.startsWith(message, "Renamed", false)) {
                            String label = getString(R.string.acct_activity_renamed);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                            row = new Pair(label, null);
                            break;
                        }
                        if (kotlin.text.StringsKt.startsWith(message, "Webhook", false)) {
                            String label = getString(R.string.acct_activity_webhook);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                            row = new Pair(label, null);
                            break;
                        }
                        if (kotlin.text.StringsKt.startsWith(message, "Command URL", false)) {
                            String label = getString(R.string.acct_activity_command);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                            row = new Pair(label, null);
                            break;
                        }
                        String label = getString(R.string.acct_activity_settings_changed);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        // The message is dropped as a subtitle when kotlin.text.StringsKt.isBlank holds for it.
                        if (kotlin.text.StringsKt.isBlank(message)) {
                            message = null;
                        }
                        row = new Pair(label, message);
                        break;
                    }
                    case "logout": {
                        String label = getString(R.string.acct_activity_forgotten);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        row = new Pair(label, null);
                        break;
                    }
                    case "status": {
                        WaAccountStatus.Companion companion = WaAccountStatus.Companion;
                        // The target status comes from meta "to", falling back to the event
                        // message. getMetaString accepts a null meta, so no separate null check is
                        // needed here.
                        String toRaw = getMetaString(meta, "to");
                        if (toRaw == null) {
                            toRaw = event.getMessage();
                        }
                        WaAccountStatus status = companion.from(toRaw);
                        // The previous status is resolved only when meta carries "from". Without
                        // it fromStatus stays null and the row has no subtitle.
                        String fromRaw = getMetaString(meta, "from");
                        WaAccountStatus fromStatus;
                        if (fromRaw != null) {
                            fromStatus = companion.from(fromRaw);
                        } else {
                            fromStatus = null;
                        }
                        // Both labels come from statusPresentation, so the title and the "from"
                        // subtitle use the same wording for a given status.
                        String statusLabel = getString(ChatUtilsKt.statusPresentation(status).labelResId);
                        Intrinsics.checkNotNullExpressionValue(statusLabel, "getString(...)");
                        row = new Pair(statusLabel, fromStatus != null ? getString(R.string.acct_activity_from, getString(ChatUtilsKt.statusPresentation(fromStatus).labelResId)) : null);
                        break;
                    }
                    case "qr": {
                        String label = getString(R.string.acct_activity_qr);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        row = new Pair(label, null);
                        break;
                    }
                    case "error": {
                        String label = getString(R.string.acct_activity_error);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        String message = event.getMessage();
                        row = new Pair(label, message);
                        break;
                    }
                    case "reconnect": {
                        int labelRes = R.string.acct_activity_reconnect;
                        if (meta != null) {
                            JsonElement force = meta.get("force");
                            // A "force" value counts only if it is an JsonPrimitive and getAsBoolean() returns true;
                            // any other value keeps the plain reconnect label.
                            if (!(force instanceof JsonPrimitive)) {
                                force = null;
                            }
                            // Gson's getAsBoolean parses a string primitive, so both true and
                            // "true" select the restarted label. The number 1 gives false and
                            // keeps the plain label.
                            if (force != null && force.getAsBoolean()) {
                                labelRes = R.string.acct_activity_restarted;
                            }
                        }
                        String reconnectLabel = getString(labelRes);
                        Intrinsics.checkNotNullExpressionValue(reconnectLabel, "getString(...)");
                        row = new Pair(reconnectLabel, null);
                        break;
                    }
                    case "created": {
                        String label = getString(R.string.acct_activity_created);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        row = new Pair(label, null);
                        break;
                    }
                    case "scanned": {
                        String label = getString(R.string.acct_activity_scanned);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        row = new Pair(label, null);
                        break;
                    }
                    case "session": {
                        String message = event.getMessage();
                        if (message == null) {
                            message = "";
                        }
                        // The match is case-insensitive, so "Session Restored" counts. A null
                        // message has become "", which yields the connected label.
                        String label = kotlin.text.StringsKt.contains(message, "restored", true) ?
                                    getString(R.string.acct_activity_restored) : getString(R.string.acct_activity_connected);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        row = new Pair(label, null);
                        break;
                    }
                    default: {
                        String label = getString(R.string.acct_activity_other);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        row = new Pair(label, event.getMessage());
                        break;
                    }
                }
                String title = (String) row.getFirst();
                String subtitle = (String) row.getSecond();
                DateTimeFormatter timeFormatter = DateFormats.formatter;
                // When createdAt gives no instant, the time is null and the row is drawn without a
                // time.
                Instant instant = DateFormats.toInstant(event.getCreatedAt());
                String time;
                if (instant != null) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached, which stops the bind before the time is formatted.
                    requireContext();
                    time = DateFormats.formatTime(instant);
                } else {
                    time = null;
                }
                CardRows rowKit = getKit();
                String eventType = event.getType();
                Intrinsics.checkNotNullParameter(eventType, "type");
                ActivityFilter category;
                // Config and created map to SETTINGS, error maps to ERRORS, and every other type,
                // including logout, qr and types the row switch does not know, maps to CONNECTION.
                // This category only picks the icon.
                switch (eventType) {
                    case "config":
                        category = ActivityFilter.SETTINGS;
                        break;
                    case "error":
                        category = ActivityFilter.ERRORS;
                        break;
                    case "created":
                        category = ActivityFilter.SETTINGS;
                        break;
                    default:
                        category = ActivityFilter.CONNECTION;
                        break;
                }
                // The icon follows the category's ordinal. An ordinal outside 0 to 2 throws
                // NoWhenBranchMatchedException.
                int ordinal = category.ordinal();
                int icon;
                if (ordinal == 0) {
                    icon = R.drawable.ic_waveform;
                } else if (ordinal == 1) {
                    icon = R.drawable.ic_edit;
                } else if (ordinal == 2) {
                    icon = R.drawable.ic_warning;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                ListItemBinding navRow = CardRows.addNavRow(rowKit, container, title, time, icon, subtitle, null, null, 96);
                // Error rows get danger-coloured label text on top of the errors icon.
                if (Intrinsics.areEqual(event.getType(), "error")) {
                    navRow.label.setTextColor(requireContext().getColor(R.color.danger));
                }
            }
        }
        // The show-earlier row is appended after all groups, even when no events are shown.
        // setEnabled(!loading) disables it while a load is in progress.
        if (hasNext) {
            LinearLayout moreContainer = CardRows.getContainer(getKit());
            CardRows kit = getKit();
            String showEarlier = getString(R.string.acct_show_earlier);
            Intrinsics.checkNotNullExpressionValue(showEarlier, "getString(...)");
            kit.addBrandRow(moreContainer, showEarlier, R.drawable.ic_history, null, new AccountActivityToggle(this, 1)).root
                    .setEnabled(!loading);
        }
    }

    @Override
    public final void d0() {
        super.d0();
        // super.d0 runs first, then polling is switched on in the view model.
        createViewModel().setPolling(true, null);
    }

    @Override
    public final List getExtraRenderables() {
        // These are the two flows bindAccount reads beyond the account itself: the poll state and
        // the gateways list.
        return CollectionsKt.listOf(new StateFlow[]{createViewModel().pollStateFlow, createViewModel().gatewaysFlow});
    }

    /**
     * Expects a non-null meta. Returns null when the key is missing, when the value is not an JsonPrimitive,
     * or when its value is not a Number; otherwise returns getAsInt().
     */
    public static Integer getMetaInt(JsonObject meta, String key) {
        JsonElement value = meta.get(key);
        if (value != null) {
            // A quoted number such as "1500" is a string primitive, not isNumber, so it yields
            // null rather than a parsed value.
            if (!(value instanceof JsonPrimitive) || !value.getAsJsonPrimitive().isNumber()) {
                value = null;
            }
            if (value != null) {
                // getAsInt narrows non-integer numbers, so 1500.7 comes back as 1500.
                return Integer.valueOf(value.getAsInt());
            }
        }
        return null;
    }

    /**
     * Accepts a null meta. Returns null when meta is null, the key is missing or the value is not
     * an JsonPrimitive; otherwise returns getAsString().
     */
    public static String getMetaString(JsonObject meta, String key) {
        JsonElement value;
        if (meta == null || (value = meta.get(key)) == null) {
            return null;
        }
        if (!(value instanceof JsonPrimitive)) {
            value = null;
        }
        // JSON null is a JsonNull, not a JsonPrimitive, so it yields null. A number primitive
        // returns its text, and a boolean returns "true" or "false".
        return value == null ? null : value.getAsString();
    }
}
