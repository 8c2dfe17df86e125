/*
 * Classifies a contactless card from its version reply, read through a DESFire handle from the
 * shared factory. The version is read first in the handle's default command set, and read again in
 * the ISO command set after a failure or a one- or two-byte reply. A reply of at least 28 bytes
 * that starts with 4 is sorted by its bytes at indexes 1, 2, 3 and 9 and by the factory's EV3,
 * EV3C and DUOX checks. With no reply, or when no byte rule matches, the factory's MIFARE Identity
 * check decides before UNRECOGNIZED.
 */
package o;

import com.ralvelor.nfclib.desfire.DESFireFactory;
import com.ralvelor.nfclib.desfire.IDESFireEV1;
import com.ralvelor.nfclib.exceptions.PICCException;

import internal.CardContext;
import internal.CardException;

public final class CardTypeDetector extends CardDetector {
    public CardTypeDetector() {
    }

    public final CardType detect(CardContext connection) {
        byte[] bArr;
        DESFireFactory instance = DESFireFactory.getInstance();
        IDESFireEV1 desFire = instance.getDESFire(connection);
        try {
            bArr = desFire.getVersion();
        } catch (CardException | PICCException unused) {
            // Retry the version read with the ISO command set.
            desFire.setCommandSet(IDESFireEV1.CommandSet.ISO);
            // The handle stays in the ISO command set from here on; if this second read also
            // fails, the null reply leads straight to the MIFARE Identity check.
            bArr = null;
            try {
                bArr = desFire.getVersion();
            } catch (CardException | PICCException ignored) {
            }
        }
        if (bArr != null && bArr.length != 0) {
            // A one- or two-byte reply gets one more ISO read; a reply still shorter than 28
            // bytes, or not starting with 4, gives UNRECOGNIZED without the MIFARE Identity check.
            if (bArr.length < 3) {
                desFire.setCommandSet(IDESFireEV1.CommandSet.ISO);
                bArr = desFire.getVersion();
            }
            if (bArr.length >= 28 && bArr[0] == (byte) 4) {
                byte b = bArr[1];
                if (b == (byte) 8) {
                    return CardType.DESFIRE_LIGHT;
                }
                if (b == (byte) 4) {
                    if (bArr[3] == (byte) 16) {
                        return CardType.TAG_VERSION_16;
                    }
                    byte b2 = bArr[2];
                    if (b2 == (byte) 2 || b2 == (byte) -126) {
                        return CardType.TAG_SUBTYPE_2;
                    }
                    if (b2 == (byte) 8 || b2 == (byte) -120) {
                        return CardType.TAG_SUBTYPE_8;
                    }
                } else if (b == (byte) 10) {
                    byte b2 = bArr[2];
                    if (b2 == (byte) 65 || b2 == (byte) 66 || b2 == (byte) 67) {
                        byte b3 = bArr[3];
                        if (b3 == (byte) -96 || b3 == (byte) 160) {
                            return CardType.HARDWARE_10;
                        }
                    }
                }
                byte b4 = bArr[3];
                // Byte 3 picks the path: -96 goes straight to the DUOX check; 1 gives DESFIRE_EV1
                // only when byte 1 is 1 or -127; 18, 34 and 66 give DESFIRE_NEWER for those byte 1
                // values and otherwise fall into the EV3 checks, as 51 and 67 always do; any other
                // value skips DUOX. For example, byte 1 of 1 with byte 3 of 18 returns
                // DESFIRE_NEWER.
                outer:
                {
                    if (b4 != (byte) -96) {
                        if (b4 == (byte) 1) {
                            if (b != (byte) -127 && b != (byte) 1) {
                                return CardType.UNRECOGNIZED;
                            }
                            return CardType.DESFIRE_EV1;
                        }
                        inner:
                        {
                            if (b4 != (byte) 18 && b4 != (byte) 34) {
                                if (b4 == (byte) 51) {
                                    break inner;
                                }
                                if (b4 != (byte) 66) {
                                    if (b4 != (byte) 67) {
                                        break outer;
                                    }
                                    break inner;
                                }
                            }
                            if (b == (byte) 1 || b == (byte) -127) {
                                return CardType.DESFIRE_NEWER;
                            }
                        }
                        if (instance.isCardDESFireEV3(bArr)) {
                            return CardType.DESFIRE_EV3;
                        }
                        if (instance.isCardDESFireEV3C(bArr)) {
                            return CardType.DESFIRE_EV3C;
                        }
                        // When the factory checks reject the reply and byte 1 is -127, a byte 9 of
                        // 6 or 70 still selects EV3 or EV3C; otherwise the DUOX and MIFARE
                        // Identity checks follow.
                        if (bArr[1] == (byte) -127) {
                            byte b5 = bArr[9];
                            if (b5 == (byte) 6) {
                                return CardType.DESFIRE_EV3;
                            }
                            if (b5 == (byte) 70) {
                                return CardType.DESFIRE_EV3C;
                            }
                        }
                    }
                    if (instance.isCardMifareDUOX(bArr)) {
                        return CardType.MIFARE_DUOX;
                    }
                }
                if (DESFireFactory.getInstance().isCardMIFAREIdentity(connection)) {
                    return CardType.MIFARE_IDENTITY;
                }
                return CardType.UNRECOGNIZED;
            }
            return CardType.UNRECOGNIZED;
        }
        if (DESFireFactory.getInstance().isCardMIFAREIdentity(connection)) {
            return CardType.MIFARE_IDENTITY;
        }
        return CardType.UNRECOGNIZED;
    }
}
