/*
 * Feeds speed records to a predictor and reads predicted and download speeds.
 */
package com.bytedance.vcloud.networkpredictor;

public interface ISpeedPredictor {
    void update(ISpeedRecord record);
    float getPredictSpeed();

    float getDownloadSpeed();

    void release();
}
