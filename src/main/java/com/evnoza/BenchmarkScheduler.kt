/*
 * Initializes BenchmarkRuntime on the caller's thread before submitting, so the input files exist
 * when the probes run; the single executor thread queues each schedule call behind earlier ones.
 */
package com.evnoza

import android.content.Context
import com.evnoza.probe.BenchmarkBase
import com.evnoza.probe.BenchmarkPipeline
import com.evnoza.probe.CpuBenchmarkFlagged
import com.evnoza.probe.CpuBenchmarkPlain
import com.evnoza.probe.GpuBenchmarkHighRes
import com.evnoza.probe.GpuBenchmarkLowRes
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Runs the device benchmarks one after another off the main thread; scores by benchmark name. */
object BenchmarkScheduler {
    /**
     * Shared by all calls and returned itself, so a later run overwrites earlier entries.
     */
    val scores = ConcurrentHashMap<String, Int>()
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * New probes on each call; each one answers its cached score when one exists.
     */
    fun probes(): List<BenchmarkBase> = listOf(
        CpuBenchmarkPlain(Benchmark("cpu")),
        CpuBenchmarkFlagged(Benchmark("cpu_all_cores")),
        GpuBenchmarkLowRes(Benchmark("gpu")),
        GpuBenchmarkHighRes(Benchmark("gpu_high_res")),
        BenchmarkPipeline(Benchmark("pipeline"))
    )

    @JvmStatic
    fun schedule(context: Context): Future<Map<String, Int>> {
        BenchmarkRuntime.getInstance().init(context)
        return executor.submit(Callable<Map<String, Int>> {
            // A probe's exception ends the task, and the Future's get then throws it.
            probes().forEach { scores[it.benchmark.name] = it.score() }
            scores
        })
    }
}
