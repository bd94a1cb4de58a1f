package app.ads;

public class ThreadPoolHolder {
    private static ThreadPool threadProxyPool;
    private static Object lock = new Object();

    public static ThreadPool getThreadProxyPool(){

        synchronized (lock) {
            if (threadProxyPool == null) {
                threadProxyPool = new ThreadPool(5, 10, 3L);
            }
        }
        return threadProxyPool;
    }
}
