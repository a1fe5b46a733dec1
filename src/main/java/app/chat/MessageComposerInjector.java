package app.chat;

/**
 * One of the Hilt-generated injector interfaces the fragment component (app.avatar.AppComponent2)
 * implements, under the name the decompiled component gives it. It stands for the injector the
 * screen's Hilt base casts the fragment component to ({@link app.chat.ScanFragmentInjector}; which listed name stands for
 * which screen is not recoverable, so names and screens of one package are paired in order). The screens take nothing
 * by field injection (their view models come from the view-model factory), so it declares no
 * member of its own.
 */
public interface MessageComposerInjector extends app.chat.ScanFragmentInjector {
}
