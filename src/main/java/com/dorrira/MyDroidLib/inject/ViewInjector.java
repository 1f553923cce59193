/*
 * Contract for injecting into a fragment-like object (returning a view), an activity, a handler
 * with a given view, or a plain view.
 */
package com.dorrira.MyDroidLib.inject;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewInjector {

    View inject(Object fragment, LayoutInflater inflater, ViewGroup container);
    void inject(Activity activity);
    void inject(Object handler, View view);
    void inject(View view);

}
