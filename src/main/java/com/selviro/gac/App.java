/*
 * Sets up the process at startup. It records the Application, configures AppLog's size, level and
 * file path, and stores the same size in shared preferences. It then logs a version banner and
 * hands service start-up to a background thread.
 */
package com.selviro.gac;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.core.AppInfo;
import app.core.AppLog;
import app.util.core.context.ApplicationHolder;

import com.selmero.common.CommonContext;

import kotlin.concurrent.ThreadsKt;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before the thread below starts, because StartServiceTask starts the service
        // through this holder.
        ApplicationHolder.application = this;

        AppLog.maxLogSize = 5120;

        // The context is set earlier by CommonContextProvider.onCreate, which Android runs before this
        // method.
        SharedPreferences.Editor edit = CommonContext.context.getSharedPreferences(AppInfo.packageName,
                Context.MODE_PRIVATE).edit();
        // The stored value mirrors AppLog.maxLogSize, so both must change together.
        String key = "common:sp_key_log_size";
        edit.putInt(key, 5120);
        edit.apply();

        AppLog.logLevel = Log.DEBUG;
        AppLog.logFilePath = "/mnt/sdcard/log/ota/ota.log";
        AppLog.logi("FileUtils", "setLogFolder() logFilePath: " + "/mnt/sdcard/log/ota/ota.log");
        AppLog.log(Log.INFO, "App",
                String.format(" \r\n-------------------------------------------------\r\n|  app version:%s , app code:%d , \r\n|  compileID:%s .\r\n-------------------------------------------------",
                        "1.0.2", 10002, "develop_20221216_1425"), false);
        AppLog.debug("App", "onCreate()");

        // Kotlin's thread helper: start now, non-daemon, default class loader and name, with
        // priority -1 meaning unchanged.
        ThreadsKt.thread(true, false, null, null, -1, StartServiceTask.INSTANCE);

    }

}
