/*
 * Keeps behaviours and a group for the getters only; build constructs each registered module
 * reflectively with one new LynxContext, plus the parameter when non-null, and wraps a missing
 * constructor in IllegalStateException.
 */
package com.lynx.tasm;

import android.content.Context;

import com.lynx.jsbridge.LynxModule;
import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.LynxContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Lynx engine: builds a LynxView with its element behaviours, native modules (made
 * with the page's Lynx context and the given parameter) and group.
 */
public class LynxViewBuilder {
    private final List<Behavior> behaviors = new ArrayList<>();
    private final Map<String, Object[]> modules = new LinkedHashMap<>();
    private LynxGroup group;

    public LynxViewBuilder addBehaviors(List<Behavior> list) {
        behaviors.addAll(list);
        return this;
    }

    public LynxViewBuilder registerModule(String name, Class<? extends LynxModule> module, Object param) {
        modules.put(name, new Object[]{module, param});
        return this;
    }

    public LynxViewBuilder setLynxGroup(LynxGroup group) {
        this.group = group;
        return this;
    }

    public LynxView build(Context context) {
        LynxView view = new LynxView(context);
        LynxContext lynxContext = new LynxContext(context);
        for (Map.Entry<String, Object[]> entry : modules.entrySet()) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends LynxModule> type = (Class<? extends LynxModule>) entry.getValue()[0];
                Object param = entry.getValue()[1];
                LynxModule module = param == null
                        ? type.getConstructor(LynxContext.class).newInstance(lynxContext)
                        : type.getConstructor(LynxContext.class, Object.class).newInstance(lynxContext, param);
                view.addModule(entry.getKey(), module);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("module " + entry.getKey(), e);
            }
        }
        return view;
    }

    public List<Behavior> getBehaviors() {
        return behaviors;
    }

    public LynxGroup getGroup() {
        return group;
    }
}
