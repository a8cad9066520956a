/*
 * Runs periodic tasks, one java.util.Timer per tag, each Timer on its own thread.
 */
package com.ss.avframework.livestreamv2.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerTaskUtils {

    private static Map<String,Timer> mapTasks = new HashMap<>();

    public static void addTask(final Runnable task, int periodMs,String tag){
        // Adding under an existing tag cancels that tag's earlier timer first.
        removeTask(tag);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                task.run();
            }
        }, periodMs,periodMs);

        mapTasks.put(tag,timer);
    }

    public static void removeTask(String tag){
        Timer timer = mapTasks.get(tag);
        if(timer != null){
            timer.cancel();

            mapTasks.remove(tag);
        }
    }

}
