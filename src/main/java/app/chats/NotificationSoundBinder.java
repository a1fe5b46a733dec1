/*
 * Inflates the fragment_notification_sound layout into a PanelBinding. invoke inflates without
 * attaching, adds the root to the parent when asked, then requires header (bound through
 * ItemActionBinding), layoutOptions and tvSection, in that order. The first one not found ends the
 * chain, and its resource name goes into a NullPointerException; INFLATE is the shared function
 * object callers invoke.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ItemActionBinding;
import app.ui.binding.PanelBinding;

public final class NotificationSoundBinder extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final NotificationSoundBinder INFLATE = new NotificationSoundBinder(3, PanelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentNotificationSoundBinding;", 0);

    public NotificationSoundBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // A null inflater fails here with the argument name p0, before inflation.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        View view = inflater.inflate(com.peltato.console.R.layout.fragment_notification_sound, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Id of the first required child that is missing, for the error message
        int missingId = com.peltato.console.R.id.header;
        View header = androidx.viewbinding.ViewBindings.findChildViewById(view, com.peltato.console.R.id.header);
        if (header != null) {
            ItemActionBinding headerBinding = ItemActionBinding.bind(header);
            missingId = com.peltato.console.R.id.layoutOptions;
            LinearLayout layoutOptions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.peltato.console.R.id.layoutOptions);
            if (layoutOptions != null) {
                missingId = com.peltato.console.R.id.tvSection;
                TextView tvSection = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.peltato.console.R.id.tvSection);
                if (tvSection != null) {
                    // The layout root must be a LinearLayout; any other root type fails here with
                    // a ClassCastException.
                    return new PanelBinding((LinearLayout) view, headerBinding, layoutOptions, tvSection);
                }
            }
        }
        // missingId still holds the id being checked when the chain stopped; for example, with
        // header and layoutOptions present but tvSection absent, the message names tvSection.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
