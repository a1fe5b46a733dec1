package app.support;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.model.response.SupportTicket;
import com.peltato.console.presentation.support.TicketDetailFragment;

import app.avatar.SendViewModel;
import app.chat.ChatActionLambda;
import app.ui.binding.FragmentTicketDetailBinding;

/**
 * One listener type for four actions on the ticket detail screen. kind 0 attaches, 1 sends the
 * reply, 2 focuses the reply field, and any other value opens a follow-up ticket.
 */
public final class TicketClickListener implements qb.l_2 {

    public final int kind;
    public final TicketDetailFragment fragment;

    public TicketClickListener(TicketDetailFragment ticketDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = ticketDetailFragment;
    }

    @Override
    public final Object k(Object obj) {
        SupportTicket supportTicket;
        switch (this.kind) {
            case 0: {
                rb.k_2.e((View) obj, "it");
                v2.r_2 attachmentPicker = this.fragment.attachmentPicker;
                e.i request = new e.i();
                request.a = f.d_2.a;
                attachmentPicker.a(request);
                return cb.l_2.a;
            }
            case 1: {
                rb.k_2.e((View) obj, "it");
                TicketDetailFragment ticketDetailFragment = this.fragment;
                SendViewModel createViewModel = ticketDetailFragment.createViewModel();
                u3.a_2 viewBinding = ticketDetailFragment.binding;
                // The binding must be non-null; a click after the view is gone fails here.
                rb.k_2.b(viewBinding);
                String body = ((FragmentTicketDetailBinding) viewBinding).replyInput.getText().toString();
                rb.k_2.e(body, "body");
                // The reply is queued under the "reply" key with the input's current text, which
                // may be empty.
                createViewModel.addPendingKey("reply", new ChatActionLambda(createViewModel, body, null, 1));
                return cb.l_2.a;
            }
            case 2: {
                rb.k_2.e((View) obj, "it");
                TicketDetailFragment ticketDetailFragment2 = this.fragment;
                dc.p0_2 mutableStateFlow = ticketDetailFragment2.createViewModel().replyFieldFocus;
                Boolean bool = Boolean.TRUE;
                mutableStateFlow.getClass();
                // The focus request is recorded in the view model as well as given to the input.
                mutableStateFlow.j(null, bool);
                u3.a_2 viewBinding2 = ticketDetailFragment2.binding;
                rb.k_2.b(viewBinding2);
                ((FragmentTicketDetailBinding) viewBinding2).replyInput.requestFocus();
                return cb.l_2.a;
            }
            default: {
                rb.k_2.e((View) obj, "it");
                TicketDetailFragment ticketDetailFragment3 = this.fragment;
                Object value = ticketDetailFragment3.createViewModel().ticketState.getValue();
                // When the ticket state is anything other than Loaded, the click does nothing.
                Loaded loaded = value instanceof Loaded ? (Loaded) value : null;
                if (loaded != null) {
                    supportTicket = loaded.ticket;
                } else {
                    supportTicket = null;
                }
                // Opens the ticket form prefilled as a follow-up to this ticket.
                if (supportTicket != null) {
                    cb.e_2[] pairArr = new cb.e_2[2];
                    d3.y_2 navController = e0.e_2.n(ticketDetailFragment3);
                    String category = supportTicket.getCategory();
                    String subject = supportTicket.getSubject();
                    // A missing subject becomes empty, so the title reduces to the "Re: " prefix.
                    if (subject == null) {
                        subject = "";
                    }
                    String title = zb.k_2.c0(subject).toString();
                    // Example: number 42 and subject "Login fails" give "Re: #42 Login fails";
                    // without a number the result is "Re: Login fails".
                    if (supportTicket.getNumber() != null) {
                        title = "Re: #" + supportTicket.getNumber() + " " + title;
                    } else {
                        title = u.t_2.d("Re: ", title);
                    }
                    // The trimmed title goes through zb.k_2.a0 with 2000 and becomes the form's
                    // body. The category is passed as is.
                    String truncated = zb.k_2.a0(zb.k_2.c0(title).toString(), 2000);
                    pairArr[0] = new cb.e_2("category", category);
                    pairArr[1] = new cb.e_2("body", truncated);
                    navController.d(R.id.ticketFormFragment, d7.b_2.f(pairArr), null);
                }
                return cb.l_2.a;
            }
        }
    }
}
