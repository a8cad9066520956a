package com.lynx.tasm.behavior;

import java.util.List;

/** Stand-in for the Lynx engine: hands the engine the behaviours to register. */
public interface BehaviorBundle {
    List<Behavior> create();
}
