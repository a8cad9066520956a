/*
 * Checks the benchmark scheduler and its probes. Scheduling at app start runs five probes, all of
 * which must score above zero. The pipeline's video and result files are removed once it has run.
 * Scores are cached, so a probe answers from the cache even after its input file is deleted. A
 * probe whose input is missing scores -1 and caches nothing, so once the runtime is initialised
 * again and the input is back, the same probe scores above zero.
 */
package com.evnoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnoza.probe.BenchmarkBase;
import com.evnoza.probe.BenchmarkPipeline;
import com.evnoza.probe.CpuBenchmarkPlain;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BenchmarkTest {
    @Test
    public void theAppStartRunsEveryProbeAndCachesItsScore() throws Exception {
        Map<String, Integer> scores = BenchmarkScheduler.schedule(RuntimeEnvironment.getApplication()).get(20, TimeUnit.SECONDS);
        assertEquals(5, scores.size());
        for (int score : scores.values()) {
            assertTrue(score > 0);
        }
        BenchmarkRuntime runtime = BenchmarkRuntime.getInstance();
        // The pipeline's files are gone once it has run.
        assertFalse(new File(runtime.getVideoPath()).exists());
        assertFalse(new File(runtime.getResultPath()).exists());

        // A cached score is answered without running again, even with the input gone.
        assertTrue(new File(runtime.getCpuInputPath()).delete());
        // A new probe under the same name, cpu, returns the score the scheduler cached, although
        // its input file is gone.
        assertEquals((int) scores.get("cpu"), new CpuBenchmarkPlain(new Benchmark("cpu")).score());
    }

    @Test
    public void aProbeWithoutItsInputFailsAndCachesNothing() {
        BenchmarkRuntime runtime = BenchmarkRuntime.getInstance();
        // init puts the input files in place, so deleting the cpu input afterwards leaves it
        // missing for both probes below.
        runtime.init(RuntimeEnvironment.getApplication());
        assertTrue(new File(runtime.getCpuInputPath()).delete());
        BenchmarkBase pipeline = new BenchmarkPipeline(new Benchmark("pipeline_missing"));
        assertEquals(-1, pipeline.score());
        BenchmarkBase cpu = new CpuBenchmarkPlain(new Benchmark("cpu_missing"));
        assertEquals(-1, cpu.score());
        // The failure was not cached: with its input back, the probe runs.
        runtime.init(RuntimeEnvironment.getApplication());
        assertTrue(cpu.score() > 0);
    }
}
