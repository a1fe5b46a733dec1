/*
 * Click handler holding a zero-based index. On click it queues a RateTicketAction rated index plus
 * one under the "rate" key on the fragment's view model.
 */
package app.support;

import android.view.View;

import com.peltato.console.presentation.support.TicketDetailFragment;

public final class RatingClickListener implements kotlin.jvm.functions.Function1 {

    public final TicketDetailFragment fragment;
    public final int stars;

    public RatingClickListener(TicketDetailFragment ticketDetailFragment, int stars) {
        this.fragment = ticketDetailFragment;
        this.stars = stars;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
        TicketFormViewModel2 createViewModel = this.fragment.createViewModel();
        // Example: stars 0 yields rating 1, and stars 4 yields rating 5.
        int rating = this.stars + 1;
        createViewModel.addPendingKey("rate", new RateTicketAction(createViewModel, rating, null));
        return kotlin.Unit.INSTANCE;
    }
}
