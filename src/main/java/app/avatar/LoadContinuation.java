package app.avatar;

/**
 * Keeps the url, phone, timestamp and generation of a suspended resolveAvatar call.
 */
public final class LoadContinuation extends ib.c_2 {
    public String url;
    public String phone;
    public long timestamp;
    public int generation;
    public Object result;
    public int state;
    public final AvatarRepository owner;

    public LoadContinuation(AvatarRepository AvatarRepository, ib.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = AvatarRepository;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The sign bit is set on each resume. resolveAvatar is re-entered through its static form
        // with this object.
        this.state = this.state | Integer.MIN_VALUE;
        return AvatarRepository.resolveAvatar(this.owner, null, null, this);
    }
}
