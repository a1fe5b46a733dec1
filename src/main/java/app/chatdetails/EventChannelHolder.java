package app.chatdetails;

import app.ui.base.BaseViewModel;

public abstract class EventChannelHolder extends BaseViewModel {
    /**
     * Keep this above eventFlow, whose initializer reads it. Reversing the order would pass null.
     */
    public final cc.e_2 events8 = c5.a_2.a(-2, 6, null);
    public final dc.b_2 eventFlow = new dc.b_2(this.events8);
}
