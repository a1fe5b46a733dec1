package app.chat3;

import app.dispatch.MultiTypeAdapter;

/**
 * {@link SearchViewModel} (the quick-reply templates) under the name the DI graph builds it by
 * (ServiceProvider index 28, ServiceModule.searchViewModel2Provider, which the view-model map files
 * under SearchViewModel's class name); it adds nothing.
 */
public final class SearchViewModel2 extends SearchViewModel {

    public SearchViewModel2(MultiTypeAdapter repository) {
        super(repository);
    }
}
