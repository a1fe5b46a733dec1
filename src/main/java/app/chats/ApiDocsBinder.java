/*
 * Inflates the fragment_api_docs layout and wraps it in a WebPageBinding. invoke takes the
 * inflater, optional parent and attach flag as untyped arguments, inflates without attaching, and
 * adds the root to the parent itself when asked. It then looks up the required children in a fixed
 * order: btnRetry, errorGroup, header (bound through ItemActionBinding), progress and webView. The
 * first child not found stops the chain and is named in a NullPointerException; INFLATE and its
 * alias INSTANCE are the shared function objects callers invoke.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ItemActionBinding;
import app.ui.binding.WebPageBinding;

public final class ApiDocsBinder extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * Arity 3 matches invoke's three arguments; the owner, name and signature only describe the
     * reference, and invoke does not read them.
     */
    public static final ApiDocsBinder INFLATE = new ApiDocsBinder(3, WebPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentApiDocsBinding;", 0);

    /** [INFLATE] under the name the screen reads it by. */
    public static final ApiDocsBinder INSTANCE = INFLATE;

    public ApiDocsBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // Unboxing p2 throws a NullPointerException if the flag is null, before anything is
        // inflated.
        boolean attachToParent = (Boolean) p2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflating with attachToRoot false returns the layout root itself, sized by the parent's
        // layout params when a parent is given; attachment is then done by hand, and a null parent
        // with the flag true fails at addView.
        View view = inflater.inflate(com.peltato.console.R.layout.fragment_api_docs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Id of the first required child that is missing, for the error message
        int missingId = com.peltato.console.R.id.btnRetry;
        MaterialButton btnRetry = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, com.peltato.console.R.id.btnRetry);
        if (btnRetry != null) {
            missingId = com.peltato.console.R.id.errorGroup;
            LinearLayout errorGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.peltato.console.R.id.errorGroup);
            if (errorGroup != null) {
                missingId = com.peltato.console.R.id.header;
                View header = androidx.viewbinding.ViewBindings.findChildViewById(view, com.peltato.console.R.id.header);
                if (header != null) {
                    ItemActionBinding headerBinding = ItemActionBinding.bind(header);
                    missingId = com.peltato.console.R.id.progress;
                    ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, com.peltato.console.R.id.progress);
                    if (progress != null) {
                        missingId = com.peltato.console.R.id.webView;
                        WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.peltato.console.R.id.webView);
                        if (webView != null) {
                            return new WebPageBinding((LinearLayout) view, btnRetry, errorGroup, headerBinding, progress, webView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
