package com.evnoza.probe

import com.evnoza.Benchmark
import com.evnoza.BenchmarkRuntime

/** A benchmark probe: answers the cached score, or runs and caches a new one. */
abstract class BenchmarkBase(val benchmark: Benchmark) {
    abstract fun runBenchmark(): Int

    /** The cached score; 0 means none, so the benchmark runs. */
    protected abstract fun readCachedScore(): Int

    /** Deletes what a run leaves behind. */
    protected abstract fun reset()

    /** A positive score is cached; a negative one is an error. One probe runs at a time. */
    fun score(): Int = synchronized(BenchmarkRuntime.getInstance()) { scoreLocked() }

    private fun scoreLocked(): Int {
        val runtime = BenchmarkRuntime.getInstance()
        runtime.current = benchmark.name
        val cached = readCachedScore()
        if (cached != 0) {
            return cached
        }
        try {
            val score = runBenchmark()
            if (score > 0) {
                runtime.saveScore(score)
            }
            return score
        } finally {
            reset()
        }
    }
}
