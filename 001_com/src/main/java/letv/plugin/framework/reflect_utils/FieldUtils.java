package letv.plugin.framework.reflect_utils;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name, hidden ones included, looking up the class hierarchy.
 */
public class FieldUtils {

    private static Field getField(Class<?> cls, String fieldName) throws IllegalAccessException {
        // Walks up from the object's runtime class, so private superclass fields are found too;
        // the nearest declaration wins.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // A missing field is reported as IllegalAccessException, so callers need to catch only one
        // type.
        throw new IllegalAccessException("No field '" + fieldName + "' in " + cls.getName());
    }

    public static Object readField(Object target, String fieldName) throws IllegalAccessException {
        return getField(target.getClass(), fieldName).get(target);
    }

    public static void writeField(Object target, String fieldName, Object value) throws IllegalAccessException {
        getField(target.getClass(), fieldName).set(target, value);
    }

    /**
     * Gives target the value that source holds in the field of that name.
     */
    public static void replaceField(Object target, String fieldName, Object source) throws IllegalAccessException {
        // Source and target need only share a field of that name; they need not be the same class.
        writeField(target, fieldName, readField(source, fieldName));
    }
}
