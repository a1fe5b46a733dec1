/*
 * One click handler class for four actions on TicketDetailFragment, selected by kind. Kind 0 opens
 * the image-only visual media picker through the fragment's attachmentPicker. Kind 1 queues the
 * reply input text as a "reply" action on the view model. Kind 2 sets the reply focus flag and
 * focuses the input. Any other kind opens the ticket form prefilled from the loaded ticket. Kinds
 * 1 and 2 need the fragment's binding to be set, because the not-null check throws otherwise.
 */
package app.support;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.model.response.SupportTicket;
import com.peltato.console.presentation.support.TicketDetailFragment;

import app.avatar.SendViewModel;
import app.chat.ChatActionLambda;
import app.ui.binding.FragmentTicketDetailBinding;

public final class TicketClickListener implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final TicketDetailFragment fragment;

    public TicketClickListener(TicketDetailFragment ticketDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = ticketDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportTicket supportTicket;
        switch (this.kind) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                androidx.activity.result.ActivityResultLauncher attachmentPicker = this.fragment.attachmentPicker;
                androidx.activity.result.PickVisualMediaRequest.Builder request = new androidx.activity.result.PickVisualMediaRequest.Builder();
                // Restricting the request to ImageOnly keeps videos out of the picker.
                request.setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                attachmentPicker.launch(request.build());
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                TicketDetailFragment ticketDetailFragment = this.fragment;
                SendViewModel createViewModel = ticketDetailFragment.createViewModel();
                androidx.viewbinding.ViewBinding viewBinding = ticketDetailFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding);
                // The text is read at click time and passed on untrimmed.
                String body = ((FragmentTicketDetailBinding) viewBinding).replyInput.getText().toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "body");
                createViewModel.addPendingKey("reply", new ChatActionLambda(createViewModel, body, null, 1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                TicketDetailFragment ticketDetailFragment2 = this.fragment;
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = ticketDetailFragment2.createViewModel().replyFieldFocus;
                Boolean bool = Boolean.TRUE;
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(bool);
                androidx.viewbinding.ViewBinding viewBinding2 = ticketDetailFragment2.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding2);
                ((FragmentTicketDetailBinding) viewBinding2).replyInput.requestFocus();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                TicketDetailFragment ticketDetailFragment3 = this.fragment;
                Object value = ticketDetailFragment3.createViewModel().ticketState.getValue();
                // Any ticket state that is not Loaded gives a null ticket, so the click does
                // nothing.
                Loaded loaded = value instanceof Loaded ? (Loaded) value : null;
                if (loaded != null) {
                    supportTicket = loaded.ticket;
                } else {
                    supportTicket = null;
                }
                // Opens the ticket form prefilled as a follow-up to this ticket.
                if (supportTicket != null) {
                    kotlin.Pair[] pairArr = new kotlin.Pair[2];
                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(ticketDetailFragment3);
                    String category = supportTicket.getCategory();
                    String subject = supportTicket.getSubject();
                    // A missing subject is treated as empty, so the title reduces to the prefix.
                    if (subject == null) {
                        subject = "";
                    }
                    String title = kotlin.text.StringsKt.trim(subject).toString();
                    // Example: number 42 and subject "  Login fails " give "Re: #42 Login fails".
                    // An empty subject with number 42 gives "Re: #42 ", whose trailing space the
                    // second trim removes.
                    if (supportTicket.getNumber() != null) {
                        title = "Re: #" + supportTicket.getNumber() + " " + title;
                    } else {
                        title = u.t_2.d("Re: ", title);
                    }
                    // The trimmed title goes through kotlin.text.StringsKt.take with 2000 and becomes the form's
                    // body. The category is passed as is.
                    String truncated = kotlin.text.StringsKt.take(kotlin.text.StringsKt.trim(title).toString(), 2000);
                    pairArr[0] = new kotlin.Pair("category", category);
                    pairArr[1] = new kotlin.Pair("body", truncated);
                    // Navigates without NavOptions and passes category and body as bundle
                    // arguments.
                    navController.navigate(R.id.ticketFormFragment, androidx.core.os.BundleKt.bundleOf(pairArr), null);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
