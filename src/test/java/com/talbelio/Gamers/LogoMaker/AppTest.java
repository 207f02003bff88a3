/*
 * Checks that starting the application passes identifiers to the push-notification library and
 * registers exactly one test device in the ads SDK's request configuration.
 */
package com.talbelio.Gamers.LogoMaker;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startHandsManifestIdsToPushAndTestDeviceToAds() {
        // Robolectric has run the manifest's App.onCreate.
        assertEquals("00000000-0000-0000-0000-000000000000", OneSignal.appId);
        assertEquals("REMOTE", OneSignal.googleProjectNumber);
        // The list must hold this single id and nothing else.
        assertEquals(Collections.singletonList("7376E065D47AEDCD31FFB871D7C5AF65"), MobileAds.getInstance().requestConfiguration.testDeviceIds);
    }
}
