package app.chats;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.util.Map;

import databinding.SignInLoading;

/**
 * Shows one entry of help_pages.json (HelpPages.pages, looked up by the "path" argument) on the
 * help page screen. An entry is either the page's text or an object with its "title" and its
 * text ("body", "html", "content" or "text"). Text holding HTML tags is shown as HTML with
 * working links; plain text keeps its line breaks and gets its web and mail addresses linked.
 */
public final class HelpPageContent {

    private static final String[] TEXT_KEYS = {"body", "html", "content", "text"};

    private HelpPageContent() {
    }

    public static void show(SignInLoading binding, Object page) {
        String title = null;
        String text = null;
        if (page instanceof CharSequence) {
            text = page.toString();
        } else if (page instanceof Map) {
            Map fields = (Map) page;
            Object t = fields.get("title");
            title = t != null ? t.toString() : null;
            for (String key : TEXT_KEYS) {
                Object value = fields.get(key);
                if (value != null) {
                    text = value.toString();
                    break;
                }
            }
        }
        // The page's own title is used only when the caller passed none.
        if (title != null && TextUtils.isEmpty(binding.header.title.getText())) {
            binding.header.title.setText(title);
        }
        LinearLayout content = binding.content;
        content.removeAllViews();
        if (text == null) {
            return;
        }
        TextView body = new TextView(content.getContext());
        body.setTextIsSelectable(true);
        body.setTextSize(15f);
        body.setLineSpacing(0f, 1.2f);
        if (text.matches("(?s).*<[a-zA-Z/][^>]*>.*")) {
            body.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
            body.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            body.setText(text);
            body.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            Linkify.addLinks(body, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        }
        content.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
