package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.analytics.AnalyticsTracker;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ILogger;

/**
 * EV2 variant of the EV1 card class. It adds a secondary application that file commands can
 * target, delegated-info lookup, and a separate EV2 authentication flag that picks MACed or Plain
 * messaging.
 */
class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {
    // Counters stepped on every call; their parity picks the branches below.
    private static int branchCounter;
    private static int branchState;
    /**
     * Cleared on every application select. Decides MACed or Plain for delegated info and commit,
     * and whether read commands keep the requested communication type.
     */
    boolean mIsEv2Authenticated = false;
    /**
     * 1 while the secondary application is active. File commands then set bit 0x80 in the file
     * number, but only if the selected application is not 0.
     */
    protected int iSAI = 0;
    /**
     * 0 means no secondary application was selected. Activate and deactivate then return false and
     * change nothing.
     */
    private int mSelectedApplication2 = 0;

    /**
     * Picks the communication type for a command code against the file's settings.
     */
    @Override
    IDESFireEV1.CommunicationType getCorrectCommunicationSettingsApplied(DESFireFile.FileSettings settings, byte resetLink) {
        // Codes 0x8B, 0x8D, 0xAB and 0xAD are handed to the superclass as 0x3B, 0x3D, 0xBB and
        // 0xBD, so each is treated exactly like the code it maps to.
        if (resetLink == (byte) -117) {
            IDESFireEV1.CommunicationType comSetting = super.getCorrectCommunicationSettingsApplied(settings, (byte) 59);
            int i = branchState + 27;
            branchCounter = i % 128;
            return comSetting;
        } else if (resetLink == (byte) -115) {
            return super.getCorrectCommunicationSettingsApplied(settings, (byte) 61);
        } else if (resetLink == (byte) -85) {
            return super.getCorrectCommunicationSettingsApplied(settings, (byte) -69);
        } else if (resetLink == (byte) -83) {
            return super.getCorrectCommunicationSettingsApplied(settings, (byte) -67);
        } else if (resetLink == (byte) -70 || resetLink == (byte) -56 || resetLink == (byte) -37) {
            if (mIsAuthenticated) {
                if (settings.readWriteAccess == 14) {
                    int i = branchState + 75;
                    branchCounter = i % 128;
                    if (i % 2 != 0) {
                        // throws NullPointerException
                        ((DESFireEV2) null).superHashCode();
                    }
                    return IDESFireEV1.CommunicationType.Plain;
                }
            } else if (settings.readWriteAccess == 14) {
                int i = branchState + 63;
                branchCounter = i % 128;
                return IDESFireEV1.CommunicationType.Plain;
            }
            // Any other access value returns the file's own comSettings unchanged.
            IDESFireEV1.CommunicationType subsetKey = settings.comSettings;
            int i = branchCounter + 85;
            branchState = i % 128;
            return subsetKey;
        } else {
            return super.getCorrectCommunicationSettingsApplied(settings, resetLink);
        }
    }

    /**
     * Sends command 0x69 with the AID as two bytes. Needs at least 8 response bytes; a shorter
     * reply ends up as InvalidResponseLengthException.
     */
    @Override
    public final DelegatedInfo getDelegatedInfo(short aid) {
        try {
            DESFireCommand command;
            DESFireResponse response;
            int i;
            // Native authentication passes the AID through the five-argument constructor with a
            // null first array. The other paths pass it first and use MACed only after EV2
            // authentication.
            if (mCurrentAuth == IDESFireEV1.AuthType.Native) {
                command = new DESFireCommand((byte) 0x69, null, mUtility.intToBytes(aid, 2), IDESFireEV1.CommunicationType.Plain, mCmdSet);
                response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);
                i = branchCounter + 117;
            } else if (mIsEv2Authenticated) {
                command = new DESFireCommand((byte) 0x69, mUtility.intToBytes(aid, 2), IDESFireEV1.CommunicationType.MACed, mCmdSet);
                response = new DESFireResponse(IDESFireEV1.CommunicationType.MACed, mCmdSet);
                i = branchCounter + 23;
            } else {
                command = new DESFireCommand((byte) 0x69, mUtility.intToBytes(aid, 2), IDESFireEV1.CommunicationType.Plain, mCmdSet);
                response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);
                i = branchCounter + 9;
            }
            branchState = i % 128;
            transceive(command, response);
            DESFireUtil.invalidResponse(response);
            byte[] data = response.getData();
            // Layout is byte 0, bytes 1-2, bytes 3-4, then bytes 5-7 as one three-byte value. If
            // bytesToInt yields more than 32767 for a pair, the short cast makes it negative.
            return new DelegatedInfo(data[0], (short) mUtility.bytesToInt(new byte[]{data[1], data[2]}),
                    (short) mUtility.bytesToInt(new byte[]{data[3], data[4]}),
                    mUtility.bytesToInt(new byte[]{data[5], data[6], data[7]}));
        } catch (ArrayIndexOutOfBoundsException auEx) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
    }

    /**
     * Only the EV2 flag is cleared here. iSAI and mSelectedApplication2 keep their values across
     * this select.
     */
    @Override
    public void selectApplication(int aid) {
        int i = branchCounter + 29;
        branchState = i % 128;
        mIsEv2Authenticated = false;
        super.selectApplication(aid);
        int i2 = branchState + 61;
        branchCounter = i2 % 128;
    }

    @Override
    public void selectApplication(byte[] ISOName) {
        int i = branchCounter + 83;
        branchState = i % 128;
        mIsEv2Authenticated = false;
        super.selectApplication(ISOName);
        int i2 = branchState + 119;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((DESFireEV2) null).superHashCode();
        }
    }

    /**
     * Selects a primary and a secondary application in one 0x5A command, each AID sent as three
     * bytes.
     */
    @Override
    public final void selectApplication(int aid, int aid2) {
        int i = branchCounter + 65;
        branchState = i % 128;
        // 16777215 is 0xFFFFFF, the largest value that fits the three bytes each AID is sent in.
        if (aid > 16777215) {
            throw new UsageException(decodeString(2801, 40, '\u857d').intern());
        }
        int i2 = branchState + 81;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
        if (aid2 > 16777215) {
            throw new UsageException(decodeString(2801, 40, '\u857d').intern());
        }
        try {
            DESFireCommand command = new DESFireCommand((byte) 0x5A, mUtility.intToBytes(aid, 3), mUtility.intToBytes(aid2, 3),
                    IDESFireEV1.CommunicationType.Plain, mCmdSet);
            DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);
            transceive(command, response);
            DESFireUtil.invalidResponseISO(response.getSW1SW2());

            // Reached only after the ISO status check passes, so a rejected select leaves the
            // previous selection and both auth flags as they were.
            mSelectedApplication = aid;
            mSelectedApplication2 = aid2;
            mIsEv2Authenticated = false;
            mIsAuthenticated = false;
            // A primary AID of 0 gives 55 against 46, so the type becomes MF; any other AID leaves
            // 46 and gives DF.
            int condition = 46;
            int condition1 = (mSelectedApplication == 0) ? 55 : condition;
            mSelectedIsoFileType = (condition1 != condition) ? DESFireConstants.SELECTED_ISO_FILE_TYPE.MF : DESFireConstants.SELECTED_ISO_FILE_TYPE.DF;
            modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(),
                    decodeString(2841, 34, '\u5f47').intern());
        } catch (ArrayIndexOutOfBoundsException auEx) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
        int i3 = branchCounter + 53;
        branchState = i3 % 128;
    }

    /**
     * Without a selected secondary application this returns false and leaves iSAI untouched.
     */
    @Override
    public final boolean activateSecondaryApplication() {
        boolean result = false;
        if (mSelectedApplication2 != 0) {
            int i = branchCounter + 33;
            branchState = i % 128;
            if (i % 2 != 0) {
                iSAI = 1;
                result = true;
            } else {
                iSAI = 0;
            }
            int i2 = branchState + 77;
            branchCounter = i2 % 128;
        }
        return result;
    }

    /**
     * Clears only iSAI. The secondary AID stays recorded, so it can be activated again without a
     * new select.
     */
    @Override
    public boolean deActivateSecondaryApplication() {
        if (mSelectedApplication2 == 0) {
            int i = branchCounter + 17;
            branchState = i % 128;
            return false;
        }
        int i = branchCounter + 103;
        branchState = i % 128;
        iSAI = 0;
        return true;
    }

    @Override
    public byte[] readData(int fileNumber, int offset, int length) {
        // The cast keeps the result to one byte. File 3 becomes 0x83 and is passed on as the int
        // -125.
        if (mSelectedApplication != 0 && iSAI == 1) {
            int i = branchState + 87;
            branchCounter = i % 128;
            // on the secondary application the file number carries bit 0x80
            fileNumber = (byte) (i % 2 != 0 ? fileNumber & 0x91d : fileNumber | 0x80);
            int i2 = branchState + 1;
            branchCounter = i2 % 128;
        }
        return super.readData(fileNumber, offset, length);
    }

    @Override
    public byte[] readData(int fileNumber, int offset, int length, IDESFireEV1.CommunicationType communicationType, int expectedLength) {
        int i = branchState + 91;
        branchCounter = i % 128;
        if (mSelectedApplication != 0) {
            int i2 = branchState + 63;
            branchCounter = i2 % 128;
            if (i2 % 2 == 0 ? iSAI == 1 : iSAI == 0) {
                fileNumber = (byte) (fileNumber | 0x80);
                int i3 = branchState + 109;
                branchCounter = i3 % 128;
            }
        }
        return super.readData(fileNumber, offset, length, communicationType, expectedLength);
    }

    @Override
    public void writeData(int fileNumber, int offset, byte[] data) {
        if (mSelectedApplication != 0) {
            int i = branchState + 35;
            branchCounter = i % 128;
            if (iSAI == 1) {
                fileNumber = (byte) (fileNumber | 0x80);
            }
        }
        super.writeData(fileNumber, offset, data);
        int i = branchState + 47;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void writeData(int fileNumber, int offset, byte[] data, IDESFireEV1.CommunicationType communicationType) {
        int i = branchCounter + 25;
        branchState = i % 128;
        if (mSelectedApplication != 0 && iSAI == 1) {
            int i2 = branchCounter + 85;
            branchState = i2 % 128;
            fileNumber = (byte) (fileNumber | 0x80);
            int i3 = branchState + 1;
            branchCounter = i3 % 128;
        }
        super.writeData(fileNumber, offset, data, communicationType);
    }

    @Override
    public int getValue(int fileNumber) {
        if (mSelectedApplication != 0 && iSAI == 1) {
            int i = branchCounter + 45;
            branchState = i % 128;
            fileNumber = (byte) (i % 2 == 0 ? fileNumber ^ 0x7fa2 : fileNumber | 0x80);
        }
        int value = super.getValue(fileNumber);
        int i = branchCounter + 113;
        branchState = i % 128;
        if (i % 2 == 0) {
            ((DESFireEV2) null).superHashCode();
        }
        return value;
    }

    /**
     * Reads a value file, with the command sent Plain and the reply decoded with the given
     * communication type.
     */
    @Override
    public int getValue(int fileNumber, IDESFireEV1.CommunicationType communicationType) {
        int i = branchState + 9;
        branchCounter = i % 128;
        if (mType == CardType.DESFireEV2) {
            int i2 = branchState + 7;
            branchCounter = i2 % 128;
            AnalyticsTracker.getInstance().sendEvent(decodeString(2875, 65, '\0').intern());
        }
        // The mask lets a number carrying the secondary bit pass the 0 to 31 range check. -125,
        // which is 0x83, masks to 3.
        int maskedFileNumber = fileNumber & 0x7F;
        try {
            if (maskedFileNumber > 31) {
                throw new UsageException(decodeString(2940, 63, '\0').intern());
            }
            modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(),
                    decodeString(3003, 30, '\u3bb5').intern() + fileNumber + decodeString(3033, 20, '\u4b09').intern()
                            + communicationType.name());
            DESFireCommand command = new DESFireCommand((byte) 0x6C, new byte[]{(byte) fileNumber}, IDESFireEV1.CommunicationType.Plain,
                    getCommandSet());

            // The reply must hold exactly the four value bytes. A short reply surfaces as
            // InvalidResponseLengthException.
            DESFireResponse response = new DESFireResponse(communicationType, getCommandSet());
            response.setExpectedDataLength(4);
            transceive(command, response);
            response.invalidResponse();
            int valueOfSpecifiedFile = mUtility.bytesToInt(response.getData());
            modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(),
                    decodeString(3053, 17, '\ue619').intern() + valueOfSpecifiedFile);
            return valueOfSpecifiedFile;
        } catch (ArrayIndexOutOfBoundsException auEx) {
            throw new InvalidResponseLengthException(decodeString(633, 19, '\0').intern());
        }
    }

    /**
     * Sends 0xC7, MACed only after EV2 authentication. The reply is always read as Plain.
     */
    @Override
    public void commitTransaction() {
        if (mType == CardType.DESFireEV2) {
            AnalyticsTracker.getInstance().sendEvent(decodeString(3070, 74, '\u64e2').intern());
        }
        try {
            DESFireCommand command = new DESFireCommand((byte) 0xC7,
                    mIsEv2Authenticated ? IDESFireEV1.CommunicationType.MACed : IDESFireEV1.CommunicationType.Plain, getCommandSet());
            DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, getCommandSet());
            transceive(command, response);
            response.invalidResponse();
            modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(),
                    decodeString(3144, 33, '\uf31c').intern());
        } catch (ArrayIndexOutOfBoundsException auEx) {
            throw new InvalidResponseLengthException(decodeString(633, 19, '\0').intern());
        }
    }

    /**
     * Same rule as readData: bit 0x80 is set only with a non-zero application and an active
     * secondary.
     */
    @Override
    public void credit(int fileNumber, int value) {
        if ((mSelectedApplication != 0) && iSAI == 1) {
            fileNumber = (byte) (fileNumber | 0x80);
            int i = branchState + 91;
            branchCounter = i % 128;
        }
        super.credit(fileNumber, value);
        int i = branchState + 101;
        branchCounter = i % 128;
    }

    @Override
    public void credit(int fileNumber, int value, IDESFireEV1.CommunicationType communicationType) {
        int i = branchCounter + 107;
        branchState = i % 128;
        if (i % 2 == 0) {
            ((DESFireEV2) null).superHashCode();
        }
        if (mSelectedApplication != 0) {
            int i2 = branchCounter + 67;
            branchState = i2 % 128;
            if (iSAI == 1) {
                fileNumber = (byte) (fileNumber | 0x80);
            }
        }
        super.credit(fileNumber, value, communicationType);
        int i3 = branchState + 13;
        branchCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void debit(int fileNumber, int value) {
        if (mSelectedApplication != 0) {
            int i = branchCounter + 79;
            branchState = i % 128;
            if (iSAI == 1) {
                fileNumber = (byte) (fileNumber | 0x80);
                int i2 = branchCounter + 71;
                branchState = i2 % 128;
            }
        }
        super.debit(fileNumber, value);
        int i = branchState + 41;
        branchCounter = i % 128;
    }

    @Override
    public void debit(int fileNumber, int value, IDESFireEV1.CommunicationType communicationType) {
        if (mSelectedApplication != 0 && iSAI == 1) {
            int i = branchState + 17;
            branchCounter = i % 128;
            fileNumber = (byte) (i % 2 != 0 ? fileNumber | 0x64d4 : fileNumber | 0x80);
        }
        super.debit(fileNumber, value, communicationType);
        int i = branchCounter + 63;
        branchState = i % 128;
    }

    @Override
    public void limitedCredit(int fileNumber, int value) {
        int i = branchCounter + 119;
        branchState = i % 128;
        if (mSelectedApplication != 0 && iSAI == 1) {
            int i2 = branchState + 97;
            branchCounter = i2 % 128;
            fileNumber = (byte) (i2 % 2 == 0 ? fileNumber | 0x80 : fileNumber & 0x1250);
        }
        super.limitedCredit(fileNumber, value);
    }

    @Override
    public void limitedCredit(int fileNumber, int value, IDESFireEV1.CommunicationType communicationType) {
        int i = branchState + 87;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // With application 0 selected the file number is always passed on unchanged.
        if (mSelectedApplication == 0) {
            super.limitedCredit(fileNumber, value, communicationType);
            return;
        }
        if (iSAI == 1) {
            int i2 = branchState + 119;
            branchCounter = i2 % 128;
            fileNumber = (byte) (i2 % 2 != 0 ? fileNumber | 0x63f1 : fileNumber | 0x80);
        }
        super.limitedCredit(fileNumber, value, communicationType);
    }

    @Override
    public byte[] readRecords(int fileNumber, int offset, int numberOfRecords, int sizeOfRecord, IDESFireEV1.CommunicationType communicationType,
                              int expectedLength) {
        int i = branchState + 81;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            // throws ArithmeticException
            int quotient = 41 / 0;
        }
        if (mSelectedApplication == 0) {
            return super.readRecords(fileNumber, offset, numberOfRecords, sizeOfRecord, communicationType, expectedLength);
        }
        if (iSAI == 1) {
            int i2 = branchState + 17;
            branchCounter = i2 % 128;
            fileNumber = (byte) (i2 % 2 != 0 ? fileNumber & 0x4cb8 : fileNumber | 0x80);
        }
        return super.readRecords(fileNumber, offset, numberOfRecords, sizeOfRecord, communicationType, expectedLength);
    }

    /**
     * Without EV2 authentication read commands always go Plain, whatever type the caller asked
     * for.
     */
    @Override
    IDESFireEV1.CommunicationType getCommunicationTypeForReadDataAndRecordsCommands(IDESFireEV1.CommunicationType communicationType) {
        if (!mIsEv2Authenticated) {
            int i = branchCounter + 25;
            branchState = i % 128;
            return IDESFireEV1.CommunicationType.Plain;
        }
        int i = branchCounter + 121;
        branchState = i % 128;
        return communicationType;
    }

    @Override
    public final byte[] readRecords(int fileNumber, int offset, int numberOfRecords) {
        int i = branchCounter + 91;
        branchState = i % 128;
        if (i % 2 == 0) {
            int quotient = 68 / 0;
        }
        if (mSelectedApplication == 0) {
            return super.readRecords(fileNumber, offset, numberOfRecords);
        }
        if (iSAI == 1) {
            fileNumber = (byte) (fileNumber | 0x80);
            int i2 = branchState + 113;
            branchCounter = i2 % 128;
        }
        return super.readRecords(fileNumber, offset, numberOfRecords);
    }

}
