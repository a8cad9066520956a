package com.ss.android.ugc.aweme.main;

import android.app.Application;

import com.lynx.tasm.LynxEnv;
import com.ss.android.ugc.aweme.lego.LegoManager;
import com.ss.android.ugc.aweme.legoImp.task.CJUIInitTask;
import com.ss.android.ugc.aweme.requesttask.idle.BulletPreloadTask;

/**
 * The app's boot-finish tasks: Lynx is set up on first need through the Bullet core, and once the
 * start has finished the pay SDK gets the app's toast, loading and monitor adapters, the Lynx
 * and view classes are warmed, and React Native is set up with a React context made ahead.
 */
public final class BootFinishTasks {
    private BootFinishTasks() {
    }

    public static void start(Application app) {
        LegoManager.init(app);
        LynxEnv.inst().setInitializer(new LynxEnvInitializer(BulletPreloadTask.Companion));
        LegoManager.beginTransaction()
                .addTask(new CJUIInitTask())
                .addTask(new BulletPreloadTask())
                .addTask(new com.ss.android.ugc.aweme.requesttask.idle.RnPrepareTask())
                .commit();
    }
}
