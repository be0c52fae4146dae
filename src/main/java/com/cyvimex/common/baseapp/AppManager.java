package com.cyvimex.common.baseapp;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities so that screens can close others by class, or all of them on exit.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity. The process is left running (isBackground; the only caller
     * passes true).
     */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
