package chatdetails;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.peltato.console.presentation.chatinfo.TagsEditFragment;

/**
 * The tag input's keyboard action: Done (kind 0) takes the typed tag into the list, as the add
 * button does. Other actions are left to the keyboard.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final TagsEditFragment fragment;
    public final int kind;

    public EditorActionListener(TagsEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        fragment.addPendingTag();
        return true;
    }
}
