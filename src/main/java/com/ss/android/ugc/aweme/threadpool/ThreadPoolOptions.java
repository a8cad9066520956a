/*
 * Carries the pool type from a builder to the pool factory. The type field is package-private so
 * that ExecutorHolder in this package can read it, and outside the package options are made only
 * through newBuilder.
 */
package com.ss.android.ugc.aweme.threadpool;

/** How to make a pool. */
public final class ThreadPoolOptions {
    final ThreadPoolType type;

    private ThreadPoolOptions(ThreadPoolType type) {
        this.type = type;
    }

    public static Builder newBuilder(ThreadPoolType type) {
        return new Builder(type);
    }

    public static final class Builder {
        private final ThreadPoolType type;

        Builder(ThreadPoolType type) {
            this.type = type;
        }

        public ThreadPoolOptions build() {
            return new ThreadPoolOptions(type);
        }
    }
}
