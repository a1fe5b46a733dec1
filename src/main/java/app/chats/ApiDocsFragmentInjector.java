package app.chats;

import com.peltato.console.presentation.more.ApiDocsFragment;

/**
 * Hilt's injector for {@link ApiDocsFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface ApiDocsFragmentInjector {
    void injectApiDocsFragment(ApiDocsFragment fragment);
}
