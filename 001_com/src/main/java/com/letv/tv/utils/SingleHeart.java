/*
 * Runs repeating timer callbacks. Each SingleHeartThread loops: it waits htime milliseconds and
 * then calls listener.handlerHeartit, until destory sets its pause flag and wakes it. The default
 * heartbeat (60 s) runs on a single-thread executor and is replaced each time start(listener) is
 * called. Keyed heartbeats with a caller-given period run on a cached pool and are kept in a map,
 * so starting the same key again stops the old one, and destory(key) stops and removes it.
 */
package com.letv.tv.utils;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleHeart {

    private static SingleHeart heart = null;
    private SingleHeartThread thread;
    /**
     * One worker thread: a replaced default heartbeat must end its loop before the new one can
     * run, which is why getThread stops the old one first.
     */
    private final static ExecutorService executor = Executors.newFixedThreadPool(1);
    private static final ExecutorService executorOther = Executors.newCachedThreadPool();
    private final static Hashtable<String, SingleHeartThread> map = new Hashtable<String, SingleHeartThread>();

    public static SingleHeart getInstance() {
        // Lazy creation without synchronization.
        if (heart == null) heart = new SingleHeart();
        return heart;
    }

    private SingleHeart() {

    }

    public void start(HeartListener listener) {
        executor.execute(getThread(listener));
    }

    public void start(HeartListener listener, int htime, String key) {
        executorOther.execute(getThread(key, listener, htime));
    }

    public boolean destoryed() {
        // True when no default heartbeat was ever started or the current one has been stopped.
        return thread == null || thread.isIspause();
    }

    public void destoryit() {
        if (thread != null && !thread.isIspause()) thread.destory();
    }

    synchronized private SingleHeartThread getThread(HeartListener listener) {

        if (thread == null) {

            thread = new SingleHeartThread(listener);
        } else {
            // Stopping the old runnable lets its loop exit and free the single executor thread for
            // the new one.
            thread.destory();
            thread = new SingleHeartThread(listener);
        }

        return thread;
    }

    synchronized private SingleHeartThread getThread(String key, HeartListener listener, int htime) {

        SingleHeartThread t;
        // Reusing a key stops the heartbeat already stored under it before the new one replaces it
        // in the map.
        if (map.containsKey(key)) {
            map.get(key).destory();
            t = new SingleHeartThread(listener, htime);
            map.put(key, t);

        } else {
            t = new SingleHeartThread(listener, htime);
            map.put(key, t);
        }
        return t;
    }

    synchronized public void destory(String key) {

        if (key != null && map.containsKey(key)) {
            SingleHeartThread t = map.get(key);
            t.destory();
            map.remove(key);
        }
    }

    static class SingleHeartThread implements Runnable {

        /**
         * 60 * 1000 ms, so the default heartbeat fires once a minute.
         */
        private static final int hearttime = 60 * 1000;
        /**
         * Wait period in milliseconds; by Object.wait rules a value of 0 waits until notified, and
         * a negative value throws IllegalArgumentException.
         */
        private int htime = -1;
        final HeartListener listener;
        private boolean ispause = false;

        public SingleHeartThread(HeartListener listener) {

            this.listener = listener;
            htime = hearttime;
        }

        public SingleHeartThread(HeartListener listener, int htime) {

            this.listener = listener;
            this.htime = htime;
        }

        public boolean isIspause() {

            return ispause;
        }

        public boolean destory() {

            ispause = true;
            // notifyAll needs the monitor; it wakes the wait in run so a stop takes effect without
            // waiting out the full period.
            synchronized (this) {
                this.notifyAll();
            }
            return this.ispause;
        }

        /**
         * Only clears the flag; a runnable whose loop has already ended is not started again.
         */
        public synchronized boolean recovery() {

            ispause = false;
            return this.ispause;
        }

        @Override
        public void run() {

            while (!isIspause()) {
                try {
                    synchronized (this) {
                        // wait releases the monitor, so destory can enter its synchronized block.
                        // After being woken by destory, the listener is still called once before
                        // the loop condition is checked again.
                        wait(htime);
                        if (listener != null) listener.handlerHeartit();
                    }
                } catch (InterruptedException e) {
                    // An interrupt is printed and the loop carries on unless the pause flag is
                    // set.
                    e.printStackTrace();
                }
            }
        }

    }
}
