/*
 * Runs the CPU benchmark with VEBenchmark.a(true); the cached score is read from the runtime with
 * no fallback, and reset does nothing.
 */
package com.evnoza.probe

import com.evnoza.Benchmark
import com.evnoza.BenchmarkRuntime
import com.ss.android.vesdk.VEBenchmark

class CpuBenchmarkFlagged(benchmark: Benchmark) : BenchmarkBase(benchmark) {
  override fun runBenchmark(): Int = VEBenchmark.a().a(BenchmarkRuntime.getInstance().cpuInputPath, 
    VEBenchmark.a(true))

  override fun readCachedScore(): Int = BenchmarkRuntime.getInstance().getCachedScore()
  override fun reset() {}
}
