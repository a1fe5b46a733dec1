package app.account2;

import kotlin.jvm.functions.Function1;

/**
 * {@link ActionLambda} under the name the API key list (ApiKeysRenderer) builds its row click by:
 * kind 6 opens the key's detail screen with the key's id under "api_key_id".
 */
public final class ItemClickAction implements Function1 {
    private final ActionLambda action;

    public ItemClickAction(Object target, int kind, Object argument) {
        this.action = new ActionLambda(target, kind, argument);
    }

    @Override
    public Object invoke(Object view) {
        return action.invoke(view);
    }
}
