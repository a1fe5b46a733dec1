/*
 * Collects quick-reply flows for a QuickRepliesFragment and turns each value into UI. The state
 * path clears the fragment's card rows and then draws exactly one view. With no items, that view
 * is a skeleton while loading, a warning with retry on failure, or an empty message with a
 * new-template action once loaded. Otherwise it draws workspace templates, then global templates
 * with a footnote.
 */
package app.chat3;

import android.widget.LinearLayout;

import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.callbacks.RetryHandler;
import app.support2.MultiActionHelper;
import app.ui.binding.ListStateBinding;
import app.ui.binding.ReadPageBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.chat.QuickRepliesFragment;

import java.util.ArrayList;
import java.util.List;

// Kind 0 shows failure events as toasts; other kinds render the quick-reply list state.
public final class QuickRepliesRenderer implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Kind 0 makes emit treat its input as a QuickRepliesEvent. Any other kind treats it as a pair of
     * ChatState and WorkspaceSummary.
     */
    public final int kind;
    public final QuickRepliesFragment fragment;

    public QuickRepliesRenderer(QuickRepliesFragment quickRepliesFragment, int i) {
        this.kind = i;
        this.fragment = quickRepliesFragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                QuickRepliesEvent event = (QuickRepliesEvent) obj;
                QuickRepliesFragment f = this.fragment;
                // Events other than Failed are ignored.
                if (event instanceof Failed) {
                    // The failure text is resolved against the fragment's context before it is
                    // shown as a toast.
                    ChatUtilsKt.showToast(f.requireContext(), ((Failed) event).text.resolve(f.requireContext()));
                }
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.Pair pair = (kotlin.Pair) obj;
                ChatState chatState = (ChatState) pair.getFirst();
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) pair.getSecond();
                QuickRepliesFragment f2 = this.fragment;
                CardRows cardRows = f2.cardBuilder;
                if (cardRows == null) {
                    // cardBuilder must be set before collection starts; otherwise this throws
                    // UninitializedPropertyAccessException naming "kit".
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kit");
                    throw null;
                }
                // Clearing first makes each emission rebuild the rows from scratch, so rows from
                // the previous state never stay behind.
                cardRows.clear();
                List list = chatState.items;
                // The order of checks matters: an empty list with both loading and failed set
                // shows the skeleton and no warning.
                if (list.isEmpty() && chatState.loading) {
                    // Each empty state inflates a fresh ListStateBinding into the page content and
                    // draws through MultiActionHelper kind 7.
                    ListStateBinding inflate = ListStateBinding.inflate(f2.getLayoutInflater(), ((ReadPageBinding) f2.binding).content);
                    new MultiActionHelper(7, inflate).showSkeleton(5);
                } else if (list.isEmpty() && chatState.failed) {
                    ListStateBinding inflate2 = ListStateBinding.inflate(f2.getLayoutInflater(), ((ReadPageBinding) f2.binding).content);
                    MultiActionHelper multiActionHelper = new MultiActionHelper(7, inflate2);
                    String u3 = f2.getString(R.string.qr_failed);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u3, "getString(...)");
                    String u11 = f2.getString(R.string.details_c360_failed_body);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u11, "getString(...)");
                    String u12 = f2.getString(R.string.retry);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u12, "getString(...)");
                    // Retry goes to RetryHandler kind 11, which holds the fragment and the current
                    // workspace summary, which may be null.
                    multiActionHelper.showWarning(u3, u11, u12, new RetryHandler(f2, 11, workspaceSummary));
                } else if (list.isEmpty() && chatState.loaded) {
                    ListStateBinding inflate3 = ListStateBinding.inflate(f2.getLayoutInflater(), ((ReadPageBinding) f2.binding).content);
                    MultiActionHelper multiActionHelper2 = new MultiActionHelper(7, inflate3);
                    String u13 = f2.getString(R.string.quick_replies);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u13, "getString(...)");
                    String u14 = f2.getString(R.string.templates_empty);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u14, "getString(...)");
                    int i2 = R.drawable.ic_quick_reply;
                    // The new-template button calls x0_2 kind 19, which holds the fragment.
                    multiActionHelper2.showMessage(i2, u13, u14, f2.getString(R.string.template_new), Integer.valueOf(R.drawable.ic_add), new androidx.lifecycle.x0_2(19, f2));
                } else {
                    // Reached with a non-empty list, or with an empty list where no flag is set;
                    // the latter leaves only the cleared cards.
                    Iterable<WaTemplate> iterable = list;
                    ArrayList arrayList = new ArrayList();
                    // Two passes split the list by isGlobal, and each half keeps its original
                    // order.
                    for (WaTemplate waTemplate : iterable) {
                        if (!waTemplate.isGlobal()) {
                            arrayList.add(waTemplate);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (WaTemplate waTemplate2 : iterable) {
                        if (waTemplate2.isGlobal()) {
                            arrayList2.add(waTemplate2);
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        CardRows cardRows2 = f2.cardBuilder;
                        if (cardRows2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kit");
                            throw null;
                        }
                        // A null summary or name becomes an empty string; for example, 3 workspace
                        // templates under "Sales" format qr_section with "Sales" and 3.
                        String name = workspaceSummary != null ? workspaceSummary.getName() : null;
                        if (name == null) {
                            name = "";
                        }
                        Integer valueOf = Integer.valueOf(arrayList.size());
                        String v3 = f2.getString(R.string.qr_section, name, valueOf);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v3, "getString(...)");
                        cardRows2.addSectionHeader(v3);
                        CardRows cardRows3 = f2.cardBuilder;
                        if (cardRows3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kit");
                            throw null;
                        }
                        // The templates are bound into the card builder's container right after
                        // their section header.
                        LinearLayout container = CardRows.getContainer(cardRows3);
                        int size = arrayList.size();
                        int i3 = 0;
                        while (i3 < size) {
                            Object obj2 = arrayList.get(i3);
                            i3++;
                            QuickRepliesFragment.bindTemplate(f2, container, (WaTemplate) obj2);
                        }
                    }
                    if (!arrayList2.isEmpty()) {
                        CardRows cardRows4 = f2.cardBuilder;
                        if (cardRows4 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kit");
                            throw null;
                        }
                        User user = (User) ((kotlinx.coroutines.flow.StateFlow) f2.getSharedViewModel().userState.flow).getValue();
                        // The global header depends on the current user value: a global admin sees
                        // template_global, while any other user, or none, sees
                        // qr_global_read_only.
                        String u15 = f2.getString((user == null || !user.isGlobalAdmin()) ? R.string.qr_global_read_only : R.string.template_global);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u15, "getString(...)");
                        cardRows4.addSectionHeader(u15);
                        CardRows cardRows5 = f2.cardBuilder;
                        if (cardRows5 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kit");
                            throw null;
                        }
                        LinearLayout container2 = CardRows.getContainer(cardRows5);
                        int size2 = arrayList2.size();
                        int i4 = 0;
                        while (i4 < size2) {
                            Object obj3 = arrayList2.get(i4);
                            i4++;
                            QuickRepliesFragment.bindTemplate(f2, container2, (WaTemplate) obj3);
                        }
                        CardRows cardRows6 = f2.cardBuilder;
                        if (cardRows6 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kit");
                            throw null;
                        }
                        String u16 = f2.getString(R.string.qr_global_footnote);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(u16, "getString(...)");
                        // The footnote is added only after the global section, so it never shows
                        // when there are no global templates.
                        CardRows.addFootnote(cardRows6, u16);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
