package com.talbelio.Gamers.LogoMaker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import b.b.k.k;

import c.d.b.a.a.o;
import c.d.b.a.g.a.jk2;
import c.e.e2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class App extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        e2.g inl = e2.I(this);
        e2.s inAppAlert = e2.s.Notification;
        inl.i = false;
        inl.j = inAppAlert;
        inl.g = true;
        // Keep the previous display option when the current builder carries it over
        e2.g current = e2.L;
        if (current.i) {
            inl.j = current.j;
        }
        e2.L = inl;

        Context ctx = inl.a;
        inl.a = null;
        // Any failure here, including a missing metadata bundle, is printed and skipped, so e2.v
        // is not called and startup carries on.
        try {
            Bundle bundle = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;

            String appId = bundle.getString("onesignal_app_id");

            String googleProjectId = bundle.getString("onesignal_google_project_number");
            // Values longer than four characters lose their first four; shorter ones pass
            // unchanged. For example, a 10-character value becomes 6 characters.
            if (googleProjectId != null && googleProjectId.length() > 4)
                googleProjectId = googleProjectId.substring(4);
            e2.v(ctx, googleProjectId, appId, e2.L.b, e2.L.c_4);
        } catch (Throwable t) {
            t.printStackTrace();
        }


        // Register the test device ids in the ads request configuration
        List<String> testDeviceIds = Arrays.asList("73102356E653EAE367F031FB19556A5B");
        ArrayList<String> deviceIds = new ArrayList<>();
        deviceIds.clear();
        if (testDeviceIds != null) {
            deviceIds.addAll(testDeviceIds);
        }
        o requestConfiguration = new o(-1, -1, null, deviceIds, null);
        jk2 mobileAds = jk2.a();
        k.i.f(true, "Null passed to setRequestConfiguration.");
        synchronized (mobileAds.a) {
            mobileAds.b = requestConfiguration;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the attached base context, so it runs after
        // super.attachBaseContext.
        MultiDex.install(this);
    }
}
