package com.lynx.tasm;

import android.app.Application;

import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.BehaviorBundle;
import com.lynx.tasm.behavior.ui.background.BackgroundImageLoader;
import com.lynx.tasm.provider.AbsTemplateProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Lynx engine: the process-wide engine setup. It keeps what init and the module registrations give it
 * (template provider, behaviours, modules) and loads the "lynx" native library through the given
 * loader.
 */
public class LynxEnv {
    private static final LynxEnv INSTANCE = new LynxEnv();
    private boolean debug;
    private boolean initialized;
    private BackgroundImageLoader backgroundImageLoader;
    private AbsTemplateProvider templateProvider;
    private final List<Behavior> behaviors = new ArrayList<>();
    private final Map<String, Class<?>> modules = new HashMap<>();

    public static LynxEnv inst() {
        return INSTANCE;
    }

    public String getLynxVersion() {
        return "1.4";
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setBackgroundImageLoader(BackgroundImageLoader loader) {
        this.backgroundImageLoader = loader;
    }

    public BackgroundImageLoader getBackgroundImageLoader() {
        return backgroundImageLoader;
    }

    public synchronized void init(Application app, INativeLibraryLoader loader, AbsTemplateProvider provider, BehaviorBundle bundle, Object delegate) {
        if (initialized) {
            return;
        }
        initialized = true;
        if (loader != null) {
            loader.loadLibrary("lynx");
        }
        templateProvider = provider;
        if (bundle != null) {
            behaviors.addAll(bundle.create());
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AbsTemplateProvider getTemplateProvider() {
        return templateProvider;
    }

    public List<Behavior> getBehaviors() {
        return behaviors;
    }

    public void registerModule(String name, Class<?> module) {
        modules.put(name, module);
    }

    public Map<String, Class<?>> getModules() {
        return modules;
    }

    /** Sets up the engine on first need, for the host. */
    public interface Initializer {
        void init();
    }

    private Initializer initializer;
    private boolean lazyInitialized;

    public void setInitializer(Initializer initializer) {
        this.initializer = initializer;
    }

    /** Runs the host's initializer once, unless the engine is set up already. */
    public synchronized void lazyInitIfNeeded() {
        if (initialized || lazyInitialized || initializer == null) {
            return;
        }
        lazyInitialized = true;
        initializer.init();
    }
}
