package com.bytedance.vcloud.networkpredictor;

/** One download sample handed to a speed predictor: the bytes received and the time they took. */
public interface ISpeedRecord {
    long getBytes();

    /** Milliseconds that the bytes took to arrive. */
    long getTime();
}
