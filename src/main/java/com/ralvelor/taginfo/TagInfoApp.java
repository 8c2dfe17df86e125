/*
 * Application subclass that stores itself in a static context when created, builds the main
 * AppComponent through its dispatcher, and hands out the app's ContentResolver.
 * obtainContentResolver goes through dispatch to resolveResolver, so a resolver is only available
 * after onCreate has stored the context.
 */
package com.ralvelor.taginfo;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import internal.AppComponent;

public class TagInfoApp extends Application {

    private static Context appContext;

    private HashMap<Object, Tracker> trackers = new HashMap<Object, Tracker>();
    private AppComponent mainComponent;

    public TagInfoApp() {
        super();
    }

    @Override
    public void onCreate() {

        appContext = this;

        mainComponent = (AppComponent) AppComponent.dispatch(new Object[]{getApplicationContext()}, -1672612726, 1672612735, (int) System.currentTimeMillis());
        super.onCreate();
    }

    public static Object dispatch(Object[] args, int code, int key, int seed) {
        return resolveResolver(args);
    }

    private static Object resolveResolver(Object[] args) {
        // Before onCreate has set appContext this yields null instead of a resolver.
        ContentResolver cr = appContext == null ? null : appContext.getContentResolver();
        System.currentTimeMillis();
        System.currentTimeMillis();
        return cr;
    }

    public static ContentResolver obtainContentResolver() {
        return (ContentResolver) dispatch(new Object[0], 212674196, -212674196, (int) System.currentTimeMillis());
    }
}
