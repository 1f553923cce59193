/*
 * Finds the @ContentView layout id on an object's class or its nearest annotated superclass and
 * applies it in one of three ways: returned detached for the fragment form, set as an activity's
 * content, or inflated into a given view. With no annotation anywhere in the chain nothing
 * happens, and the fragment form returns null. registerInstance hands one lazily made instance to
 * y.
 */
package com.dorrira.MyDroidLib.inject;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrira.MyDroidLib.inject.annotation.ContentView;

/**
 * Puts the @ContentView layout of an activity, a fragment-like object, a handler or a view in its
 * place. A class without @ContentView is left as it is.
 */
public final class ViewInjectorImpl implements ViewInjector {

    private static ViewInjectorImpl instance;

    private ViewInjectorImpl() {
    }

    /**
     * Synchronized so racing first calls make only one instance.
     */
    public static synchronized void registerInstance() {
        if (instance == null) {
            instance = new ViewInjectorImpl();
        }
        y.setViewInjector(instance);
    }

    @Override
    public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        ContentView contentView = findContentView(fragment.getClass());
        if (contentView == null) {
            return null;
        }
        // attachToRoot is false, so the container only supplies layout params and the caller must
        // attach the returned view.
        return inflater.inflate(contentView.value(), container, false);
    }

    @Override
    public void inject(Activity activity) {
        ContentView contentView = findContentView(activity.getClass());
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
    }

    @Override
    public void inject(Object handler, View view) {
        ContentView contentView = findContentView(handler.getClass());
        if (contentView != null) {
            // The view is cast to ViewGroup, so a plain View throws ClassCastException, and the
            // layout is added as a new child on every call.
            LayoutInflater.from(view.getContext()).inflate(contentView.value(), (ViewGroup) view, true);
        }
    }

    @Override
    public void inject(View view) {
        inject(view, view);
    }

    // Looks on the class first, then up its superclasses.
    private static ContentView findContentView(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView;
            }
        }
        return null;
    }
}
