/*
 * Builds the view binding for the chat details screen as a three-argument Kotlin function object.
 * invoke takes a LayoutInflater, an optional parent and an attach flag, inflates the layout, then
 * looks up each required child view in a fixed order. A running missingId variable holds the id of
 * the view being looked up, so the first lookup that returns null ends the chain and the exception
 * names that view. A FragmentChatDetailsBinding is built from the found views only when every
 * lookup succeeds.
 */
package app.chatdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

import databinding.FragmentChatDetailsBinding;
import app.ui.binding.ItemActionBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ChatDetailsBindingFactory extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance with no state of its own. The arity 3 matches invoke's three parameters, and
     * the owner class, name and JVM signature describe the FragmentChatDetailsBinding.inflate
     * method that this function reference points to.
     */
    public static final ChatDetailsBindingFactory INFLATER = new ChatDetailsBindingFactory(3, FragmentChatDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentChatDetailsBinding;", 0);

    public ChatDetailsBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // Inflates fragment_chat_details and binds its views, reporting the first missing id.
    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        // The arguments arrive untyped through Function3, so they are cast here, and an argument
        // of the wrong type throws ClassCastException.
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        // Unboxing means a null attach flag throws NullPointerException.
        boolean booleanValue = ((Boolean) attachArg).booleanValue();
        // Only the inflater is checked for null, so the parent may be null as long as attach is
        // false.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, and the binding needs that root. Attaching is done by hand just below.
        View root = layoutInflater.inflate(R.layout.fragment_chat_details, viewGroup, false);
        // When attach is true the parent must be non-null, because addView is called on it.
        if (booleanValue) {
            viewGroup.addView(root);
        }
        // missingId moves ahead before every lookup, so at any null result it already names the
        // view that was not found. For example, if tvName is absent, missingId is R.id.tvName when
        // control falls through to the throw.
        int missingId = R.id.btnEditDescription;
        // Each lookup casts to the expected widget class, so a view with the right id but the
        // wrong type throws ClassCastException instead of the missing-view exception.
        ImageButton btnEditDescription = (ImageButton) ViewBindings.findChildViewById(root, R.id.btnEditDescription);
        if (btnEditDescription != null) {
            // Lookups stop at the first failure, so when several views are missing only the
            // earliest one in this order is named.
            missingId = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(root, R.id.content);
            if (content != null) {
                missingId = R.id.contentAfter;
                LinearLayout contentAfter = (LinearLayout) ViewBindings.findChildViewById(root, R.id.contentAfter);
                if (contentAfter != null) {
                    missingId = R.id.header;
                    View headerView = ViewBindings.findChildViewById(root, R.id.header);
                    if (headerView != null) {
                        // The header is wrapped in its own ItemActionBinding through bindCompact
                        // instead of being kept as a plain View.
                        ItemActionBinding header = ItemActionBinding.bindCompact(headerView);
                        missingId = R.id.ivAvatarGroup;
                        ImageView ivAvatarGroup = (ImageView) ViewBindings.findChildViewById(root, R.id.ivAvatarGroup);
                        if (ivAvatarGroup != null) {
                            missingId = R.id.ivAvatarPhoto;
                            ImageView ivAvatarPhoto = (ImageView) ViewBindings.findChildViewById(root, R.id.ivAvatarPhoto);
                            if (ivAvatarPhoto != null) {
                                missingId = R.id.layoutActions;
                                LinearLayout layoutActions = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layoutActions);
                                if (layoutActions != null) {
                                    missingId = R.id.layoutDescription;
                                    LinearLayout layoutDescription = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layoutDescription);
                                    if (layoutDescription != null) {
                                        missingId = R.id.layoutWebPanel;
                                        FrameLayout layoutWebPanel = (FrameLayout) ViewBindings.findChildViewById(root, R.id.layoutWebPanel);
                                        if (layoutWebPanel != null) {
                                            missingId = R.id.scroll;
                                            NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.scroll);
                                            if (scroll != null) {
                                                missingId = R.id.tabC360;
                                                RadioButton tabC360 = (RadioButton) ViewBindings.findChildViewById(root, R.id.tabC360);
                                                if (tabC360 != null) {
                                                    missingId = R.id.tabInfo;
                                                    RadioButton tabInfo = (RadioButton) ViewBindings.findChildViewById(root, R.id.tabInfo);
                                                    if (tabInfo != null) {
                                                        missingId = R.id.tabs;
                                                        RadioGroup tabs = (RadioGroup) ViewBindings.findChildViewById(root, R.id.tabs);
                                                        if (tabs != null) {
                                                            missingId = R.id.tvAvatar;
                                                            TextView tvAvatar = (TextView) ViewBindings.findChildViewById(root, R.id.tvAvatar);
                                                            if (tvAvatar != null) {
                                                                missingId = R.id.tvDescription;
                                                                TextView tvDescription = (TextView) ViewBindings.findChildViewById(root, R.id.tvDescription);
                                                                if (tvDescription != null) {
                                                                    missingId = R.id.tvLine;
                                                                    TextView tvLine = (TextView) ViewBindings.findChildViewById(root, R.id.tvLine);
                                                                    if (tvLine != null) {
                                                                        missingId = R.id.tvName;
                                                                        TextView tvName = (TextView) ViewBindings.findChildViewById(root, R.id.tvName);
                                                                        if (tvName != null) {
                                                                            missingId = R.id.tvVia;
                                                                            TextView tvVia = (TextView) ViewBindings.findChildViewById(root, R.id.tvVia);
                                                                            if (tvVia != null) {
                                                                                missingId = R.id.webPanel;
                                                                                WebView webPanel = (WebView) ViewBindings.findChildViewById(root, R.id.webPanel);
                                                                                if (webPanel != null) {
                                                                                    // The root is cast to LinearLayout, so the layout's
                                                                                    // top element must be one. The binding keeps the
                                                                                    // root together with the views found above.
                                                                                    return new FragmentChatDetailsBinding((LinearLayout) root, btnEditDescription, content, contentAfter, header, ivAvatarGroup, layoutActions, layoutDescription, layoutWebPanel, tabs, tvAvatar, tvDescription, tvLine, tvName, tvVia, webPanel);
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
        // Reached only when a lookup returned null. getResourceName gives the full
        // "package:id/name" form, for example "com.peltato.console:id/tvName".
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
