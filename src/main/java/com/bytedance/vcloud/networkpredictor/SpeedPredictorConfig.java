/*
 * Keeps a process-wide log level, default 3, which predictors read when created.
 */
package com.bytedance.vcloud.networkpredictor;

public class SpeedPredictorConfig {

    static private int sLogLevel = 3;

    public static int getLogLevel(){
        return sLogLevel;
    }

    public static void setLoglevel(int loglevel) {
        sLogLevel = loglevel;
    }

}
