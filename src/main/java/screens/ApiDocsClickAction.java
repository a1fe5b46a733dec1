package screens;

import android.view.View;

import com.peltato.console.presentation.more.ApiDocsFragment;

import app.chats.ApiDocsClickListener;

/**
 * The API docs page's clicks under the name the screen builds them by: [ApiDocsClickListener]'s
 * actions (0 goes back, any other reloads the docs).
 */
public final class ApiDocsClickAction implements View.OnClickListener {
    public final ApiDocsFragment fragment;
    public final int action;

    public ApiDocsClickAction(ApiDocsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        new ApiDocsClickListener(fragment, action).onClick(view);
    }
}
