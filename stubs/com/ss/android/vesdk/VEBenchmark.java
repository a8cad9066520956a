// Stand-in for the VE SDK's device benchmark (com.ss.android.vesdk, obfuscated names kept), a
// device-side engine. There is no codec or GPU here: each run reads its input file and times a
// fixed amount of plain work over its bytes; the score is that work per millisecond. A missing
// input gives -1.
package com.ss.android.vesdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VEBenchmark {
    private static final VEBenchmark sInstance = new VEBenchmark();

    public static VEBenchmark a() {
        return sInstance;
    }

    /** The CPU benchmark's config; the flag runs it on every core. */
    public static c a(boolean allCores) {
        return new c(allCores);
    }

    public static class c {
        final boolean allCores;

        c(boolean allCores) {
            this.allCores = allCores;
        }
    }

    /** The GPU benchmark's config, built by a_2. */
    public static class a {
        final boolean highRes;
        final boolean offscreen;

        a(boolean highRes, boolean offscreen) {
            this.highRes = highRes;
            this.offscreen = offscreen;
        }

        public static class a_2 {
            private boolean highRes;
            private boolean offscreen;

            public a_2 a(boolean highRes) {
                this.highRes = highRes;
                return this;
            }

            public a_2 b(boolean offscreen) {
                this.offscreen = offscreen;
                return this;
            }

            public a a() {
                return new a(highRes, offscreen);
            }
        }
    }

    /** The pipeline benchmark: runs over the video at width x height and writes the score to resultPath. */
    public int a(String videoPath, int width, int height, String resultPath) {
        int score = run(videoPath, width * height / 1024);
        if (score > 0) {
            try {
                Files.write(new File(resultPath).toPath(), String.valueOf(score).getBytes());
            } catch (IOException e) {
                return -1;
            }
        }
        return score;
    }

    /** Makes the pipeline's video from the input: 0 when done, -1 when it can't. */
    public int a(String inputPath, String videoPath) {
        try {
            Files.copy(new File(inputPath).toPath(), new File(videoPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    public int a(String inputPath, c config) {
        return run(inputPath, config.allCores ? 2 * Runtime.getRuntime().availableProcessors() : 2);
    }

    public int a(String inputPath, a config) {
        return run(inputPath, config.highRes ? 8 : 4);
    }

    private static int run(String path, int rounds) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        if (data.length == 0) {
            return -1;
        }
        long start = System.nanoTime();
        long work = 0;
        int hash = 0;
        for (int r = 0; r < rounds * 64; r++) {
            for (byte b : data) {
                hash = 31 * hash + b;
            }
            work += data.length;
        }
        long micros = Math.max(1, (System.nanoTime() - start) / 1000) + (hash & 0);
        return (int) Math.max(1, Math.min(Integer.MAX_VALUE, work * 1000 / micros));
    }
}
