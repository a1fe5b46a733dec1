/*
 * Runs one of four UI actions chosen by kind. Each action reads the four Object slots as different
 * types. Kind 0 opens a bottom sheet on a member detail page, where the member's access to each
 * workspace account is ticked and then saved. Kind 1 loads an avatar image into an ImageView. Kind
 * 2 navigates from a chat to the message info page, passing the message's timing fields in a
 * bundle. Any other kind opens a confirm sheet for moving an account to a chosen gateway option.
 * Callers must fill the slots with the types the chosen kind casts to, or invoke throws
 * ClassCastException.
 */
package app.workspace;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountStatus;
import com.peltato.console.model.response.WaGatewayOption;
import com.peltato.console.model.response.WaOutboundStats;
import com.peltato.console.model.response.WorkspaceAccount;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.chat.ChatFragment;
import com.peltato.console.presentation.connections.RegionFragment;
import com.peltato.console.presentation.workspace.MemberDetailFragment;

import a3.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.avatar.AvatarRepository;
import app.avatar.ChatUtilsKt;
import app.avatar.ConfirmSheets;
import app.chat2.PhoneFormatter;
import app.ui.binding.GatewayRowBinding;
import app.ui.binding.SelectSheetBinding;
import kotlin.Pair;
import kotlin.Unit;
import androidx.navigation.NavController;
import d3.RetryHandler;
import kotlin.collections.EmptyList;
import f0.ClickBinder;
import kotlin.jvm.functions.Function0;
import u.Formatter2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlow;
import androidx.core.os.BundleKt;

public final class ActionFunction implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; for kind 0 they are the fragment, the workspace
     * summary, the member and the account list.
     */
    public final Object target, source, item, extra;

    public ActionFunction(Object target, Object source, Object item, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.item = item;
        this.extra = extra;
    }

    /**
     * Every branch returns Unit, so the effect lies only in dialogs, views and navigation.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        MemberDetailFragment self0;
        WorkspaceSummary summary;
        WorkspaceMember member;
        List<WorkspaceAccount> accounts;
        String label0;
        String subtitle;
        ChatFragment self2;
        Context context;
        ChatMessage message;
        Conversation conv;
        RegionFragment self1;
        WaAccount account;
        WaGatewayOption option;
        switch (kind) {
            case 0:
                self0 = (MemberDetailFragment) this.target;
                summary = (WorkspaceSummary) this.source;
                member = (WorkspaceMember) this.item;
                accounts = (List) this.extra;

                // The dialog is created first so the cancel and save handlers below can hold it;
                // it is shown only after all rows are bound.
                BottomSheetDialog factory = new BottomSheetDialog(self0.requireContext());
                SelectSheetBinding binding = SelectSheetBinding.inflate(self0.getLayoutInflater());
                TextView textView = binding.title;
                String name = member.getDisplayName();
                Object[] nameString = new Object[]{name};
                String title = self0.getString(R.string.ws_member_access_title, nameString);
                textView.setText(title);
                // 0 is View.VISIBLE, here and for the badge and phone views below.
                binding.subtitle.setVisibility(0);
                binding.subtitle.setText(R.string.ws_member_access_subtitle);

                // Pre-check the accounts already assigned to this member.
                String uid = member.getUserId();
                ArrayList assigned = new ArrayList();
                Iterator filterIter = accounts.iterator();
                while (filterIter.hasNext()) {
                    WorkspaceAccount acct = (WorkspaceAccount) filterIter.next();
                    List assignedUserIds = acct.getAssignedUserIds();
                    // A null assignee list counts as empty, so that account starts unchecked
                    // instead of throwing.
                    if (assignedUserIds == null) {
                        assignedUserIds = EmptyList.INSTANCE;
                    }
                    if (assignedUserIds.contains(uid)) {
                        assigned.add(acct);
                    }
                }
                // collectionSizeOrDefault sizes the list to the filtered count; the 10 applies
                // only to iterables that are not collections.
                ArrayList assignedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(assigned, 10));
                for (Object assignedAccount : assigned) {
                    assignedIds.add(((WorkspaceAccount) assignedAccount).getId());
                }
                // initial keeps the starting selection, and checked0 is a separate mutable copy;
                // the listeners and bindAccountChecks receive both.
                Set initial = CollectionsKt.toSet(assignedIds);
                LinkedHashSet checked0 = new LinkedHashSet(initial);

                // Build a row per account: initial badge, display name, and the phone
                // number, or the account status when there is no usable number.
                List rows0 = new ArrayList(CollectionsKt.collectionSizeOrDefault(accounts, 10));
                Iterator iter = accounts.iterator();
                while (iter.hasNext()) {
                    WorkspaceAccount acct = (WorkspaceAccount) iter.next();
                    // Passing true attaches each row to optionsLayout as it is inflated, so rows
                    // appear in account-list order.
                    GatewayRowBinding row1 = GatewayRowBinding.inflate(self0.getLayoutInflater(), binding.optionsLayout, true);
                    TextView phoneView = row1.phone;
                    TextView badge = row1.badge;
                    String acctLabel = self0.accountDisplayName(acct);

                    badge.setVisibility(0);
                    // Example: the label "sales" gives the badge letter "S", and an empty label
                    // gives an empty letter. The one hashColorIndex value both styles the pill and
                    // tints the tile background.
                    String letter = StringsKt.take(acctLabel, 1).toUpperCase(Locale.ROOT);
                    ChatUtilsKt.stylePillWithColor(badge, letter, ChatUtilsKt.hashColorIndex(acctLabel));
                    badge.setBackgroundResource(R.drawable.bg_icon_tile);
                    badge.setBackgroundTintList(ColorStateList.valueOf(ChatUtilsKt.hashColorIndex(acctLabel)));
                    row1.name.setText(acctLabel);

                    phoneView.setVisibility(0);
                    String rawPhone = acct.getPhoneNumber();
                    String pretty;
                    // Status text is the fallback in three cases: the number is null, isBlank
                    // rejects it, or formatPhone returns null.
                    if (rawPhone != null) {
                        // A blank number such as "  " is handled like null and falls back to the
                        // status text.
                        String phone = StringsKt.isBlank(rawPhone) ? null : rawPhone;
                        if (phone != null) {
                            pretty = PhoneFormatter.formatPhone(phone);
                            if (pretty == null) {
                                pretty = self0.getString(ChatUtilsKt.statusTextRes(WaAccountStatus.Companion.from(acct.getStatus())));
                            }
                        } else {
                            pretty = self0.getString(ChatUtilsKt.statusTextRes(WaAccountStatus.Companion.from(acct.getStatus())));
                        }
                    } else {
                        pretty = self0.getString(ChatUtilsKt.statusTextRes(WaAccountStatus.Companion.from(acct.getStatus())));
                    }
                    phoneView.setText(pretty);

                    // Each row is keyed by its account id, which is how a click is matched to an
                    // entry in the checked set.
                    String key = acct.getId();
                    Pair pair = new Pair(key, row1);
                    rows0.add(pair);
                }

                // Listeners are attached only after every row exists, because each one receives
                // the complete rows0 list.
                Iterator iterator0 = rows0.iterator();
                while (iterator0.hasNext()) {
                    Pair pair0 = (Pair) iterator0.next();
                    String key0 = (String) pair0.getFirst();
                    View self3 = ((GatewayRowBinding) pair0.getSecond()).root;
                    AccountCheckListener listener0 = new AccountCheckListener(checked0, key0, rows0, binding, self0, accounts, initial);
                    self3.setOnClickListener(listener0);
                }

                // Applies the starting checked state to all rows before the sheet is shown.
                MemberDetailFragment.bindAccountChecks(rows0, binding, self0, checked0, accounts, initial);

                DismissClickListener listener1 = new DismissClickListener(factory, 2);
                binding.cancelButton.setOnClickListener(listener1);

                // Save receives the live checked0 set, so it sees every toggle made before the
                // button is pressed.
                ClickActionHandler handler = new ClickActionHandler(factory, self0, summary, member, checked0, 2);
                ClickBinder.bind(binding.saveButton, handler);
                factory.setContentView(binding.root);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed set, the sheet
                // opens fully expanded and skips the collapsed state when dragged down.
                factory.getBehavior().setState(3);
                factory.getBehavior().setSkipCollapsed(true);

                // The dialog is added to the fragment's dialog list before it is shown.
                self0.dialogs.add(factory);
                factory.show();
                return result;
            case 1:
                ((AvatarRepository) this.target).applyAvatarImage((ImageView) this.source, (String) this.item, (String) this.extra, false);
                return result;
            case 2:
                self2 = (ChatFragment) this.target;
                context = (Context) this.source;
                message = (ChatMessage) this.item;
                conv = (Conversation) this.extra;

                Regex mentionPattern = ChatFragment.MENTION_AT_END_PATTERN;
                NavController nav = NavHostFragment.findNavController(self2);
                boolean group = conv.isGroup();
                int id0 = R.id.messageInfoFragment;
                String preview = ChatUtilsKt.messagePreview(context, message);
                Long tsMsValue = message.getTsMs();
                String deliveredAtValue = message.getDeliveredAt();
                String readAtValue = message.getReadAt();
                Boolean group0 = Boolean.valueOf(group);
                // The bundle carries five keys. sent_ms, delivered_at and read_at pass through as
                // the message returns them and may be null; group is a boxed Boolean.
                Pair[] pairs = new Pair[]{new Pair("preview", preview), new Pair("sent_ms", tsMsValue), new Pair("delivered_at", deliveredAtValue), new Pair("read_at", readAtValue), new Pair("group", group0)};
                // Null NavOptions means no extra navigation options are applied.
                nav.navigate(id0, BundleKt.bundleOf(pairs), null);
                return result;
            // Any kind other than 0, 1 or 2 lands here.
            default:
                self1 = (RegionFragment) this.target;
                account = (WaAccount) this.source;
                option = (WaGatewayOption) this.item;
                String labelName = (String) this.extra;
                // The id handed to MoveToGatewayAction is the gateway option's id, not the
                // account's.
                String accountId = option.getId();
                WaOutboundStats it = (WaOutboundStats) ((StateFlow) self1.getViewModel().outboundState).getValue();
                // A null stats value counts as zero queued. Example: with 3 queued, the suffix is
                // built from " " and the plural text for 3; with 0 queued, the suffix stays empty.
                int queued = it != null ? it.getQueued() : 0;
                String suffix = queued > 0
                        ? Formatter2.prefix(" ",
                        self1.getResources().getQuantityString(R.plurals.acct_queued_wait, queued, Integer.valueOf(queued)))
                        : "";
                Context context0 = self1.requireContext();
                String acctLabel0 = ChatUtilsKt.accountLabel(account, self1.requireContext());
                String title0 = self1.getString(R.string.acct_region_confirm_title, acctLabel0, labelName);
                subtitle = StringUtils.join(self1.getString(R.string.acct_region_confirm_message, labelName), suffix);
                label0 = self1.getString(R.string.acct_region_confirm);
                Function0 confirm = new MoveToGatewayAction(self1, accountId);
                // The move runs only through the confirm callback passed to the sheet.
                ConfirmSheets.showConfirmSheet(context0, title0, subtitle, label0, false, null, R.drawable.ic_globe, null, null, null, confirm, 928);
                return result;
        }
    }
}
