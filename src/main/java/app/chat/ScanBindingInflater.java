/*
 * Inflates the scan screen layout and builds a ScanBinding from it, for callers that need a
 * three-argument Kotlin function (inflater, parent, attach flag) rather than a static method.
 * invoke inflates without attaching and adds the root to the parent only if asked. It then looks
 * up each required child by id in a fixed order, wrapping the header child in
 * ItemActionBinding.bindCompact. If every child is found it returns the binding; otherwise the
 * first absent child ends the lookup with a NullPointerException naming that id.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ScanBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared single instance; the arity of 3 matches the three arguments that invoke casts and
     * unpacks.
     */
    public static final ScanBindingInflater INSTANCE = new ScanBindingInflater(3, ScanBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentScanBinding;", 0);

    /** {@link #INSTANCE} under the name ScanFragment reads it by. */
    public static final ScanBindingInflater INFLATER = INSTANCE;

    public ScanBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater2 = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        // Unboxing throws NullPointerException if the third argument is null; the parent may be
        // null only when this flag is false, because addView below needs it.
        boolean booleanValue = (Boolean) o2;
        Intrinsics.checkNotNullParameter(layoutInflater2, "p0");
        // The layout is inflated with attachToRoot false, so viewInflate is the layout's own root
        // rather than the parent. The child lookups and the LinearLayout cast below rely on that,
        // so attaching is done by hand.
        View viewInflate = layoutInflater2.inflate(com.peltato.console.R.layout.fragment_scan, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(viewInflate);
        }
        // missingId is moved to each id just before that id is searched, so a null lookup leaves
        // it naming the missing view; for example, if the torch button is absent, missingId holds
        // btnTorch when control drops to the throw.
        int missingId = com.peltato.console.R.id.btnOpenSettings;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, com.peltato.console.R.id.btnOpenSettings);
        if (materialButton != null) {
            missingId = com.peltato.console.R.id.btnTorch;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewInflate, com.peltato.console.R.id.btnTorch);
            if (imageButton != null) {
                missingId = com.peltato.console.R.id.header;
                View headerView = ViewBindings.findChildViewById(viewInflate, com.peltato.console.R.id.header);
                if (headerView != null) {
                    // The header is a nested layout, so it gets its own ItemActionBinding instead
                    // of being stored as a bare view.
                    ItemActionBinding headerBinding = ItemActionBinding.bindCompact(headerView);
                    missingId = com.peltato.console.R.id.paneCamera;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, com.peltato.console.R.id.paneCamera);
                    if (frameLayout != null) {
                        missingId = com.peltato.console.R.id.panePermission;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, com.peltato.console.R.id.panePermission);
                        if (linearLayout != null) {
                            missingId = com.peltato.console.R.id.preview;
                            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(viewInflate, com.peltato.console.R.id.preview);
                            if (previewView != null) {
                                missingId = com.peltato.console.R.id.tvHintTitle;
                                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, com.peltato.console.R.id.tvHintTitle);
                                if (textView != null) {
                                    missingId = com.peltato.console.R.id.tvNotOurs;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, com.peltato.console.R.id.tvNotOurs);
                                    if (textView2 != null) {
                                        // The layout's root must be a LinearLayout, or this cast
                                        // throws ClassCastException.
                                        return new ScanBinding((LinearLayout) viewInflate, materialButton, imageButton, headerBinding, frameLayout, linearLayout, previewView, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
