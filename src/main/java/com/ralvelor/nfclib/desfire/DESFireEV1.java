/*
 * Drives a DESFire card through the exchange held in modulesObj. DESFire commands are framed
 * natively or ISO 7816 wrapped as mCmdSet says, and plain ISO 7816-4 commands handle file and NDEF
 * access. A successful authentication fills the shared session fields (sessionKey, mIV,
 * mCurrentAuth, mCurrentKeyNo, mIsAuthenticated), and transceive then enciphers or MACs each
 * command and checks or deciphers each answer with them. In ISO and AES sessions every cipher or
 * CMAC call moves mIV on, so commands and answers must be processed in the order the card sees
 * them. Selecting an application, the MF or a DF, or changing the session's own key, ends the
 * session.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.SecurityException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ICrypto;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.interfaces.IUtility;
import internal.CryptoHelper;
import java.util.Arrays;

/**
 * MIFARE DESFire EV1: native and ISO wrapped commands, the three EV1 authentications and their
 * secure messaging (CRC32 and CMAC for ISO/AES sessions, CRC16 and 4-byte MAC for native ones).
 */
class DESFireEV1 implements IDESFireEV1 {

    /**
     * The status the card answers while more frames are due, and also the command code of the
     * second authentication step, so the same byte is both expected and sent.
     */
    private static final byte ADDITIONAL_FRAME = (byte) 0xAF;
    /**
     * The DF name selected before the capability container and the NDEF file are opened; it
     * differs from PICC_DF_NAME only in its last byte.
     */
    static final byte[] NDEF_APPLICATION_NAME = {(byte) 0xD2, 0x76, 0, 0, (byte) 0x85, 1, 1};
    /** DF name of the PICC master application. */
    private static final byte[] PICC_DF_NAME = {(byte) 0xD2, 0x76, 0, 0, (byte) 0x85, 1, 0};

    /**
     * Supplies the card exchange: every command path in this class reaches the card only through
     * modulesObj.getTransceive().
     */
    final DESFireModules modulesObj;
    final IUtility mUtility;
    final ICrypto mCrypto;
    CardType mType;
    /**
     * Chooses native or ISO framing. It also decides how many header bytes headerWithoutCommand
     * drops (1 or 5) before MAC and CRC input is built.
     */
    IDESFireEV1.CommandSet mCmdSet = IDESFireEV1.CommandSet.Native;
    /**
     * Selects the cipher, the CRC width and the MAC form of the session. Every reset puts it back
     * to Native, so Native on its own does not mean that a native session is open.
     */
    IDESFireEV1.AuthType mCurrentAuth = IDESFireEV1.AuthType.Native;
    /**
     * Null until an authentication succeeds, and null again after every reset.
     */
    IKeyData sessionKey;
    KeyType mSessionKeyType;
    /**
     * The chaining value of ISO and AES sessions: zero after authentication, then the last cipher
     * block or the full CMAC of each operation. The AES and 3DES helpers replace it with zeros
     * when it is null or has the other cipher's length.
     */
    byte[] mIV;
    boolean mIsAuthenticated;
    /**
     * -1 while no key is authenticated. ChangeKey compares it with keyNo & 0x3F to tell a change
     * of the session key from a change of another key.
     */
    int mCurrentKeyNo = -1;
    /**
     * AID of the selected application: 0 for the PICC level, and -1 after an ISO select by a DF
     * name other than the PICC's.
     */
    int mSelectedApplication;
    boolean isPICCMasterApplicationSelected = true;
    /**
     * Frame size limit handed to DESFireCommand.getFrameDESFireEV1 when a command is split into
     * frames.
     */
    int maxAPDULength = 60;
    IDESFireEV2.PICCFrameSize piccFrameSize = IDESFireEV2.PICCFrameSize.PICC_FRAME_SIZE_64;
    int mPiccFrameSize = 64;
    DESFireConstants.SELECTED_ISO_FILE_TYPE mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.MF;
    ICryptoGram mEcbAESCryptogram;
    private ICryptoGram mCbcAESCryptogram;
    private ICryptoGram mCbcDESCryptogram;

    DESFireEV1(CustomModules customModules) {
        modulesObj = DESFireModules.of(customModules);
        // DESFireCommand.modulesObj is a static field, so each new DESFireEV1 overwrites the value
        // the previous one set there.
        DESFireCommand.modulesObj = modulesObj;
        // The utility comes from the static CustomModules accessor, while the crypto module comes
        // from the customModules argument.
        mUtility = CustomModules.getUtility();
        mCrypto = customModules.getCrypto();
    }

    DESFireEV1(CryptoHelper context) {
        this(DESFireModules.of(context));
    }

    @Override
    public IReader getReader() {
        return modulesObj.getTransceive().getReader();
    }

    /**
     * Each of these getters builds its cryptogram from mCrypto on the first call and returns the
     * same object afterwards.
     */
    ICryptoGram getmEcbAESCryptogram() {
        if (mEcbAESCryptogram == null) {
            mEcbAESCryptogram = mCrypto.getAESCrypto(ICrypto.CryptAlgoMode.ECB);
        }
        return mEcbAESCryptogram;
    }

    ICryptoGram getmCbcAESCryptogram() {
        if (mCbcAESCryptogram == null) {
            mCbcAESCryptogram = mCrypto.getAESCrypto(ICrypto.CryptAlgoMode.CBC);
        }
        return mCbcAESCryptogram;
    }

    private ICryptoGram getmCbcDESCryptogram() {
        if (mCbcDESCryptogram == null) {
            mCbcDESCryptogram = mCrypto.getTripleDESCrypto(ICrypto.CryptAlgoMode.CBC);
        }
        return mCbcDESCryptogram;
    }

    // ---- command set and plain exchange -------------------------------------------------------

    @Override
    public void setCommandSet(IDESFireEV1.CommandSet commandSet) {
        // Takes effect from the next command: the framing in both command methods and the bytes
        // headerWithoutCommand drops both read it.
        mCmdSet = commandSet;
    }

    @Override
    public IDESFireEV1.CommandSet getCommandSet() {
        return mCmdSet;
    }

    /**
     * Sends one command and collects every frame of the answer, checking its status. The command
     * of a read goes plain (in a session its CMAC moves the IV on); the answer comes in commType.
     */
    private byte[] command(byte code, byte[] data, IDESFireEV1.CommunicationType commType, int expectedLength) {
        // No data, or an empty array, uses the DESFireCommand constructor without data. The
        // command itself always goes Plain; commType and expectedLength only shape how transceive
        // handles the answer, for example the 4 bytes getValue expects.
        DESFireCommand cmd = data == null || data.length == 0
                ? new DESFireCommand(code, IDESFireEV1.CommunicationType.Plain, mCmdSet)
                : new DESFireCommand(code, data, IDESFireEV1.CommunicationType.Plain, mCmdSet);
        DESFireResponse rsp = new DESFireResponse(commType, mCmdSet);
        rsp.setExpectedDataLength(expectedLength);
        transceive(cmd, rsp);
        // The status check runs after transceive has done any deciphering or MAC check, and before
        // the data is returned.
        rsp.invalidResponse();
        return rsp.getData();
    }

    private byte[] command(byte code, byte[] data) {
        return command(code, data, IDESFireEV1.CommunicationType.Plain, -1);
    }

    /** Frames the command, applies the session's secure messaging and reads all answer frames. */
    void transceive(DESFireCommand cmd, DESFireResponse resp) {
        // Secure messaging of the command is applied before any frame is sent. Enciphered replaces
        // cmd.mData with padded ciphertext through encrypt(cmd). MACed sets cmd.mMAC unless the
        // command marks its MAC data as incomplete.
        switch (cmd.mComType) {
            case Enciphered:
                encrypt(cmd);
                break;
            case MACed:
                if (!cmd.mIsMacDataIncomplete) {
                    cmd.mMAC = calcMAC(cmd);
                }
                break;
            default:
                // Native sessions, and commands for which DESFireUtil.checkCommand returns true,
                // are skipped, so for them mIV stays where it was.
                if (mIsAuthenticated && mCurrentAuth != IDESFireEV1.AuthType.Native
                        && !DESFireUtil.checkCommand(cmd)) {
                    // The CMAC chain runs over plain commands too; only the IV is kept.
                    calcMAC(cmd);
                }
                break;
        }
        // All command frames go out first, each card answer being added to resp. Continuation
        // frames are then requested for as long as resp.hasAdditionalFrame() is true.
        while (cmd.hasAdditionalFrame()) {
            resp.addFrame(modulesObj.getTransceive().apduExchange(cmd.getFrameDESFireEV1(maxAPDULength)));
        }
        while (resp.hasAdditionalFrame()) {
            resp.addFrame(modulesObj.getTransceive().apduExchange(resp.additionalFrame()));
        }
        // Without a session, or with an empty answer, the data is returned as received, with no
        // answer-side MAC check or IV step.
        if (resp.mData == null || resp.mData.length == 0 || !mIsAuthenticated) {
            return;
        }
        switch (resp.mComType) {
            case Enciphered: {
                // The whole answer is deciphered first, which in ISO and AES sessions moves mIV to
                // the answer's last cipher block.
                byte[] plain = decrypt(resp.mData);
                // Native sessions carry a CRC16 of 2 bytes, while ISO and AES sessions carry a
                // CRC32 of 4 bytes.
                int crcLength = mCurrentAuth == IDESFireEV1.AuthType.Native ? 2 : 4;
                int length = resp.mExpectedDataLength;
                if (length < 0) {
                    // Without a known length the padding is taken off from the end.
                    length = plain.length - crcLength;
                    // Trailing zeros are dropped first, and then, for CRC32, one 0x80 marker.
                    // Example with 16 deciphered bytes holding 5 data bytes, 4 CRC bytes, 0x80 at
                    // index 9 and zeros: length starts at 12, falls to 6 when the byte at index 9
                    // is reached, and the marker makes it 5.
                    while (length > 0 && plain[length + crcLength - 1] == 0) {
                        length--;
                    }
                    if (length > 0 && crcLength == 4 && plain[length + crcLength - 1] == (byte) 0x80) {
                        length--;
                    }
                }
                // A negative length, or a length that leaves no room for the CRC, means the answer
                // is shorter than promised.
                if (length < 0 || length + crcLength > plain.length) {
                    throw new InvalidResponseLengthException("Enciphered response too short");
                }
                byte[] data = Arrays.copyOf(plain, length);
                byte[] crcBytes = Arrays.copyOfRange(plain, length, length + crcLength);
                // CRC16 covers the data alone; CRC32 covers the data followed by the status byte
                // resp.mSW2. Each is compared in the byte order intToBytes produces.
                boolean crcOk = crcLength == 2
                        ? Arrays.equals(crcBytes, mUtility.intToBytes(mCrypto.crc16(data), 2))
                        : Arrays.equals(crcBytes, mUtility.intToBytes(
                        mCrypto.crc32(mUtility.append(new byte[][]{data, {resp.mSW2}})), 4));
                if (!crcOk) {
                    throw new SecurityException("CRC mismatch in enciphered response");
                }
                // From here resp.mData holds only the data, without CRC or padding.
                resp.mData = data;
                break;
            }
            case MACed:
                // A native MACed answer ends in the 4-byte legacy MAC over the data. An ISO or AES
                // MACed answer falls through to the CMAC check below.
                if (mCurrentAuth == IDESFireEV1.AuthType.Native) {
                    if (resp.mData.length < 4) {
                        throw new InvalidResponseLengthException("MACed response too short");
                    }
                    byte[] data = Arrays.copyOf(resp.mData, resp.mData.length - 4);
                    byte[] mac = Arrays.copyOfRange(resp.mData, resp.mData.length - 4, resp.mData.length);
                    if (!Arrays.equals(generateCMACNative(data), mac)) {
                        throw new SecurityException("MAC mismatch in response");
                    }
                    resp.mData = data;
                    break;
                }
                // fall through
            case Plain:
                // In ISO and AES sessions the answer ends in an 8-byte CMAC over data and status,
                // and checkMAC strips it and moves mIV on. Plain answers in a native session are
                // not checked.
                if (mCurrentAuth != IDESFireEV1.AuthType.Native && !DESFireUtil.checkCommand(cmd)
                        && !checkMAC(resp)) {
                    throw new SecurityException("MAC mismatch in response");
                }
                break;
            default:
                break;
        }
    }

    // ---- card commands ------------------------------------------------------------------------

    byte[] getVersionHelper(IDESFireEV1.CommunicationType commTypeLocal,
                            IDESFireEV1.CommunicationType commTypeRemote) {
        // 0x60 is GetVersion. The helper takes the command and answer types separately, so a
        // caller can choose how each side of the exchange is handled.
        DESFireCommand cmd = new DESFireCommand((byte) 0x60, commTypeLocal, mCmdSet);
        DESFireResponse rsp = new DESFireResponse(commTypeRemote, mCmdSet);
        transceive(cmd, rsp);
        rsp.invalidResponse();
        return rsp.getData();
    }

    @Override
    public byte[] getVersion() {
        return getVersionHelper(IDESFireEV1.CommunicationType.Plain, IDESFireEV1.CommunicationType.Plain);
    }

    /** The UID the reader saw, or the UID in the card's version data when the reader has none. */
    @Override
    public byte[] getUID() {
        // A UID in the reader's protocol details is returned without talking to the card;
        // otherwise a GetVersion exchange supplies it.
        IReader reader = modulesObj.getTransceive() != null
                ? modulesObj.getTransceive().getReader() : null;
        if (reader != null && reader.getProtocolDetails() != null && reader.getProtocolDetails().uid != null) {
            return reader.getProtocolDetails().uid;
        }
        return getManufacturerUID();
    }

    /** The 7-byte UID of the production data (GetVersion bytes 14 to 20). */
    @Override
    public byte[] getManufacturerUID() {
        // Every call sends a new GetVersion, as isNXP and getTotalMemory also do. An answer
        // shorter than 21 bytes throws.
        byte[] version = getVersion();
        if (version == null || version.length < 21) {
            throw new InvalidResponseLengthException("GetVersion needs 21 bytes");
        }
        return Arrays.copyOfRange(version, 14, 21);
    }

    /** Vendor ID 0x04 in the hardware version data. */
    @Override
    public boolean isNXP() {
        byte[] version = getVersion();
        return version != null && version.length > 0 && version[0] == 0x04;
    }

    /**
     * Storage size from the hardware storage byte: 2^n for (n << 1), between 2^n and 2^(n+1)
     * for (n << 1) | 1, reported as 2^n.
     */
    @Override
    public int getTotalMemory() {
        byte[] version = getVersion();
        if (version == null || version.length < 6) {
            throw new InvalidResponseLengthException("GetVersion needs 6 bytes");
        }
        // Worked values: storage byte 0x18 gives 24 >> 1 = 12, so 4096 bytes; 0x19 also gives
        // 4096, and 0x1A gives 8192.
        return 1 << ((version[5] & 0xFF) >> 1);
    }

    int getFreeMemoryHelper(IDESFireEV1.CommunicationType commTypeLocal,
                            IDESFireEV1.CommunicationType commTypeRemote) {
        DESFireCommand cmd = new DESFireCommand((byte) 0x6E, commTypeLocal, mCmdSet);
        DESFireResponse rsp = new DESFireResponse(commTypeRemote, mCmdSet);
        transceive(cmd, rsp);
        rsp.invalidResponse();
        byte[] data = rsp.getData();
        // The free size is three bytes, low byte first, so 00 10 00 gives 4096.
        if (data == null || data.length < 3) {
            throw new InvalidResponseLengthException("GetFreeMemory needs 3 bytes");
        }
        return mUtility.bytesToInt(Arrays.copyOf(data, 3));
    }

    @Override
    public int getFreeMemory() {
        return getFreeMemoryHelper(IDESFireEV1.CommunicationType.Plain, IDESFireEV1.CommunicationType.Plain);
    }

    @Override
    public void selectApplication(int aid) {
        // The session is dropped before SelectApplication (0x5A) is sent. If the exchange throws,
        // the session is gone but mSelectedApplication keeps its old value.
        resetAuthenticationState();
        // The AID goes out as three bytes, low byte first, so 0x123456 is sent as 56 34 12.
        command((byte) 0x5A, mUtility.intToBytes(aid, 3));
        mSelectedApplication = aid;
        // AID 0 is the PICC level, which changes how ChangeKey numbers keys and how getKeySettings
        // reads its answer.
        isPICCMasterApplicationSelected = aid == 0;
    }

    @Override
    public void selectApplication(byte[] isoName) {
        if (isoName == null || isoName.length == 0 || isoName.length > 16) {
            throw new UsageException("DF name must be 1 to 16 bytes");
        }
        resetAuthenticationState();
        // An ISO SELECT by DF name: 00 A4 04 00, Lc, the name and Le 00. It is sent straight to
        // the exchange whatever mCmdSet is, so no secure messaging touches it.
        byte[] apdu = mUtility.append(new byte[][]{{0x00, (byte) 0xA4, 0x04, 0x00, (byte) isoName.length}, isoName,
                {0x00}});
        DESFireUtil.invalidResponseISO(modulesObj.getTransceive().apduExchange(apdu));
        isPICCMasterApplicationSelected = Arrays.equals(isoName, PICC_DF_NAME);
        // Only the PICC DF name maps back to AID 0. Any other name leaves the AID unknown as -1,
        // which getKeySettings reads as application level.
        mSelectedApplication = isPICCMasterApplicationSelected ? 0 : -1;
        mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.DF;
    }

    /**
     * Clears the session fields but leaves mSelectedApplication as it is; resetAuthentication also
     * sets it to 0.
     */
    private void resetAuthenticationState() {
        mIsAuthenticated = false;
        mCurrentKeyNo = -1;
        mCurrentAuth = IDESFireEV1.AuthType.Native;
        sessionKey = null;
        mIV = null;
    }

    void resetAuthentication() {
        resetAuthenticationState();
        mSelectedApplication = 0;
    }

    String getAuthStatus() {
        return mIsAuthenticated ? mCurrentAuth.name() : "";
    }

    // ---- authentication -----------------------------------------------------------------------

    @Override
    public void authenticate(int keyNo, IDESFireEV1.AuthType type, KeyType keyType, IKeyData keyData) {
        // Only the key data is checked here; keyNo and keyType go to the handshake unchecked.
        if (keyData == null) {
            throw new UsageException("Key data is null");
        }
        authenticateHelper(keyNo, type, keyType, keyData);
    }

    /** Runs the handshake of the authentication kind. */
    void authenticateHelper(int keyNo, IDESFireEV1.AuthType type, KeyType keyType, IKeyData keyData) {
        // AES and ISO have their own handshakes; every other type, Native included, takes the
        // native one.
        switch (type) {
            case AES:
                authenticateAES(keyNo, keyType, keyData, type);
                break;
            case ISO:
                authenticateISO(keyNo, keyType, keyData, type);
                break;
            default:
                authenticateNative(keyNo, keyType, keyData, type);
                break;
        }
    }

    void authenticateNative(int keyNo, KeyType keyType, IKeyData key, IDESFireEV1.AuthType authType) {
        // The authType argument is not passed on, and the native handshake always records Native.
        authenticateNative(keyNo, keyType, key);
    }

    void authenticateISO(int keyNo, KeyType keyType, IKeyData key, IDESFireEV1.AuthType authType) {
        // Three-key 3DES exchanges 16-byte random numbers and other DES keys 8-byte ones, always
        // in 8-byte blocks. A 2K3DES token is therefore 16 bytes and a 3K3DES token 32.
        int randomLength = keyType == KeyType.THREE_KEY_THREEDES ? 16 : 8;
        authenticateEV1((byte) 0x1A, keyNo, keyType, key, getmCbcDESCryptogram(), randomLength, 8,
                IDESFireEV1.AuthType.ISO);
    }

    void authenticateAES(int keyNo, KeyType keyType, IKeyData key, IDESFireEV1.AuthType authType) {
        // The key type argument is replaced by AES128, giving 16-byte random numbers in 16-byte
        // blocks.
        authenticateEV1((byte) 0xAA, keyNo, KeyType.AES128, key, getmCbcAESCryptogram(), 16, 16,
                IDESFireEV1.AuthType.AES);
    }

    /**
     * The native (0x0A) handshake: the reader deciphers RndB and sends D(RndA) and D(RndA' xor
     * D(RndA)) chained, as the DESFire legacy "send mode" does.
     */
    void authenticateNative(int keyNo, KeyType keyType, IKeyData key) {
        // The session is cleared before the first frame, so a failed handshake leaves no session
        // open.
        resetAuthenticationState();
        ICryptoGram des = getmCbcDESCryptogram();
        // Step one sends 0x0A and the key number and expects 0xAF with the enciphered RndB. With a
        // zero IV, CBC deciphering of a single block is plain block deciphering.
        byte[] encRndB = command((byte) 0x0A, new byte[]{(byte) keyNo}, IDESFireEV1.CommunicationType.Plain, -1,
                true);
        byte[] rndB = des.decrypt(key, new byte[8], encRndB);
        byte[] rndA = mCrypto.generateRandom(8);
        byte[] plain = mUtility.append(rndA, mUtility.rotateOneByteLeft(rndB));
        byte[] sent = new byte[16];
        byte[] previous = new byte[8];
        // previous carries each deciphered block into the next xor, starting from zeros. plain
        // holds RndA followed by RndB rotated one byte left, so 01..08 becomes 02..08 01.
        for (int block = 0; block < 2; block++) {
            byte[] x = mUtility.xor(Arrays.copyOfRange(plain, block * 8, block * 8 + 8), previous);
            previous = des.decrypt(key, new byte[8], x);
            System.arraycopy(previous, 0, sent, block * 8, 8);
        }
        byte[] answer = command(ADDITIONAL_FRAME, sent, IDESFireEV1.CommunicationType.Plain, -1, false);
        // The card's last answer must be RndA rotated one byte left; it is deciphered here with a
        // zero IV.
        byte[] rndARot = des.decrypt(key, new byte[8], answer);
        if (!Arrays.equals(rndARot, mUtility.rotateOneByteLeft(rndA))) {
            throw new SecurityException("Authentication failed: RndA mismatch");
        }
        // A 16-byte session key made of RndA[0..3], RndB[0..3], RndA[4..7] and RndB[4..7]; the IV
        // starts at eight zeros.
        byte[] keyBytes = mUtility.append(new byte[][]{Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4),
                Arrays.copyOfRange(rndA, 4, 8), Arrays.copyOfRange(rndB, 4, 8)});
        sessionKey = des.getKeyInfo(keyBytes);
        mSessionKeyType = keyType;
        mIV = new byte[8];
        mCurrentAuth = IDESFireEV1.AuthType.Native;
        mCurrentKeyNo = keyNo;
        mIsAuthenticated = true;
    }

    /** ISO (0x1A) and AES (0xAA) handshake: CBC with the IV chained over the three messages. */
    private void authenticateEV1(byte code, int keyNo, KeyType keyType, IKeyData key, ICryptoGram cipher,
                                 int randomLength, int blockLength, IDESFireEV1.AuthType authType) {
        resetAuthenticationState();
        // Step one sends the authentication code (0x1A or 0xAA) with the key number. The
        // enciphered RndB must be exactly randomLength bytes.
        byte[] encRndB = command(code, new byte[]{(byte) keyNo}, IDESFireEV1.CommunicationType.Plain, -1, true);
        if (encRndB == null || encRndB.length != randomLength) {
            throw new InvalidResponseLengthException("Unexpected RndB length");
        }
        byte[] rndB = cipher.decrypt(key, new byte[blockLength], encRndB);
        byte[] rndA = mCrypto.generateRandom(randomLength);
        // The IV for the reader's token is the last cipher block of the card's RndB message, and
        // the IV for the card's answer is the last block of the token, so the three messages form
        // one CBC chain.
        byte[] iv = Arrays.copyOfRange(encRndB, encRndB.length - blockLength, encRndB.length);
        // The token is RndA followed by RndB rotated one byte left, enciphered in CBC: 32 bytes
        // for AES and 3K3DES, 16 bytes for 2K3DES.
        byte[] token = cipher.encrypt(key, iv, mUtility.append(rndA, mUtility.rotateOneByteLeft(rndB)));
        byte[] answer = command(ADDITIONAL_FRAME, token, IDESFireEV1.CommunicationType.Plain, -1, false);
        if (answer == null || answer.length != randomLength) {
            throw new InvalidResponseLengthException("Unexpected RndA' length");
        }
        iv = Arrays.copyOfRange(token, token.length - blockLength, token.length);
        byte[] rndARot = cipher.decrypt(key, iv, answer);
        if (!Arrays.equals(rndARot, mUtility.rotateOneByteLeft(rndA))) {
            throw new SecurityException("Authentication failed: RndA mismatch");
        }
        byte[] keyBytes;
        if (authType == IDESFireEV1.AuthType.AES) {
            // AES session key: RndA[0..3], RndB[0..3], RndA[12..15] and RndB[12..15], 16 bytes in
            // all.
            keyBytes = mUtility.append(new byte[][]{Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4),
                    Arrays.copyOfRange(rndA, 12, 16), Arrays.copyOfRange(rndB, 12, 16)});
        } else if (randomLength == 16) {
            // Three-key 3DES session key: 24 bytes, with RndA[6..9] and RndB[6..9] placed between
            // the first and the last pairs.
            keyBytes = mUtility.append(new byte[][]{Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4),
                    Arrays.copyOfRange(rndA, 6, 10), Arrays.copyOfRange(rndB, 6, 10),
                    Arrays.copyOfRange(rndA, 12, 16), Arrays.copyOfRange(rndB, 12, 16)});
        } else {
            // Two-key 3DES and DES session key: RndA[0..3], RndB[0..3], RndA[4..7] and RndB[4..7].
            keyBytes = mUtility.append(new byte[][]{Arrays.copyOf(rndA, 4), Arrays.copyOf(rndB, 4),
                    Arrays.copyOfRange(rndA, 4, 8), Arrays.copyOfRange(rndB, 4, 8)});
        }
        sessionKey = cipher.getKeyInfo(keyBytes);
        mSessionKeyType = keyType;
        // mIV restarts at zeros of the block length, so the first secure-messaging step after
        // authentication chains from zero.
        mIV = new byte[blockLength];
        mCurrentAuth = authType;
        mCurrentKeyNo = keyNo;
        mIsAuthenticated = true;
    }

    /** One authentication frame: status 0xAF is expected on the first, 0x00 on the last. */
    private byte[] command(byte code, byte[] data, IDESFireEV1.CommunicationType commType, int expectedLength,
                           boolean expectMore) {
        byte[] frame;
        // ISO wrapping puts the native code in INS: 90 code 00 00 Lc data 00. Native framing is
        // just the code followed by the data. data must not be null in either case.
        if (mCmdSet == IDESFireEV1.CommandSet.ISO) {
            frame = mUtility.append(new byte[][]{{(byte) 0x90, code, 0, 0, (byte) data.length}, data, {0}});
        } else {
            frame = mUtility.append(code, data);
        }
        byte[] rsp = modulesObj.getTransceive().apduExchange(frame);
        if (rsp == null || rsp.length == 0) {
            throw new InvalidResponseLengthException("Empty response");
        }
        byte status;
        byte[] body;
        // In ISO framing the status is SW2 and SW1 must be 0x91; any other SW1 hands the whole
        // answer to DESFireUtil.invalidResponseISO. In native framing the status is the first
        // byte.
        if (mCmdSet == IDESFireEV1.CommandSet.ISO) {
            if (rsp.length < 2) {
                throw new InvalidResponseLengthException("Response without status word");
            }
            status = rsp[rsp.length - 1];
            body = Arrays.copyOf(rsp, rsp.length - 2);
            if ((rsp[rsp.length - 2] & 0xFF) != 0x91) {
                DESFireUtil.invalidResponseISO(rsp);
            }
        } else {
            status = rsp[0];
            body = Arrays.copyOfRange(rsp, 1, rsp.length);
        }
        // A status different from the expected one is passed to DESFireUtil.invalidResponse as a
        // one-byte array, and the body is still returned if that call returns.
        if (status != (expectMore ? ADDITIONAL_FRAME : 0)) {
            DESFireUtil.invalidResponse(new byte[]{status});
        }
        return body;
    }

    // ---- secure messaging primitives ----------------------------------------------------------

    /** AES CBC over the session IV; the IV moves on to the last cipher block. */
    byte[] aes(byte[] data, DESFireConstants.CipherMode mode) {
        // An IV that is missing, or 8 bytes long from a 3DES session, starts again at 16 zeros.
        if (mIV == null || mIV.length != 16) {
            mIV = new byte[16];
        }
        byte[] out = mode == DESFireConstants.CipherMode.ENCRYPT
                ? getmCbcAESCryptogram().encrypt(sessionKey, mIV, data)
                : getmCbcAESCryptogram().decrypt(sessionKey, mIV, data);
        // The IV steps to the last cipher block: the output's when enciphering and the input's
        // when deciphering. For 32 bytes of ciphertext, bytes 16 to 31 become the IV.
        byte[] last = mode == DESFireConstants.CipherMode.ENCRYPT ? out : data;
        mIV = Arrays.copyOfRange(last, last.length - 16, last.length);
        return out;
    }

    /** Triple DES CBC over the session IV (ISO sessions). */
    byte[] tripleDes(byte[] data, DESFireConstants.CipherMode mode) {
        // Same rule with 8-byte blocks: an IV that is missing or 16 bytes long restarts at eight
        // zeros.
        if (mIV == null || mIV.length != 8) {
            mIV = new byte[8];
        }
        byte[] out = mode == DESFireConstants.CipherMode.ENCRYPT
                ? getmCbcDESCryptogram().encrypt(sessionKey, mIV, data)
                : getmCbcDESCryptogram().decrypt(sessionKey, mIV, data);
        byte[] last = mode == DESFireConstants.CipherMode.ENCRYPT ? out : data;
        mIV = Arrays.copyOfRange(last, last.length - 8, last.length);
        return out;
    }

    /** Native send mode: each block is xored with the previous result and deciphered. */
    byte[] tripleDesNative(byte[] data, DESFireConstants.CipherMode mode) {
        byte[] out = new byte[data.length];
        byte[] previous = new byte[8];
        // Only whole 8-byte blocks are processed. previous starts at zero on each call, so nothing
        // chains from one call to the next, and mIV is not used.
        for (int i = 0; i + 8 <= data.length; i += 8) {
            previous = getmCbcDESCryptogram().decrypt(sessionKey, new byte[8],
                    mUtility.xor(Arrays.copyOfRange(data, i, i + 8), previous));
            System.arraycopy(previous, 0, out, i, 8);
        }
        return out;
    }

    byte[] encrypt(byte[] data) {
        // AES and ISO sessions encipher in CBC over mIV; every other session uses the native send
        // mode.
        switch (mCurrentAuth) {
            case AES:
                return aes(data, DESFireConstants.CipherMode.ENCRYPT);
            case ISO:
                return tripleDes(data, DESFireConstants.CipherMode.ENCRYPT);
            default:
                return tripleDesNative(data, DESFireConstants.CipherMode.ENCRYPT);
        }
    }

    byte[] decrypt(byte[] data) {
        switch (mCurrentAuth) {
            case AES:
                return aes(data, DESFireConstants.CipherMode.DECRYPT);
            case ISO:
                return tripleDes(data, DESFireConstants.CipherMode.DECRYPT);
            default:
                // Native answers are deciphered in CBC with a fresh zero IV each time, and mIV is
                // neither read nor changed.
                return getmCbcDESCryptogram().decrypt(sessionKey, new byte[8], data);
        }
    }

    /** Pads with zeros to the block size, adding no block when already full, in every session type. */
    private byte[] pad(byte[] data) {
        // Zero padding: in an AES session 20 bytes grow to 32 and 16 bytes stay 16; otherwise the
        // block is 8, so 20 bytes grow to 24.
        int block = mCurrentAuth == IDESFireEV1.AuthType.AES ? 16 : 8;
        return data.length % block == 0 ? data : Arrays.copyOf(data, (data.length / block + 1) * block);
    }

    byte[] generateCMACAES(byte[] data) {
        if (mIV == null || mIV.length != 16) {
            mIV = new byte[16];
        }
        // The session IV seeds the CMAC chain, and the full 16-byte CMAC becomes the next IV, even
        // though calcMAC sends only its first 8 bytes.
        byte[] cmac = getmCbcAESCryptogram().getCMAC(sessionKey, data, mIV);
        mIV = cmac;
        return cmac;
    }

    byte[] generateCMACISO(byte[] data) {
        if (mIV == null || mIV.length != 8) {
            mIV = new byte[8];
        }
        // The same chaining for ISO sessions with 8-byte blocks, where the 8-byte CMAC is the
        // whole MAC.
        byte[] cmac = getmCbcDESCryptogram().getCMAC(sessionKey, data, mIV);
        mIV = cmac;
        return cmac;
    }

    /** Legacy MAC: the first four bytes of the last block of a DES CBC over zero-padded data. */
    byte[] generateCMACNative(byte[] data) {
        byte[] padded = data.length % 8 == 0 ? data : Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        byte[] enc = getmCbcDESCryptogram().encrypt(sessionKey, new byte[8], padded);
        // Ten data bytes are padded to 16, and the MAC is bytes 8 to 11 of the ciphertext. A fresh
        // zero IV is used and mIV is not touched.
        return Arrays.copyOfRange(enc, enc.length - 8, enc.length - 4);
    }

    /** MAC of command byte, header and data: 8 CMAC bytes for ISO/AES, 4 legacy bytes for native. */
    byte[] calcMAC(DESFireCommand command) {
        // For ISO and AES the MAC input is the command byte, then the header arguments, then the
        // data.
        byte[] input = mUtility.append(new byte[][]{{command.mCommand}, headerWithoutCommand(command),
                command.mData});
        switch (mCurrentAuth) {
            case AES:
                return Arrays.copyOf(generateCMACAES(input), 8);
            case ISO:
                return Arrays.copyOf(generateCMACISO(input), 8);
            default:
                // The native MAC leaves out the command byte and covers only the arguments and the
                // data.
                return generateCMACNative(mUtility.append(new byte[][]{headerWithoutCommand(command),
                        command.mData}));
        }
    }

    /** The command's arguments: its header less the command byte, or less the ISO wrapper (90 INS P1 P2 Lc). */
    private byte[] headerWithoutCommand(DESFireCommand command) {
        byte[] header = command.mHeader == null ? new byte[0] : command.mHeader;
        // Skips 5 bytes in ISO framing and 1 byte in native framing. A header shorter than that
        // gives an empty array instead of an exception.
        int start = mCmdSet == IDESFireEV1.CommandSet.ISO ? 5 : 1;
        return Arrays.copyOfRange(header, Math.min(start, header.length), header.length);
    }

    /** Checks the 8-byte CMAC that ends an answer (data, then status) and strips it. */
    boolean checkMAC(DESFireResponse resp) {
        // An answer shorter than 8 bytes fails without any CMAC being computed, so mIV stays where
        // it was.
        if (resp.mData == null || resp.mData.length < 8) {
            return false;
        }
        byte[] data = Arrays.copyOf(resp.mData, resp.mData.length - 8);
        byte[] mac = Arrays.copyOfRange(resp.mData, resp.mData.length - 8, resp.mData.length);
        byte[] input = mUtility.append(new byte[][]{data, {resp.mSW2}});
        // The CMAC is computed before the comparison, so mIV moves on even when the MAC does not
        // match. On success, the 8 MAC bytes are cut off.
        byte[] cmac = mCurrentAuth == IDESFireEV1.AuthType.AES ? generateCMACAES(input) : generateCMACISO(input);
        if (!Arrays.equals(Arrays.copyOf(cmac, 8), mac)) {
            return false;
        }
        resp.mData = data;
        return true;
    }

    /** Appends the CRC (32 over command, header and data; 16 over data for native), pads, enciphers. */
    void encrypt(DESFireCommand cmd) {
        byte[] data = cmd.mData == null ? new byte[0] : cmd.mData;
        byte[] crc;
        if (mCurrentAuth == IDESFireEV1.AuthType.Native) {
            // The native CRC16 covers only the data. The CRC32 covers the command byte, the
            // arguments and the data, in the byte order intToBytes produces.
            crc = mUtility.intToBytes(mCrypto.crc16(data), 2);
        } else {
            crc = mUtility.intToBytes(mCrypto.crc32(mUtility.append(new byte[][]{{cmd.mCommand},
                    headerWithoutCommand(cmd), data})), 4);
        }
        // Example in an AES session: 5 data bytes plus a 4-byte CRC make 9, which are padded with
        // zeros to 16 and enciphered as one block that replaces cmd.mData.
        cmd.mData = encrypt(pad(mUtility.append(new byte[][]{data, crc})));
    }

    // ---- communication settings ---------------------------------------------------------------

    IDESFireEV1.CommunicationType getCommandCommunicationMode(byte command) {
        return IDESFireEV1.CommunicationType.Plain;
    }

    /**
     * The file's mode, except plain when the access right the command needs is free (0xE) and no
     * session is open, or the session key does not match the right.
     */
    IDESFireEV1.CommunicationType getCorrectCommunicationSettingsApplied(DESFireFile.FileSettings settings,
                                                                         byte command) {
        // ReadData (0xBD), ReadRecords (0xBB) and GetValue (0x6C) use the read right; every other
        // code, credit and debit included, uses the write right.
        boolean read = command == (byte) 0xBD || command == (byte) 0xBB || command == (byte) 0x6C;
        byte right = read ? settings.readAccess : settings.writeAccess;
        // A free right (0xE) in the chosen slot or in the read-write slot gives Plain. Otherwise
        // the result is Plain without a session and the file's own comSettings within one, so read
        // right 1 and read-write right 3 in a session give the file's mode.
        if (right == 0x0E || settings.readWriteAccess == 0x0E) {
            return IDESFireEV1.CommunicationType.Plain;
        }
        if (!mIsAuthenticated) {
            return IDESFireEV1.CommunicationType.Plain;
        }
        return settings.comSettings;
    }

    IDESFireEV1.CommunicationType getCommunicationTypeForReadDataAndRecordsCommands(
            IDESFireEV1.CommunicationType communicationType) {
        return communicationType;
    }

    byte getProperFrameCommand(byte command) {
        // Returns the code unchanged; readData, readRecords, writeData and writeRecord pass their
        // command code through it before sending.
        return command;
    }

    void updateSelectedFileTypeAndAuthStatus(byte fileIdType) {
        // Callers pass the P1 of their ISO SELECT. 0 (MF) and 4 (DF by name) end the session, and
        // any other value marks an EF and keeps the session.
        switch (fileIdType) {
            case 0:
                mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.MF;
                resetAuthenticationState();
                break;
            case 4:
                mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.DF;
                resetAuthenticationState();
                break;
            default:
                mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.EF;
                break;
        }
    }

    // ---- keys ---------------------------------------------------------------------------------

    @Override
    public EV1KeySettings getKeySettings() {
        // GetKeySettings (0x45) must answer at least two bytes; at PICC level only the first byte
        // is used.
        byte[] data = command((byte) 0x45, null);
        if (data == null || data.length < 2) {
            throw new InvalidResponseLengthException("GetKeySettings needs 2 bytes");
        }
        // Only mSelectedApplication is checked, so after an ISO select by a non-PICC name (-1) the
        // answer is read as application settings.
        if (mSelectedApplication == 0) {
            return new EV1PICCKeySettings(data[0]);
        }
        return new EV1ApplicationKeySettings(data);
    }

    @Override
    public byte getKeyVersionFor(int keyNumber) {
        byte[] data = command((byte) 0x64, new byte[]{(byte) keyNumber});
        if (data == null || data.length < 1) {
            throw new InvalidResponseLengthException("GetKeyVersion needs 1 byte");
        }
        return data[0];
    }

    /** At PICC level the key number byte carries the key type: 0x40 3K3DES, 0x80 AES. */
    byte populateKeyTypeForPiccMasterKey(byte keyNo, KeyType keyType) {
        // The key type is added only when isPICCMasterApplicationSelected is true and
        // mSelectedApplication is 0; at application level the number is sent unchanged. Example:
        // key 0 with AES128 becomes 0x80.
        if (!isPICCMasterApplicationSelected || mSelectedApplication != 0) {
            return keyNo;
        }
        if (keyType == KeyType.AES128) {
            return (byte) (keyNo | 0x80);
        }
        if (keyType == KeyType.THREE_KEY_THREEDES) {
            return (byte) (keyNo | 0x40);
        }
        return keyNo;
    }

    byte[] prepareChangeKeyCommandHeaderBuffer(byte commandCode, byte newKeyType, KeyType keyType) {
        // commandCode is not used. changeKeyHelper passes the key number as newKeyType, so the
        // header is that one byte, carrying the key-type bits only at PICC level.
        return new byte[]{populateKeyTypeForPiccMasterKey(newKeyType, keyType)};
    }

    /**
     * ChangeKey cryptogram of an ISO/AES session: for another key (newKey xor oldKey), version,
     * CRC32 of command, header and that data, CRC32 of the new key; for the session key itself
     * newKey, version and CRC32. Padded, enciphered and put after the header.
     */
    byte[] getAESORISOAuthChangeKeyCipherKeyData(int keyNo, byte targetKeyNo, byte[] header, byte[] newKey,
                                                 byte newKeyVerNum, byte[] oldKey, boolean appendKeyVersion,
                                                 byte cmd) {
        byte[] keyData = newKey;
        byte[] tail = new byte[0];
        // The session's own key (keyNo & 0x3F equal to mCurrentKeyNo) is sent as it is. Any other
        // key is sent xored with the old key and followed by the CRC32 of the new key.
        if ((keyNo & 0x3F) != mCurrentKeyNo) {
            keyData = xorKeys(newKey, oldKey);
            tail = mUtility.intToBytes(mCrypto.crc32(newKey), 4);
        }
        if (appendKeyVersion) {
            keyData = mUtility.append(keyData, newKeyVerNum);
        }
        // The first CRC32 covers the command byte, the full header and the key data with its
        // version byte. Example, changing AES key 1 in an AES session on key 0: 17 key bytes, 4
        // CRC bytes and 4 tail bytes make 25, padded to 32 and enciphered as two blocks.
        byte[] crc = mUtility.intToBytes(mCrypto.crc32(mUtility.append(new byte[][]{{cmd}, header, keyData})), 4);
        byte[] cryptogram = encrypt(pad(mUtility.append(new byte[][]{keyData, crc, tail})));
        return mUtility.append(new byte[][]{header, cryptogram});
    }

    /** The new key xor the old key, as ChangeKey sends another key than the session's. */
    private static byte[] xorKeys(byte[] newKey, byte[] oldKey) {
        byte[] keyData = new byte[newKey.length];
        for (int i = 0; i < newKey.length; i++) {
            // A shorter old key is repeated: with a 16-byte new key and an 8-byte old key, bytes 8
            // to 15 are xored with the old key a second time.
            keyData[i] = (byte) (newKey[i] ^ oldKey[i % oldKey.length]);
        }
        return keyData;
    }

    /** ChangeKey cryptogram of a native session: CRC16 in place of CRC32, no command byte in the CRC. */
    private byte[] getNativeChangeKeyCipherKeyData(int keyNo, byte[] header, byte[] newKey, byte[] oldKey) {
        byte[] keyData = newKey;
        byte[] tail = new byte[0];
        if ((keyNo & 0x3F) != mCurrentKeyNo) {
            keyData = xorKeys(newKey, oldKey);
            tail = mUtility.intToBytes(mCrypto.crc16(newKey), 2);
        }
        // No version byte is added here. Example, changing another 16-byte key: 16 key bytes, the
        // CRC16 and the CRC16 of the new key make 20 bytes, padded to 24.
        byte[] crc = mUtility.intToBytes(mCrypto.crc16(keyData), 2);
        byte[] cryptogram = encrypt(pad(mUtility.append(new byte[][]{keyData, crc, tail})));
        return mUtility.append(new byte[][]{header, cryptogram});
    }

    DESFireResponse changeKeyCommandTransfer(byte[] data) {
        // The data is already enciphered, so ChangeKey goes out as a plain command, and its frames
        // are sent here directly without transceive's MAC step on the command.
        DESFireCommand command = new DESFireCommand((byte) 0xC4,
                data, IDESFireEV1.CommunicationType.Plain, mCmdSet);
        DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);
        while (command.hasAdditionalFrame()) {
            response.addFrame(modulesObj.getTransceive().apduExchange(command.getFrameDESFireEV1(maxAPDULength)));
        }
        while (response.hasAdditionalFrame()) {
            response.addFrame(modulesObj.getTransceive().apduExchange(response.additionalFrame()));
        }
        // Only a non-empty answer in an ISO or AES session is checked; an empty answer skips the
        // check and leaves mIV as it was.
        if (mIsAuthenticated && mCurrentAuth != IDESFireEV1.AuthType.Native && response.mData != null
                && response.mData.length > 0 && !checkMAC(response)) {
            throw new SecurityException("MAC mismatch in response");
        }
        return response;
    }

    DESFireResponse changeKeyHelper(int keySetNo, int keyNo, byte[] oldKey, byte[] newKey, byte keyVersion,
                                    KeyType keyType, byte cmd) {
        if (!mIsAuthenticated) {
            throw new UsageException("ChangeKey needs an authenticated session");
        }
        byte[] header = prepareChangeKeyCommandHeaderBuffer((byte) keySetNo, (byte) keyNo, keyType);
        // A key version byte is added only for AES keys, and only in ISO or AES sessions, since
        // the native path never adds one.
        boolean appendVersion = keyType == KeyType.AES128;
        // A null old key counts as zeros of the new key's length, and the cryptogram builders work
        // on a copy of the new key.
        byte[] data = mCurrentAuth == IDESFireEV1.AuthType.Native
                ? getNativeChangeKeyCipherKeyData(keyNo, header, newKey.clone(),
                oldKey == null ? new byte[newKey.length] : oldKey)
                : getAESORISOAuthChangeKeyCipherKeyData(keyNo, (byte) keyNo, header, newKey.clone(), keyVersion,
                oldKey == null ? new byte[newKey.length] : oldKey, appendVersion, cmd);
        DESFireResponse response = changeKeyCommandTransfer(data);
        // Changing the session's own key ends the session once the answer has been read; the
        // callers' status check runs after this reset.
        if ((keyNo & 0x3F) == mCurrentKeyNo) {
            resetAuthenticationState();
        }
        return response;
    }

    @Override
    public void changeKey(int keyNo, KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVersion) {
        // Takes oldKey before newKey, while changePICCKeys takes newKey first; both send 0xC4 with
        // key set 0.
        changeKeyHelper(0, keyNo, oldKey, newKey, keyVersion, keyType, (byte) 0xC4).invalidResponse();
    }

    @Override
    public void changePICCKeys(int keyNo, KeyType keyType, byte[] newKey, byte[] oldKey, byte keyVersion) {
        if (mSelectedApplication != 0) {
            throw new UsageException("PICC keys are changed at PICC level");
        }
        changeKeyHelper(0, keyNo, oldKey, newKey, keyVersion, keyType, (byte) 0xC4).invalidResponse();
    }

    // ---- applications and files ---------------------------------------------------------------

    @Override
    public void createApplication(byte[] aid, EV1ApplicationKeySettings keySettings) {
        // The AID bytes go out as given, with no byte reordering, unlike selectApplication(int),
        // which writes the AID low byte first.
        command((byte) 0xCA, mUtility.append(new byte[][]{aid, keySettings.toByteArray()}));
    }

    @Override
    public void createApplication(byte[] aid, EV1ApplicationKeySettings keySettings, byte[] isoFileId,
                                  byte[] dfName) {
        // Adds the ISO file id and the DF name after the key settings, in that order.
        command((byte) 0xCA, mUtility.append(new byte[][]{aid, keySettings.toByteArray(), isoFileId, dfName}));
    }

    void createFileIntern(byte[] fileNo, DESFireFile.FileSettings file) {
        byte code;
        byte[] settings;
        // Each file type has its own create code. Value files send the lower limit, upper limit
        // and value as 4 bytes each, low byte first, then a flag byte with limitedCreditEnabled in
        // bit 0 and getFreeValueEnabled in bit 1. Types not handled here raise UsageException.
        switch (file.type) {
            case DataStandard:
                code = (byte) 0xCD;
                settings = DESFireFile.DataFileSettings.toByteArray((DESFireFile.DataFileSettings) file);
                break;
            case DataBackup:
                code = (byte) 0xCB;
                settings = DESFireFile.DataFileSettings.toByteArray((DESFireFile.DataFileSettings) file);
                break;
            case Value: {
                DESFireFile.ValueFileSettings value = (DESFireFile.ValueFileSettings) file;
                code = (byte) 0xCC;
                settings = mUtility.append(new byte[][]{DESFireFile.FileSettings.toByteArray(value),
                        mUtility.intToBytes(value.lowerLimit, 4), mUtility.intToBytes(value.upperLimit, 4),
                        mUtility.intToBytes(value.value, 4),
                        {(byte) ((value.limitedCreditEnabled ? 1 : 0) | (value.getFreeValueEnabled ? 2 : 0))}});
                break;
            }
            case RecordLinear:
                code = (byte) 0xC1;
                settings = DESFireFile.RecordFileSettings.toByteArray((DESFireFile.RecordFileSettings) file);
                break;
            case RecordCyclic:
                code = (byte) 0xC0;
                settings = DESFireFile.RecordFileSettings.toByteArray((DESFireFile.RecordFileSettings) file);
                break;
            default:
                throw new UsageException("File type not supported on EV1");
        }
        command(code, mUtility.append(new byte[][]{fileNo, settings}));
    }

    @Override
    public void createFile(int fileNo, DESFireFile.FileSettings file) {
        createFileIntern(new byte[]{(byte) fileNo}, file);
    }

    @Override
    public void createFile(int fileNo, byte[] isoFileId, DESFireFile.FileSettings file) {
        // The ISO file id contributes its first two bytes after the file number; a shorter array
        // throws.
        createFileIntern(new byte[]{(byte) fileNo, isoFileId[0], isoFileId[1]}, file);
    }

    @Override
    public DESFireFile.FileSettings getFileSettings(int fileNo) {
        // Answer layout: byte 0 is the file type, byte 1 the communication mode, byte 2 the
        // read-write and change rights (high and low nibble), byte 3 the read and write rights,
        // and the type's fields follow low byte first from byte 4.
        byte[] fs = command((byte) 0xF5, new byte[]{(byte) fileNo});
        try {
            IDESFireEV1.CommunicationType comm = IDESFireEV1.CommunicationType.get(fs[1]);
            // Example: 0x12 in byte 3 gives read key 1 and write key 2; 0xE0 in byte 2 gives free
            // read-write access and change key 0.
            byte read = (byte) (fs[3] >> 4 & 0xF), write = (byte) (fs[3] & 0xF);
            byte readWrite = (byte) (fs[2] >> 4 & 0xF), change = (byte) (fs[2] & 0xF);
            DESFireFile.FileType type = DESFireFile.FileType.get(fs[0]);
            if (type == null) {
                throw new UsageException("Unknown file type");
            }
            switch (type) {
                case DataStandard:
                    return new DESFireFile.StdDataFileSettings(comm, read, write, readWrite, change,
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 4, 7)));
                case DataBackup:
                    return new DESFireFile.BackupDataFileSettings(comm, read, write, readWrite, change,
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 4, 7)));
                case Value:
                    // Value files: lower limit, upper limit and value start at bytes 4, 8 and 12,
                    // and the flags are in byte 16.
                    return new DESFireFile.ValueFileSettings(comm, read, write, readWrite, change,
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 4, 8)),
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 8, 12)),
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 12, 16)), (fs[16] & 1) == 1,
                            (fs[16] & 2) == 2);
                case RecordLinear:
                    // Record files carry three 3-byte fields at bytes 4, 7 and 10, passed on in
                    // that order.
                    return new DESFireFile.LinearRecordFileSettings(comm, read, write, readWrite, change,
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 4, 7)),
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 7, 10)),
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 10, 13)));
                case RecordCyclic:
                    return new DESFireFile.CyclicRecordFileSettings(comm, read, write, readWrite, change,
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 4, 7)),
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 7, 10)),
                            mUtility.bytesToInt(Arrays.copyOfRange(fs, 10, 13)));
                default:
                    throw new UsageException("File type not supported on EV1");
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new InvalidResponseLengthException("File settings too short");
        }
    }

    byte[] generateFileSettingsBitMapForChangeFileSettings(DESFireFile.FileSettings fileSettings) {
        return DESFireFile.FileSettings.toByteArray(fileSettings);
    }

    byte[] addDelegatedApplicationMacForDesFireEV2(EV1PICCConfigurationSettings settings, byte[] setConfiguration) {
        return setConfiguration;
    }

    private IDESFireEV1.CommunicationType fileMode(int fileNumber, byte command) {
        // Reads the file settings from the card first, so every call without an explicit mode
        // costs an extra GetFileSettings exchange, which in an ISO or AES session can also move
        // mIV.
        return getCorrectCommunicationSettingsApplied(getFileSettings(fileNumber), command);
    }

    @Override
    public byte[] readData(int fileNumber, int offset, int length) {
        // A length of 0 leaves the expected length unknown (-1), so the padding of an enciphered
        // answer is found by scanning; any other length is expected exactly.
        return readData(fileNumber, offset, length, fileMode(fileNumber, (byte) 0xBD), length == 0 ? -1 : length);
    }

    @Override
    public byte[] readData(int fileNumber, int offset, int length, IDESFireEV1.CommunicationType communicationType,
                           int expectedLength) {
        // Arguments: the file number, then the offset and the length as three bytes each, low byte
        // first. For file 1, offset 0x20 and length 16 give 01 20 00 00 10 00 00.
        byte[] args = mUtility.append(new byte[][]{{(byte) fileNumber}, mUtility.intToBytes(offset, 3),
                mUtility.intToBytes(length, 3)});
        return command(getProperFrameCommand((byte) 0xBD), args,
                getCommunicationTypeForReadDataAndRecordsCommands(communicationType), expectedLength);
    }

    @Override
    public void writeData(int fileNumber, int offset, byte[] data) {
        writeData(fileNumber, offset, data, fileMode(fileNumber, (byte) 0x3D));
    }

    @Override
    public void writeData(int fileNumber, int offset, byte[] data, IDESFireEV1.CommunicationType communicationType) {
        writeCommand(getProperFrameCommand((byte) 0x3D), fileNumber, offset, data, communicationType);
    }

    private void writeCommand(byte code, int fileNumber, int offset, byte[] data,
                              IDESFireEV1.CommunicationType communicationType) {
        // The header holds the file number, the offset and the data's length. The data is kept
        // separate so that transceive enciphers or MACs it in the given mode, while the answer is
        // read as Plain.
        byte[] header = mUtility.append(new byte[][]{{(byte) fileNumber}, mUtility.intToBytes(offset, 3),
                mUtility.intToBytes(data.length, 3)});
        DESFireCommand cmd = new DESFireCommand(code, header, data, communicationType, mCmdSet);
        DESFireResponse rsp = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);
        transceive(cmd, rsp);
        rsp.invalidResponse();
    }

    @Override
    public int getValue(int fileNumber) {
        return getValue(fileNumber, fileMode(fileNumber, (byte) 0x6C));
    }

    @Override
    public int getValue(int fileNumber, IDESFireEV1.CommunicationType communicationType) {
        // The answer type follows the given mode with four bytes expected, read low byte first as
        // a signed int.
        byte[] data = command((byte) 0x6C, new byte[]{(byte) fileNumber}, communicationType, 4);
        if (data == null || data.length < 4) {
            throw new InvalidResponseLengthException("GetValue needs 4 bytes");
        }
        return mUtility.bytesToInt(Arrays.copyOf(data, 4));
    }

    private void valueCommand(byte code, int fileNumber, int value, IDESFireEV1.CommunicationType type) {
        // The file number is the header and the amount, as four bytes low byte first, is the data,
        // so the amount is what gets enciphered or MACed.
        DESFireCommand cmd = new DESFireCommand(code, new byte[]{(byte) fileNumber}, mUtility.intToBytes(value, 4),
                type, mCmdSet);
        DESFireResponse rsp = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);
        transceive(cmd, rsp);
        rsp.invalidResponse();
    }

    @Override
    public void credit(int fileNumber, int value) {
        credit(fileNumber, value, fileMode(fileNumber, (byte) 0x0C));
    }

    @Override
    public void credit(int fileNumber, int value, IDESFireEV1.CommunicationType communicationType) {
        valueCommand((byte) 0x0C, fileNumber, value, communicationType);
    }

    @Override
    public void debit(int fileNumber, int value) {
        debit(fileNumber, value, fileMode(fileNumber, (byte) 0xDC));
    }

    @Override
    public void debit(int fileNumber, int value, IDESFireEV1.CommunicationType communicationType) {
        valueCommand((byte) 0xDC, fileNumber, value, communicationType);
    }

    @Override
    public void limitedCredit(int fileNumber, int value) {
        limitedCredit(fileNumber, value, fileMode(fileNumber, (byte) 0x1C));
    }

    @Override
    public void limitedCredit(int fileNumber, int value, IDESFireEV1.CommunicationType communicationType) {
        valueCommand((byte) 0x1C, fileNumber, value, communicationType);
    }

    @Override
    public void commitTransaction() {
        command((byte) 0xC7, null);
    }

    @Override
    public byte[] readRecords(int fileNumber, int offset, int numberOfRecords) {
        // Passes record size 0 and expected length -1; the record size argument plays no part in
        // building the command.
        return readRecords(fileNumber, offset, numberOfRecords, 0, fileMode(fileNumber, (byte) 0xBB), -1);
    }

    @Override
    public byte[] readRecords(int fileNumber, int offset, int numberOfRecords, int sizeOfRecord,
                              IDESFireEV1.CommunicationType communicationType, int expectedLength) {
        byte[] args = mUtility.append(new byte[][]{{(byte) fileNumber}, mUtility.intToBytes(offset, 3),
                mUtility.intToBytes(numberOfRecords, 3)});
        return command(getProperFrameCommand((byte) 0xBB), args,
                getCommunicationTypeForReadDataAndRecordsCommands(communicationType), expectedLength);
    }

    @Override
    public void writeRecord(int fileNo, int offset, byte[] data) {
        writeRecord(fileNo, offset, data, fileMode(fileNo, (byte) 0x3B));
    }

    @Override
    public void writeRecord(int fileNo, int offset, byte[] data, IDESFireEV1.CommunicationType communicationType) {
        writeCommand(getProperFrameCommand((byte) 0x3B), fileNo, offset, data, communicationType);
    }

    @Override
    public void clearRecordFile(int fileNo) {
        clearRecordFile(fileNo, IDESFireEV1.CommunicationType.Plain);
    }

    @Override
    public void clearRecordFile(int fileNo, IDESFireEV1.CommunicationType communicationType) {
        // The command goes plain; the given mode applies only to the answer.
        command((byte) 0xEB, new byte[]{(byte) fileNo}, communicationType, -1);
    }

    // ---- ISO 7816-4 file commands -------------------------------------------------------------

    private byte[] iso(byte ins, byte p1, byte p2, byte[] data, Integer le) {
        // Builds the APDU by ISO 7816-4 case: no data means no Lc, a null le means no Le, and le 0
        // is sent as 00. The two status bytes are cut off after invalidResponseISO has seen them.
        byte[] apdu = new byte[]{0x00, ins, p1, p2};
        if (data != null && data.length > 0) {
            apdu = mUtility.append(new byte[][]{apdu, {(byte) data.length}, data});
        }
        if (le != null) {
            apdu = mUtility.append(apdu, (byte) (int) le);
        }
        byte[] rsp = modulesObj.getTransceive().apduExchange(apdu);
        DESFireUtil.invalidResponseISO(rsp);
        return Arrays.copyOf(rsp, rsp.length - 2);
    }

    @Override
    public void isoSelectMasterFile() {
        // P2 0C asks for no FCI, and selecting 3F00 ends the session through
        // updateSelectedFileTypeAndAuthStatus.
        iso((byte) 0xA4, (byte) 0x00, (byte) 0x0C, new byte[]{0x3F, 0x00}, null);
        updateSelectedFileTypeAndAuthStatus((byte) 0);
    }

    @Override
    public void isoSelectFileEFunderDF(byte[] fileId) {
        iso((byte) 0xA4, (byte) 0x02, (byte) 0x0C, fileId, null);
        // P1 02 selects an EF under the current DF, and the session is kept.
        updateSelectedFileTypeAndAuthStatus((byte) 2);
    }

    @Override
    public byte[] isoSelectFile(boolean isNewRep, byte parameter, boolean isFCIRequired, byte[] fci) {
        // With FCI requested, P2 00 and Le 00 make the card send the FCI, which is returned.
        // Without it, P2 0C and no Le give an empty array. isNewRep is not used.
        byte[] rsp = iso((byte) 0xA4, parameter, (byte) (isFCIRequired ? 0x00 : 0x0C), fci,
                isFCIRequired ? 0 : null);
        updateSelectedFileTypeAndAuthStatus(parameter);
        return rsp;
    }

    @Override
    public void isoSelectFile(byte[] fileId, byte selector) {
        iso((byte) 0xA4, selector, (byte) 0x0C, fileId, null);
        updateSelectedFileTypeAndAuthStatus(selector);
    }

    @Override
    public byte[] isoReadBinary(int offset, int le) {
        // The offset is split over the low seven bits of P1 and the whole of P2, allowing offsets
        // up to 0x7FFF; 0x0123 gives P1 01 and P2 23.
        return iso((byte) 0xB0, (byte) (offset >> 8 & 0x7F), (byte) offset, null, le);
    }

    /** Reads through a short EF identifier (P1 bit 8 set, identifier in bits 1 to 5). */
    @Override
    public byte[] isoReadBinary(byte[] fileId, int offset, int le) {
        // Only the low five bits of the last fileId byte are used, and the offset is limited to P2
        // (0 to 255); a fileId ending in 0x02 gives P1 0x82.
        return iso((byte) 0xB0, (byte) (0x80 | (fileId[fileId.length - 1] & 0x1F)), (byte) offset, null, le);
    }

    @Override
    public void isoUpdateBinary(byte[] fileId, int offset, byte[] data) {
        // A null fileId writes to the current EF with a 15-bit offset; otherwise the short
        // identifier is used and the offset fits in P2 only.
        if (fileId == null) {
            iso((byte) 0xD6, (byte) (offset >> 8 & 0x7F), (byte) offset, data, null);
        } else {
            iso((byte) 0xD6, (byte) (0x80 | (fileId[fileId.length - 1] & 0x1F)), (byte) offset, data, null);
        }
    }

    @Override
    public byte[] isoReadRecords(byte mode, byte recNo, int le) {
        // P1 is the record number and P2 the mode byte, both passed as given.
        return iso((byte) 0xB2, recNo, mode, null, le);
    }

    @Override
    public void isoAppendRecord(byte fileId, byte flags, byte[] data) {
        // P2 is the identifier shifted left three bits plus the low three flag bits, so identifier
        // 1 with flags 4 gives 0x0C.
        iso((byte) 0xE2, (byte) 0x00, (byte) ((fileId << 3) | (flags & 0x07)), data, null);
    }

    // ---- NFC Forum type 4 tag -----------------------------------------------------------------

    /** Selects the NDEF application and its capability container (E103) with ISO commands. */
    void handleIsT4TInISOWrappedMode() {
        // Selects by name with Le 00 first, then selects the capability container by file id with
        // P2 0C; both are ISO commands whatever mCmdSet is.
        iso((byte) 0xA4, (byte) 0x04, (byte) 0x00, NDEF_APPLICATION_NAME, 0);
        iso((byte) 0xA4, (byte) 0x00, (byte) 0x0C, new byte[]{(byte) 0xE1, 0x03}, null);
    }

    void handleIsT4TInNativeMode() {
        // Takes the same ISO path as the wrapped mode.
        handleIsT4TInISOWrappedMode();
    }

    /** Writes NLEN and the message to the NDEF file (E104) of the NDEF application. */
    void handleWriteNDEFMessageInISOWrappedMode(byte[] msgData, IKeyData sessionKeyForService,
                                                KeyType defaultKeyType) {
        handleIsT4TInISOWrappedMode();
        iso((byte) 0xA4, (byte) 0x00, (byte) 0x0C, new byte[]{(byte) 0xE1, 0x04}, null);
        // The file starts with NLEN, the message length high byte first, unlike the low-byte-first
        // fields of the native commands.
        byte[] content = mUtility.append(new byte[][]{{(byte) (msgData.length >> 8), (byte) msgData.length},
                msgData});
        // Writes in 0x34-byte chunks with the offset's high byte in P1 and low byte in P2; a
        // 100-byte message makes 102 bytes, sent as 52 and then 50. The key arguments are not
        // used.
        for (int offset = 0; offset < content.length; offset += 0x34) {
            int end = Math.min(content.length, offset + 0x34);
            iso((byte) 0xD6, (byte) (offset >> 8), (byte) offset, Arrays.copyOfRange(content, offset, end), null);
        }
    }

    void handleWriteNDEFMessageInNativeMode(byte[] msgData, IKeyData sessionKeyForService) {
        // Also goes through the ISO path, where the AES128 key type passed on is not used.
        handleWriteNDEFMessageInISOWrappedMode(msgData, sessionKeyForService, KeyType.AES128);
    }
}
