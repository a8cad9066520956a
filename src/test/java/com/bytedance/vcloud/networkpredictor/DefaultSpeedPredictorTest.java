/*
 * Feeds a DefaultSpeedPredictor byte-and-duration samples and checks both of its answers. Before
 * any sample the prediction is -1. getDownloadSpeed gives the latest timed sample's speed, and
 * getPredictSpeed gives a harmonic mean over the last five timed samples.
 */
package com.bytedance.vcloud.networkpredictor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DefaultSpeedPredictorTest {
    private static ISpeedRecord record(long bytes, long ms) {
        return new ISpeedRecord() {
            @Override
            public long getBytes() {
                return bytes;
            }

            @Override
            public long getTime() {
                return ms;
            }
        };
    }

    @Test
    public void predictsFromTheSamplesItIsGiven() {
        ISpeedPredictor predictor = new DefaultSpeedPredictor(0);
        assertEquals(-1f, predictor.getPredictSpeed(), 0f);
        predictor.update(record(1000, 1000));
        predictor.update(record(3000, 1000));
        // A sample without a duration carries no speed.
        predictor.update(record(500, 0));
        // The untimed sample is skipped, so the latest speed is still 3000 bytes/s.
        assertEquals(3000f, predictor.getDownloadSpeed(), 0.01f);
        // Harmonic mean of 1000 and 3000 bytes/s.
        assertEquals(1500f, predictor.getPredictSpeed(), 0.01f);
        // Five samples at 2000 bytes/s push 1000 and 3000 out of the five-sample window.
        for (int i = 0; i < 5; i++) {
            predictor.update(record(2000, 1000));
        }
        // Only the last five samples count.
        assertEquals(2000f, predictor.getPredictSpeed(), 0.01f);
        predictor.release();
    }
}
