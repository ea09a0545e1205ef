/*
 * Application subclass kept as a process-wide singleton that holds shared helpers and a cache of
 * factory-built objects. onCreate sets the static instance, builds the repository, registers for
 * activity lifecycle callbacks, creates the tracker and learner, schedules an alarm for each unset
 * location flag, and constructs a CrashRestartHandler. Of the lifecycle callbacks, only
 * onActivityStarted changes state. getCached creates its factory and map lazily and hands out
 * objects held through weak references.
 */
package com.evtezo.mynamar.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import garteto.LocationRepository;
import garteto.CrashRestartHandler;
import garteto.ActivityTracker;
import garteto.CacheType;
import garteto.ObjectFactory;
import garteto.LocationLearner;
import garteto.PrefsManager;
import garteto.SyncScheduler;

public class SApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    static {
        // Runs once at class load, before any instance or activity exists, so the setting is in
        // place for every later view.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Assigned in onCreate; the static getters construct a new object only while this is still
     * null.
     */
    public static SApplication instance;
    public ActivityTracker activityTracker;
    public LocationLearner locationLearner;
    public boolean ready;
    public ObjectFactory objectFactory;
    public LocationRepository reminderRepository;


    public static Context getAppContext() {
        if (instance == null) {
            instance = new SApplication();
        }
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        if (instance == null) {
            instance = new SApplication();
        }
        return instance;
    }

    public static SApplication getInstance() {
        if (instance == null) {
            instance = new SApplication();
        }
        return instance;
    }

    /**
     * Builds the repository from the static instance on first call, so instance must already be
     * set; later calls return the same object.
     */
    public LocationRepository getReminderRepository() {
        if (reminderRepository == null) {
            reminderRepository = new LocationRepository(instance);
        }
        return reminderRepository;
    }

    /**
     * Dereferences the weak referent and casts it to ArrayList, so for the first two types the
     * referent must be present and a list; getCached makes sure it is present just before calling.
     * Example: a type with ordinal 1 whose list has size 0 gets a fresh factory object, while a
     * type with ordinal 2 is never touched here.
     */
    public void refreshCache(CacheType type) {
        int ordinal = type.ordinal();
        // the first two cache types hold lists that are rebuilt when empty
        if ((ordinal == 0 || ordinal == 1) && ((ArrayList) weakCache.get(type).get()).size() == 0) {
            weakCache.put(type, new WeakReference<>(objectFactory.create(type)));
        }
    }

    /**
     * Weak references let the garbage collector reclaim a cached object once nothing else holds
     * it; the map itself is created on the first getCached.
     */
    public HashMap<CacheType, WeakReference<Object>> weakCache = null;

    public Object getCached(CacheType type) {
        if (objectFactory == null) {
            objectFactory = new ObjectFactory();
        }

        if (weakCache == null) {
            weakCache = new HashMap<>();
        }

        if (weakCache.containsKey(type)) {
            // A cleared referent means the object was collected, so it is rebuilt before
            // refreshCache dereferences it.
            if (weakCache.get(type).get() == null) {
                weakCache.put(type, new WeakReference<>(objectFactory.create(type)));
            }

            refreshCache(type);
        } else {
            weakCache.put(type, new WeakReference<>(objectFactory.create(type)));
        }

        return weakCache.get(type).get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        String name = activity.getClass().getSimpleName();
        // activityTracker is assigned in onCreate, which finishes before any activity starts.
        activityTracker.currentActivityName = name;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        String name = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String name = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        String name = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {

        // Loads secondary dex files before the rest of startup touches classes that may live in
        // them.
        MultiDex.install(this);
        super.onCreate();
        // Must come before getReminderRepository, which builds the repository from this static
        // field.
        instance = this;
        getReminderRepository();
        registerActivityLifecycleCallbacks(this);
        this.activityTracker = new ActivityTracker();
        this.locationLearner = new LocationLearner();
        // Home and work are learned from the night and morning alarms until each is known.
        PrefsManager prefs = PrefsManager.getInstance();
        // The flag defaults to false when absent, so on first launch both alarms are scheduled.
        if (!prefs.getBoolean(prefs.homeLocationKey, false)) SyncScheduler.shared.scheduleNightAlarm(this, false);
        if (!prefs.getBoolean(prefs.workLocationKey, false)) SyncScheduler.shared.scheduleMorningAlarm(this, false);

        // Created only for what its constructor does; the object is not stored.
        new CrashRestartHandler(this);

    }
}
