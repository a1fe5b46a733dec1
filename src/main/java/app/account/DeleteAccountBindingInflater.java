/*
 * Inflates the delete-account screen layout and builds a FragmentDeleteAccountBinding from it, as
 * a three-argument function object that can be passed wherever a (LayoutInflater, ViewGroup,
 * Boolean) factory is expected. invoke inflates the layout detached, optionally adds it to the
 * parent, then looks up each required child view by id in a fixed order. The first lookup that
 * finds nothing ends the chain, and the id kept in a running variable becomes the resource name in
 * the thrown NullPointerException's message. The binding is built only when every lookup succeeds.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.R;
import com.peltato.console.presentation.CodeBoxesView;

import app.ui.binding.FragmentDeleteAccountBinding;
import app.ui.binding.ItemActionBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends FunctionReferenceImpl so the object carries a description (arity, owner class, name,
 * signature) of FragmentDeleteAccountBinding.inflate while invoke does the actual work; no state
 * is kept between calls, so the single shared instance can be reused by every caller.
 */
public final class DeleteAccountBindingInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * Shared instance; arity 3 matches invoke's three parameters, and the strings only describe the
    * referenced method, since calling the object always goes through the overridden invoke below.
    */
   public static final DeleteAccountBindingInflater inflateFunction = new DeleteAccountBindingInflater(3, FragmentDeleteAccountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentDeleteAccountBinding;", 0);

   /**
    * Hands the reference description straight to FunctionReferenceImpl; nothing else is
    * initialised here.
    */
   public DeleteAccountBindingInflater(int i, Class cls, String str, String str2, int i2) {
      super(i, cls, str, str2, i2);
   }

   /**
    * Arguments arrive untyped: the inflater, the parent, and a boxed Boolean attach flag. The
    * parent may be null only when the flag is false, because attaching calls addView on it.
    * Returns a fully populated binding or throws.
    */
   @Override
   public final Object invoke(Object obj, Object obj2, Object obj3) {
      LayoutInflater layoutInflater = (LayoutInflater) obj;
      ViewGroup viewGroup = (ViewGroup) obj2;
      // Unboxing throws a NullPointerException if a null Boolean is passed, before anything is
      // inflated.
      boolean booleanValue = (Boolean) obj3;
      // Only the inflater is null-checked; the parent is not, which is why attach=true needs a
      // real parent.
      Intrinsics.checkNotNullParameter(layoutInflater, "p0");
      // Inflated with attachToRoot false so the parent only supplies layout params and the call
      // returns the inflated view itself; with true it would return the parent instead, and the
      // lookups and the root cast below would target the wrong view.
      View inflate = layoutInflater.inflate(R.layout.fragment_delete_account, viewGroup, false);
      // Attaching happens before the lookups, so if a required view is missing the exception is
      // thrown after the root has already been added to the parent.
      if (booleanValue) {
         viewGroup.addView(inflate);
      }
      // From here on, i is set to the id about to be looked up, so when that lookup returns null
      // the nesting unwinds to the throw with i naming the missing view. If btnDelete is absent,
      // for example, i holds R.id.btnDelete when the throw is reached. The ids are checked in
      // alphabetical order, so when several are missing the message names the alphabetically first
      // one, e.g. blockersContainer before etCode.
      int i = R.id.blockersContainer;
      // findChildViewById searches the inflated tree; the cast assumes the layout declares this id
      // with a compatible view class, and a mismatch fails with ClassCastException instead of the
      // missing-view message.
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.blockersContainer);
      if (linearLayout != null) {
         i = R.id.btnBeforeNext;
         MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnBeforeNext);
         if (materialButton != null) {
            i = R.id.btnBlockedContinue;
            // btnBlockedContinue must exist, but its view is not kept: it is the only lookup whose
            // result is not passed to the binding constructor.
            if ((MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnBlockedContinue) != null) {
               i = R.id.btnDelete;
               MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnDelete);
               if (materialButton3 != null) {
                  i = R.id.btnEmailCodeDelete;
                  MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnEmailCodeDelete);
                  if (materialButton4 != null) {
                     i = R.id.btnEmailResend;
                     // btnEmailResend is looked up as a TextView rather than a MaterialButton, so
                     // the layout may declare it as any TextView subclass.
                     TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnEmailResend);
                     if (textView != null) {
                        i = R.id.btnOpenWorkspace;
                        MaterialButton materialButton5 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnOpenWorkspace);
                        if (materialButton5 != null) {
                           i = R.id.btnPrivacy;
                           TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnPrivacy);
                           if (textView2 != null) {
                              i = R.id.btnReasonNext;
                              MaterialButton materialButton6 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnReasonNext);
                              if (materialButton6 != null) {
                                 i = R.id.btnVerifyDelete;
                                 MaterialButton materialButton7 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnVerifyDelete);
                                 if (materialButton7 != null) {
                                    i = R.id.checkAgree;
                                    MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.checkAgree);
                                    if (materialCheckBox != null) {
                                       i = R.id.emailCodeBoxes;
                                       // CodeBoxesView is an app view; this lookup only checks
                                       // that it is present and of that type, it does not
                                       // configure it.
                                       CodeBoxesView codeBoxesView = (CodeBoxesView) ViewBindings.findChildViewById(inflate, R.id.emailCodeBoxes);
                                       if (codeBoxesView != null) {
                                          i = R.id.etCode;
                                          TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.etCode);
                                          if (textInputEditText != null) {
                                             i = R.id.etDescription;
                                             // etDescription is a plain EditText, unlike the
                                             // TextInputEditText fields for the code and the
                                             // password.
                                             EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etDescription);
                                             if (editText != null) {
                                                i = R.id.etPassword;
                                                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.etPassword);
                                                if (textInputEditText2 != null) {
                                                   i = R.id.groupCode;
                                                   LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.groupCode);
                                                   if (linearLayout2 != null) {
                                                      i = R.id.groupPassword;
                                                      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.groupPassword);
                                                      if (linearLayout3 != null) {
                                                         i = R.id.groupReasons;
                                                         // groupReasons is stored as a RadioGroup; which
                                                         // radio buttons it contains is not checked here.
                                                         RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.groupReasons);
                                                         if (radioGroup != null) {
                                                            i = R.id.header;
                                                            // header is fetched as a plain View because it is
                                                            // stored as its own binding rather than as the raw
                                                            // view.
                                                            View headerView = ViewBindings.findChildViewById(inflate, R.id.header);
                                                            if (headerView != null) {
                                                               // bindCompact turns the header view into an
                                                               // ItemActionBinding; any exception it throws
                                                               // propagates out of invoke before the remaining
                                                               // lookups run.
                                                               ItemActionBinding bindCompact = ItemActionBinding.bindCompact(headerView);
                                                               i = R.id.progressCheck;
                                                               CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.progressCheck);
                                                               if (circularProgressIndicator != null) {
                                                                  i = R.id.scroll;
                                                                  NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.scroll);
                                                                  if (nestedScrollView != null) {
                                                                     // The step containers stepBefore, stepBlocked,
                                                                     // stepEmailCode, stepFinal, stepReason and
                                                                     // stepVerify are each required and each kept as a
                                                                     // separate LinearLayout field of the binding.
                                                                     i = R.id.stepBefore;
                                                                     LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.stepBefore);
                                                                     if (linearLayout4 != null) {
                                                                        i = R.id.stepBlocked;
                                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.stepBlocked);
                                                                        if (linearLayout5 != null) {
                                                                           i = R.id.stepEmailCode;
                                                                           LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.stepEmailCode);
                                                                           if (linearLayout6 != null) {
                                                                              i = R.id.stepFinal;
                                                                              LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.stepFinal);
                                                                              if (linearLayout7 != null) {
                                                                                 i = R.id.stepReason;
                                                                                 LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.stepReason);
                                                                                 if (linearLayout8 != null) {
                                                                                    i = R.id.stepVerify;
                                                                                    LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.stepVerify);
                                                                                    if (linearLayout9 != null) {
                                                                                       // The remaining lookups are the text views, all
                                                                                       // required as well; a missing one such as tvStep is
                                                                                       // reported under its own name.
                                                                                       i = R.id.tvBlockedMessage;
                                                                                       TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvBlockedMessage);
                                                                                       if (textView3 != null) {
                                                                                          i = R.id.tvCodeError;
                                                                                          TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCodeError);
                                                                                          if (textView4 != null) {
                                                                                             i = R.id.tvDescriptionCounter;
                                                                                             TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvDescriptionCounter);
                                                                                             if (textView5 != null) {
                                                                                                i = R.id.tvEmailCodeError;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvEmailCodeError);
                                                                                                if (textView6 != null) {
                                                                                                   i = R.id.tvEmailCodeSub;
                                                                                                   TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvEmailCodeSub);
                                                                                                   if (textView7 != null) {
                                                                                                      i = R.id.tvEmailResendIn;
                                                                                                      TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvEmailResendIn);
                                                                                                      if (textView8 != null) {
                                                                                                         i = R.id.tvFinalNote;
                                                                                                         TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFinalNote);
                                                                                                         if (textView9 != null) {
                                                                                                            i = R.id.tvFinalWorkspaces;
                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFinalWorkspaces);
                                                                                                            if (textView10 != null) {
                                                                                                               i = R.id.tvPasswordError;
                                                                                                               TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPasswordError);
                                                                                                               if (textView11 != null) {
                                                                                                                  i = R.id.tvStep;
                                                                                                                  TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvStep);
                                                                                                                  if (textView12 != null) {
                                                                                                                     i = R.id.tvVerifySub;
                                                                                                                     TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvVerifySub);
                                                                                                                     if (textView13 != null) {
                                                                                                                        // Constructor arguments follow the lookup order,
                                                                                                                        // with the root cast to LinearLayout (so the
                                                                                                                        // layout's root element must be one) and the
                                                                                                                        // header's binding in place of its raw view.
                                                                                                                        // Reordering the lookups is harmless, but this
                                                                                                                        // argument list must match the order of the binding
                                                                                                                        // constructor's parameters.
                                                                                                                        return new FragmentDeleteAccountBinding((LinearLayout) inflate, linearLayout, materialButton, materialButton3, materialButton4, textView, materialButton5, textView2, materialButton6, materialButton7, materialCheckBox, codeBoxesView, textInputEditText, editText, textInputEditText2, linearLayout2, linearLayout3, radioGroup, bindCompact, circularProgressIndicator, nestedScrollView, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13);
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
      // Reached only when some lookup returned null; getResourceName turns the numeric id into its
      // full package:type/name form for the message.
      String resourceName = inflate.getResources().getResourceName(i);
      // Callers see a NullPointerException for a layout that lacks a required view, with a message
      // such as "Missing required view with ID: <package>:id/etCode".
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
