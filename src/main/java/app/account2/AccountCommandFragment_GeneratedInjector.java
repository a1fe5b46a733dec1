package app.account2;

/**
 * The fragment component's injector for {@code AccountCommandFragment} ({@link AccountCommandFragmentBase} casts its component to it on
 * first attach). The screen takes no injected fields, so it declares no members.
 */
public interface AccountCommandFragment_GeneratedInjector {
}
