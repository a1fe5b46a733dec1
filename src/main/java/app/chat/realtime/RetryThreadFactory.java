/*
 * Creates daemon threads named "realtime-retry", so threads made here never keep the JVM running
 * on their own.
 */
package app.chat.realtime;

import java.util.concurrent.ThreadFactory;

public final class RetryThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "realtime-retry");
        thread.setDaemon(true);
        return thread;
    }


}
