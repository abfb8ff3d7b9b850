/*
 * Keeps one lazily created shared holder for the Application, so code without a Context can reach
 * the app context once setApplication has been called.
 */
package cn.ixrelor.quote;

import android.app.Application;
import android.content.Context;

public class AppHolder {

    private static AppHolder instance;
    private Application application;

    public static AppHolder getInstance() {
        if (instance == null) {
            synchronized (AppHolder.class) {
                if (instance == null) {
                    instance = new AppHolder();
                }
            }
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Throws NullPointerException if setApplication has not run yet.
     */
    public Context getContext() {
        return application.getApplicationContext();
    }

}
