package com.evnoza

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/**
 * Where the benchmarks read their inputs (copied from the assets under evnoza/) and write their
 * files, and the scores cached per benchmark. current names the benchmark that runs.
 */
class BenchmarkRuntime private constructor() {
    private var prefs: SharedPreferences? = null
    @Volatile
    var current: String = ""
    var cpuInputPath: String = ""
        private set
    var gpuInputPath: String = ""
        private set
    var videoPath: String = ""
        private set
    var resultPath: String = ""
        private set

    fun init(context: Context) {
        val dir = File(context.filesDir, "evnoza").apply { mkdirs() }
        cpuInputPath = copyAsset(context, "evnoza/cpu_input.txt", File(dir, "cpu_input.txt"))
        gpuInputPath = copyAsset(context, "evnoza/gpu_input.ppm", File(dir, "gpu_input.ppm"))
        videoPath = File(dir, "pipeline_video").path
        resultPath = File(dir, "pipeline_result.txt").path
        prefs = context.getSharedPreferences("evnoza_benchmark", Context.MODE_PRIVATE)
    }

    /** The cached score of the current benchmark; 0 when there is none. */
    fun getCachedScore(): Int = prefs?.getInt(current, 0) ?: 0

    fun saveScore(score: Int) {
        prefs?.edit()?.putInt(current, score)?.apply()
    }

    private fun copyAsset(context: Context, asset: String, target: File): String {
        if (!target.exists()) {
            context.assets.open(asset).use { input -> target.outputStream().use { input.copyTo(it) } }
        }
        return target.path
    }

    companion object {
        private val instance = BenchmarkRuntime()

        @JvmStatic
        fun getInstance(): BenchmarkRuntime = instance
    }
}
