package app.chats;

import com.peltato.console.presentation.more.ApiKeysFragment;

/**
 * Hilt's injector for {@link ApiKeysFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface ApiKeysFragment_GeneratedInjector {
    void injectApiKeysFragment(ApiKeysFragment fragment);
}
