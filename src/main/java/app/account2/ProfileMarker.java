package app.account2;

/**
 * One of the Hilt-generated injector interfaces the fragment component (app.avatar.AppComponent2)
 * implements, under the name the decompiled component gives it. It stands for the injector the
 * screen's Hilt base casts the fragment component to ({@link app.account.SecurityFragmentInjector}; which listed name stands for
 * which screen is not recoverable, so names and screens of one package are paired in order). The screens take nothing
 * by field injection (their view models come from the view-model factory), so it declares no
 * member of its own. It also stands for the injectors of the add-account screen ({@link Marker},
 * HiltConnectionsFragment) and the account webhook screen ({@link ObservePropertyReference}),
 * which no listed name covered.
 */
public interface ProfileMarker extends app.account.SecurityFragmentInjector, Marker, ObservePropertyReference {
}
