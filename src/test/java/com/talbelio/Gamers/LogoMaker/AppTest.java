package com.talbelio.Gamers.LogoMaker;

import static org.junit.Assert.assertEquals;

import c.d.b.a.g.a.jk2;
import c.e.e2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startHandsManifestIdsToPushAndTestDeviceToAds() {
        // Robolectric has run the manifest's App.onCreate.
        assertEquals("00000000-0000-0000-0000-000000000000", e2.appId);
        assertEquals("REMOTE", e2.googleProjectNumber);
        assertEquals(Collections.singletonList("73102356E653EAE367F031FB19556A5B"), jk2.a().b.d);
    }
}
