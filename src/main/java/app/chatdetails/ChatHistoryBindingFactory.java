/*
 * Builds the view binding for the chat history screen as a three-argument Kotlin function
 * reference to FragmentChatHistoryBinding.inflate, so it can be passed wherever a (LayoutInflater,
 * ViewGroup, Boolean) inflater is expected. invoke inflates fragment_chat_history and attaches it
 * to the parent if asked. It then looks up nine required children in a fixed order and either
 * builds the binding from them or throws, naming the first one that is missing. BINDING_INFLATER
 * is the shared instance.
 */
package app.chatdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.peltato.console.R;
import com.peltato.console.databinding.FragmentChatHistoryBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ChatHistoryBindingFactory extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity, owner class, name and JVM signature describe the referenced inflate method to
     * Kotlin's function-reference machinery; they do not change what invoke does.
     */
    public static final ChatHistoryBindingFactory BINDING_INFLATER = new ChatHistoryBindingFactory(3, FragmentChatHistoryBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentChatHistoryBinding;", 0);

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater)p1;
        ViewGroup parent = (ViewGroup)p2;
        // Unboxing assumes p3 is a non-null Boolean; a null here throws before anything is
        // inflated.
        boolean attachToParent = (Boolean)p3;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflating with attachToRoot false and then adding the view by hand keeps the inflated
        // view as the value used below; with true, inflate would return the parent instead.
        View view = inflater.inflate(R.layout.fragment_chat_history, parent, false);
        if (attachToParent) {
            // parent is needed only here, so a null parent works as long as attachToParent is
            // false.
            parent.addView(view);
        }
        // missingId is advanced before each lookup, so the failure message always names the child
        // whose lookup returned null.
        int missingId = R.id.btnBack;
        ImageButton btnBack = (ImageButton)ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.btnClearSearch;
            ImageButton btnClearSearch = (ImageButton)ViewBindings.findChildViewById(view, R.id.btnClearSearch);
            if (btnClearSearch != null) {
                missingId = R.id.chipGroupTypes;
                ChipGroup chipGroupTypes = (ChipGroup)ViewBindings.findChildViewById(view, R.id.chipGroupTypes);
                if (chipGroupTypes != null) {
                    missingId = R.id.etSearch;
                    EditText etSearch = (EditText)ViewBindings.findChildViewById(view, R.id.etSearch);
                    if (etSearch != null) {
                        missingId = R.id.layoutSearch;
                        LinearLayout layoutSearch = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layoutSearch);
                        if (layoutSearch != null) {
                            missingId = R.id.rvMessages;
                            RecyclerView rvMessages = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rvMessages);
                            if (rvMessages != null) {
                                missingId = R.id.scrollTypes;
                                HorizontalScrollView scrollTypes = (HorizontalScrollView)ViewBindings.findChildViewById(view,
                                        R.id.scrollTypes);
                                if (scrollTypes != null) {
                                    missingId = R.id.tvEmpty;
                                    TextView tvEmpty = (TextView)ViewBindings.findChildViewById(view, R.id.tvEmpty);
                                    if (tvEmpty != null) {
                                        missingId = R.id.tvTitle;
                                        TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tvTitle);
                                        if (tvTitle != null) {
                                            // The root cast assumes fragment_chat_history's top
                                            // element is a LinearLayout; all nine children are
                                            // non-null at this point.
                                            return new FragmentChatHistoryBinding((LinearLayout)view, btnBack, btnClearSearch,
                                                    chipGroupTypes, etSearch, layoutSearch, rvMessages, scrollTypes, tvEmpty, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message carries the resource name
        // rather than the raw id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ChatHistoryBindingFactory(int p1, Class p2, String p3, String p4, int p5) {
        // Forwards the reference metadata unchanged to FunctionReferenceImpl.
        super(p1, p2, p3, p4, p5);
    }
}
