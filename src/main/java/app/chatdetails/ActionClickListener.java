/*
 * Click listener that passes a fixed string to the handler held by a CrmPanelBuilder. The builder,
 * value and kind are all set once at construction.
 */
package app.chatdetails;

import android.view.View;

import app.chat3.ChatActionHandler2;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CrmPanelBuilder owner;
    public final String value;

    public ActionClickListener(CrmPanelBuilder owner, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Every kind takes the same path: owner.handler is cast to ChatActionHandler2 and invoked
        // with value. A handler of any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ChatActionHandler2) this.owner.handler).invoke(this.value);
                return;
            default:
                ((ChatActionHandler2) this.owner.handler).invoke(this.value);
                return;
        }
    }
}
