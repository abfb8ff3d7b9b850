/*
 * Looks up methods and fields by name through reflection, starting at the object's runtime class
 * and walking up toward Object. The first match is used to invoke a method, or to read or write a
 * field, with access checks turned off. Lookups return null when nothing matches, and exceptions
 * caught in the try blocks are printed, not rethrown.
 */
package com.ixrelor.base.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类：沿继承链查找方法和字段，调用方法，读写字段
 */
public class ReflectUtils {

    public static Method findMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Class<?> clazz = object.getClass();
        // Object itself is never searched, so members declared only on Object are not found. The
        // first class in the chain that declares the name wins, so a subclass override hides the
        // parent's method.
        while (clazz != Object.class) {
            try {
                // Parameter types must match exactly as declared; Integer.class does not find a
                // method declared with int.
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                // 不操作，转到父类中去查看
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes,
                                      Object[] parameters) {
        Method method = findMethod(object, methodName, parameterTypes);
        if (method != null) {
            // Allows private and protected methods from any class in the chain to be called.
            method.setAccessible(true);
            try {
                // Exceptions thrown by the target arrive wrapped in InvocationTargetException and
                // are printed. A null return therefore cannot be told apart from a void method or
                // a method that returned null.
                return method.invoke(object, parameters);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Field findField(Object object, String fieldName) {
        Class<?> clazz = object.getClass();
        while (clazz != Object.class) {
            try {
                // Same upward search as findMethod; a subclass field hides a superclass field with
                // the same name.
                return clazz.getDeclaredField(fieldName);
            } catch (Exception e) {
                // 不操作，转到父类中去查看
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    public static void setFieldValue(final Object object, final String fieldName,
                                     final Object value) {
        final Field field = findField(object, fieldName);
        try {
            // Inside the try, so a missing field or a value of the wrong type is printed, not
            // thrown.
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getFieldValue(final Object object, final String fieldName) {
        final Field field = findField(object, fieldName);
        // Outside the try: the field must exist, or this line throws to the caller.
        field.setAccessible(true);
        try {
            return field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
