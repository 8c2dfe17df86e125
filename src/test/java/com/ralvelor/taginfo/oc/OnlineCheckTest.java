package com.ralvelor.taginfo.oc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import core.PreferenceStore;

import ocservice.OriginalityCheckService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service client of the "oc_server" setting turns the service's answer 404 into its own message. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCheckTest {
    private OriginalityCheckService service;
    private OriginalityCheckerRestInterface client;

    @Before
    public void pointTheSettingAtTheService() throws Exception {
        service = new OriginalityCheckService();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore.getPreferences(context).edit().putString("oc_server", service.getBaseUrl()).commit();
        client = AuthenticationCounterRestImpl.getInstance(context);
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void tagUnknownToTheServiceEndsInItsMessage() throws Exception {
        try {
            client.firstExchange("0001.04A1B2C3D4E5F6", "10", "0", "00", "5").execute();
            fail();
        } catch (OCException e) {
            assertEquals(OriginalityCheckConstants.ERROR_CODE_404_MSG, e.getMessage());
        }
    }
}
