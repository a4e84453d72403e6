package com.letv.pay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @description : 反射相关方法
 */
public class ReflectionUtils {
    /**
     * Not thread-safe; concurrent writers would need external locking.
     */
    private static final Map<String, Set<Method>> METHOD_CACHE = new HashMap<String, Set<Method>>();

    private ReflectionUtils() {
    }

    /**
     * Get the value of the field by making it accessible with {@link Field#setAccessible} set to
     * {@code true}. The accessibility of the field is restored to its original value after the
     * value has been read.
     *
     * @param field    A field to read.
     * @param instance Instance that have the field.
     * @return Returns field value of instance.
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static Object getFieldValueSafely(Field field, Object instance) throws IllegalArgumentException, IllegalAccessException {
        // Accessibility is flipped only for the read and put back afterwards; if get throws, the
        // flag is left set to true.
        boolean oldAccessibleValue = field.isAccessible();
        field.setAccessible(true);

        Object value = field.get(instance);

        field.setAccessible(oldAccessibleValue);
        return value;
    }
}
