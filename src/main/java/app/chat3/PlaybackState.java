package app.chat3;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the chat's audio player is doing: which message it holds (null for none), whether that
 * message is playing or about to play, and the position and duration in milliseconds as last read
 * from the player. Immutable; equals and hashCode cover every field, so a StateFlow drops a copy
 * that changes nothing.
 */
public final class PlaybackState {
    public final String messageId;
    public final boolean playing;
    public final int positionMs;
    public final int durationMs;

    public PlaybackState(String messageId, boolean playing, int positionMs, int durationMs) {
        this.messageId = messageId;
        this.playing = playing;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    /**
     * A state at position 0 with no known duration. Mask bit 1 drops messageId (no message) and
     * bit 2 makes the state not playing; without bit 2 the named message is marked to play. Mask
     * 15 is the idle state.
     */
    public PlaybackState(String messageId, int mask) {
        this((mask & 1) != 0 ? null : messageId, (mask & 2) == 0, 0, 0);
    }

    /**
     * Copies state with the given values, except where mask bits keep the old one: 1 messageId
     * (always kept: no new one is passed), 2 playing, 4 positionMs and 8 durationMs. For example
     * mask 13 only sets playing, and mask 3 only sets the position and duration.
     */
    public static PlaybackState copy(PlaybackState state, boolean playing, int positionMs, int durationMs, int mask) {
        return new PlaybackState(
                state.messageId,
                (mask & 2) != 0 ? state.playing : playing,
                (mask & 4) != 0 ? state.positionMs : positionMs,
                (mask & 8) != 0 ? state.durationMs : durationMs);
    }

    /** Same as {@link #copy}. */
    public static PlaybackState copy$default(PlaybackState state, boolean playing, int positionMs, int durationMs, int mask) {
        return copy(state, playing, positionMs, durationMs, mask);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackState)) {
            return false;
        }
        PlaybackState other = (PlaybackState) obj;
        return Intrinsics.areEqual(messageId, other.messageId)
                && playing == other.playing
                && positionMs == other.positionMs
                && durationMs == other.durationMs;
    }

    @Override
    public int hashCode() {
        int result = messageId == null ? 0 : messageId.hashCode();
        result = result * 31 + (playing ? 1 : 0);
        result = result * 31 + positionMs;
        return result * 31 + durationMs;
    }

    @Override
    public String toString() {
        return "PlaybackState(messageId=" + messageId + ", playing=" + playing
                + ", positionMs=" + positionMs + ", durationMs=" + durationMs + ")";
    }
}
