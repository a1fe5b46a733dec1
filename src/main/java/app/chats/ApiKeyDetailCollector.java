/*
 * Drives an API key detail screen from two flows, chosen by kind: kind 0 reacts to UiEvent values,
 * and any other kind rebuilds the screen whenever a Unit value arrives. The rebuild looks up the
 * key named by the fragment's "api_key_id" argument in the view model's loaded key list and
 * redraws the title and every card row from it. Both paths share the fragment's navigated flag, so
 * whichever first sees the key gone calls navigateUp and the other then does nothing.
 */
package app.chats;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.ApiKeyInfo;
import com.peltato.console.presentation.more.ApiKeyDetailFragment;

import app.account2.ActionLambda;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.DoneState;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import androidx.navigation.fragment.NavHostFragment;
import app.ui.binding.ReadPageBinding;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class ApiKeyDetailCollector implements FlowCollector {
    /**
     * Selects the branch in emit: 0 handles UiEvent values, and every other value treats the
     * emission as a redraw trigger.
     */
    public final int kind;
    public final ApiKeyDetailFragment fragment;

    public ApiKeyDetailCollector(ApiKeyDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Runs on each emitted value and returns Unit directly on every path without suspending, so
     * the continuation argument is not used.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        ApiKeyDetailFragment apiKeyDetailFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        String str = "";
        switch (kind) {
            case 0: {
                UiEvent uiEvent = (UiEvent) obj;
                if (uiEvent instanceof DoneState) {
                    String key = ((DoneState) uiEvent).key;
                    // A missing argument is treated as the empty string, so the expected key then
                    // becomes just "delete:".
                    String string = apiKeyDetailFragment.requireArguments().getString("api_key_id");
                    // Deleting this key finishes the screen once
                    if (Intrinsics.areEqual(key, "delete:".concat(string != null ? string : str))) {
                        // The flag stops a second navigateUp when the redraw branch has already
                        // left the screen after the key vanished from the list.
                        if (apiKeyDetailFragment.navigated) {
                            return unit;
                        }
                        apiKeyDetailFragment.navigated = true;
                        NavHostFragment.findNavController(apiKeyDetailFragment).navigateUp();
                        return unit;
                    }
                }
                // Events other than the matching delete completion reach the shared handler; the
                // matching one returns above without being passed on.
                ChatUtilsKt.handleEffect(apiKeyDetailFragment, uiEvent);
                return unit;
            }
            default: {
                // The Unit value carries no data; every input is read fresh from the view model
                // and the fragment arguments at this moment.
                Unit unit3 = (Unit) obj;
                ChatsViewModel viewModel = apiKeyDetailFragment.createViewModel();
                String string2 = apiKeyDetailFragment.requireArguments().getString("api_key_id");
                if (string2 == null) {
                    string2 = "";
                }
                Object value = viewModel.keysState.getValue();
                // Any state other than LoadedState yields no list, so the search below runs over
                // an empty list and finds nothing.
                LoadedState loadedState = value instanceof LoadedState ? (LoadedState) value : null;
                Iterable keys = loadedState != null ? loadedState.keys : null;
                Iterator it = (keys == null ? CollectionsKt.emptyList() : keys).iterator();
                Object obj2;
                // Linear search for the first key whose id equals the argument; obj2 ends as null
                // when the iterator runs out. With ids [a, b] and argument b, the loop checks a,
                // then stops on b.
                do {
                    if (!it.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = it.next();
                } while (!Intrinsics.areEqual(((ApiKeyInfo) obj2).getId(), string2));
                ApiKeyInfo apiKeyInfo = (ApiKeyInfo) obj2;
                // If the delete state has not loaded yet, nothing is cleared or redrawn here, so
                // the rows from the last redraw stay on screen.
                if (apiKeyInfo == null) {
                    // The key is no longer listed: leave once the delete state has loaded
                    if ((((kotlinx.coroutines.flow.StateFlow) apiKeyDetailFragment.createViewModel().deleteState).getValue() instanceof LoadedState) && !apiKeyDetailFragment.navigated) {
                        apiKeyDetailFragment.navigated = true;
                        NavHostFragment.findNavController(apiKeyDetailFragment).navigateUp();
                    }
                } else {
                    Context requireContext = apiKeyDetailFragment.requireContext();
                    // Clearing first means every redraw builds the rows anew from the current key
                    // instead of adding to the previous set.
                    apiKeyDetailFragment.getKit().clear();
                    ViewBinding viewBinding = apiKeyDetailFragment.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    ReadPageBinding readPageBinding = (ReadPageBinding) viewBinding;
                    TextView textView = (TextView) readPageBinding.header.titleText;
                    textView.setText(apiKeyInfo.getLabel());
                    // True when the key's id is in the view model's enabledIds set; its negation
                    // is passed to the enable switch row below.
                    boolean contains = ((Set) ((kotlinx.coroutines.flow.StateFlow) apiKeyDetailFragment.createViewModel().enabledIds).getValue()).contains(apiKeyInfo.getId());
                    LinearLayout container = CardRows.getContainer(apiKeyDetailFragment.getKit());
                    CardRows kit = apiKeyDetailFragment.getKit();
                    String string3 = apiKeyDetailFragment.getString(R.string.p4_api_key_key);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    String string4 = apiKeyDetailFragment.getString(R.string.p4_api_key_prefix, apiKeyInfo.getPrefix());
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    // First card: the key row shows the prefix formatted into p4_api_key_prefix,
                    // with a fixed subtitle.
                    kit.addBlockRow(container, string3, string4, apiKeyDetailFragment.getString(R.string.p4_api_key_key_sub));
                    String allowedIps = apiKeyInfo.getAllowedIps();
                    Iterable split = StringsKt.split(allowedIps != null ? allowedIps : str, new char[]{','}, false, 0);
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
                    for (String str2 : (Iterable<String>) split) {
                        arrayList.add(StringsKt.trim(str2).toString());
                    }
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        if (((String) next).length() > 0) {
                            arrayList2.add(next);
                        }
                    }
                    CardRows kit2 = apiKeyDetailFragment.getKit();
                    String string5 = apiKeyDetailFragment.getString(R.string.p4_api_key_ips);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    String ipsText;
                    // With no listed address the row shows the any-IP text; otherwise each address
                    // goes on its own line, and the limit of -1 means the list is never cut short
                    // with the "..." marker.
                    if (arrayList2.isEmpty()) {
                        ipsText = apiKeyDetailFragment.getString(R.string.p4_api_key_any_ip);
                    } else {
                        ipsText = CollectionsKt.joinToString(arrayList2, "\n", "", "", -1, "...", null);
                    }
                    Intrinsics.checkNotNull(ipsText);
                    kit2.addFactRow(container, string5, ipsText, null);
                    CardRows kit3 = apiKeyDetailFragment.getKit();
                    String string6 = apiKeyDetailFragment.getString(R.string.p4_api_key_last_used);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
                    Instant lastUsedAt = DateFormats.parse(apiKeyInfo.getLastUsedAt());
                    String string7;
                    // A last-used time that is absent or fails to parse falls back to the
                    // never-used text; otherwise the instant is shown relative to now, a span such
                    // as "3 hours ago", inside p4_api_key_used.
                    if (lastUsedAt == null || (string7 = requireContext.getString(R.string.p4_api_key_used, DateUtils.getRelativeTimeSpanString(lastUsedAt.toEpochMilli()))) == null) {
                        string7 = requireContext.getString(R.string.p4_api_key_never_used);
                        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                    }
                    kit3.addFactRow(container, string6, string7, null);
                    // The created row appears only when the creation time parses; unlike
                    // last-used, it has no fallback text.
                    Instant parse = DateFormats.parse(apiKeyInfo.getCreatedAt());
                    if (parse != null) {
                        CardRows kit4 = apiKeyDetailFragment.getKit();
                        String string8 = apiKeyDetailFragment.getString(R.string.p4_api_key_created);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                        // Flag 20 is DateUtils FORMAT_SHOW_DATE (16) plus FORMAT_SHOW_YEAR (4), so
                        // the date is shown with its year and without a time.
                        String formatDateTime = DateUtils.formatDateTime(requireContext, parse.toEpochMilli(), 20);
                        Intrinsics.checkNotNullExpressionValue(formatDateTime, "formatDateTime(...)");
                        kit4.addFactRow(container, string8, formatDateTime, null);
                    }
                    apiKeyDetailFragment.getKit().addSpacer(16);
                    // Rows added from here go into a new container obtained after the spacer, not
                    // into the fact container above.
                    LinearLayout container2 = CardRows.getContainer(apiKeyDetailFragment.getKit());
                    CardRows kit5 = apiKeyDetailFragment.getKit();
                    String string9 = apiKeyDetailFragment.getString(R.string.api_keys_enabled);
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                    // The key's enabled field picks the on or off subtitle and is also passed to
                    // the switch row, together with the negated enabledIds membership and an
                    // action holding the key.
                    String string10 = apiKeyDetailFragment.getString(apiKeyInfo.getEnabled() ? R.string.p4_api_key_on_sub : R.string.p4_api_key_off_sub);
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                    kit5.addSwitchRow(container2, string9, string10, apiKeyInfo.getEnabled(), !contains, new ActionLambda(apiKeyDetailFragment, 5, apiKeyInfo));
                    CardRows kit6 = apiKeyDetailFragment.getKit();
                    String string11 = apiKeyDetailFragment.getString(R.string.p4_danger_zone);
                    Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                    kit6.addSectionHeader(string11);
                    // The delete action sits in its own container under the danger-zone header and
                    // is followed by a footnote with the delete message.
                    LinearLayout container3 = CardRows.getContainer(apiKeyDetailFragment.getKit());
                    CardRows kit7 = apiKeyDetailFragment.getKit();
                    String string12 = apiKeyDetailFragment.getString(R.string.p4_api_key_delete);
                    Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                    // In the Kotlin $default calling convention the trailing 8 sets bit 3, so the
                    // fourth argument, passed here as null, takes its declared default.
                    CardRows.addDangerRow$default(kit7, container3, string12, R.drawable.ic_trash, null, new ApiKeyClickHandler(apiKeyDetailFragment, apiKeyInfo, 0), 8);
                    CardRows kit8 = apiKeyDetailFragment.getKit();
                    String string13 = apiKeyDetailFragment.getString(R.string.api_keys_delete_message);
                    Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
                    CardRows.addFootnote(kit8, string13);
                }
                return unit;
            }
        }
    }
}
