package com.le.lepay.libs.ui;

import java.lang.reflect.Field;

public class ReflectionUtils {

    /**
     * Reads a field that may be private; its accessibility is put back after the read.
     */
    public static Object getFieldValueSafely(Field field, Object instance) throws IllegalAccessException {
        boolean accessible = field.isAccessible();
        field.setAccessible(true);
        // For a static field the instance is ignored.
        Object value = field.get(instance);
        field.setAccessible(accessible);
        return value;
    }

    private ReflectionUtils() {}
}
