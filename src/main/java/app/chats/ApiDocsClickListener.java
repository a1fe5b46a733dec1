package app.chats;

import android.view.View;

import com.peltato.console.presentation.more.ApiDocsFragment;

/**
 * Action 0 runs the fragment's navigation call. Every other action value reloads the docs, so the
 * default branch catches all new values.
 */
public final class ApiDocsClickListener implements View.OnClickListener {
    public final int action;
    public final ApiDocsFragment fragment;

    public ApiDocsClickListener(ApiDocsFragment apiDocsFragment, int action) {
        this.action = action;
        this.fragment = apiDocsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ApiDocsFragment apiDocsFragment = this.fragment;
        switch (i) {
            case 0: {
                String str = ApiDocsFragment.apiDocsUrl;
                androidx.navigation.fragment.NavHostFragment.findNavController(apiDocsFragment).navigateUp();
                return;
            }
            default: {
                String str2 = ApiDocsFragment.apiDocsUrl;
                apiDocsFragment.loadDocs();
                return;
            }
        }
    }
}
