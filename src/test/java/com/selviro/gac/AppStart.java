package com.selviro.gac;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.util.Log;

import com.selmero.common.CommonContextProvider;
import com.selviro.gac.service.IntelliSenseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, in Android's order: the App of the manifest is made and
 * attached, CommonContextProvider is created with its context, App.onCreate runs, then
 * IntelliSenseService is created from the Intent that StartServiceTask sent and started, and
 * the monitor runs its first pass. Robolectric's own application is a plain one, since it would
 * call App.onCreate before any provider exists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        startApp();
        waitForLog("PlanThree", "count: ");
    }

    /**
     * Starts the app up to its service's onHandleIntent and returns the Intent it was started with.
     */
    public static Intent startApp() throws InterruptedException {
        Application host = RuntimeEnvironment.getApplication();
        App app = new App();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, host.getBaseContext()));
        ProviderInfo info = new ProviderInfo();
        info.authority = "cn.cccyn.detection.contextprovider";
        new CommonContextProvider().attachInfo(app, info);
        app.onCreate();
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(50);
            intent = shadowOf(host).getNextStartedService();
        }
        Robolectric.buildService(IntelliSenseService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    /**
     * Waits up to 30 s for a logcat line of the tag that starts with the prefix.
     */
    public static boolean waitForLog(String tag, String prefix) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.startsWith(prefix)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
