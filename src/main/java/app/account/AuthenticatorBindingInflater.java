/*
 * Inflates the authenticator screen layout and wraps it in a FragmentAuthenticatorBinding, acting
 * as a three-argument function reference to that binding's inflate method so it can be passed
 * wherever a Function3 of inflater, parent and attach flag is expected. The shared INFLATER
 * instance is the entry point. Its invoke inflates the layout, attaches it if asked, then looks up
 * each required child by ID in a fixed order. A binding is returned only when all twelve children
 * exist; the first missing one ends the call with an exception naming its ID.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.databinding.FragmentAuthenticatorBinding;
import com.peltato.console.databinding.HeaderBinding;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticatorBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Single shared instance; the arity, owner class, name and JVM signature passed here only
     * identify the referenced inflate method, while invoke below does the actual work.
     */
    public static final AuthenticatorBindingInflater INFLATER = new AuthenticatorBindingInflater(3, FragmentAuthenticatorBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentAuthenticatorBinding;",
            0);

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // The arguments arrive untyped, so a wrong type throws ClassCastException here, and a null
        // third argument throws NullPointerException when it is unboxed to boolean.
        LayoutInflater inflater = (LayoutInflater) o;
        ViewGroup group = (ViewGroup) o1;
        boolean booleanValue = (Boolean) o2;
        // Rejects a null inflater before any inflation happens.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflates with attachToRoot false even when attaching is requested, so the returned view
        // is always the layout's own root and not the parent; a non-null parent still supplies
        // layout params.
        View view = inflater.inflate(com.peltato.console.R.layout.fragment_authenticator, group, false);
        // Attaching is done by hand when the flag is true, which needs a non-null parent.
        if (booleanValue) {
            group.addView(view);
        }
        // missingId always holds the ID about to be looked up, so a null lookup falls out of the
        // nested ifs with the culprit's ID. Example: btnCopySecret is found, missingId becomes
        // btnTotpCancel, that lookup returns null, and the exception below reports btnTotpCancel.
        int missingId = com.peltato.console.R.id.btnCopySecret;
        ImageButton btnCopySecret = (ImageButton) ViewBindings.findChildViewById(view, com.peltato.console.R.id.btnCopySecret);
        if (btnCopySecret != null) {
            missingId = com.peltato.console.R.id.btnTotpCancel;
            MaterialButton btnTotpCancel = (MaterialButton) ViewBindings.findChildViewById(view, com.peltato.console.R.id.btnTotpCancel);
            if (btnTotpCancel != null) {
                missingId = com.peltato.console.R.id.btnTotpEnable;
                MaterialButton btnTotpEnable = (MaterialButton) ViewBindings.findChildViewById(view, com.peltato.console.R.id.btnTotpEnable);
                if (btnTotpEnable != null) {
                    missingId = com.peltato.console.R.id.btnTotpSetup;
                    MaterialButton btnTotpSetup = (MaterialButton) ViewBindings.findChildViewById(view, com.peltato.console.R.id.btnTotpSetup);
                    if (btnTotpSetup != null) {
                        missingId = com.peltato.console.R.id.cardTotp;
                        LinearLayout cardTotp = (LinearLayout) ViewBindings.findChildViewById(view, com.peltato.console.R.id.cardTotp);
                        if (cardTotp != null) {
                            missingId = com.peltato.console.R.id.etTotpCode;
                            EditText etTotpCode = (EditText) ViewBindings.findChildViewById(view, com.peltato.console.R.id.etTotpCode);
                            if (etTotpCode != null) {
                                missingId = com.peltato.console.R.id.header;
                                // The header is an included layout, so its view is wrapped in its
                                // own HeaderBinding rather than kept as a raw view.
                                View headerView = ViewBindings.findChildViewById(view, com.peltato.console.R.id.header);
                                if (headerView != null) {
                                    HeaderBinding header = HeaderBinding.bind(headerView);
                                    missingId = com.peltato.console.R.id.ivTotpQr;
                                    ImageView ivTotpQr = (ImageView) ViewBindings.findChildViewById(view, com.peltato.console.R.id.ivTotpQr);
                                    if (ivTotpQr != null) {
                                        missingId = com.peltato.console.R.id.layoutPage;
                                        LinearLayout layoutPage = (LinearLayout) ViewBindings.findChildViewById(view,
                                                com.peltato.console.R.id.layoutPage);
                                        if (layoutPage != null) {
                                            missingId = com.peltato.console.R.id.layoutTotpOff;
                                            LinearLayout layoutTotpOff = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    com.peltato.console.R.id.layoutTotpOff);
                                            if (layoutTotpOff != null) {
                                                missingId = com.peltato.console.R.id.layoutTotpSetup;
                                                LinearLayout layoutTotpSetup = (LinearLayout) ViewBindings.findChildViewById(view,
                                                        com.peltato.console.R.id.layoutTotpSetup);
                                                if (layoutTotpSetup != null) {
                                                    missingId = com.peltato.console.R.id.tvTotpSecret;
                                                    TextView tvTotpSecret = (TextView) ViewBindings.findChildViewById(view,
                                                            com.peltato.console.R.id.tvTotpSecret);
                                                    if (tvTotpSecret != null) {
                                                        // Reached only when every lookup succeeded; the root
                                                        // is cast to LinearLayout, so a layout with another
                                                        // root type fails here with ClassCastException.
                                                        return new FragmentAuthenticatorBinding((LinearLayout) view, btnCopySecret, btnTotpCancel, btnTotpEnable,
                                                                btnTotpSetup, cardTotp, etTotpCode, header, ivTotpQr, layoutPage, layoutTotpOff,
                                                                layoutTotpSetup, tvTotpSecret);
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
        // Every failed lookup ends up here; the numeric ID is turned into its resource name so the
        // message says which view is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AuthenticatorBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
