/*
 * Resumes AvatarRepository.resolveAvatar. invokeSuspend stores the result and sets the sign bit of
 * state. It then calls the static resolveAvatar with this repository, two null arguments and
 * itself.
 */
package app.avatar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public String url;
    public String phone;
    public long timestamp;
    public int generation;
    public Object result;
    public int state;
    public final AvatarRepository owner;

    public LoadContinuation(AvatarRepository AvatarRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = AvatarRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state = this.state | Integer.MIN_VALUE;
        return AvatarRepository.resolveAvatar(this.owner, null, null, this);
    }
}
