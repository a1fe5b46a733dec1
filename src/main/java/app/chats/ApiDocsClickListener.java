package app.chats;

import android.view.View;

import com.peltato.console.presentation.more.ApiDocsFragment;

/**
 * Action 0 runs the fragment's navigation call. Every other action value reloads the docs, so the
 * default branch catches all new values.
 */
public final class ApiDocsClickListener implements View.OnClickListener, kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int action;
    public final ApiDocsFragment fragment;

    public ApiDocsClickListener(ApiDocsFragment apiDocsFragment, int action) {
        this.action = action;
        this.fragment = apiDocsFragment;
    }

    /**
     * The docs load the screen launches (loadDocs): [action] is the launch's id (17), the
     * continuation slot is unused; invoking it runs {@link ApiDocsLoadKt#loadApiDocs}.
     */
    public ApiDocsClickListener(int action, kotlin.coroutines.Continuation<?> completion, ApiDocsFragment apiDocsFragment) {
        this.action = action;
        this.fragment = apiDocsFragment;
    }

    /** Runs the docs load in the launched coroutine (the scope argument is unused). */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return ApiDocsLoadKt.loadApiDocs(this.fragment, (kotlin.coroutines.Continuation) continuation);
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
