package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.listeners.ContentFragment;

/**
 * Opens [url] in the browser from a guard screen's button (the release page on the failed
 * secure-connection guard, kind 0); a missing URL or no app to open it does nothing.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final ContentFragment guard;
    public final int kind;
    public final String url;

    public LinkClickListener(ContentFragment guard, int kind, String url) {
        this.guard = guard;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (url == null || url.isBlank()) return;
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser: the button does nothing.
        }
    }
}
