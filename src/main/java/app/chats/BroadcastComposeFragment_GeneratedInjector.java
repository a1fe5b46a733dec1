package app.chats;

import com.peltato.console.presentation.more.BroadcastComposeFragment;

/**
 * Hilt's injector for {@link BroadcastComposeFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface BroadcastComposeFragment_GeneratedInjector {
    void injectBroadcastComposeFragment(BroadcastComposeFragment fragment);
}
