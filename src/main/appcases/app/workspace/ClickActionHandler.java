/*
 * One Function1 callback whose work is picked by caseId, with five captured slots whose meaning
 * changes per case. Cases 0, 1, 2, 5 and the default take the clicked View. Case 0 builds and
 * shows a sheet for choosing which workspace members an account is assigned to. Cases 1 and 2
 * close a member sheet and queue a role or member-access change through the view model's
 * updateSetting. Case 5 opens a mark-as-read confirmation for the inbox, and the default applies
 * an inbox filter. Case 4 takes a list of conversations instead, and case 3 throws.
 */
package app.workspace;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceAccount;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.InboxFilter;
import com.peltato.console.presentation.inbox.InboxFragment;
import com.peltato.console.presentation.workspace.AccountAccessFragment;
import com.peltato.console.presentation.workspace.MemberDetailFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.avatar.ChatUtilsKt;
import app.avatar.ConfirmSheets;
import app.chat3.PickChatAdapter;
import app.dispatch2.ResultUtils;
import app.inbox.ChatLabelFunction;
import app.ui.binding.GatewayRowBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.SelectSheetBinding;
import clicks.ClickBinder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.navigation.NavBackStackEntry;

/**
 * The app's part of app/workspace/ClickActionHandler.java, whose case 3 (restoring saved back-stack
 * entries through a navigator state) is a copy of the navigation library's NavController internals,
 * which the library runs itself; it throws here. The original stays in the
 * tree, out of the build. Case 4 reads the share-contact sheet's progress as the binding's
 * iconView, where that binding holds it (the original's field is typed otherwise here).
 *
 * One callback whose behaviour is chosen by caseId; what each captured field holds depends on that
 * case.
 */
public final class ClickActionHandler implements Function1 {
    /**
     * Chooses the branch in invoke. The third constructor always sets 4; the other two take it
     * from the caller.
     */
    public final int caseId;
    /**
     * The five slots are read back per case, and each case casts them without checks. A slot
     * filled with the wrong type fails only when invoke runs.
     */
    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;
    public final Object capturedD;
    public final Object capturedE;

    /**
     * Used for the member-detail cases 1 and 2. The fragment goes into capturedC and the summary
     * into capturedB, which is the order those cases read them back in. capturedE is the role
     * reference for case 1 and the selected set for case 2.
     */
    public ClickActionHandler(BottomSheetDialog dialog, MemberDetailFragment fragment, WorkspaceSummary summary, WorkspaceMember member, Object extra, int caseId) {
        this.caseId = caseId;
        this.capturedA = dialog;
        this.capturedC = fragment;
        this.capturedB = summary;
        this.capturedD = member;
        this.capturedE = extra;
    }

    /**
     * Stores its arguments in slot order A to E. Cases 0, 5 and the default read the slots in that
     * same order.
     */
    public ClickActionHandler(Object first, Object second, Object third, Object fourth, Object fifth, int caseId) {
        this.caseId = caseId;
        this.capturedA = first;
        this.capturedB = second;
        this.capturedC = third;
        this.capturedD = fourth;
        this.capturedE = fifth;
    }

    /**
     * Fixed to case 4. The adapter goes into capturedC and currentId into capturedD, matching how
     * case 4 reads them.
     */
    public ClickActionHandler(Ref.ObjectRef holder, ItemActionBinding binding, String currentId, PickChatAdapter adapter, Context context) {
        this.caseId = 4;
        this.capturedA = holder;
        this.capturedB = binding;
        this.capturedD = currentId;
        this.capturedC = adapter;
        this.capturedE = context;
    }

    @Override
    public final Object invoke(Object userIds) {
        // Every case that returns gives Unit; nothing in this method returns another value.
        Unit unit = Unit.INSTANCE;
        List emptyList = EmptyList.INSTANCE;
        switch (this.caseId) {
            case 0: {
                AccountAccessFragment fragment = (AccountAccessFragment) this.capturedA;
                WorkspaceSummary summary = (WorkspaceSummary) this.capturedB;
                WorkspaceAccount account = (WorkspaceAccount) this.capturedC;
                Object[] titleArgs = new Object[1];
                String accountName = (String) this.capturedD;
                titleArgs[0] = accountName;
                List fallback = (List) this.capturedE;
                View it = (View) userIds;
                Intrinsics.checkNotNullParameter(it, "it");
                // A new dialog and sheet are built on every click, so repeated clicks never reuse
                // an earlier sheet.
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                SelectSheetBinding sheet = SelectSheetBinding.inflate(fragment.getLayoutInflater());
                sheet.title.setText(fragment.getString(R.string.ws_assign_title, titleArgs));
                TextView subtitle = sheet.subtitle;
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(R.string.ws_assign_subtitle);
                // A null list counts as no assigned users.
                List<String> assignedUserIds = account.getAssignedUserIds();
                List userIdList = assignedUserIds != null ? assignedUserIds : emptyList;

                // Keep only the assigned users that are still members of the workspace.
                ArrayList assigned = new ArrayList();
                // An id is kept only if some member in fallback has the same userId. With an empty
                // member list nothing is kept. Example: assigned [u1, u2] and members u2, u3 keep
                // [u2].
                Iterator userIterator = userIdList.iterator();
                while (userIterator.hasNext()) {
                    Object next = userIterator.next();
                    String id = (String) next;
                    if (!fallback.isEmpty()) {
                        Iterator memberIterator = fallback.iterator();

                        while (memberIterator.hasNext()) {
                            WorkspaceMember candidate = (WorkspaceMember) memberIterator.next();
                            if (Intrinsics.areEqual(candidate.getUserId(), id)) {
                                assigned.add(next);
                                break;
                            }
                        }
                    }
                }

                // original is the starting selection, with duplicate ids collapsed. routed starts
                // as a copy, is edited by the row toggles, and keeps insertion order. The save bar
                // and the save action both receive the two sets so they can compare them.
                Set original = CollectionsKt.toSet(assigned);
                LinkedHashSet routed = new LinkedHashSet(original);
                // Sized by member count; collectionSizeOrDefault falls back to 10 when fallback is
                // not a Collection.
                ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(fallback, 10));
                for (Object item : fallback) {
                    WorkspaceMember member = (WorkspaceMember) item;
                    // The row is attached to membersContainer as it is inflated, so rows appear in
                    // the order of fallback.
                    GatewayRowBinding row = GatewayRowBinding.inflate(fragment.getLayoutInflater(), sheet.membersContainer, true);
                    TextView username = row.usernameText;
                    TextView initialOverlay = row.initialText;
                    initialOverlay.setVisibility(View.VISIBLE);
                    // Each row's initials and circle tint are derived from the member's display
                    // name.
                    initialOverlay.setText(ChatUtilsKt.initials(member.getDisplayName()));
                    initialOverlay.setBackgroundTintList(ColorStateList.valueOf(ChatUtilsKt.hashColorIndex(member.getDisplayName())));
                    row.nameText.setText(member.getDisplayName());
                    username.setVisibility(View.VISIBLE);
                    username.setText(member.getUsername());
                    // Each member is paired with its row so that later steps can find a member's
                    // row.
                    rows.add(new Pair(member, row));
                }

                // Click listeners are set only after every row exists, because each
                // MemberToggleHandler receives the full rows list.
                for (Object item : rows) {
                    Pair pair = (Pair) item;
                    WorkspaceMember rowMember = (WorkspaceMember) pair.getFirst();
                    ((GatewayRowBinding) pair.getSecond()).root.setOnClickListener(new MemberToggleHandler(routed, rowMember, rows, original, fragment, fallback, sheet));
                }

                // Called once before any toggle, so the save bar starts in step with the unchanged
                // selection.
                AccountAccessFragment.updateSaveBar(rows, original, routed, fragment, fallback, sheet);
                sheet.cancelButton.setOnClickListener(new DismissClickListener(dialog, 0));
                ClickBinder.bind(sheet.saveButton, new AccountAccessSaveAction(dialog, account, fallback, fragment, summary, accountName, routed, original));
                dialog.setContentView(sheet.root);
                // State 3 is the Material bottom sheet's expanded state. With skipCollapsed set,
                // the sheet opens fully and is not left half-collapsed.
                dialog.getBehavior().setState(3);
                dialog.getBehavior().setSkipCollapsed(true);
                // The fragment keeps this dialog in its dialogs list.
                fragment.dialogs.add(dialog);
                dialog.show();
                return unit;
            }

            // The sheet is dismissed before the role update is queued under the "role" key.
            case 1: {
                BottomSheetDialog dialog2 = (BottomSheetDialog) this.capturedA;
                MemberDetailFragment fragment = (MemberDetailFragment) this.capturedC;
                WorkspaceSummary summary = (WorkspaceSummary) this.capturedB;
                WorkspaceMember member = (WorkspaceMember) this.capturedD;
                // The role is held in a Ref, so the value used is whatever the sheet holds at
                // click time.
                Ref.ObjectRef role = (Ref.ObjectRef) this.capturedE;
                View it = (View) userIds;
                Intrinsics.checkNotNullParameter(it, "it");
                dialog2.dismiss();
                WorkspaceSettingsViewModel viewModel = fragment.getViewModel();
                String id = summary.getId();
                String roleName = (String) role.element;
                // isSelf is true when the edited member is the signed-in user; it is passed along
                // to MemberRoleSync.
                boolean isSelf = Intrinsics.areEqual(member.getUserId(), fragment.getCurrentUserId());
                Intrinsics.checkNotNullParameter(id, "id");
                // Throws if no role has been chosen yet.
                Intrinsics.checkNotNullParameter(roleName, "role");
                viewModel.updateSetting("role", null, new MemberRoleSync(member, viewModel, null, id, roleName, isSelf));
                return unit;
            }

            // Like case 1, but it queues a member-access update under the "memberAccess" key.
            case 2: {
                BottomSheetDialog dialog2 = (BottomSheetDialog) this.capturedA;
                MemberDetailFragment fragment = (MemberDetailFragment) this.capturedC;
                WorkspaceSummary summary = (WorkspaceSummary) this.capturedB;
                WorkspaceMember member = (WorkspaceMember) this.capturedD;
                Set selected = (Set) this.capturedE;
                View it = (View) userIds;
                Intrinsics.checkNotNullParameter(it, "it");
                dialog2.dismiss();
                WorkspaceSettingsViewModel viewModel = fragment.getViewModel();
                String id = summary.getId();
                // toSet makes a new set, so later edits to the sheet's selection do not reach the
                // queued update.
                Set access = CollectionsKt.toSet(selected);
                Intrinsics.checkNotNullParameter(id, "id");
                viewModel.updateSetting("memberAccess", null, new UpdateMemberAccess(viewModel, member, access, id, null));
                return unit;
            }

            case 3:
                throw new IllegalArgumentException("ClickActionHandler: case 3 is the navigation library's own");

            case 4: {
                Ref.ObjectRef holder = (Ref.ObjectRef) this.capturedA;
                ItemActionBinding binding = (ItemActionBinding) this.capturedB;
                String currentId = (String) this.capturedD;
                PickChatAdapter adapter = (PickChatAdapter) this.capturedC;
                Context context = (Context) this.capturedE;
                // In this case the argument is a list of conversations, not a View.
                Iterable chats = (List) userIds;
                Intrinsics.checkNotNullParameter(chats, "chats");
                // Only one-to-one chats with a phone number, other than the current one.
                ArrayList candidates = new ArrayList();
                // A chat is kept only if it is not a group, has a phone number, and is not
                // currentId. Example: a group chat, a chat without a phone, or the current chat
                // are all dropped.
                for (Object item : chats) {
                    Conversation conversation = (Conversation) item;
                    if (!conversation.isGroup() && conversation.getPhone() != null
                            && !Intrinsics.areEqual(conversation.getId(), currentId)) {
                        candidates.add(item);
                    }
                }
                // The filtered list replaces the holder's contents, so bindChats below and later
                // readers of the holder see only the candidates.
                holder.element = candidates;
                // The share-contact sheet's binding (ItemActionBinding variant 5) holds its
                // progress as iconView.
                ((ProgressBar) binding.iconView).setVisibility(8);
                ResultUtils.bindChats(binding, adapter, holder, context);
                return unit;
            }

            case 5: {
                BottomSheetDialog dialog2 = (BottomSheetDialog) this.capturedA;
                InboxFragment fragment = (InboxFragment) this.capturedB;
                Ref.ObjectRef fallback = (Ref.ObjectRef) this.capturedC;
                Set draft = (Set) this.capturedD;
                Set user = (Set) this.capturedE;
                View it = (View) userIds;
                List filters = InboxFragment.inboxFilters;
                Intrinsics.checkNotNullParameter(it, "it");
                dialog2.dismiss();
                // The filter is read from the Ref at click time.
                InboxFilter filter = (InboxFilter) fallback.element;
                Set selection = null;
                // The selection is draft only when it differs from user; otherwise it is the empty
                // set. Example: draft {a} with user {a, b} gives {a}, while draft {a, b} with user
                // {a, b} gives empty.
                if (!draft.equals(user)) {
                    selection = draft;
                }
                if (selection == null) {
                    selection = EmptySet.INSTANCE;
                }
                // count may be null; the title and the confirm label then fall back to their
                // count-free strings.
                Number count = fragment.countFor(filter, selection);
                // A limit of -1 means no limit, so every item's label is joined with ", " and the
                // "..." truncation never applies.
                String labels = CollectionsKt.joinToString(fragment.getViewModel().itemsFor(selection), ", ", "", "", -1, "...", new ChatLabelFunction(fragment, 6));
                Context context = fragment.requireContext();
                String title;
                if (count != null) {
                    int intValue = count.intValue();
                    Resources resources = fragment.getResources();
                    // The count both picks the plural form and fills its placeholder. A null
                    // result falls back to the generic title.
                    title = resources.getQuantityString(R.plurals.inbox_mark_read_title, intValue, new Object[]{intValue});
                    if (title == null) {
                        title = fragment.getString(R.string.inbox_mark_read_title_any);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    }
                } else {
                    title = fragment.getString(R.string.inbox_mark_read_title_any);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }

                String body;
                // The ALL filter uses a body without a filter name. Any other filter puts its own
                // label before the item labels.
                if (InboxFilter.ALL == filter) {
                    body = fragment.getString(R.string.inbox_mark_read_body, labels);
                } else {
                    body = fragment.getString(R.string.inbox_mark_read_body_filter, fragment.getString(InboxFragment.filterLabelRes(filter)), labels);
                }

                Intrinsics.checkNotNull(body);
                String confirm;
                if (count != null) {
                    int intValue = count.intValue();
                    Resources resources = fragment.getResources();
                    confirm = resources.getQuantityString(R.plurals.inbox_mark_read_confirm, intValue, new Object[]{intValue});
                    if (confirm == null) {
                        confirm = fragment.getString(R.string.inbox_mark_read);
                        Intrinsics.checkNotNullExpressionValue(confirm, "getString(...)");
                    }
                } else {
                    confirm = fragment.getString(R.string.inbox_mark_read);
                    Intrinsics.checkNotNullExpressionValue(confirm, "getString(...)");
                }

                // Confirming runs WorkspaceDialogAction with the same filter and selection used to
                // build the text, so what is shown matches what is acted on.
                ConfirmSheets.showConfirmSheet(context, title, body, confirm, false, null, R.drawable.ic_check, fragment.getString(R.string.inbox_mark_read_foot), null, null, new WorkspaceDialogAction(fragment, filter, selection, 8), 800);
                return unit;
            }

            default: {
                BottomSheetDialog dialog2 = (BottomSheetDialog) this.capturedA;
                InboxFragment fragment = (InboxFragment) this.capturedB;
                Ref.ObjectRef fallback = (Ref.ObjectRef) this.capturedC;
                Set draft = (Set) this.capturedD;
                Ref.BooleanRef user = (Ref.BooleanRef) this.capturedE;
                View it = (View) userIds;
                List filters = InboxFragment.inboxFilters;
                Intrinsics.checkNotNullParameter(it, "it");
                dialog2.dismiss();
                // Applies the filter from the Ref, a copy of the draft set and the flag's value at
                // click time.
                fragment.getViewModel().applyFilter((InboxFilter) fallback.element, CollectionsKt.toSet(draft), user.element);
                return unit;
            }
        }
    }
}
