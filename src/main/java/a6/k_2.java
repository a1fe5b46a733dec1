package a6;

/**
 * The obfuscated name under which the audio player (app.avatar.AudioPlayer) creates, posts and
 * removes its progress ticker: app.dispatch.TaskRunnable kind 16, under this name so the
 * player's lines stay as they are.
 */
public final class k_2 extends app.dispatch.TaskRunnable {
    public k_2(int kind, Object work) {
        super(kind, work);
    }
}
