/*
 * Applies strings collected from a flow to the shared fields of one AvatarRepository. The kind
 * decides how a value is read: as the current user id, or as a signal to drop the media token.
 * Each emit finishes without suspending and returns Unit.
 */
package app.avatar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/*
 * Kind 0 resets the repository when the user changes; any other kind drops
 * the media token when an empty value arrives.
 */
public final class ConditionalUpdater implements FlowCollector {
    public final int kind;
    public final AvatarRepository owner;

    public ConditionalUpdater(AvatarRepository avatarRepository, int i) {
        this.kind = i;
        this.owner = avatarRepository;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                AvatarRepository avatarRepository = this.owner;
                // Only a changed id resets anything: generation goes up, the token and its
                // timestamp are cleared, and the cache is emptied. Emitting the same id again
                // leaves the repository untouched.
                if (!Intrinsics.areEqual(str, avatarRepository.currentUserId)) {
                    avatarRepository.currentUserId = str;
                    avatarRepository.generation++;
                    avatarRepository.mediaToken = null;
                    avatarRepository.tokenTimestamp = 0L;
                    avatarRepository.cache.clear();
                }
                break;
            default:
                // Non-empty values are ignored. An empty value clears the token and zeroes its
                // timestamp, and does so only while a token is set.
                if (((String) obj).length() == 0) {
                    AvatarRepository avatarRepository2 = this.owner;
                    if (avatarRepository2.mediaToken != null) {
                        avatarRepository2.mediaToken = null;
                        avatarRepository2.tokenTimestamp = 0L;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
