package com.selviro.gac;

import android.content.Intent;

import app.core.AppLog;
import app.util.core.context.ApplicationHolder;

import c.c.a.a_2;
import c.c.b.b_2;

import com.selviro.gac.service.IntelliSenseService;

// Started on a background thread from App.onCreate()
public final class App$StartServiceTask extends b_2 implements a_2<c.a_2> {

    /**
     * One shared instance, passed to the starter thread in App.onCreate.
     */
    public static final App$StartServiceTask INSTANCE = new App$StartServiceTask();

    /**
     * Runs on the starter thread and reads ApplicationHolder.application, which App.onCreate sets
     * before starting that thread.
     */
    @Override
    public Object a() {
        // Compares two equal literals, so the service is always started.
        if ("a02".equals("a02")) {
            int defaultMode = IntelliSenseService.DEFAULT_MODE;
            AppLog.debug("IntelliSenseService", "startService()");
            Intent intent = new Intent(ApplicationHolder.application, IntelliSenseService.class);
            ApplicationHolder.application.startService(intent);
        }
        return c.a_2.a;
    }

    public App$StartServiceTask() {
        super(0);
    }

}
