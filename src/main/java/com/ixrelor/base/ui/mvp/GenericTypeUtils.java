package com.ixrelor.base.ui.mvp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter / model of a screen from the type arguments of its generic superclass,
 * e.g. {@code class LoginActivity extends BaseAct<LoginPresenter, AccountApi>}.
 */
public class GenericTypeUtils {

    private GenericTypeUtils() {
    }

    /**
     * 实例化owner父类的第index个泛型参数。
     * The class hierarchy is walked upwards until a superclass is found whose index-th type
     * argument is a concrete class; that class is created with its no-argument constructor.
     * Returns null, never throws, when the owner extends the base class raw, when the argument is
     * an interface or abstract class, or when it cannot be instantiated.
     */
    public static Object create(Object owner, int index) {
        if (owner == null || index < 0) {
            return null;
        }
        try {
            Class<?> clazz = owner.getClass();
            while (clazz != null && clazz != Object.class) {
                Type superType = clazz.getGenericSuperclass();
                // A superclass extended raw is not a ParameterizedType; the walk then continues
                // upwards.
                if (superType instanceof ParameterizedType) {
                    Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                    // For BaseAct<P, M>, index 0 gives P and index 1 gives M. A larger index moves
                    // on to the next superclass.
                    if (index < args.length) {
                        Type arg = args[index];
                        // An argument like Foo<Bar> is created as its raw class Foo.
                        if (arg instanceof ParameterizedType) {
                            arg = ((ParameterizedType) arg).getRawType();
                        }
                        if (arg instanceof Class) {
                            return newInstance((Class<?>) arg);
                        }
                        // A type variable: the actual type is given further down, which was
                        // already looked at, so nothing concrete can be found above either.
                        return null;
                    }
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Object newInstance(Class<?> type) throws Exception {
        if (type.isInterface() || type.isPrimitive() || type.isArray()
                || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        // A non-static inner class needs an outer instance and cannot be created here.
        if (type.getEnclosingClass() != null && !Modifier.isStatic(type.getModifiers())) {
            return null;
        }
        // A missing no-argument constructor throws here; create turns that into null.
        // setAccessible allows private constructors.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
