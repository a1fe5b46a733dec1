/*
 * Handles the About screen's click callbacks through one Function1 class, choosing what to do from
 * an integer action code fixed at construction. Codes 0 to 2 and 4 open a help page by slug and
 * title resource, code 3 navigates to the help destination, code 5 pushes an event into the view
 * model, codes 6 and 7 force a refresh, and any other code opens an email composer for the support
 * address. The clicked View is only null-checked, never used.
 */
package app.chats;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.more.AboutFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AboutClickAction implements Function1 {
    /**
     * Selects the branch in invoke; it is set once and never changes.
     */
    public final int action;
    /**
     * Fragment whose help pages, navigation controller, view model and context every branch uses.
     */
    public final AboutFragment fragment;

    public AboutClickAction(AboutFragment aboutFragment, int i10) {
        this.action = i10;
        this.fragment = aboutFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i10 = this.action;
        View view = (View) obj;
        // Each branch null-checks the clicked view first, then acts on the fragment; all paths
        // return Unit.
        switch (i10) {
            case 0:
                AboutFragment aboutFragment = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                aboutFragment.openHelpPage("terms", R.string.legal_terms);
                break;
            case 1:
                AboutFragment aboutFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                aboutFragment2.openHelpPage("privacy", R.string.legal_privacy);
                break;
            case 2:
                AboutFragment aboutFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                aboutFragment3.openHelpPage("data-deletion", R.string.legal_data_deletion);
                break;
            case 3:
                AboutFragment aboutFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                androidx.navigation.fragment.NavHostFragment.findNavController(aboutFragment4).navigate(R.id.helpFragment, null, null);
                break;
            case 4:
                AboutFragment aboutFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                aboutFragment5.openHelpPage("about", R.string.about_us);
                break;
            case 5:
                AboutFragment aboutFragment6 = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                // tryEmit does not suspend, so this is callable from a click; its boolean result
                // is not checked here.
                aboutFragment6.getViewModel().events.tryEmit(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                AboutFragment aboutFragment7 = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                // Passing true asks the view model for a forced refresh; codes 6 and 7 do the same
                // thing.
                aboutFragment7.getViewModel().refresh(true);
                break;
            case 7:
                AboutFragment aboutFragment8 = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                aboutFragment8.getViewModel().refresh(true);
                break;
            // Any code outside 0 to 7, including negative ones, lands here.
            default:
                AboutFragment aboutFragment9 = this.fragment;
                Intrinsics.checkNotNullParameter(view, "it");
                androidx.fragment.app.Fragment baseFragment = aboutFragment9;
                // A SENDTO intent with a mailto URI built from the support_email string opens a
                // mail composer addressed to that single recipient.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + baseFragment.getString(R.string.support_email)));
                // Any throwable from startActivity is caught and passed to ResultKt.createFailure, so the click handler
                // never throws it.
                try {
                    baseFragment.startActivity(intent);
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
