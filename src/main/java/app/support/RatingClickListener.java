package app.support;

import android.view.View;

import com.peltato.console.presentation.support.TicketDetailFragment;

/**
 * One listener per star position.
 */
public final class RatingClickListener implements qb.l_2 {

    public final TicketDetailFragment fragment;
    public final int stars;

    public RatingClickListener(TicketDetailFragment ticketDetailFragment, int stars) {
        this.fragment = ticketDetailFragment;
        this.stars = stars;
    }

    @Override
    public final Object k(Object obj) {
        rb.k_2.e((View) obj, "it");
        TicketFormViewModel2 createViewModel = this.fragment.createViewModel();
        // stars is a zero-based position, so index 0 sends rating 1 and index 4 sends rating 5.
        int rating = this.stars + 1;
        createViewModel.addPendingKey("rate", new RateTicketAction(createViewModel, rating, null));
        return cb.l_2.a;
    }
}
