package app.chat;

/**
 * Hilt's injector for the QR scanner screen ({@code ScanFragment}): the fragment component
 * implements it, and {@link ScanFragmentBase} casts its generated component to it on attach.
 * Nothing is field-injected, so it declares no method.
 */
public interface ScanFragmentInjector {
}
