/* Stand-in for the OneSignal push-notification SDK (not served by any registry): it records the ids it is given. */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder mInitBuilder = new Builder();
    public static String appId;
    public static String googleProjectNumber;

    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.mContext = context;
        return builder;
    }

    /**
     * Only records the two ids and ignores the context and handlers; the SDK registers the device
     * for push.
     */
    public static void init(Context context, String googleProjectNumber, String appId, Object notificationOpenedHandler, Object notificationReceivedHandler) {
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = appId;
    }

    public enum OSInFocusDisplayOption { Notification }

    public static class Builder {
        public Context mContext;
        public Object mNotificationOpenedHandler;
        public Object mNotificationReceivedHandler;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public boolean mDisplayOptionCarryOver;
        public OSInFocusDisplayOption mDisplayOption;
    }
}
