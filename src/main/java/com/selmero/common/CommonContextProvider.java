/*
 * Uses a content provider's early creation to capture the application context at startup, store it
 * in static holders and announce startup with a broadcast. Every data method is a stub, so the
 * provider serves no content.
 */
package com.selmero.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class CommonContextProvider extends ContentProvider {

    public CommonContextProvider() {
    }

    @Override
    public boolean onCreate() {
        Log.d("contextProvider", "onCreate: ");
        // Android creates providers before Application.onCreate, so App can read the context there. It
        // must be set before the broadcast below, which is sent through it.
        CommonContext.context = getContext();
        // FileUtils and ContextHolder receive the same context here, so code that relies on either
        // holder can run from this point on.
        app.util.FileUtils.context = ui.ContextHolder.context = CommonContext.context;
        Intent intent = new Intent("com.selmero.common.action.app.boot.completed");
        intent.addFlags(0x01000000);
        CommonContext.context.sendBroadcast(intent);
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Query, insert and getType return null, and delete and update report zero rows, because
        // the provider keeps no data.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
