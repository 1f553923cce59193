/*
 * Static holder for the application, the shared ViewInjector and an optional log provider, with
 * view() as the access point for injection.
 */
package com.dorrira.MyDroidLib.inject;

import android.app.Application;

import com.dorrira.MyDroidLib.util.DroidLogProvider;

public class y {

    private static Application app;
    private static ViewInjector viewInjector;
    public static DroidLogProvider logProvider;


    public static ViewInjector view() {
        // After registerInstance, the field is returned as it then stands.
        if (viewInjector == null) {
            ViewInjectorImpl.registerInstance();
        }
        return viewInjector;
    }

    public static void init(Application application) {
        // Only the first application passed in is kept; later calls leave it unchanged.
        if (app == null) {
            app = application;
        }

    }


    public static void setViewInjector(ViewInjector viewInjector) {
        y.viewInjector = viewInjector;
    }


    public static void log(String msg) {
        // Messages are dropped when no provider is assigned; otherwise they go to d with the tag
        // "y debug".
        if(logProvider!=null) {
            logProvider.d("y debug",msg);
        }
    }




}
