package app.account2;

/**
 * The fragment component's injector for {@code AccountWebhookEditFragment}, under the name its Hilt base
 * ({@link AccountWebhookEditBaseFragment}) casts the component to on first attach. The screen takes no injected fields, so
 * it declares no members.
 */
public interface FetchContinuation {
}
