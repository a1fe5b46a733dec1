package app.chat3;

import app.ui.base.BaseViewModel;

/**
 * The quick-reply list's view model ({@link SearchViewModel}) under the name
 * QuickReplyActions2 holds it by; it adds nothing.
 */
public abstract class ChatViewModel2 extends BaseViewModel {

    public ChatViewModel2() {
        super();
    }
}
