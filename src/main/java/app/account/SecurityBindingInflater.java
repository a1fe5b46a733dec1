/*
 * Inflates the security screen layout into a FragmentSecurityBinding and serves as a
 * three-argument function reference to that binding's inflate method. Callers use the shared
 * INFLATER. Its invoke inflates, optionally attaches the root to the parent, then looks up fifteen
 * children in a fixed order. Nine of them are included list-item rows and the header is another
 * include; each is found, then wrapped in its own binding before the next lookup. If any child is
 * absent, no binding is returned and the call fails with an exception naming the first missing ID.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.peltato.console.databinding.FragmentSecurityBinding;
import com.peltato.console.databinding.HeaderBinding;
import app.ui.binding.ListItemBinding;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Only instance in use; the constructor arguments identify the referenced inflate method and
     * its JVM signature, and invoke does the work.
     */
    public static final SecurityBindingInflater INFLATER = new SecurityBindingInflater(3, FragmentSecurityBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentSecurityBinding;",
            0);

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Untyped arguments are cast directly: a wrong type throws ClassCastException, and a null
        // attach flag throws NullPointerException on unboxing.
        LayoutInflater inflater = (LayoutInflater) o;
        ViewGroup group = (ViewGroup) o1;
        boolean booleanValue = (Boolean) o2;
        // A null inflater is rejected before anything is inflated.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // attachToRoot is always false here so the method gets back the layout's root view itself;
        // a non-null parent only provides layout params at this point.
        View view = inflater.inflate(com.peltato.console.R.layout.fragment_security, group, false);
        // When the flag is set, the root is attached manually, which throws if the parent is null.
        if (booleanValue) {
            group.addView(view);
        }
        // missingId is updated before each lookup, so when one returns null the chain of ifs is
        // left with that ID still set for the error below.
        int missingId = com.peltato.console.R.id.cardSetup;
        LinearLayout cardSetup = (LinearLayout) ViewBindings.findChildViewById(view, com.peltato.console.R.id.cardSetup);
        if (cardSetup != null) {
            missingId = com.peltato.console.R.id.header;
            View headerView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.header);
            if (headerView != null) {
                // The header is an include and gets its own HeaderBinding.
                HeaderBinding header = HeaderBinding.bind(headerView);
                missingId = com.peltato.console.R.id.progressSetup;
                LinearProgressIndicator progressSetup = (LinearProgressIndicator) ViewBindings.findChildViewById(view,
                        com.peltato.console.R.id.progressSetup);
                if (progressSetup != null) {
                    missingId = com.peltato.console.R.id.rowAntiPhishing;
                    View antiPhishingView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowAntiPhishing);
                    if (antiPhishingView != null) {
                        // Each row is an included list-item layout, bound into a ListItemBinding
                        // as soon as it is found; the remaining eight rows follow the same
                        // find-then-bind pattern.
                        ListItemBinding rowAntiPhishing = ListItemBinding.bind(antiPhishingView);
                        missingId = com.peltato.console.R.id.rowAppLock;
                        View appLockView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowAppLock);
                        if (appLockView != null) {
                            ListItemBinding rowAppLock = ListItemBinding.bind(appLockView);
                            missingId = com.peltato.console.R.id.rowAuthenticator;
                            View authenticatorView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowAuthenticator);
                            if (authenticatorView != null) {
                                ListItemBinding rowAuthenticator = ListItemBinding.bind(authenticatorView);
                                missingId = com.peltato.console.R.id.rowDelete;
                                View deleteView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowDelete);
                                if (deleteView != null) {
                                    ListItemBinding rowDelete = ListItemBinding.bind(deleteView);
                                    missingId = com.peltato.console.R.id.rowDevices;
                                    View devicesView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowDevices);
                                    if (devicesView != null) {
                                        ListItemBinding rowDevices = ListItemBinding.bind(devicesView);
                                        missingId = com.peltato.console.R.id.rowEmail;
                                        View emailView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowEmail);
                                        if (emailView != null) {
                                            // Example: if rowEmail is missing, cardSetup through
                                            // rowDevices are found and bound, missingId becomes
                                            // rowEmail, this branch is skipped, and the error
                                            // reports rowEmail; the bindings already made are
                                            // discarded.
                                            ListItemBinding rowEmail = ListItemBinding.bind(emailView);
                                            missingId = com.peltato.console.R.id.rowGoogle;
                                            View googleView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowGoogle);
                                            if (googleView != null) {
                                                ListItemBinding rowGoogle = ListItemBinding.bind(googleView);
                                                missingId = com.peltato.console.R.id.rowMobile;
                                                View mobileView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowMobile);
                                                if (mobileView != null) {
                                                    ListItemBinding rowMobile = ListItemBinding.bind(mobileView);
                                                    missingId = com.peltato.console.R.id.rowPassword;
                                                    View passwordView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.rowPassword);
                                                    if (passwordView != null) {
                                                        ListItemBinding rowPassword = ListItemBinding.bind(passwordView);
                                                        missingId = com.peltato.console.R.id.rowSignIns;
                                                        View signInsView = ViewBindings.findChildViewById(view,
                                                                com.peltato.console.R.id.rowSignIns);
                                                        if (signInsView != null) {
                                                            ListItemBinding rowSignIns = ListItemBinding.bind(signInsView);
                                                            missingId = com.peltato.console.R.id.tvProgress;
                                                            TextView tvProgress = (TextView) ViewBindings.findChildViewById(view,
                                                                    com.peltato.console.R.id.tvProgress);
                                                            // The two plain text views come last, after all rows
                                                            // have been bound.
                                                            if (tvProgress != null) {
                                                                missingId = com.peltato.console.R.id.tvTodo;
                                                                TextView tvTodo = (TextView) ViewBindings.findChildViewById(view,
                                                                        com.peltato.console.R.id.tvTodo);
                                                                if (tvTodo != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the root is cast to LinearLayout, so another root
                                                                    // type fails with ClassCastException.
                                                                    return new FragmentSecurityBinding((LinearLayout) view, cardSetup, header,
                                                                            progressSetup, rowAntiPhishing, rowAppLock, rowAuthenticator, rowDelete, rowDevices,
                                                                            rowEmail, rowGoogle, rowMobile, rowPassword, rowSignIns, tvProgress,
                                                                            tvTodo);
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
        // Every failed lookup lands here; the resource name makes the message identify the missing
        // view rather than a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public SecurityBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
