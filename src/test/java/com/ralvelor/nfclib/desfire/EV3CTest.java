package com.ralvelor.nfclib.desfire;

import static com.ralvelor.nfclib.desfire.Ntag424SessionTest.cat;
import static com.ralvelor.nfclib.desfire.Ntag424SessionTest.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** EV3 and EV3C settings serializers and the identity FCI flags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EV3CTest {

    @Test
    public void transactionMacSettingsSerializeTheirOwnKeyOptionAndVersion() {
        byte[] first = hex("00112233445566778899AABBCCDDEEFF");
        DESFireEV3CFile.EV3CTransactionMacFileSettings settings = new DESFireEV3CFile.EV3CTransactionMacFileSettings(
                IDESFireEV1.CommunicationType.Plain, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 2, first, (byte) 5);
        new DESFireEV3CFile.EV3CTransactionMacFileSettings(IDESFireEV1.CommunicationType.Plain, (byte) 0, (byte) 0,
                (byte) 0, (byte) 0, (byte) 3, new byte[16], (byte) 6);
        byte[] bytes = DESFireEV3CFile.EV3CTransactionMacFileSettings.toByteArray(settings);
        assertArrayEquals(cat(new byte[]{2}, first, new byte[]{5}), Arrays.copyOfRange(bytes, bytes.length - 18, bytes.length));
    }

    @Test
    public void secureMessagingOptionSendsTheDisableFlags() {
        EV3CPICCConfigurationSettings settings = new EV3CPICCConfigurationSettings();
        settings.option = 4;
        settings.disableChainedWriting = true;
        settings.disableD40SecureMessaging = true;
        assertArrayEquals(new byte[]{4, 0, 5}, settings.toByteArray());
        EV3PICCConfigurationSettings ev3 = new EV3PICCConfigurationSettings();
        ev3.option = 4;
        ev3.disableEV1SecureMessaging = true;
        assertArrayEquals(new byte[]{4, 0, 2}, ev3.toByteArray());
    }

    @Test
    public void ev2PcdCapabilitiesOptionSendsTheCapabilities() {
        EV2PICCConfigurationSettings settings = new EV2PICCConfigurationSettings();
        settings.setPCDCap((byte) 1, (byte) 2, (byte) 3);
        assertArrayEquals(new byte[]{5, 0, 0, 0, 1, 0, 0, 0, 0, 2, 3}, settings.toByteArray());
    }

    @Test
    public void tokenIsStaticallySignedOnlyWithItsCapabilityBit() {
        byte[] data = hex("0000C100100000040000");
        assertFalse(new IdentityFCIInfoForC1Type(data).isMSTStaticallySigned());
        data[8] = 0x10;
        assertTrue(new IdentityFCIInfoForC1Type(data).isMSTStaticallySigned());
    }
}
