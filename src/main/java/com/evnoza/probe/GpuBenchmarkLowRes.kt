/*
 * Same as GpuBenchmarkHighRes except the config's first flag is false; the second stays true, the
 * cached score comes from the runtime and reset does nothing.
 */
package com.evnoza.probe

import com.evnoza.Benchmark
import com.evnoza.BenchmarkRuntime
import com.ss.android.vesdk.VEBenchmark

class GpuBenchmarkLowRes(benchmark: Benchmark) : BenchmarkBase(benchmark) {
  override fun runBenchmark(): Int {
    val config = VEBenchmark.a.a_2().a(false).b(true).a()
    return VEBenchmark.a().a(BenchmarkRuntime.getInstance().gpuInputPath, config)
  }

  override fun readCachedScore(): Int = BenchmarkRuntime.getInstance().getCachedScore()
  override fun reset() {}
}
