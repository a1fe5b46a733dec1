/*
 * Inflates the notifications layout and binds its required children into a DetailBinding, exposed
 * as a three-argument function of inflater, parent and attach flag through the shared INFLATER
 * instance. The children are looked up in a fixed order, each nested row wrapped in its own row
 * binding, and the first id that cannot be found stops the work with an exception naming that id.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.DetailBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ShotItemBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationsBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Function reference of arity 3 to DetailBinding.inflate; the name and signature strings
     * describe the referenced function to FunctionReferenceImpl.
     */
    public static final NotificationsBindingInflater INFLATER = new NotificationsBindingInflater(3, DetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentNotificationsBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater p0 = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // The third argument must be a non-null Boolean, since unboxing throws otherwise.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The layout is inflated without attaching; it is added to the parent afterwards only when
        // attach is true, and then the parent must be non-null.
        View inflate = p0.inflate(R.layout.fragment_notifications, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i2 holds the id being looked up at each step, so when a lookup fails, the nested checks
        // fall through with i2 still naming the missing view.
        int i2 = R.id.btnReset;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i2);
        if (materialButton != null) {
            i2 = R.id.header;
            View findOptionalView2 = ViewBindings.findChildViewById(inflate, i2);
            if (findOptionalView2 != null) {
                // The header uses the compact variant of the action row binding, while
                // noticeDenied below uses the regular bind.
                ItemActionBinding bindCompact = ItemActionBinding.bindCompact(findOptionalView2);
                i2 = R.id.noticeDenied;
                View findOptionalView3 = ViewBindings.findChildViewById(inflate, i2);
                if (findOptionalView3 != null) {
                    ItemActionBinding bind = ItemActionBinding.bind(findOptionalView3);
                    i2 = R.id.rowGroupsReactions;
                    View findOptionalView4 = ViewBindings.findChildViewById(inflate, i2);
                    if (findOptionalView4 != null) {
                        ShotItemBinding bind2 = ShotItemBinding.bind(findOptionalView4);
                        i2 = R.id.rowGroupsShow;
                        View findOptionalView5 = ViewBindings.findChildViewById(inflate, i2);
                        if (findOptionalView5 != null) {
                            ShotItemBinding bind3 = ShotItemBinding.bind(findOptionalView5);
                            i2 = R.id.rowGroupsSound;
                            View findOptionalView6 = ViewBindings.findChildViewById(inflate, i2);
                            if (findOptionalView6 != null) {
                                // The two sound rows bind as list items; the other rows, preview
                                // included, bind as shot items.
                                ListItemBinding bind4 = ListItemBinding.bind(findOptionalView6);
                                i2 = R.id.rowInAppSounds;
                                View findOptionalView7 = ViewBindings.findChildViewById(inflate, i2);
                                if (findOptionalView7 != null) {
                                    ShotItemBinding bind5 = ShotItemBinding.bind(findOptionalView7);
                                    i2 = R.id.rowMessagesReactions;
                                    View findOptionalView8 = ViewBindings.findChildViewById(inflate, i2);
                                    if (findOptionalView8 != null) {
                                        ShotItemBinding bind6 = ShotItemBinding.bind(findOptionalView8);
                                        i2 = R.id.rowMessagesShow;
                                        View findOptionalView9 = ViewBindings.findChildViewById(inflate, i2);
                                        if (findOptionalView9 != null) {
                                            ShotItemBinding bind7 = ShotItemBinding.bind(findOptionalView9);
                                            i2 = R.id.rowMessagesSound;
                                            View findOptionalView10 = ViewBindings.findChildViewById(inflate, i2);
                                            if (findOptionalView10 != null) {
                                                ListItemBinding bind8 = ListItemBinding.bind(findOptionalView10);
                                                i2 = R.id.rowPreview;
                                                View findOptionalView11 = ViewBindings.findChildViewById(inflate, i2);
                                                if (findOptionalView11 != null) {
                                                    // Every looked-up child was found; the root view is
                                                    // cast to LinearLayout, so a layout with another
                                                    // root type would throw ClassCastException here.
                                                    return new DetailBinding((LinearLayout) inflate, materialButton, bindCompact, bind, bind2, bind3, bind4, bind5, bind6, bind7, bind8, ShotItemBinding.bind(findOptionalView11));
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
        // Example: if rowPreview is absent, i2 still equals R.id.rowPreview, and the message gives
        // its full resource name after the fixed prefix.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes arity, owner class, name, signature and flags straight to FunctionReferenceImpl.
     */
    public NotificationsBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
