package app.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.login.LoginFragment;

public final class LinkSpan extends ClickableSpan {
    public final String page;
    public final int color;
    public final int titleResId;
    public final LoginFragment fragment;

    /**
     * i is the string resource for the page title, page is the path that is opened, and i2 is the
     * link colour.
     */
    public LinkSpan(LoginFragment loginFragment, int i, String page, int i2) {
        this.fragment = loginFragment;
        this.titleResId = i;
        this.page = page;
        this.color = i2;
    }

    @Override
    public final void onClick(View widget) {
        rb.k_2.e(widget, "widget");
        v2.x_2 fragment = this.fragment;
        d3.y_2 navController = e0.e_2.n(fragment);
        String title = fragment.u(this.titleResId);
        rb.k_2.d(title, "getString(...)");
        String page = this.page;
        rb.k_2.e(page, "page");
        // Opens the help page, passing "title" and "path" as arguments.
        navController.d(R.id.helpPageFragment, d7.b_2.f(new cb.e_2("title", title), new cb.e_2("path", page)), null);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        rb.k_2.e(ds, "ds");
        ds.setColor(this.color);
        // The link is drawn in the given colour without the default underline.
        ds.setUnderlineText(false);
    }
}
