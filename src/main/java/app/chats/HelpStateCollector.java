/*
 * Renders three rows of the help screen from flows, with kind selecting which: 0 writes an account
 * count, 1 writes the tickets row's subtitle and unread badge from an inbox summary, and any other
 * kind writes the workspace name. Each emission reads the fragment's current binding, which must
 * be non-null, and returns Unit without suspending.
 */
package app.chats;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.more.HelpFragment;

import app.chat2.InboxSummary;
import app.ui.binding.HelpBinding;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class HelpStateCollector implements FlowCollector {
    /**
     * Chooses both the row and the type the emitted value is cast to: Integer, InboxSummary or
     * WorkspaceSummary.
     */
    public final int kind;
    public final HelpFragment fragment;

    public HelpStateCollector(HelpFragment helpFragment, int i) {
        this.kind = i;
        this.fragment = helpFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                HelpFragment helpFragment = this.fragment;
                ViewBinding viewBinding = helpFragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                TextView textView = ((HelpBinding) viewBinding).accountsRow.value;
                String quantityString;
                // A null count blanks the value. Otherwise the count both chooses the plural form
                // and is formatted into it, so 1 and 5 may pick different forms.
                if (num == null) {
                    quantityString = "";
                } else {
                    Resources resources = helpFragment.getResources();
                    int intValue = num.intValue();
                    quantityString = resources.getQuantityString(R.plurals.help_accounts_value, intValue, Integer.valueOf(intValue));
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                }
                textView.setText(quantityString);
                return Unit.INSTANCE;
            case 1:
                InboxSummary inboxSummary = (InboxSummary) obj;
                HelpFragment helpFragment2 = this.fragment;
                ViewBinding viewBinding2 = helpFragment2.binding;
                Intrinsics.checkNotNull(viewBinding2);
                TextView textView2 = ((HelpBinding) viewBinding2).ticketsRow.badge;
                TextView textView3 = ((HelpBinding) viewBinding2).ticketsRow.subtitle;
                // Visibility 0 is VISIBLE and 8 is GONE: the subtitle shows whenever a summary
                // exists, and the badge shows only when unread is above zero.
                textView3.setVisibility(inboxSummary != null ? 0 : 8);
                textView2.setVisibility(inboxSummary != null && inboxSummary.unread > 0 ? 0 : 8);
                if (inboxSummary != null) {
                    int i = inboxSummary.waiting;
                    int i2 = inboxSummary.open;
                    String quantityString2 = helpFragment2.getResources().getQuantityString(R.plurals.help_tickets_open, i2, Integer.valueOf(i2));
                    Intrinsics.checkNotNullExpressionValue(quantityString2, "getQuantityString(...)");
                    // The waiting part is added only when waiting is positive. With open 3 and
                    // waiting 0 the subtitle is just the open-count plural; with waiting 2, both
                    // plurals go into help_tickets_sub_waiting.
                    if (i > 0) {
                        quantityString2 = helpFragment2.getString(R.string.help_tickets_sub_waiting, quantityString2, helpFragment2.getResources().getQuantityString(R.plurals.help_tickets_waiting, i, Integer.valueOf(i)));
                    }
                    textView3.setText(quantityString2);
                    // The badge text is set even when unread is 0, though the badge is hidden in
                    // that case.
                    textView2.setText(String.valueOf(inboxSummary.unread));
                }
                return Unit.INSTANCE;
            default:
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) obj;
                ViewBinding viewBinding3 = this.fragment.binding;
                Intrinsics.checkNotNull(viewBinding3);
                TextView textView4 = ((HelpBinding) viewBinding3).workspaceRow.value;
                String string;
                // A null summary and a null name both fall back to the no-workspace text.
                if (workspaceSummary == null || (string = workspaceSummary.getName()) == null) {
                    string = this.fragment.getString(R.string.help_no_workspace);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                }
                textView4.setText(string);
                return Unit.INSTANCE;
        }
    }
}
