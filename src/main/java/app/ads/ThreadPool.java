/*
 * Runs tasks on a ThreadPoolExecutor whose idle extra threads time out after keepAliveTime
 * seconds.
 */
package app.ads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private final ThreadPoolExecutor executor;

    /**
     * @param keepAliveTime seconds an idle thread above the core size is kept
     */
    public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        // With an unbounded queue, tasks wait in line once corePoolSize threads are busy.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable runnable) {
        // A null task is dropped, where the executor would throw.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
