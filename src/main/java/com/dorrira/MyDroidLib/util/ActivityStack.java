/*
 * Holds one shared, duplicate-free list of activities in which the last entry counts as current;
 * callers append, move to the end or remove entries through getInstance.
 */
package com.dorrira.MyDroidLib.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 存活的activity，按创建顺序排列，当前activity在最上面
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    // The last element is the current activity.
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Also adds an activity that was never listed, since removing a missing entry changes nothing.
     */
    public void resetCurrentActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
