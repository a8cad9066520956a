/*
 * Same as CpuBenchmarkFlagged except that VEBenchmark.a receives false; cached scores come
 * straight from the runtime and reset does nothing.
 */
package com.evnoza.probe

import com.evnoza.Benchmark
import com.evnoza.BenchmarkRuntime
import com.ss.android.vesdk.VEBenchmark

class CpuBenchmarkPlain(benchmark: Benchmark) : BenchmarkBase(benchmark) {
  override fun runBenchmark(): Int = VEBenchmark.a().a(BenchmarkRuntime.getInstance().cpuInputPath, 
    VEBenchmark.a(false))

  override fun readCachedScore(): Int = BenchmarkRuntime.getInstance().getCachedScore()
  override fun reset() {}
}
