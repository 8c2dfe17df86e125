package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralvelor.nfclib.CustomModules;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * DESFire EV3 secure dynamic messaging in AES mode: the MAC a tag mirrors is checked against the
 * one bouncycastle computes (session key CMAC(K, 3CC3 0001 0080 UID counter), MAC over the data,
 * odd bytes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DESFireEV3SdmTest {

    @Test
    public void sdmMacIsCheckedWithTheSessionKeyOfUidAndCounter() {
        byte[] key = Ntag424SessionTest.hex("5ACE7E50AB65D5D51FD5BF5A16B8205B");
        byte[] uid = Ntag424SessionTest.hex("04DE5F1EACC040");
        byte[] counter = Ntag424SessionTest.hex("3D0000");
        byte[] data = "https://example.invalid/?uid=04DE5F1EACC040&ctr=00003D&mac=".getBytes();
        byte[] sv2 = Arrays.copyOf(Ntag424SessionTest.cat(Ntag424SessionTest.hex("3CC300010080"), uid, counter), 16);
        byte[] mac = Ntag424SessionTest.truncate(
                Ntag424SessionTest.cmac(Ntag424SessionTest.cmac(key, sv2), data));
        DESFireEV3 card = new DESFireEV3(new CustomModules());
        assertTrue(card.verifySecureDynamicMessagingMacWithAESMode(key, uid, counter, data, mac));
        mac[0] ^= 1;
        assertFalse(card.verifySecureDynamicMessagingMacWithAESMode(key, uid, counter, data, mac));
    }
}
