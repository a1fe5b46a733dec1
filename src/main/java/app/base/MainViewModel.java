package app.base;

import app.ui.base.BaseViewModel;

/**
 * The activity's view model as its Java handlers name it (MainStateHandler, DismissHandler):
 * {@link LoginViewModel}'s base, holding what those handlers read as fields.
 */
public abstract class MainViewModel extends BaseViewModel {
    /** The update offer's memory: the build the user skipped ("Later"), read by the update dialog. */
    public ChatDetailsEvent updateOfferMemory;

    /**
     * Tab switches the view model asks for (the workspace tab). Package-private: the screens
     * elsewhere that name a navigator of their own on this view model keep theirs.
     */
    final TabNavigator navigator = new TabNavigator();
}
