package app.chatdetails;

public final class ResumeContinuation extends ib.c_2 {
    public String name;
    public Object result;
    public int labelState;
    public final MessagesViewModel owner;

    public ResumeContinuation(MessagesViewModel messagesViewModel, ib.c_2 completion) {
        super(completion);
        this.owner = messagesViewModel;
    }

    @Override
    public final Object q(Object value) {
        this.result = value;
        // Stores the resumed value and sets the sign bit of labelState, keeping its lower bits,
        // before calling loadMessages again with this object.
        this.labelState |= Integer.MIN_VALUE;  // 0x80000000
        return MessagesViewModel.loadMessages(this.owner, null, this);
    }
}
