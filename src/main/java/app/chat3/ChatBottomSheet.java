package app.chat3;

import com.peltato.console.model.ui.ChatMessage;

/**
 * A chat sheet whose menu hands a message and its edited text on (DialogActionListener's last
 * kind: the text, or "" when it was left unchanged).
 */
public abstract class ChatBottomSheet {

    /** Takes the message and the text its sheet gave. */
    public interface MenuHandler {
        void handle(ChatMessage message, String text);
    }

    public final MenuHandler menuHandler;

    protected ChatBottomSheet(MenuHandler menuHandler) {
        this.menuHandler = menuHandler;
    }
}
