/*
 * IntentService that chooses one clean plan in its constructor and runs that plan's monitor for
 * each non-null intent handed to its worker thread. Modes 0, 1 and 2 select the log, shared-prefs
 * and process-pid plans, and any other mode falls back to the log plan.
 */
package com.selviro.gac.service;

import android.app.IntentService;
import android.content.Intent;

import app.core.AppLog;
import ota.cleanup.AbstractCleanPlan;
import ota.cleanup.LogCleanPlan;
import ota.cleanup.ProcessPidPlan;
import ota.cleanup.SharedPrefsCleanPlan;

public class IntelliSenseService extends IntentService {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public int monitorMode;

    public AbstractCleanPlan monitor;


    public IntelliSenseService() {
        super("IntelliSenseService");

        // Mode 3 matches no case, so the default branch picks LogCleanPlan.
        this.monitorMode = 3;

        switch (this.monitorMode) {
            case 0:
                this.monitor = new LogCleanPlan();
                break;
            case 1:
                this.monitor = new SharedPrefsCleanPlan();
                break;
            case 2:
                this.monitor = new ProcessPidPlan();
                break;
            default:
                this.monitor = new LogCleanPlan();
                break;

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // A null intent is ignored, so the plan runs only for delivered intents.
        if (intent != null) {

            AppLog.logi("IntelliSenseService", "onHandleIntent() action=" + intent.getAction());

            AppLog.debug("IntelliSenseService", "handleMonitor() start");

            this.monitor.monitor();

        }
    }
}
