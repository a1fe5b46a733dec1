package app.ui.click;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click and visibility helpers for views. A bound click handler gets the clicked view; a second
 * click on the same view within CLICK_INTERVAL_MS of the last handled one is ignored, so a double
 * tap does not navigate or submit twice.
 */
public class ClickBinder {
   public static final long CLICK_INTERVAL_MS = 500L;

   protected ClickBinder() {
   }

   public static final void bind(View view, Function1 onClick) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      view.setOnClickListener(new SingleClickListener(onClick));
   }

   // The same as bind, under the name some callers use.
   public static final void setOnClick(View view, Function1 onClick) {
      bind(view, onClick);
   }

   // VISIBLE when visible is true, otherwise GONE so the view takes no space.
   public static final void setVisible(View view, boolean visible) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   /**
    * Same as {@link #bind(View, Function1)}.
    */
   public static final void bindClick(View view, Function1 onClick) {
      bind(view, onClick);
   }

   /**
    * Same as {@link #bind(View, Function1)}.
    */
   public static final void setClickAction(View view, Function1 onClick) {
      bind(view, onClick);
   }

   /**
    * {@link #bind(View, Function1)} for a listener written as a View.OnClickListener: the same
    * guard against double taps, then the listener's onClick.
    */
   public static final void bind(View view, final View.OnClickListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      bind(view, new kotlin.jvm.functions.Function1<View, kotlin.Unit>() {
         @Override
         public kotlin.Unit invoke(View clicked) {
            listener.onClick(clicked);
            return kotlin.Unit.INSTANCE;
         }
      });
   }

   /**
    * Same as {@link #bind(View, View.OnClickListener)}.
    */
   public static final void bindClick(View view, View.OnClickListener listener) {
      bind(view, listener);
   }

   /**
    * Same as {@link #bind(View, View.OnClickListener)}.
    */
   public static final void setOnClick(View view, View.OnClickListener listener) {
      bind(view, listener);
   }


   static final class SingleClickListener implements View.OnClickListener {
      private final Function1 onClick;
      private long lastClickAt = -CLICK_INTERVAL_MS;

      SingleClickListener(Function1 onClick) {
         this.onClick = onClick;
      }

      @Override
      public void onClick(View view) {
         long now = SystemClock.elapsedRealtime();
         if (now - this.lastClickAt < CLICK_INTERVAL_MS) {
            return;
         }
         this.lastClickAt = now;
         this.onClick.invoke(view);
      }
   }
}
