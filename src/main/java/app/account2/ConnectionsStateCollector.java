/*
 * Applies the connections screen's state streams to its views, choosing what to do from the kind
 * given at construction. Kind 0 shows the workspace header or the no-workspace view, kind 1 drives
 * the pull-to-refresh spinner, kind 2 shows a toast for a string resource, kind 3 feeds the
 * accounts list adapter, and kind 4 resets or reloads the view model on workspace changes. Any
 * other kind takes a triple of list state, a flag and a workspace summary, and rebuilds the
 * summary line, the empty or error panel and the offline banner text. Each call returns Unit
 * without suspending.
 */
package app.account2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.avatar.ChatUtilsKt;
import app.base.Idle;
import app.base.Reset;
import app.base.ScopedState;
import app.base.WorkspaceState;
import app.chat2.DateFormats;
import app.support2.MultiActionHelper;
import app.ui.base.BaseListAdapter;
import app.ui.binding.FragmentConnectionsBinding;
import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountStatus;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.connections.ConnectionsFragment;

import java.time.Instant;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.AsyncListDiffer;

public final class ConnectionsStateCollector implements FlowCollector {
    /**
     * Selects the branch of emit: 0 to 4 each have their own branch, and every other value takes
     * the triple branch.
     */
    public final int kind;
    public final ConnectionsFragment fragment;

    public ConnectionsStateCollector(ConnectionsFragment connectionsfragment, int kind) {
        this.kind = kind;
        this.fragment = connectionsfragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        ConnectionsFragment connectionsfragment = this.fragment;
        switch (kind) {
            case 0: {
                WorkspaceSummary workspacesummary = (WorkspaceSummary) obj;
                // Visibility values 0 and 8 are View.VISIBLE and View.GONE, so the header and the
                // no-workspace view are always shown one at a time.
                ConnectionsFragment.bindingOf(connectionsfragment).workspaceHeader.setVisibility(workspacesummary != null ? 0 : 8);
                FragmentConnectionsBinding binding = (FragmentConnectionsBinding) connectionsfragment.binding;
                // Each binding access is null-checked and throws if the view binding is gone, so
                // emissions must arrive while the view exists.
                Intrinsics.checkNotNull(binding);
                binding.noWorkspaceView.setVisibility(workspacesummary == null ? 0 : 8);
                if (workspacesummary != null) {
                    FragmentConnectionsBinding binding2 = (FragmentConnectionsBinding) connectionsfragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    // The avatar is derived from the workspace name and set alongside the name
                    // text.
                    ChatUtilsKt.setAvatar(binding2.workspaceAvatar, ChatUtilsKt.avatarFor(workspacesummary.getName()));
                    FragmentConnectionsBinding binding3 = (FragmentConnectionsBinding) connectionsfragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.workspaceName.setText(workspacesummary.getName());
                }
                FragmentConnectionsBinding binding4 = (FragmentConnectionsBinding) connectionsfragment.binding;
                Intrinsics.checkNotNull(binding4);
                // Recomputed on every workspace emission, so the add button follows
                // canManageAccounts() each time the summary changes.
                binding4.addAccountButton.setVisibility(connectionsfragment.canManageAccounts() ? 0 : 8);
                break;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FragmentConnectionsBinding binding = ConnectionsFragment.bindingOf(connectionsfragment);
                // The spinner only shows while refreshing and the current account list read from
                // statusReadOnly is non-empty.
                binding.swipeRefresh.setRefreshing(booleanValue
                        && !((AccountsListState) ((StateFlow) connectionsfragment.createViewModel().statusReadOnly).getValue()).accounts.isEmpty());
                break;
            }
            case 2: {
                // The value is a string resource id that is looked up with getString before the
                // toast; an unknown id makes getString throw.
                int intValue = ((Number) obj).intValue();
                Context requirecontext = connectionsfragment.requireContext();
                String string = connectionsfragment.getString(intValue);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ChatUtilsKt.showToast(requirecontext, string);
                break;
            }
            case 3: {
                List list = (List) obj;
                BaseListAdapter baselistadapter = connectionsfragment.rowsAdapter;
                baselistadapter.getClass();
                // A null list fails this check with an exception. Otherwise the list goes to the
                // adapter's AsyncListDiffer, which diffs it against the shown rows off the main
                // thread.
                Intrinsics.checkNotNullParameter(list, "newData");
                ((AsyncListDiffer) baselistadapter.differ.getValue()).submitList(list, new r0.o_2(11, null));
                break;
            }
            case 4: {
                WorkspaceState workspacestate2 = (WorkspaceState) obj;
                // Idle leaves the view model untouched.
                if (!Intrinsics.areEqual(workspacestate2, Idle.INSTANCE)) {
                    // Reset turns off the active flag, forgets the workspace key, puts a fresh
                    // list state into statusFlow and republishes with false.
                    if (Intrinsics.areEqual(workspacestate2, Reset.INSTANCE)) {
                        ConnectionsViewModel viewmodel3 = connectionsfragment.createViewModel();
                        viewmodel3.active = false;
                        viewmodel3.pendingKey = null;
                        viewmodel3.statusFlow.setValue(new AccountsListState(13));
                        viewmodel3.publishStatus(false);
                    } else {
                        // Any state other than Idle, Reset or ScopedState throws
                        // NoWhenBranchMatchedException.
                        if (!(workspacestate2 instanceof ScopedState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ConnectionsViewModel viewmodel4 = connectionsfragment.createViewModel();
                        // Example: if active with key "w1", a ScopedState for "w1" does nothing,
                        // while one for "w2" stores "w2", resets the list state and calls
                        // reconnect().
                        String s2 = ((ScopedState) workspacestate2).workspaceId;
                        // Reload only when switching to a different workspace
                        if (!viewmodel4.active || !Intrinsics.areEqual(s2, viewmodel4.pendingKey)) {
                            viewmodel4.active = true;
                            viewmodel4.pendingKey = s2;
                            viewmodel4.statusFlow.setValue(new AccountsListState(15));
                            viewmodel4.reconnect();
                        }
                    }
                }
                break;
            }
            default: {
                Triple triple = (Triple) obj;
                // The triple carries the list state, a flag, and the workspace summary used in the
                // member empty text. The flag picks between the offline panel and the plain
                // failure panel and hides the saved-at text.
                AccountsListState accountsliststate = (AccountsListState) triple.getFirst();
                boolean booleanValue2 = ((Boolean) triple.getSecond()).booleanValue();
                WorkspaceSummary workspacesummary = (WorkspaceSummary) triple.getThird();
                List list2 = accountsliststate.accounts;
                FragmentConnectionsBinding binding2 = ConnectionsFragment.bindingOf(connectionsfragment);
                // Visible exactly when there is at least one account; "^ true" negates isEmpty().
                binding2.summaryText.setVisibility(list2.isEmpty() ^ true ? 0 : 8);
                String str;
                if (!list2.isEmpty()) {
                    FragmentConnectionsBinding binding3 = (FragmentConnectionsBinding) connectionsfragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    TextView textView = binding3.summaryText;

                    boolean canManageAccounts = connectionsfragment.canManageAccounts();

                    // The counts fail on int overflow, like Kotlin's count()
                    int readyCount = 0;
                    // readyCount ends as the number of accounts whose status is READY.
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        if (((WaAccount) it.next()).getAccountStatus() == WaAccountStatus.READY && ++readyCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }

                    // str collects the saved-at text for the offline banner and stays null unless
                    // the stale-data check below sets it.
                    str = null;
                    int attentionCount;
                    // Managers count accounts whose status presentation has a badge; other users
                    // count every non-READY account. Example: 5 accounts with 3 READY give a
                    // non-manager an attentionCount of 2.
                    if (canManageAccounts) {
                        attentionCount = 0;
                        Iterator it2 = list2.iterator();

                        while (it2.hasNext()) {
                            WaAccountStatus status = ((WaAccount) it2.next()).getAccountStatus();
                            Intrinsics.checkNotNullParameter(status, "status");
                            if (ChatUtilsKt.statusPresentation(status).badgeRes != null && ++attentionCount < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    } else {
                        attentionCount = list2.size() - readyCount;
                    }

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(connectionsfragment.getString(R.string.acct_summary_ready, Integer.valueOf(readyCount)));
                    // With no account needing attention the line holds only the ready text.
                    // Otherwise " · " and a plural count are appended, and only the appended count
                    // takes the warning colour. Example: ready 3 and attention 2 give the ready
                    // text for 3, the separator, then the need-you plural (managers) or need-admin
                    // plural (others) for 2.
                    if (attentionCount > 0) {
                        spannableStringBuilder.append(" · ");
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(connectionsfragment.requireContext().getColor(R.color.warning));
                        int length = spannableStringBuilder.length();
                        int i = connectionsfragment.canManageAccounts() ? R.plurals.acct_summary_need_you : R.plurals.acct_summary_need_admin;
                        String quantityString = connectionsfragment.getResources().getQuantityString(i, attentionCount, new Object[]{Integer.valueOf(attentionCount)});

                        spannableStringBuilder.append((CharSequence) quantityString);
                        spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), 17);
                    }
                    textView.setText(spannableStringBuilder);
                } else {
                    str = null;
                }
                boolean isEmpty = list2.isEmpty();
                FragmentConnectionsBinding binding4 = (FragmentConnectionsBinding) connectionsfragment.binding;
                Intrinsics.checkNotNull(binding4);
                // The empty panel and the list container are shown one at a time, driven by
                // whether the account list is empty.
                binding4.emptyView.setVisibility(isEmpty ? 0 : 8);
                FragmentConnectionsBinding binding5 = (FragmentConnectionsBinding) connectionsfragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.swipeRefresh.setVisibility(isEmpty ^ true ? 0 : 8);
                // For an empty list the panel is chosen in order: the skeleton while not loaded,
                // the offline warning when loading failed and the flag is false, and the failure
                // warning when it failed and the flag is true. After those come an add-account
                // message for managers and an ask-admin message for others. Each button gets a
                // ConnectionsClickListener whose index 0 to 3 matches its panel.
                if (!isEmpty) {
                    connectionsfragment.listState.hideView();
                } else if (!accountsliststate.loaded) {
                    connectionsfragment.listState.showSkeleton(5);
                } else if (accountsliststate.failed && !booleanValue2) {
                    MultiActionHelper multiactionhelper = connectionsfragment.listState;
                    String string2 = connectionsfragment.getString(R.string.offline_banner);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = connectionsfragment.getString(R.string.acct_offline_none);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    String string4 = connectionsfragment.getString(R.string.retry);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    multiactionhelper.showWarning(string2, string3, string4, new ConnectionsClickListener(connectionsfragment, 0));
                } else if (accountsliststate.failed) {
                    MultiActionHelper multiactionhelper2 = connectionsfragment.listState;
                    String string5 = connectionsfragment.getString(R.string.acct_list_failed_title);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    String string6 = connectionsfragment.getString(R.string.acct_list_failed_body);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    String string7 = connectionsfragment.getString(R.string.retry);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                    multiactionhelper2.showWarning(string5, string6, string7, new ConnectionsClickListener(connectionsfragment, 1));
                } else if (connectionsfragment.canManageAccounts()) {
                    MultiActionHelper multiactionhelper3 = connectionsfragment.listState;
                    String string8 = connectionsfragment.getString(R.string.acct_empty_admin_title);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                    String string9 = connectionsfragment.getString(R.string.acct_empty_admin_body);
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                    multiactionhelper3.showMessage(R.drawable.ic_smartphone, string8, string9, connectionsfragment.getString(R.string.acct_add_title), Integer.valueOf(R.drawable.ic_add), new ConnectionsClickListener(connectionsfragment, 2));
                } else {
                    MultiActionHelper multiactionhelper4 = connectionsfragment.listState;
                    String string10 = connectionsfragment.getString(R.string.acct_empty_member_title);
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                    String memberBody;
                    if (workspacesummary != null) {
                        // A missing account count counts as 0 for both the plural choice and the
                        // text. The workspace name and the count fill the plural's arguments.
                        int intValue2 = workspacesummary.getAccountCount() != null ? workspacesummary.getAccountCount().intValue() : 0;
                        memberBody = connectionsfragment.getResources().getQuantityString(R.plurals.acct_empty_member_body, intValue2, new Object[]{workspacesummary.getName(), Integer.valueOf(intValue2)});
                        if (memberBody == null) {
                            memberBody = connectionsfragment.getString(R.string.acct_empty_member_plain);
                            Intrinsics.checkNotNullExpressionValue(memberBody, "getString(...)");
                        }
                    } else {
                        // Without a workspace summary the plain member text is used.
                        memberBody = connectionsfragment.getString(R.string.acct_empty_member_plain);
                        Intrinsics.checkNotNullExpressionValue(memberBody, "getString(...)");
                    }
                    MultiActionHelper.showMessageWithDefaults(multiactionhelper4, R.drawable.ic_smartphone, string10, memberBody, connectionsfragment.getString(R.string.acct_see_admins), new ConnectionsClickListener(connectionsfragment, 3), 16);
                }
                Number number = accountsliststate.savedAt;
                // Example: with savedAt set, the flag false and two accounts on screen, str
                // becomes the saved-at text formatted from those epoch milliseconds. With the flag
                // true or no accounts, str stays null.
                if (number != null) {
                    // The saved-at label is only shown for stale data that is still on screen
                    if (booleanValue2 || list2.isEmpty()) {
                        number = null;
                    }
                    if (number != null) {
                        String string11 = connectionsfragment.getString(R.string.acct_offline_saved, new Object[]{DateFormats.format(Instant.ofEpochMilli(number.longValue()))});
                        str = string11;
                    }
                }
                // If offlineBanner is null nothing is written. Otherwise it shows the saved-at
                // text or falls back to the generic offline text.
                TextView textView2 = connectionsfragment.offlineBanner;
                if (textView2 != null) {
                    if (str == null) {
                        str = connectionsfragment.getString(R.string.offline_banner);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                    textView2.setText(str);
                }
                break;
            }
        }
        return unit;
    }
}
