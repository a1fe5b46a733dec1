package app.util;

import app.avatar.AppGraph2;
import app.avatar.DependencyProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The string and hash helpers of {@link app.text.StringUtils}, under the name some callers
 * import, plus the provider helper AppGraph2 builds its bindings with.
 */
public final class StringUtils extends app.text.StringUtils {

    private StringUtils() {
    }

    /**
     * The graph's binding number index: a {@link DependencyProvider} for that index, wrapped so
     * that the object is built once, on first get(), and the same instance is returned after.
     */
    public static Provider lazyProvider(AppGraph2 graph, int index) {
        return DoubleCheck.provider(new DependencyProvider(graph, index));
    }
}
