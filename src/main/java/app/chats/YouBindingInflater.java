/*
 * Inflates the fragment_you layout into a YouBinding, packaged as a Kotlin function reference of
 * three arguments (inflater, parent, attach) that describes YouBinding.inflate. The layout is
 * always inflated unattached, then added to the parent only when asked. Each required child is
 * looked up in a fixed order: buttons and cards first, then the list rows, each wrapped in its own
 * ListItemBinding, then the text views. The first absent view stops the chain and its resource
 * name is reported in a NullPointerException; only when all are found is the binding built.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.peltato.console.R;

import app.ui.binding.ListItemBinding;
import app.ui.binding.YouBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * As a Function3 this object can be passed wherever a three-argument inflate function is expected;
 * invoke returns Object, which is a YouBinding whenever it returns normally.
 */
public final class YouBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance; the constructor arguments only describe the referenced inflate
     * function, while invoke below inflates the layout itself.
     */
    public static final YouBindingInflater INFLATER = new YouBindingInflater(3, YouBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentYouBinding;", 0);

    public YouBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        // The arguments arrive untyped: a wrong type throws ClassCastException, and a null
        // attachArg throws NullPointerException on unboxing.
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        boolean attachToParent = (Boolean) attachArg;
        // Only the inflater is null-checked; parent may be null as long as attachToParent is
        // false, because only addView needs it.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Passing false keeps inflate from attaching the root itself, while parent is still given
        // so the root's layout parameters are resolved against it.
        View root = inflater.inflate(R.layout.fragment_you, parent, false);
        // Attachment is done by hand after inflating, so the root is added at most once and only
        // when the caller asked.
        if (attachToParent) {
            // With a null parent this throws NullPointerException, so attaching needs a real
            // parent.
            parent.addView(root);
        }
        // Holds the id of the view being looked up, so a missing one can be reported.
        int missingId = R.id.btnAlertMe;
        // Each step records its id in missingId before looking it up, so a null result falls
        // through to the throw with the right id. Example: if btnAlertMe and btnAlertMore exist
        // but btnAlertNotMe does not, missingId ends as R.id.btnAlertNotMe.
        MaterialButton btnAlertMe = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnAlertMe);
        if (btnAlertMe != null) {
            missingId = R.id.btnAlertMore;
            // btnAlertMore and btnLogOut are cast to TextView, not MaterialButton, so any TextView
            // subclass fits; a view of an unrelated class throws ClassCastException here instead
            // of the missing-view error.
            TextView btnAlertMore = (TextView) ViewBindings.findChildViewById(root, R.id.btnAlertMore);
            if (btnAlertMore != null) {
                missingId = R.id.btnAlertNotMe;
                MaterialButton btnAlertNotMe = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnAlertNotMe);
                if (btnAlertNotMe != null) {
                    missingId = R.id.btnLogOut;
                    TextView btnLogOut = (TextView) ViewBindings.findChildViewById(root, R.id.btnLogOut);
                    if (btnLogOut != null) {
                        missingId = R.id.cardProfile;
                        MaterialCardView cardProfile = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardProfile);
                        if (cardProfile != null) {
                            missingId = R.id.cardSignInAlert;
                            LinearLayout cardSignInAlert = (LinearLayout) ViewBindings.findChildViewById(root, R.id.cardSignInAlert);
                            if (cardSignInAlert != null) {
                                missingId = R.id.layoutAlertText;
                                LinearLayout layoutAlertText = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layoutAlertText);
                                if (layoutAlertText != null) {
                                    missingId = R.id.rowAbout;
                                    // From rowAbout on, each row is found as a plain View and
                                    // passed straight to ListItemBinding.bind, so YouBinding holds
                                    // a ListItemBinding for each row rather than the row view.
                                    View rowAbout = ViewBindings.findChildViewById(root, R.id.rowAbout);
                                    if (rowAbout != null) {
                                        ListItemBinding aboutBinding = ListItemBinding.bind(rowAbout);
                                        missingId = R.id.rowApiDocs;
                                        View rowApiDocs = ViewBindings.findChildViewById(root, R.id.rowApiDocs);
                                        if (rowApiDocs != null) {
                                            ListItemBinding apiDocsBinding = ListItemBinding.bind(rowApiDocs);
                                            missingId = R.id.rowApiKeys;
                                            View rowApiKeys = ViewBindings.findChildViewById(root, R.id.rowApiKeys);
                                            if (rowApiKeys != null) {
                                                ListItemBinding apiKeysBinding = ListItemBinding.bind(rowApiKeys);
                                                // The lookup order fixes which id is reported when
                                                // several views are missing: only the first absent
                                                // one in this sequence is named.
                                                missingId = R.id.rowBroadcast;
                                                View rowBroadcast = ViewBindings.findChildViewById(root, R.id.rowBroadcast);
                                                if (rowBroadcast != null) {
                                                    ListItemBinding broadcastBinding = ListItemBinding.bind(rowBroadcast);
                                                    // Example: with rowClearCache absent, rowAbout
                                                    // through rowBroadcast are already bound, those
                                                    // bindings are dropped, and the exception names
                                                    // rowClearCache.
                                                    missingId = R.id.rowClearCache;
                                                    View rowClearCache = ViewBindings.findChildViewById(root, R.id.rowClearCache);
                                                    if (rowClearCache != null) {
                                                        ListItemBinding clearCacheBinding = ListItemBinding.bind(rowClearCache);
                                                        missingId = R.id.rowHelp;
                                                        View rowHelp = ViewBindings.findChildViewById(root, R.id.rowHelp);
                                                        if (rowHelp != null) {
                                                            ListItemBinding helpBinding = ListItemBinding.bind(rowHelp);
                                                            missingId = R.id.rowLanguage;
                                                            View rowLanguage = ViewBindings.findChildViewById(root, R.id.rowLanguage);
                                                            if (rowLanguage != null) {
                                                                ListItemBinding languageBinding = ListItemBinding.bind(rowLanguage);
                                                                missingId = R.id.rowNotifications;
                                                                View rowNotifications = ViewBindings.findChildViewById(root, R.id.rowNotifications);
                                                                if (rowNotifications != null) {
                                                                    ListItemBinding notificationsBinding = ListItemBinding.bind(rowNotifications);
                                                                    missingId = R.id.rowScan;
                                                                    View rowScan = ViewBindings.findChildViewById(root, R.id.rowScan);
                                                                    if (rowScan != null) {
                                                                        ListItemBinding scanBinding = ListItemBinding.bind(rowScan);
                                                                        missingId = R.id.rowSecurity;
                                                                        View rowSecurity = ViewBindings.findChildViewById(root, R.id.rowSecurity);
                                                                        if (rowSecurity != null) {
                                                                            ListItemBinding securityBinding = ListItemBinding.bind(rowSecurity);
                                                                            missingId = R.id.rowTheme;
                                                                            View rowTheme = ViewBindings.findChildViewById(root, R.id.rowTheme);
                                                                            if (rowTheme != null) {
                                                                                ListItemBinding themeBinding = ListItemBinding.bind(rowTheme);
                                                                                missingId = R.id.tvAlertDevice;
                                                                                // The remaining lookups are TextViews; every one of
                                                                                // them is required just like the views above.
                                                                                TextView tvAlertDevice = (TextView) ViewBindings.findChildViewById(root, R.id.tvAlertDevice);
                                                                                if (tvAlertDevice != null) {
                                                                                    missingId = R.id.tvAlertWhen;
                                                                                    TextView tvAlertWhen = (TextView) ViewBindings.findChildViewById(root, R.id.tvAlertWhen);
                                                                                    if (tvAlertWhen != null) {
                                                                                        missingId = R.id.tvAvatar;
                                                                                        TextView tvAvatar = (TextView) ViewBindings.findChildViewById(root, R.id.tvAvatar);
                                                                                        if (tvAvatar != null) {
                                                                                            missingId = R.id.tvEmail;
                                                                                            TextView tvEmail = (TextView) ViewBindings.findChildViewById(root, R.id.tvEmail);
                                                                                            if (tvEmail != null) {
                                                                                                missingId = R.id.tvName;
                                                                                                TextView tvName = (TextView) ViewBindings.findChildViewById(root, R.id.tvName);
                                                                                                if (tvName != null) {
                                                                                                    missingId = R.id.tvStatRole;
                                                                                                    TextView tvStatRole = (TextView) ViewBindings.findChildViewById(root, R.id.tvStatRole);
                                                                                                    if (tvStatRole != null) {
                                                                                                        missingId = R.id.tvStatSecurity;
                                                                                                        TextView tvStatSecurity = (TextView) ViewBindings.findChildViewById(root, R.id.tvStatSecurity);
                                                                                                        if (tvStatSecurity != null) {
                                                                                                            missingId = R.id.tvStatWorkspaces;
                                                                                                            TextView tvStatWorkspaces = (TextView) ViewBindings.findChildViewById(root, R.id.tvStatWorkspaces);
                                                                                                            // Reaching here means all 26 child lookups
                                                                                                            // succeeded.
                                                                                                            if (tvStatWorkspaces != null) {
                                                                                                                // The root is cast to LinearLayout, so the layout's
                                                                                                                // top element must be one. The 26 children follow in
                                                                                                                // lookup order, with each row passed as its
                                                                                                                // ListItemBinding.
                                                                                                                return new YouBinding((LinearLayout) root, btnAlertMe, btnAlertMore, btnAlertNotMe, btnLogOut, cardProfile, cardSignInAlert, layoutAlertText, aboutBinding, apiDocsBinding, apiKeysBinding, broadcastBinding, clearCacheBinding, helpBinding, languageBinding, notificationsBinding, scanBinding, securityBinding, themeBinding, tvAlertDevice, tvAlertWhen, tvAvatar, tvEmail, tvName, tvStatRole, tvStatSecurity, tvStatWorkspaces);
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
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its full resource name and would itself throw Resources.NotFoundException for an id the
        // resources do not know.
        String resourceName = root.getResources().getResourceName(missingId);
        // A missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
