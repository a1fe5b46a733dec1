/*
 * Makes a span of text act as a link inside the login fragment. A tap navigates to the help page
 * destination with a title and a page path as arguments, and the span is drawn in the given color
 * with no underline.
 */
package app.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.login.LoginFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

public final class LinkSpan extends ClickableSpan {
    public final String page;
    public final int color;
    public final int titleResId;
    public final LoginFragment fragment;

    /**
     * i is the string resource id of the page title, and i2 is the color int applied in
     * updateDrawState.
     */
    public LinkSpan(LoginFragment loginFragment, int i, String page, int i2) {
        this.fragment = loginFragment;
        this.titleResId = i;
        this.page = page;
        this.color = i2;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Fragment fragment = this.fragment;
        NavController navController = NavHostFragment.findNavController(fragment);
        // The title is resolved from the fragment on each click rather than when the span is
        // built.
        String title = fragment.getString(this.titleResId);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String page = this.page;
        Intrinsics.checkNotNullParameter(page, "page");
        // The destination receives the resolved title under "title" and the page under "path"; no
        // navigation options are passed.
        navController.navigate(R.id.helpPageFragment, BundleKt.bundleOf(new Pair("title", title), new Pair("path", page)), null);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setColor(this.color);
        // With the underline turned off, only the color sets the link apart from the surrounding
        // text.
        ds.setUnderlineText(false);
    }
}
