/*
 * Builds the inbox screen's view binding from its layout in one call. It is packaged as a
 * three-argument function object, so it can be passed wherever a Function3 from inflater, parent
 * and attach flag to a binding is expected. invoke inflates the layout, optionally attaches it to
 * the parent, then looks up every required child view by id in a fixed order. Each lookup records
 * the id it is about to try, so the first missing view stops the chain and its resource name goes
 * into the thrown exception. When every view is found, the views are handed to the
 * FragmentInboxBinding constructor.
 */
package app.inbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peltato.console.R;

import app.ui.binding.FragmentInboxBinding;
import app.ui.binding.ItemActionBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InboxBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * A single shared instance is enough because the object holds no per-call state. The arity 3
     * and the name and signature strings describe the referenced inflate function to the Kotlin
     * function-reference machinery.
     */
    public static final InboxBindingInflater INFLATER = new InboxBindingInflater(3, FragmentInboxBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentInboxBinding;", 0);

    /**
     * Passes arity, owner class, name, signature and flags straight to FunctionReferenceImpl.
     */
    public InboxBindingInflater(int i, Class<?> cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments arrive untyped through Function3 and are cast to inflater, parent and attach
        // flag; a wrong type throws ClassCastException.
        LayoutInflater p0 = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // Unboxing a null attach flag throws NullPointerException.
        boolean z = (Boolean) obj3;
        // Only the inflater is checked for null. The parent may be null as long as the attach flag
        // is false.
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflating with attachToRoot false makes the returned view the layout root itself rather
        // than the parent, which the casts and lookups below rely on.
        View modifyDefinition = p0.inflate(R.layout.fragment_inbox, viewGroup, false);
        // Attaching by hand after inflation keeps the root view in hand either way. A true flag
        // needs a non-null parent, because addView is called on it.
        if (z) {
            viewGroup.addView(modifyDefinition);
        }
        // i always holds the id of the lookup in progress, so the lookup that fails first is the
        // one named in the exception at the end.
        int i = R.id.btnBannerRetry;
        // findChildViewById searches the inflated tree and returns null when no view has the id.
        // The cast assumes the layout gives this id the expected view type.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(modifyDefinition, R.id.btnBannerRetry);
        if (materialButton != null) {
            i = R.id.btnClearSearch;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(modifyDefinition, R.id.btnClearSearch);
            if (imageView != null) {
                i = R.id.btnFilter;
                // btnFilter and btnWorkspace are kept under their container types, FrameLayout and
                // LinearLayout. Changing the layout element type for either id makes the cast
                // throw ClassCastException rather than the missing-view exception.
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(modifyDefinition, R.id.btnFilter);
                if (frameLayout != null) {
                    i = R.id.btnWorkspace;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(modifyDefinition, R.id.btnWorkspace);
                    if (linearLayout != null) {
                        i = R.id.chipGroupFilters;
                        // The two ChipGroups are looked up separately, filters then scopes, and
                        // passed in that order. Swapping their ids in the layout would swap them
                        // in the binding without any error.
                        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(modifyDefinition, R.id.chipGroupFilters);
                        if (chipGroup != null) {
                            i = R.id.chipGroupScopes;
                            ChipGroup chipGroup2 = (ChipGroup) ViewBindings.findChildViewById(modifyDefinition, R.id.chipGroupScopes);
                            if (chipGroup2 != null) {
                                i = R.id.etSearch;
                                EditText editText = (EditText) ViewBindings.findChildViewById(modifyDefinition, R.id.etSearch);
                                if (editText != null) {
                                    i = R.id.fabNew;
                                    FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(modifyDefinition, R.id.fabNew);
                                    if (floatingActionButton != null) {
                                        i = R.id.ivBanner;
                                        // ivBanner must exist, but its view is not kept, so it is
                                        // not a constructor argument; the same holds for
                                        // layoutSearch and scrollFilters.
                                        if ((ImageView) ViewBindings.findChildViewById(modifyDefinition, R.id.ivBanner) != null) {
                                            i = R.id.layoutBanner;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(modifyDefinition, R.id.layoutBanner);
                                            if (linearLayout2 != null) {
                                                i = R.id.layoutFilters;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(modifyDefinition, R.id.layoutFilters);
                                                if (linearLayout3 != null) {
                                                    i = R.id.layoutSearch;
                                                    if ((LinearLayout) ViewBindings.findChildViewById(modifyDefinition, R.id.layoutSearch) != null) {
                                                        i = R.id.layoutState;
                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(modifyDefinition, R.id.layoutState);
                                                        if (linearLayout5 != null) {
                                                            i = R.id.noticeMarkRead;
                                                            // noticeMarkRead is fetched as a plain View and
                                                            // wrapped by ItemActionBinding.bind, so its children
                                                            // are reached through a nested binding.
                                                            View modifyDefinition2 = ViewBindings.findChildViewById(modifyDefinition, R.id.noticeMarkRead);
                                                            if (modifyDefinition2 != null) {
                                                                ItemActionBinding bind = ItemActionBinding.bind(modifyDefinition2);
                                                                i = R.id.progressSearch;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(modifyDefinition, R.id.progressSearch);
                                                                if (progressBar != null) {
                                                                    i = R.id.rvConversations;
                                                                    // Both recycler views share a type, so only the id
                                                                    // tells the conversation list from the search
                                                                    // results. The constructor takes them in this same
                                                                    // order.
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(modifyDefinition, R.id.rvConversations);
                                                                    if (recyclerView != null) {
                                                                        i = R.id.rvSearch;
                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(modifyDefinition, R.id.rvSearch);
                                                                        if (recyclerView2 != null) {
                                                                            i = R.id.scrollFilters;
                                                                            if ((HorizontalScrollView) ViewBindings.findChildViewById(modifyDefinition, R.id.scrollFilters) != null) {
                                                                                i = R.id.scrollSearchScopes;
                                                                                HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) ViewBindings.findChildViewById(modifyDefinition, R.id.scrollSearchScopes);
                                                                                if (horizontalScrollView2 != null) {
                                                                                    i = R.id.scrollState;
                                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(modifyDefinition, R.id.scrollState);
                                                                                    if (nestedScrollView != null) {
                                                                                        i = R.id.swipeRefresh;
                                                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(modifyDefinition, R.id.swipeRefresh);
                                                                                        if (swipeRefreshLayout != null) {
                                                                                            i = R.id.tvBanner;
                                                                                            // The three TextViews are fetched in banner,
                                                                                            // workspace, workspace-tile order and passed in that
                                                                                            // same order.
                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(modifyDefinition, R.id.tvBanner);
                                                                                            if (textView != null) {
                                                                                                i = R.id.tvWorkspace;
                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(modifyDefinition, R.id.tvWorkspace);
                                                                                                if (textView2 != null) {
                                                                                                    i = R.id.tvWorkspaceTile;
                                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(modifyDefinition, R.id.tvWorkspaceTile);
                                                                                                    if (textView3 != null) {
                                                                                                        i = R.id.viewFilterDot;
                                                                                                        // viewFilterDot is the last lookup and is kept as a
                                                                                                        // plain View.
                                                                                                        View modifyDefinition3 = ViewBindings.findChildViewById(modifyDefinition, R.id.viewFilterDot);
                                                                                                        if (modifyDefinition3 != null) {
                                                                                                            // Reached only when every lookup succeeds. The root
                                                                                                            // is cast to CoordinatorLayout, so the layout's top
                                                                                                            // element must be one. Argument order must match the
                                                                                                            // FragmentInboxBinding constructor exactly: several
                                                                                                            // arguments share a type, so a swap would compile
                                                                                                            // but bind the wrong view.
                                                                                                            return new FragmentInboxBinding((CoordinatorLayout) modifyDefinition, materialButton, imageView, frameLayout, linearLayout, chipGroup, chipGroup2, editText, floatingActionButton, linearLayout2, linearLayout3, linearLayout5, bind, progressBar, recyclerView, recyclerView2, horizontalScrollView2, nestedScrollView, swipeRefreshLayout, textView, textView2, textView3, modifyDefinition3);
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
        // Every failed lookup falls through the nested ifs to here. Example: if btnFilter is
        // absent, i is still R.id.btnFilter, so the message ends with that id's full resource name
        // as reported by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(modifyDefinition.getResources().getResourceName(i)));
    }
}
