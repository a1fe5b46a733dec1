package app.chats;

import com.peltato.console.presentation.more.ApiKeyDetailFragment;

/**
 * Hilt's injector for {@link ApiKeyDetailFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface ApiKeyDetailFragment_GeneratedInjector {
    void injectApiKeyDetailFragment(ApiKeyDetailFragment fragment);
}
