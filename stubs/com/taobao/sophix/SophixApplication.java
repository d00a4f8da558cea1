package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for Sophix's SophixApplication, the manifest's application. It creates the app's real
 * Application (the class that @SophixEntry on one of the subclass's nested classes names),
 * attaches it to the base context as the system attaches an application, and hands it onCreate.
 * It loads no patch.
 */
public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            realApplication = (Application) entry.getDeclaredConstructor().newInstance();
            attach(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entry.getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            realApplication.onCreate();
        }
    }

    private Class<?> findEntry() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
                if (annotation != null) {
                    return annotation.value();
                }
            }
        }
        return null;
    }

    /**
     * Application.attach(Context) where the framework has it, else attachBaseContext(Context).
     */
    private static void attach(Application application, Context base) throws ReflectiveOperationException {
        Method attach;
        try {
            attach = Application.class.getDeclaredMethod("attach", Context.class);
        } catch (NoSuchMethodException e) {
            attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        }
        attach.setAccessible(true);
        try {
            attach.invoke(application, base);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw e;
        }
    }
}
