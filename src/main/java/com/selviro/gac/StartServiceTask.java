/*
 * Kotlin no-argument function object whose invoke starts IntelliSenseService through the stored
 * Application and returns Unit.
 */
package com.selviro.gac;

import android.content.Intent;

import app.core.AppLog;
import app.util.core.context.ApplicationHolder;

import com.selviro.gac.service.IntelliSenseService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Started on a background thread from App.onCreate()
public final class StartServiceTask extends Lambda<Unit> implements Function0<Unit> {

    public static final StartServiceTask INSTANCE = new StartServiceTask();

    @Override
    public Unit invoke() {
        // Both literals are equal, so the service is always started.
        if ("a02".equals("a02")) {
            AppLog.debug("IntelliSenseService", "startService()");
            // Needs ApplicationHolder.application to be set, which App does before starting this
            // thread.
            Intent intent = new Intent(ApplicationHolder.application, IntelliSenseService.class);
            ApplicationHolder.application.startService(intent);
        }
        return Unit.INSTANCE;
    }

    public StartServiceTask() {
        // Arity 0 matches the Function0 interface.
        super(0);
    }

}
