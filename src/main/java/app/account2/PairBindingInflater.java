/*
 * Function-reference object that inflates the pairing screen layout and wraps its views in a
 * FragmentPairBinding. invoke inflates the root detached and attaches it only on request. It then
 * walks the required child IDs in a fixed order, stopping at the first one it cannot find. Two
 * included layouts become nested ItemActionBinding objects, built in two different ways. A missing
 * view ends in a NullPointerException that names the resource, using the ID held at that moment.
 */
package app.account2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.peltato.console.R;

import app.ui.binding.FragmentPairBinding;
import app.ui.binding.ItemActionBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class PairBindingInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * Arity 3 and the signature describe the inflate(LayoutInflater, ViewGroup, boolean) method
    * this reference stands for; they feed FunctionReferenceImpl's name and equality.
    */
   public static final PairBindingInflater INSTANCE = new PairBindingInflater(3, FragmentPairBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentPairBinding;", 0);

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      LayoutInflater inflater = (LayoutInflater) o;
      ViewGroup parent = (ViewGroup) o1;
      // Unboxing a null third argument throws NullPointerException.
      boolean attachToParent = (Boolean) o2;
      Intrinsics.checkNotNullParameter(inflater, "p0");
      // Inflated with attach false so the root view is returned; when attaching is requested it is
      // added below, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_pair, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // id is updated before each lookup, so when a lookup fails it still names the view that was
      // missing.
      int id = R.id.btnPrimary;

      MaterialButton btnPrimary = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (btnPrimary != null) {
         id = R.id.btnSecondary;

         MaterialButton btnSecondary = (MaterialButton) ViewBindings.findChildViewById(root, id);
         if (btnSecondary != null) {
            id = R.id.btnStateAction;

            MaterialButton btnStateAction = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (btnStateAction != null) {
               id = R.id.cardState;

               // cardState must be present, but only its presence is checked; it is not passed to
               // the binding.
               if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                  id = R.id.cardSteps;

                  LinearLayout cardSteps = (LinearLayout) ViewBindings.findChildViewById(root, id);
                  if (cardSteps != null) {
                     id = R.id.header;

                     View header = ViewBindings.findChildViewById(root, id);
                     if (header != null) {
                        // The header include is bound with bindCompact, while the notice include
                        // below uses bind.
                        ItemActionBinding headerBinding = ItemActionBinding.bindCompact(header);
                        id = R.id.iconTile;

                        FrameLayout iconTile = (FrameLayout) ViewBindings.findChildViewById(root, id);
                        if (iconTile != null) {
                           id = R.id.ivIcon;

                           ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                           if (ivIcon != null) {
                              id = R.id.ivQr;

                              ImageView ivQr = (ImageView) ViewBindings.findChildViewById(root, id);
                              if (ivQr != null) {
                                 id = R.id.notice;

                                 View notice = ViewBindings.findChildViewById(root, id);
                                 if (notice != null) {
                                    // Second nested ItemActionBinding; the binding keeps both, one
                                    // in the header slot and one in the notice slot.
                                    ItemActionBinding noticeBinding = ItemActionBinding.bind(notice);
                                    id = R.id.qrCountdown;

                                    LinearProgressIndicator qrCountdown = (LinearProgressIndicator) ViewBindings.findChildViewById(root, id);
                                    if (qrCountdown != null) {
                                       id = R.id.spinner;

                                       CircularProgressIndicator spinner = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
                                       if (spinner != null) {
                                          id = R.id.tvStateBody;

                                          TextView tvStateBody = (TextView) ViewBindings.findChildViewById(root, id);
                                          if (tvStateBody != null) {
                                             id = R.id.tvStateTitle;

                                             TextView tvStateTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                             if (tvStateTitle != null) {
                                                // Reached only after all required lookups succeed;
                                                // the binding takes the root cast to LinearLayout
                                                // and thirteen children or nested bindings.
                                                return new FragmentPairBinding((LinearLayout) root, btnPrimary, btnSecondary, btnStateAction, cardSteps, headerBinding, iconTile, ivIcon, ivQr, noticeBinding, qrCountdown, spinner, tvStateBody, tvStateTitle);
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

      // Example: if spinner is absent, id equals R.id.spinner here, and its full resource name
      // ends the message.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Only builds INSTANCE; all arguments go unchanged to FunctionReferenceImpl.
    */
   public PairBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
