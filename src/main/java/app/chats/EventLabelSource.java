package app.chats;

/**
 * One of the Hilt-generated injector interfaces the fragment component (app.avatar.AppComponent2)
 * implements, under the name the decompiled component gives it. The broadcast screen's Hilt base (HiltBroadcastFragment) casts its generated component to it on attach. The screens take nothing
 * by field injection (their view models come from the view-model factory), so it declares no
 * member.
 */
public interface EventLabelSource {
}
