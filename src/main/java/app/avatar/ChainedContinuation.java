package app.avatar;

/**
 * Holds the saved name and result of a suspended renewToken call.
 */
public final class ChainedContinuation extends ib.c_2 {
    public String name;
    public Object result;
    public int resultState;
    public final MediaTokenRenewer owner;

    public ChainedContinuation(MediaTokenRenewer mediaTokenRenewer, ib.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = mediaTokenRenewer;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The sign bit is set on each resume before renewToken is re-entered with this object.
        this.resultState = this.resultState | Integer.MIN_VALUE;
        return this.owner.renewToken(null, this);
    }
}
