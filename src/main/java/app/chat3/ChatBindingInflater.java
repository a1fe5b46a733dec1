/*
 * Builds the chat screen's view binding from the fragment_chat layout. It inflates the layout,
 * looks up thirty-seven required child views by id, and passes them with the root to the
 * ChatComposerBinding constructor. As a Kotlin function object with a shared INSTANCE, it can be
 * passed wherever a three-argument inflate function is expected. The lookups are nested, so each
 * one runs only after the previous one found its view. The variable id holds the id of the lookup
 * in progress, so when a view is missing, control falls out of the nest and the thrown
 * NullPointerException names that first missing view.
 */
package app.chat3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChatComposerBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Extending FunctionReferenceImpl gives this object the identity of a reference to an inflate
 * method, while Function3 lets callers invoke it with an inflater, a parent and an attach flag. It
 * keeps no state of its own, so the single INSTANCE can be reused for every inflation.
 */
public final class ChatBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * Arity 3 matches the three arguments invoke casts: LayoutInflater, ViewGroup and Boolean. The
     * owner class and name describe the inflate method this object stands for.
     */
    public static final app.chat3.ChatBindingInflater INSTANCE = new app.chat3.ChatBindingInflater(3, app.ui.binding.ChatComposerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentChatBinding;", 0);

    /**
     * Passes arity, owner class, name, signature and flags straight to FunctionReferenceImpl,
     * which uses them to describe the reference, for example in toString and equality. invoke does
     * not read any of them.
     */
    public ChatBindingInflater(int arity, Class owner, String name, String signature, int flags) { super(arity, owner, name, signature, flags); }

    /**
     * Returns a fully populated ChatComposerBinding whose root is the inflated layout, or throws
     * when a required child is absent. The result is typed Object because Function3 is used raw
     * here, so callers must cast it.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {

        // The arguments arrive untyped. A wrong type fails here with ClassCastException, and a
        // null third argument fails on unboxing with NullPointerException, both before any
        // inflation happens.
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        boolean attachToParent = ((Boolean) p3).booleanValue();
        // Checks the inflater before it is used, so a null inflater fails with Kotlin's
        // parameter-null error naming p0 rather than somewhere inside inflate.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflating with attachToRoot false makes inflate return the layout's own root instead of
        // parent, and every lookup below and the binding's root depend on that. A non-null parent
        // still supplies layout parameters for the root.
        View rootView = inflater.inflate(com.peltato.console.R.layout.fragment_chat, parent, false);
        // Attaching by hand afterwards gives the same tree as inflating attached, while rootView
        // keeps pointing at the layout root.
        if (attachToParent) parent.addView(rootView);
        // id is reassigned before each lookup and is read only by the failure path after the nest.
        int id = com.peltato.console.R.id.btnAttach;
        // findChildViewById searches the views under rootView and returns null when the id is
        // absent, which drops control out of the nest. A view that exists under this id but has
        // another type fails instead with ClassCastException at the cast.
        ImageButton btnAttach = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnAttach);
        if (btnAttach != null) {
            // Worked example: btnAttach is found but btnBack is not. id was set to btnBack just
            // before its lookup, so the null check fails, every enclosing block ends, and the
            // exception reports btnBack rather than btnAttach.
            id = com.peltato.console.R.id.btnBack;
            ImageButton btnBack = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnBack);
            if (btnBack != null) {
                // The lookups run in alphabetical order of id name, which is also the argument
                // order of the binding constructor. A new required view needs a nesting level here
                // and an argument in the matching position below.
                id = com.peltato.console.R.id.btnCancelRecording;
                ImageButton btnCancelRecording = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnCancelRecording);
                if (btnCancelRecording != null) {
                    id = com.peltato.console.R.id.btnCancelReply;
                    ImageButton btnCancelReply = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnCancelReply);
                    if (btnCancelReply != null) {
                        id = com.peltato.console.R.id.btnComposerAction;
                        // This control is cast to MaterialButton, not ImageButton like its
                        // neighbours, so the layout must declare a MaterialButton or a subclass
                        // under btnComposerAction.
                        MaterialButton btnComposerAction = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnComposerAction);
                        if (btnComposerAction != null) {
                            id = com.peltato.console.R.id.btnDismissError;
                            ImageButton btnDismissError = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnDismissError);
                            if (btnDismissError != null) {
                                id = com.peltato.console.R.id.btnMic;
                                ImageButton btnMic = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnMic);
                                if (btnMic != null) {
                                    id = com.peltato.console.R.id.btnMore;
                                    ImageButton btnMore = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnMore);
                                    if (btnMore != null) {
                                        id = com.peltato.console.R.id.btnScrollBottom;
                                        // Every lookup is required and there is no optional
                                        // branch. Removing any of these views from the layout
                                        // makes inflation throw, even if the screen never shows
                                        // that view.
                                        ImageButton btnScrollBottom = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnScrollBottom);
                                        if (btnScrollBottom != null) {
                                            id = com.peltato.console.R.id.btnSend;
                                            ImageButton btnSend = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnSend);
                                            if (btnSend != null) {
                                                id = com.peltato.console.R.id.btnSendVoice;
                                                // btnSend and btnSendVoice are separate ids and must
                                                // both exist at once. The binding receives them as
                                                // two distinct ImageButton fields.
                                                ImageButton btnSendVoice = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.btnSendVoice);
                                                if (btnSendVoice != null) {
                                                    id = com.peltato.console.R.id.dividerPinned;
                                                    // dividerPinned is kept as a plain View with no
                                                    // cast, so the layout may use any view class for it
                                                    // without breaking this step.
                                                    View dividerPinned = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.dividerPinned);
                                                    if (dividerPinned != null) {
                                                        id = com.peltato.console.R.id.etMessage;
                                                        // etMessage must be an EditText or a subclass. It is
                                                        // the only EditText the binding exposes.
                                                        EditText etMessage = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.etMessage);
                                                        if (etMessage != null) {
                                                            id = com.peltato.console.R.id.ivAvatarGroup;
                                                            // The three ImageView lookups starting here accept
                                                            // any ImageView subclass. No image content is set
                                                            // here; the binding just carries the references.
                                                            ImageView ivAvatarGroup = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.ivAvatarGroup);
                                                            if (ivAvatarGroup != null) {
                                                                id = com.peltato.console.R.id.ivAvatarPhoto;
                                                                ImageView ivAvatarPhoto = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.ivAvatarPhoto);
                                                                if (ivAvatarPhoto != null) {
                                                                    id = com.peltato.console.R.id.ivComposerStatus;
                                                                    ImageView ivComposerStatus = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.ivComposerStatus);
                                                                    if (ivComposerStatus != null) {
                                                                        id = com.peltato.console.R.id.layoutComposerStatus;
                                                                        // The eight layout-prefixed containers are each cast
                                                                        // to LinearLayout. Changing one of them to another
                                                                        // container type in the layout XML still compiles
                                                                        // but throws ClassCastException here at runtime.
                                                                        LinearLayout layoutComposerStatus = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.layoutComposerStatus);
                                                                        if (layoutComposerStatus != null) {
                                                                            id = com.peltato.console.R.id.layoutError;
                                                                            LinearLayout layoutError = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.layoutError);
                                                                            if (layoutError != null) {
                                                                                id = com.peltato.console.R.id.layoutHeaderTitle;
                                                                                LinearLayout layoutHeaderTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.layoutHeaderTitle);
                                                                                if (layoutHeaderTitle != null) {
                                                                                    id = com.peltato.console.R.id.layoutInput;
                                                                                    LinearLayout layoutInput = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.layoutInput);
                                                                                    if (layoutInput != null) {
                                                                                        id = com.peltato.console.R.id.layoutMentions;
                                                                                        LinearLayout layoutMentions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.layoutMentions);
                                                                                        if (layoutMentions != null) {
                                                                                            id = com.peltato.console.R.id.layoutPinned;
                                                                                            LinearLayout layoutPinned = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.layoutPinned);
                                                                                            if (layoutPinned != null) {
                                                                                                id = com.peltato.console.R.id.layoutRecording;
                                                                                                LinearLayout layoutRecording = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.layoutRecording);
                                                                                                // From this point the nesting is no longer indented
                                                                                                // further, but each block still opens only when the
                                                                                                // previous lookup succeeded. The matching closing
                                                                                                // braces follow the constructor call.
                                                                                                if (layoutRecording != null) {
                                                                                                id = com.peltato.console.R.id.layoutReply;
                                                                                                LinearLayout layoutReply = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.layoutReply);
                                                                                                if (layoutReply != null) {
                                                                                                id = com.peltato.console.R.id.rvMessages;
                                                                                                // rvMessages is only located here. Its adapter and
                                                                                                // layout manager are left to the code that uses the
                                                                                                // binding.
                                                                                                RecyclerView rvMessages = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.rvMessages);
                                                                                                if (rvMessages != null) {
                                                                                                id = com.peltato.console.R.id.scrollMentions;
                                                                                                // scrollMentions must be a HorizontalScrollView. It
                                                                                                // is looked up separately from layoutMentions, and
                                                                                                // both are required.
                                                                                                HorizontalScrollView scrollMentions = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.scrollMentions);
                                                                                                if (scrollMentions != null) {
                                                                                                id = com.peltato.console.R.id.tvAvatar;
                                                                                                // The eleven TextView lookups from here through
                                                                                                // tvTitle follow the same pattern, and any TextView
                                                                                                // subclass passes the cast.
                                                                                                TextView tvAvatar = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvAvatar);
                                                                                                if (tvAvatar != null) {
                                                                                                id = com.peltato.console.R.id.tvComposerStatus;
                                                                                                TextView tvComposerStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvComposerStatus);
                                                                                                if (tvComposerStatus != null) {
                                                                                                id = com.peltato.console.R.id.tvError;
                                                                                                TextView tvError = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvError);
                                                                                                if (tvError != null) {
                                                                                                id = com.peltato.console.R.id.tvGroupLock;
                                                                                                TextView tvGroupLock = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvGroupLock);
                                                                                                if (tvGroupLock != null) {
                                                                                                id = com.peltato.console.R.id.tvPinnedText;
                                                                                                TextView tvPinnedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvPinnedText);
                                                                                                if (tvPinnedText != null) {
                                                                                                id = com.peltato.console.R.id.tvPinnedTitle;
                                                                                                TextView tvPinnedTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvPinnedTitle);
                                                                                                if (tvPinnedTitle != null) {
                                                                                                id = com.peltato.console.R.id.tvRecordingTime;
                                                                                                TextView tvRecordingTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvRecordingTime);
                                                                                                if (tvRecordingTime != null) {
                                                                                                id = com.peltato.console.R.id.tvReplyAuthor;
                                                                                                TextView tvReplyAuthor = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvReplyAuthor);
                                                                                                if (tvReplyAuthor != null) {
                                                                                                id = com.peltato.console.R.id.tvReplyText;
                                                                                                TextView tvReplyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvReplyText);
                                                                                                if (tvReplyText != null) {
                                                                                                id = com.peltato.console.R.id.tvSubtitle;
                                                                                                TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvSubtitle);
                                                                                                if (tvSubtitle != null) {
                                                                                                id = com.peltato.console.R.id.tvTitle;
                                                                                                TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.peltato.console.R.id.tvTitle);
                                                                                                // tvTitle is the last lookup, so reaching the
                                                                                                // constructor below means all thirty-seven views
                                                                                                // were found.
                                                                                                if (tvTitle != null) {
                                                                                                // The root is cast to LinearLayout, so the
                                                                                                // fragment_chat root element must be one. Arguments
                                                                                                // must stay in constructor order because many
                                                                                                // parameters share a type (ten ImageButtons, eleven
                                                                                                // TextViews). Swapping two of the same type would
                                                                                                // compile and silently bind the wrong view.
                                                                                                return new ChatComposerBinding((LinearLayout) rootView, btnAttach, btnBack, btnCancelRecording, btnCancelReply, btnComposerAction, btnDismissError, btnMic, btnMore, btnScrollBottom, btnSend, btnSendVoice, dividerPinned, etMessage, ivAvatarGroup, ivAvatarPhoto, ivComposerStatus, layoutComposerStatus, layoutError, layoutHeaderTitle, layoutInput, layoutMentions, layoutPinned, layoutRecording, layoutReply, rvMessages, scrollMentions, tvAvatar, tvComposerStatus, tvError, tvGroupLock, tvPinnedText, tvPinnedTitle, tvRecordingTime, tvReplyAuthor, tvReplyText, tvSubtitle, tvTitle);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id still naming that view.
        // getResourceName turns the integer into its package:type/entry form, so the message shows
        // the readable id name. It throws Resources.NotFoundException if the id cannot be
        // resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with that name. For example, it ends in id/btnMic
        // when btnMic was the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
