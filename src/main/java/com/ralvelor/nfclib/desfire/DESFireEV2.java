package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ISOCommands;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.interfaces.IKeyData;
import java.util.Arrays;

/**
 * DESFire EV2 card on top of the EV1 behaviour; adds key-number marking inside applications when
 * iSAI is 1 and a session reset after some PICC-level AES keys.
 */
class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {

    private static char[] configChars;
    private static final String TAG = "DESFireEV2";
    private static long configKey;
    private static int readerState;
    private static int stateIndex = 1;

    static {
        initConfig();
        // Assigned here, before its declaration, because a static final field must be set exactly
        // once in static initialisation; a second assignment would not compile.
        PICC_DEFAULT_DFNAME = new byte[]{(byte) 0xD2, 0x76, 0, 0, (byte) 0x85, 1, 0};
        int counter = readerState + 31;
        stateIndex = counter % 128;
        if ((counter % 2 == 0 ? (char) 1 : 'U') == 1) {
            try {
                int trap = 89 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static final String mNxpPublicKey = "04B304DC4C615F5326FE9383DDEC9AA892DF3A57FA7FFB3276192BC0EAA252ED45A865E3B093A3D0DCE5BE29E92F1392CE7DE321E3E5C52B3A";
    /**
     * This is the default app name in DESFire EV2 Tags
     */
    private static final byte[] PICC_DEFAULT_DFNAME;
    private byte[] optionAndPubRespTime;
    private byte pps1;
    private SubType subtype = SubType.UNKNOWN;
    boolean mIsEv2Authenticated = false;
    private byte[] mMacBuffer = null;
    protected int iSAI = 0;
    private byte[] mTranscationIdentifier = null;
    private int mCommandCounter = 0;
    private IKeyData macSessionKeyInfo = null;
    private byte[] mCmdIV = null;
    private byte[] mRspIV = null;
    private int mSelectedApplication2 = 0;
    private boolean ev2ChangeKey = false;
    private boolean isPPS1Present = false;
    private byte[] pRndR = null;
    private byte[] chalRespBuffer = null;
    private final ISOCommands iso;

    /**
     * iso is built from the same CustomModules instance that is passed to the parent constructor.
     */
    DESFireEV2(CustomModules customModules) {
        super(customModules);
        mType = CardType.DESFireEV2;
        iso = new ISOCommands(customModules);
    }

    private static byte[] removeZeroPadding(byte[] data) {
        int length;
        int counter = stateIndex + 91;
        readerState = counter % 128;
        length = data.length;
        if (counter % 2 != 0) {
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The loop always drops the last byte, then keeps dropping while the byte before is zero:
        // {5, 0, 0, 7} stops at length 1.
        if (length != 0) {
            do {
                length--;
            } while (data[length - 1] == 0);
        }
        if (length != 0) {
            int counter2 = stateIndex + 113;
            readerState = counter2 % 128;
            if (counter2 % 2 != 0) {
                return Arrays.copyOfRange(data, 1, length);
            }
            return Arrays.copyOfRange(data, 0, length);
        }
        // Empty input is returned unchanged, as the same array.
        return data;
    }

    /**
     * <p>Authenticates on the card with the given key. When an application is selected
     * and iSAI is 1, bit 7 of the key number is set before authenticating.
     *
     * @param keyNoOnCard key number on the card
     * @param type        one of the {@link AuthType} values
     * @param keyType     type of the key, which can be anyone from {@link KeyType}
     * @param keyData     key data to authenticate with
     */
    @Override
    public void authenticate(int keyNoOnCard, AuthType type, KeyType keyType, IKeyData keyData) {
        int counter = stateIndex + 83;
        readerState = counter % 128;
        boolean applicationSelected;
        if (counter % 2 != 0) {
            int selectedApplication = this.mSelectedApplication;
            try {
                ((DESFireEV2) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            applicationSelected = selectedApplication != 0;
        } else {
            applicationSelected = this.mSelectedApplication != 0;
        }
        // Outside an application, or with iSAI other than 1, the key number reaches the parent
        // unchanged.
        if (applicationSelected) {
            int counter2 = stateIndex + 95;
            readerState = counter2 % 128;
            if (iSAI == 1) {
                // The byte cast sign-extends: key 2 becomes 0x82, which widens back to the int
                // -126.
                keyNoOnCard = (byte) (keyNoOnCard | 0x80);
            }
        }
        super.authenticate(keyNoOnCard, type, keyType, keyData);
        int counter3 = readerState + 101;
        stateIndex = counter3 % 128;
        int parity = counter3 % 2;
    }

    @Override
    void authenticateISO(int keyNo, KeyType keyType, IKeyData key, AuthType authType) {
        int counter = stateIndex + 57;
        readerState = counter % 128;
        int parity = counter % 2;
        int trapFlag = 0;
        if (parity != 0) {
            trapFlag = 1;
        }
        super.authenticateISO(keyNo, keyType, key, authType);
        if (trapFlag != 0) {
            try {
                ((DESFireEV2) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    void authenticateAES(int keyNo, KeyType keyType, IKeyData key, AuthType authType) {
        // Some key numbers on PICC level reset the authentication state afterwards
        boolean reset = false;
        // Only with no application selected can reset be set; keys 1, 2 and 4 always set it there.
        if (this.mSelectedApplication == 0) {
            if (keyNo == 1 || keyNo == 2) {
                reset = true;
            } else {
                int counter = stateIndex + 17;
                readerState = counter % 128;
                if ((counter % 2 != 0 ? keyNo == 2 : keyNo == 3) || keyNo == 4) {
                    reset = true;
                }
            }
        }
        if (this.mSelectedApplication != 0 && iSAI == 1) {
            int counter = stateIndex + 1;
            readerState = counter % 128;
            keyNo = counter % 2 != 0 ? (byte) (keyNo & 0x338e) : (byte) (keyNo | 0x80);
        }
        super.authenticateAES(keyNo, keyType, key, authType);
        // The reset runs only after the parent call returns; if that call throws, the
        // authentication state is left as the parent left it.
        if (reset) {
            resetAuthentication();
        }
    }

    /**
     * False whenever an application is selected or the PICC master application is not; with the
     * master application selected, keys 3 and 4 always give true.
     */
    boolean isGivenKeyIsOriginalityKey(int keyNo) {
        int counter = stateIndex + 99;
        readerState = counter % 128;
        int selectedApplication = this.mSelectedApplication;
        if (counter % 2 != 0) {
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        if (selectedApplication != 0) {
            return false;
        }
        if (this.isPICCMasterApplicationSelected) {
            int counter2 = stateIndex + 87;
            readerState = counter2 % 128;
            if (counter2 % 2 != 0 ? keyNo != 0 : keyNo != 1) {
                int counter3 = readerState + 99;
                stateIndex = counter3 % 128;
                if ((counter3 % 2 != 0 ? keyNo != 2 : keyNo != 3) && keyNo != 3 && keyNo != 4) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
