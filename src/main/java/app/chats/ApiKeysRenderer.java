/*
 * Turns the API keys view model's output into views on the fragment. Events either close the
 * create sheet, show an error inside the open sheet, or go to the shared effect handler. State
 * emissions wipe the card container and rebuild it. Each rebuild reads the current state, notice,
 * createdKey and pendingKeyIds values, not the emitted element. Rows it adds carry ApiKeysAction,
 * ApiKeySwitchListener and ItemClickAction callbacks back into the fragment.
 */
package app.chats;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.R;
import com.peltato.console.model.response.ApiKeyCreated;
import com.peltato.console.model.response.ApiKeyInfo;
import com.peltato.console.presentation.more.ApiKeysFragment;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import app.account2.AccountFormHelpers;
import app.account2.ItemClickAction;
import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.DoneState;
import app.avatar.Notice;
import app.avatar.PageNotice;
import app.avatar.UiEvent;
import app.chat2.DateFormats;
import app.support2.MultiActionHelper;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.ReadPageBinding;
import app.ui.binding.ShotItemBinding;
import kotlin.Unit;
import d3.RetryHandler;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

// Kind 0 handles one-off UI events of the screen; any other kind re-renders the key list.
public final class ApiKeysRenderer implements FlowCollector {
    public final int kind;
    /**
     * Supplies views, strings, the card container and the view model for both branches.
     */
    public final ApiKeysFragment fragment;

    public ApiKeysRenderer(ApiKeysFragment apiKeysFragment, int i) {
        this.kind = i;
        this.fragment = apiKeysFragment;
    }

    /**
     * Neither branch suspends; both return Unit directly, so the continuation is never used.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object element, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        ApiKeysFragment apiKeysFragment = this.fragment;
        switch (this.kind) {
            case 0:
                UiEvent uiEvent = (UiEvent) element;
                ShotItemBinding shotitembinding = apiKeysFragment.sheetViews;
                // z is true for any DoneState, but only the one keyed "create" closes the sheet;
                // other DoneStates fall to handleEffect below.
                boolean z = uiEvent instanceof DoneState;
                // Creating a key finished: the sheet dialog is dismissed if one exists, and no
                // error text is touched.
                if (z && Intrinsics.areEqual(((DoneState) uiEvent).key, "create")) {
                    androidx.appcompat.app.AppCompatDialog dialog = apiKeysFragment.sheet;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (shotitembinding == null || z) {
                    ChatUtilsKt.handleEffect(apiKeysFragment, uiEvent);
                } else {
                    // The sheet is open and the event is not a DoneState, so its text goes into
                    // the form's error view. The view is made visible (0 is View.VISIBLE) and the
                    // form button is re-enabled for another attempt.
                    FieldRowBinding fieldrowbinding = (FieldRowBinding) shotitembinding.extra;
                    fieldrowbinding.errorText.setText(AccountFormHelpers.renderEffectText(apiKeysFragment, uiEvent));
                    TextView tvError = fieldrowbinding.errorText;
                    tvError.setVisibility(0);
                    ((MaterialButton) shotitembinding.control).setEnabled(true);
                }
                return unit;
            default:
                // The element is only a trigger; everything drawn below comes from the view
                // model's current values.
                Unit unit2 = (Unit) element;
                // Runs before any row is added in this branch, so every render starts from the
                // kit's cleared container.
                apiKeysFragment.getKit().clear();
                // StateFlow.getValue reads the latest state synchronously rather than waiting for
                // an emission.
                ApiKeysUiState value = (ApiKeysUiState) ((kotlinx.coroutines.flow.StateFlow) apiKeysFragment.createViewModel().state).getValue();
                // The header action button is shown (0) only for LoadedState and set to GONE (8)
                // for the other states.
                ViewBinding viewBinding = apiKeysFragment.binding;
                ((ImageButton) ((ReadPageBinding) viewBinding).header.actionButton).setVisibility(value instanceof LoadedState ? 0 : 8);
                // Three states are handled: the ChatDetailsViewModel singleton shows three
                // skeleton rows, and the PairTarget singleton shows a warning with retry. Only
                // LoadedState draws content; any other value throws NoWhenBranchMatchedException.
                if (Intrinsics.areEqual(value, ChatDetailsViewModel.INSTANCE)) {
                    apiKeysFragment.createEmptyState().showSkeleton(3);
                } else if (Intrinsics.areEqual(value, PairTarget.INSTANCE)) {
                    MultiActionHelper createEmptyState = apiKeysFragment.createEmptyState();
                    String failedTitle = apiKeysFragment.getString(R.string.p4_api_keys_failed_title);
                    String failedBody = apiKeysFragment.getString(R.string.p4_api_keys_failed_body);
                    String retryText = apiKeysFragment.getString(R.string.retry);
                    // Retry uses ApiKeysAction kind 0, which calls reload on the view model.
                    createEmptyState.showWarning(failedTitle, failedBody, retryText, new ApiKeysAction(apiKeysFragment, 0));
                } else {
                    if (!(value instanceof LoadedState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    List list = ((LoadedState) value).keys;
                    // Loaded content is added in this order: the optional notice, the optional
                    // new-key banner with token and copy row, then either the empty message or the
                    // key list, and finally the docs row.
                    PageNotice pageNotice = (PageNotice) ((kotlinx.coroutines.flow.StateFlow) apiKeysFragment.createViewModel().notice).getValue();
                    if (pageNotice != null) {
                        CardRows.addInlineNotice$default(apiKeysFragment.getKit(), pageNotice.build(apiKeysFragment.requireContext()), null, 6);
                    }
                    ApiKeyCreated created = (ApiKeyCreated) ((kotlinx.coroutines.flow.StateFlow) apiKeysFragment.createViewModel().createdKey).getValue();
                    // A non-null created key adds a success banner whose action is ApiKeysAction
                    // kind 3, which nulls mutableCreatedKey. A block row with the key's label and
                    // token follows, then a copy row.
                    if (created != null) {
                        CardRows kit = apiKeysFragment.getKit();
                        BannerLevel bannerLevel = BannerLevel.SUCCESS;
                        String createdBody = apiKeysFragment.getString(R.string.p4_api_key_created_body);
                        CardRows.addInlineNotice$default(kit, new Notice(bannerLevel, createdBody, apiKeysFragment.getString(R.string.api_keys_new_title), apiKeysFragment.getString(R.string.done)), new ApiKeysAction(apiKeysFragment, 3), 2);
                        LinearLayout container = CardRows.getContainer(apiKeysFragment.getKit());
                        apiKeysFragment.getKit().addBlockRow(container, created.getKey().getLabel(), created.getToken(), null);
                        CardRows kit2 = apiKeysFragment.getKit();
                        String copyText = apiKeysFragment.getString(R.string.p4_api_key_copy);
                        kit2.addBrandRow(container, copyText, R.drawable.ic_copy, null, new RetryHandler(apiKeysFragment, 22, created));
                        apiKeysFragment.getKit().addSpacer(16);
                    }
                    // With no keys, the empty-state message and its create button (kind 1) take
                    // the place of the intro, header, rows and footnote.
                    if (list.isEmpty()) {
                        MultiActionHelper createEmptyState2 = apiKeysFragment.createEmptyState();
                        String emptyTitle = apiKeysFragment.getString(R.string.api_keys_empty);
                        String introText = apiKeysFragment.getString(R.string.p4_api_keys_intro);
                        createEmptyState2.showMessage(R.drawable.ic_key, emptyTitle, introText, apiKeysFragment.getString(R.string.p4_api_key_create_button), R.drawable.ic_add, new ApiKeysAction(apiKeysFragment, 1));
                    } else {
                        CardRows kit3 = apiKeysFragment.getKit();
                        String intro = apiKeysFragment.getString(R.string.p4_api_keys_intro);
                        kit3.addMutedFootnote(intro);
                        CardRows kit4 = apiKeysFragment.getKit();
                        // The key count fills the section title, e.g. a list of 3 passes Integer 3
                        // into p4_api_keys_section.
                        String sectionTitle = apiKeysFragment.getString(R.string.p4_api_keys_section, Integer.valueOf(list.size()));
                        kit4.addSectionHeader(sectionTitle);
                        ViewGroup container2 = CardRows.getContainer(apiKeysFragment.getKit());
                        // Keys whose ids are in this set get a disabled switch below.
                        Set set = (Set) ((kotlinx.coroutines.flow.StateFlow) apiKeysFragment.createViewModel().pendingKeyIds).getValue();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            ApiKeyInfo apiKeyInfo = (ApiKeyInfo) it.next();
                            boolean contains = set.contains(apiKeyInfo.getId());
                            // Inflated with attachToRoot false and then added explicitly, so the
                            // row sits in the kit's container.
                            View inflate = apiKeysFragment.getLayoutInflater().inflate(R.layout.item_api_key, container2, false);
                            container2.addView(inflate);
                            // i holds the id being looked up, so the exception after the nested
                            // checks can name the first missing view; each successful check
                            // advances it.
                            int i = R.id.ivChevron;
                            // The chevron is only required to exist; it is never configured.
                            if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivChevron)) != null) {
                                i = R.id.layoutOpen;
                                RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutOpen);
                                if (relativeLayout != null) {
                                    i = R.id.layoutText;
                                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutText);
                                    if (linearLayout != null) {
                                        i = R.id.switchEnabled;
                                        MaterialSwitch materialSwitch = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.switchEnabled);
                                        if (materialSwitch != null) {
                                            i = R.id.tvLabel;
                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvLabel);
                                            if (textView != null) {
                                                i = R.id.tvMeta;
                                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvMeta);
                                                if (textView2 != null) {
                                                    i = R.id.tvPrefix;
                                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvPrefix);
                                                    if (textView3 != null) {
                                                        LinearLayout linearLayout2 = (LinearLayout) inflate;
                                                        textView.setText(apiKeyInfo.getLabel());
                                                        textView3.setText(apiKeysFragment.getString(R.string.p4_api_key_prefix, apiKeyInfo.getPrefix()));
                                                        Context context = apiKeysFragment.requireContext();
                                                        String allowedIps = apiKeyInfo.getAllowedIps();
                                                        // A null IP list is treated like an empty one, which
                                                        // leads to the any-IP text.
                                                        if (allowedIps == null) {
                                                            allowedIps = "";
                                                        }
                                                        // Count the non-blank entries of the comma-separated IP list.
                                                        Iterable parts = kotlin.text.StringsKt.split(allowedIps, new char[]{','}, false, 0);
                                                        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
                                                        Iterator it2 = parts.iterator();
                                                        while (it2.hasNext()) {
                                                            arrayList.add(kotlin.text.StringsKt.trim((String) it2.next()).toString());
                                                        }
                                                        ArrayList arrayList2 = new ArrayList();
                                                        for (Object item : arrayList) {
                                                            // Blank parts are dropped after trimming. For
                                                            // example, "a, ,b" splits into "a", "" and "b",
                                                            // keeping 2. An empty string splits into one empty
                                                            // part and keeps none.
                                                            if (((String) item).length() > 0) {
                                                                arrayList2.add(item);
                                                            }
                                                        }
                                                        // Zero entries selects p4_api_key_any_ip; otherwise
                                                        // the count fills p4_api_key_ips_count.
                                                        String string = arrayList2.isEmpty() ? context.getString(R.string.p4_api_key_any_ip) : context.getString(R.string.p4_api_key_ips_count, Integer.valueOf(arrayList2.size()));
                                                        DateTimeFormatter dateTimeFormatter = DateFormats.FORMATTER;
                                                        // A null result from parseInstant leaves string2
                                                        // null, which falls through to the never-used text.
                                                        Instant lastUsed = DateFormats.parseInstant(apiKeyInfo.getLastUsedAt());
                                                        // DateUtils renders the last-use time relative to
                                                        // now, and the result fills p4_api_key_used.
                                                        String string2 = lastUsed == null ? null : context.getString(R.string.p4_api_key_used, DateUtils.getRelativeTimeSpanString(lastUsed.toEpochMilli()));
                                                        if (string2 == null) {
                                                            string2 = context.getString(R.string.p4_api_key_never_used);
                                                        }
                                                        // Both parts are always present and are joined as
                                                        // "IP text · usage text"; the limit of -1 means
                                                        // nothing is truncated.
                                                        textView2.setText(kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.listOf(new String[]{string, string2}), " · ", "", "", -1, "...", null));
                                                        // A disabled key dims its text block to half
                                                        // opacity, while the switch still shows the real
                                                        // enabled value.
                                                        linearLayout.setAlpha(apiKeyInfo.getEnabled() ? 1.0f : 0.5f);
                                                        // The checked value is set before the listener is
                                                        // attached on the lines below, so filling in the
                                                        // current state does not fire ApiKeySwitchListener.
                                                        materialSwitch.setChecked(apiKeyInfo.getEnabled());
                                                        // A key with a pending toggle cannot be flipped
                                                        // again until its id leaves the pending set.
                                                        materialSwitch.setEnabled(!contains);
                                                        materialSwitch.setContentDescription(apiKeysFragment.getString(R.string.p4_api_key_switch, apiKeyInfo.getLabel()));
                                                        materialSwitch.setOnCheckedChangeListener(new ApiKeySwitchListener(apiKeysFragment, apiKeyInfo));
                                                        f0.e_2.D(relativeLayout, new ItemClickAction(apiKeysFragment, 6, apiKeyInfo));
                                                        // continue skips the throw after a fully bound row
                                                        // and moves on to the next key.
                                                        continue;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when a required child lookup returned null; the message
                            // names the resource held in i.
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                        }
                        CardRows kit5 = apiKeysFragment.getKit();
                        String footnote = apiKeysFragment.getString(R.string.p4_api_keys_footnote);
                        // The footnote follows the rows only when the list has keys.
                        CardRows.addFootnote$default(kit5, footnote);
                    }
                    // The spacer and docs row (ApiKeysAction kind 2) are appended for every
                    // LoadedState, whether or not it has keys.
                    apiKeysFragment.getKit().addSpacer(16);
                    LinearLayout container3 = CardRows.getContainer(apiKeysFragment.getKit());
                    CardRows kit6 = apiKeysFragment.getKit();
                    String docsText = apiKeysFragment.getString(R.string.more_api_docs);
                    CardRows.addNavRow$default(kit6, container3, docsText, null, R.drawable.ic_book, null, null, new ApiKeysAction(apiKeysFragment, 2), 52);
                }
                return unit;
        }
    }
}
