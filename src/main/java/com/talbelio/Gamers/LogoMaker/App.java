/*
 * Sets up push notifications and ad test devices when the application process starts, and installs
 * MultiDex support while the base context is attached. onCreate builds a OneSignal.Builder and
 * lets the builder already installed keep its display option when it asks to carry it over. It
 * then installs the new builder globally, reads the app id and project number from the manifest
 * metadata and calls OneSignal.init. The init call reads its handlers back from
 * OneSignal.mInitBuilder, so the builder has to be installed before that call.
 */
package com.talbelio.Gamers.LogoMaker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.common.internal.Preconditions;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class App extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.mDisplayOptionCarryOver = false;
        builder.mDisplayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.mUnsubscribeWhenNotificationsAreDisabled = true;
        // Keep the previous display option when the current builder carries it over
        OneSignal.Builder current = OneSignal.mInitBuilder;
        if (current.mDisplayOptionCarryOver) {
            builder.mDisplayOption = current.mDisplayOption;
        }
        OneSignal.mInitBuilder = builder;

        // The context is taken out of the builder before the builder's field is cleared, and init
        // receives it directly.
        Context ctx = builder.mContext;
        builder.mContext = null;
        // Any failure here, including a missing metadata bundle, is printed and skipped, so
        // OneSignal.init is not called and startup carries on.
        try {
            Bundle bundle = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;

            String appId = bundle.getString("onesignal_app_id");

            String googleProjectId = bundle.getString("onesignal_google_project_number");
            // A value longer than four characters loses its first four, so a ten-character value
            // keeps its last six; null values and values of four characters or fewer pass through
            // unchanged.
            if (googleProjectId != null && googleProjectId.length() > 4)
                googleProjectId = googleProjectId.substring(4);
            OneSignal.init(ctx, googleProjectId, appId, OneSignal.mInitBuilder.mNotificationOpenedHandler, OneSignal.mInitBuilder.mNotificationReceivedHandler);
        } catch (Throwable t) {
            t.printStackTrace();
        }


        // Register the test device ids in the ads request configuration
        List<String> testDeviceIds = Arrays.asList("7376E065D47AEDCD31FFB871D7C5AF65");
        ArrayList<String> deviceIds = new ArrayList<>();
        deviceIds.clear();
        if (testDeviceIds != null) {
            deviceIds.addAll(testDeviceIds);
        }
        // Only the test device list is filled in here; the other arguments are left at -1 and
        // null.
        RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, deviceIds, null);
        MobileAds mobileAds = MobileAds.getInstance();
        Preconditions.checkArgument(true, "Null passed to setRequestConfiguration.");
        // The new configuration is swapped in while holding the MobileAds instance's lock.
        synchronized (mobileAds.lock) {
            mobileAds.requestConfiguration = requestConfiguration;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
