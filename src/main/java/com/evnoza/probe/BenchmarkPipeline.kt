/*
 * Runs the pipeline benchmark over the runtime's video and result paths, and falls back to a
 * CPU-input call when no score is cached.
 */
package com.evnoza.probe

import com.evnoza.Benchmark
import com.evnoza.BenchmarkRuntime
import com.evnoza.BenchmarkUtils
import com.ss.android.vesdk.VEBenchmark

class BenchmarkPipeline(benchmark: Benchmark) : BenchmarkBase(benchmark) {
  override fun runBenchmark(): Int = VEBenchmark.a().a(BenchmarkRuntime.getInstance().videoPath, 720, 1280, 
    BenchmarkRuntime.getInstance().resultPath)

  public override fun readCachedScore(): Int {
    val reader = BenchmarkRuntime.getInstance()
    var score = reader.getCachedScore()
    // Zero means no cached score; the fallback result is returned, but this method does not store
    // it.
    if (score != 0) {
      return score
    }
    score = VEBenchmark.a().a(BenchmarkRuntime.getInstance().cpuInputPath, 
      BenchmarkRuntime.getInstance().videoPath)
    return score
  }

  public override fun reset() {
    BenchmarkUtils.deleteFile(BenchmarkRuntime.getInstance().videoPath)
    BenchmarkUtils.deleteFile(BenchmarkRuntime.getInstance().resultPath)
  }
}
