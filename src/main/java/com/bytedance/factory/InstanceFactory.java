/*
 * Creates objects of a given class; the nested reflective version calls the no-argument
 * constructor and wraps any failure in a RuntimeException.
 */
package com.bytedance.factory;

public interface InstanceFactory {

    final class ReflectiveFactory implements InstanceFactory {
        @Override
        public final <T> T create(Class<T> cls) {
            try {
                return cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    <T> T create(Class<T> cls);
}
