/*
 * Builds DESFire commands and splits them into frames no larger than a caller-given size. A
 * command is either native (command byte then data) or ISO 7816 wrapped (CLA, INS, P1, P2, Lc,
 * data, Le). Constructors fix the header, an optional copy of the data and whether an Le byte is
 * added; mMAC is never set in this class, and when it is non-null it is appended after the data.
 * The first call to getDataToSend, getFrameDESFireEV1 or getFrameDESFireEV2 assembles mDataToSend
 * and caches its length, so whichever runs first fixes the bytes. The frame methods then move
 * mFrameDataPointer forward on each call and clear mHasAdditionalFrame after the last chunk, so
 * callers loop until hasAdditionalFrame returns false.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.IUtility;

import java.util.Arrays;

class DESFireCommand {
    /**
     * -112 is 0x90 as a signed byte; the ISO-wrapping constructors put it in the CLA position, and
     * the frame methods test byte 0 against it before splitting ISO data across frames.
     */
    static final byte NATIVE_ISO_CLA = -112;
    // Counters stepped throughout the class to select branches
    private static int branchState;
    /**
     * Both counters are static, so every instance and thread shares them; each write reduces the
     * value mod 128, so they stay in 0..127.
     */
    private static int branchSeed = 1;
    static DESFireModules modulesObj;
    /**
     * Character table that decryptString copies slices out of, using the offset and length from
     * its params array.
     */
    private static char[] encodedChars = {};
    /**
     * -1 until set; only getFrameDESFireEV2 reads it, and a value above 255 there forces the
     * three-byte length field even for short data.
     */
    private int expectedDataLength = -1;
    /**
     * When true, the ISO assembly adds mLE as the final byte; native commands never get it.
     */
    private boolean mAddLE;
    final IDESFireEV1.CommunicationType mComType;

    /**
     * -1 means mDataToSend has not been assembled yet; once set it is both the cached length and
     * the flag that stops reassembly.
     */
    private int mDataToSendLength = -1;
    final byte mCommand;
    final IDESFireEV1.CommandSet mCmdSet;

    /**
     * Le byte for ISO commands; the non-explicit constructors leave it 0, which is sent as 0x00.
     */
    private byte mLE;
    /**
     * Only the constructors taking a separate header and data, and the two rfu constructors, fill
     * this; the data-only constructor folds its data into mHeader and leaves this null.
     */
    byte[] mData = null;
    private byte[] mDataToSend = null;

    /**
     * Offset in mDataToSend of the next byte to send; 0 marks that no frame has gone out yet,
     * which decides whether a native frame gets the 0xAF prefix.
     */
    private int mFrameDataPointer = 0;
    byte[] mHeader = null;
    /**
     * Starts true; native framing returns null once it is false, and every ISO path sets it false
     * after one or more frames.
     */
    private boolean mHasAdditionalFrame = true;
    public boolean mIsMacDataIncomplete = false;
    byte[] mMAC = null;
    ICryptoGram.PaddingMethod paddingMethod = ICryptoGram.PaddingMethod.METHOD1;

    /**
     * Stores the length that getFrameDESFireEV2 compares with 255, and steps the shared counters
     * before and after.
     */
    public void setExpectedDataLength(int value) {
        int step = branchSeed + 79;
        branchState = step % 128;
        int marker = step % 2 != 0 ? 56 : 42;
        this.expectedDataLength = value;
        if (marker == 56) {
            try {
                int trap = 76 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = branchState + 87;
        branchSeed = next % 128;
        int parity = next % 2;
    }

    /**
     * Header-only command: mData stays null, so only the header (plus Lc handling and Le for ISO)
     * is sent. Native gets a header appended from the command byte and no Le. ISO gets 90 cmd 00
     * 00 00, whose fifth byte is a placeholder that assembly later overwrites as Lc or drops. Any
     * other command set leaves mHeader null.
     */
    public DESFireCommand(byte command, IDESFireEV1.CommunicationType communicationType, IDESFireEV1.CommandSet commandSet) {
        this.mCommand = command;
        switch (commandSet) {
            case Native:
                this.mHeader = CustomModules.getUtility().append(command, new byte[0][]);
                this.mAddLE = false;
                break;
            case ISO:
                this.mHeader = new byte[]{NATIVE_ISO_CLA, command, 0, 0, 0};
                this.mLE = 0;
                this.mAddLE = true;
                break;
            default:
                break;
        }
        this.mCmdSet = commandSet;
        this.mComType = communicationType;
    }

    /**
     * Rejects null data with NullPointerException and empty data with IllegalArgumentException.
     * The data goes into mHeader, not mData. Example, ISO with three data bytes: header 90 cmd 00
     * 00 00 d1 d2 d3; getDataToSend later writes Lc 03 and appends Le 00, giving nine bytes.
     */
    public DESFireCommand(byte command, byte[] data, IDESFireEV1.CommunicationType communicationType, IDESFireEV1.CommandSet commandSet) {
        this.mCommand = command;
        if (data == null) {
            throw new NullPointerException(decryptString(new int[]{}, true, "").intern());
        }
        if (data.length == 0) {
            throw new IllegalArgumentException(decryptString(new int[]{}, false, "").intern());
        }
        switch (commandSet) {
            case Native:
                this.mHeader = CustomModules.getUtility().append(command, data);
                this.mAddLE = false;
                break;
            case ISO:
                this.mHeader = new byte[]{NATIVE_ISO_CLA, command, 0, 0, 0};
                this.mHeader = CustomModules.getUtility().append(new byte[][]{this.mHeader, data});
                this.mLE = 0;
                this.mAddLE = true;
                break;
            default:
                break;
        }
        this.mCmdSet = commandSet;
        this.mComType = communicationType;
    }

    /**
     * Data must be non-null but may be empty, and its copy always goes into mData; header is
     * optional and sits between the command or ISO prefix and the data.
     */
    public DESFireCommand(byte command, byte[] header, byte[] data, IDESFireEV1.CommunicationType communicationType, IDESFireEV1.CommandSet commandSet) {
        if (data == null) {
            throw new NullPointerException(decryptString(new int[]{}, false, "").intern());
        }
        this.mCommand = command;
        switch (commandSet) {
            case Native:
                if (header != null) {
                    this.mHeader = CustomModules.getUtility().append(command, header);
                } else {
                    this.mHeader = CustomModules.getUtility().append(command, new byte[0][]);
                }
                this.mAddLE = false;
                break;
            case ISO:
                // With no data the ISO prefix gets no Lc slot, so it is four bytes long; assembly
                // then keeps it at four bytes and adds only Le.
                if (data.length <= 0) {
                    this.mHeader = new byte[]{NATIVE_ISO_CLA, command, 0, 0};
                } else {
                    this.mHeader = new byte[]{NATIVE_ISO_CLA, command, 0, 0, 0};
                }
                if (header != null) {
                    this.mHeader = CustomModules.getUtility().append(new byte[][]{this.mHeader, header});
                }
                this.mLE = 0;
                this.mAddLE = true;
                break;
            default:
                break;
        }
        this.mData = Arrays.copyOf(data, data.length);
        this.mCmdSet = commandSet;
        this.mComType = communicationType;
    }

    /**
     * Plain ISO 7816 command with CLA 0x00, caller P1/P2, no data and no Lc slot. The four-byte
     * header is not longer than 4, so assembly leaves it as is and appends frameLength as Le,
     * giving five bytes.
     */
    public DESFireCommand(byte command, byte header1, byte header2, byte frameLength, IDESFireEV1.CommunicationType communicationType) {
        this.mHeader = new byte[]{0, command, header1, header2};
        this.mCommand = command;
        this.mLE = frameLength;
        this.mAddLE = true;
        this.mCmdSet = IDESFireEV1.CommandSet.ISO;
        this.mComType = communicationType;
    }

    /**
     * Returns the command byte given to the constructor, which getCommand reads back out of
     * mHeader instead.
     */
    public byte getCommandCode() {
        int step = branchSeed + 123;
        branchState = step % 128;
        int parity = step % 2;
        byte res = this.mCommand;
        int next = branchState + 27;
        branchSeed = next % 128;
        int nextParity = next % 2;
        return res;
    }

    /**
     * Callers poll this between frame calls; it turns false once the last chunk has been returned.
     */
    public final boolean hasAdditionalFrame() {
        boolean ret;
        int step = branchState + 121;
        branchSeed = step % 128;
        if ((step % 2 == 0 ? '4' : 'Y') != 'Y') {
            ret = this.mHasAdditionalFrame;
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            ret = this.mHasAdditionalFrame;
        }
        int next = branchSeed + 49;
        branchState = next % 128;
        int parity = next % 2;
        return ret;
    }

    /**
     * Assembles once, caches and returns the same array on later calls, so callers share it.
     * Unlike the frame methods, this appends mMAC only when mData is non-null.
     */
    public final byte[] getDataToSend() {
        if ((this.mDataToSendLength == -1 ? 'A' : '\'') == 'A') {
            if (this.mHeader != null) {
                this.mDataToSend = Arrays.copyOf(this.mHeader, this.mHeader.length);
            }
            if (this.mData != null) {
                this.mDataToSend = CustomModules.getUtility().append(new byte[][]{this.mDataToSend, this.mData, this.mMAC});
            }
            if (this.mCmdSet == IDESFireEV1.CommandSet.ISO) {
                // ISO only: five bytes means header with no body, so the Lc placeholder is cut
                // off. Longer data gets Lc = length - 5, cast to a byte so only the low 8 bits are
                // kept. Example: 90 cmd 00 00 00 plus one data byte, length 6, gets Lc 01; Le then
                // gives 90 cmd 00 00 01 dd 00.
                if ((this.mDataToSend.length > 4 ? 11 : '8') == 11) {
                    int step = branchSeed + 69;
                    branchState = step % 128;
                    int parity = step % 2;
                    if (!(this.mDataToSend.length - 5 > 0)) {
                        this.mDataToSend = CustomModules.getUtility().append(new byte[][]{Arrays.copyOfRange(this.mDataToSend, 0, 4)});
                    } else {
                        int next = branchSeed + 13;
                        branchState = next % 128;
                        int nextParity = next % 2;
                        this.mDataToSend[4] = (byte) (this.mDataToSend.length - 5);
                    }
                }
                // Le is appended after Lc is set, so it is never counted in Lc.
                if (this.mAddLE) {
                    int leStep = branchState + 81;
                    branchSeed = leStep % 128;
                    int leParity = leStep % 2;
                    this.mDataToSend = CustomModules.getUtility().append(new byte[][]{this.mDataToSend, {this.mLE}});
                }
            }
            // Caching the length here is what makes later calls, including the frame methods, skip
            // reassembly.
            this.mDataToSendLength = this.mDataToSend.length;
        }
        return this.mDataToSend;
    }

    /**
     * Assembles mDataToSend on first use, then returns the next frame of at most framesize bytes
     * and moves mFrameDataPointer forward. Callers repeat until hasAdditionalFrame is false.
     */
    public final byte[] getFrameDESFireEV1(int framesize) {
        int step = branchSeed + 5;
        branchState = step % 128;
        build: {
            if (step % 2 != 0) {
                int currentLength = this.mDataToSendLength;
                try {
                    int trap = 55 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (currentLength != -1) {
                    break build;
                }
            } else if (this.mDataToSendLength != -1) {
                break build;
            }
            int next = branchSeed + 123;
            branchState = next % 128;
            int nextParity = next % 2;
            if ((this.mHeader != null ? 0 : 1) == 0) {
                int headerStep = branchSeed + 95;
                branchState = headerStep % 128;
                int headerParity = headerStep % 2;
                this.mDataToSend = Arrays.copyOf(this.mHeader, this.mHeader.length);
            }
            if (this.mData != null) {
                this.mDataToSend = CustomModules.getUtility().append(new byte[][]{this.mDataToSend, this.mData});
            }
            // Here mMAC is appended even when mData is null, unlike getDataToSend.
            if (this.mMAC != null) {
                this.mDataToSend = CustomModules.getUtility().append(new byte[][]{this.mDataToSend, this.mMAC});
                int macStep = branchState + 111;
                branchSeed = macStep % 128;
                int macParity = macStep % 2;
            }
            if (this.mCmdSet == IDESFireEV1.CommandSet.ISO) {
                // Same Lc rule as getDataToSend: a bare five-byte header loses its Lc slot,
                // otherwise byte 4 becomes the body length.
                if (this.mDataToSend.length - 5 > 0) {
                    this.mDataToSend[4] = (byte) (this.mDataToSend.length - 5);
                } else {
                    this.mDataToSend = CustomModules.getUtility().append(new byte[][]{Arrays.copyOfRange(this.mDataToSend, 0, 4)});
                }
                if (this.mAddLE) {
                    this.mDataToSend = CustomModules.getUtility().append(new byte[][]{this.mDataToSend, {this.mLE}});
                }
            }
            this.mDataToSendLength = this.mDataToSend.length;
        }
        byte[] result = null;
        switch (this.mCmdSet) {
            case Native:
                if (this.mHasAdditionalFrame) {
                    // First native frame goes out raw, taking the whole command if it fits or else
                    // exactly framesize bytes.
                    if (this.mFrameDataPointer == 0) {
                        if (this.mDataToSendLength <= framesize) {
                            int firstStep = branchSeed + 59;
                            branchState = firstStep % 128;
                            int firstParity = firstStep % 2;
                            result = CustomModules.getUtility().append(new byte[][]{null, Arrays.copyOfRange(this.mDataToSend, this.mFrameDataPointer, this.mDataToSendLength)});
                            this.mHasAdditionalFrame = false;
                            this.mFrameDataPointer = this.mDataToSendLength;
                            break;
                        }
                        IUtility firstUtility = CustomModules.getUtility();
                        result = firstUtility.append(new byte[][]{null, Arrays.copyOfRange(this.mDataToSend, this.mFrameDataPointer, this.mFrameDataPointer + framesize)});
                        this.mFrameDataPointer += framesize;
                        break;
                    }
                    // Following frames carry the additional-frame code 0xAF
                    int frameLength = framesize - 1;
                    // Each later frame carries framesize - 1 payload bytes after 0xAF so it stays
                    // at framesize. Example, 60 bytes with framesize 20: bytes 0-19; then AF plus
                    // 20-38; then AF plus 39-57; then AF plus 58-59, which clears
                    // mHasAdditionalFrame.
                    if (this.mDataToSendLength - this.mFrameDataPointer <= frameLength) {
                        this.mHasAdditionalFrame = false;
                        result = CustomModules.getUtility().append(new byte[][]{new byte[]{-81}, Arrays.copyOfRange(this.mDataToSend, this.mFrameDataPointer, this.mDataToSendLength)});
                        this.mFrameDataPointer = this.mDataToSendLength;
                        break;
                    }
                    IUtility utility = CustomModules.getUtility();
                    result = utility.append(new byte[][]{new byte[]{-81}, Arrays.copyOfRange(this.mDataToSend, this.mFrameDataPointer, framesize + this.mFrameDataPointer - 1)});
                    this.mFrameDataPointer += frameLength;
                }
                break;
            case ISO:
                // ISO data that fits in one frame falls through to the single full copy below.
                // Longer data is split only when CLA is 0x90.
                if (this.mDataToSendLength > framesize) {
                    if (this.mDataToSend[0] == NATIVE_ISO_CLA) {
                        int isoStep = branchState + 111;
                        branchSeed = isoStep % 128;
                        int isoParity = isoStep % 2;
                        // Commands -115 and -117 (0x8D and 0x8B) are returned whole as the shared
                        // mDataToSend array even when longer than framesize, and framing ends.
                        if (this.mCommand != -115 && this.mCommand != -117) {
                            // First ISO frame: framesize - 1 bytes from the start plus a trailing
                            // Le 00, with Lc rewritten to framesize - 6. Example, framesize 40 and
                            // 100 bytes: bytes 0-38 with Lc 34 (data bytes 5-38) and Le 00; the
                            // pointer becomes 39.
                            if ((this.mFrameDataPointer == 0 ? 1 : 0) != 0) {
                                result = new byte[framesize];
                                int firstLength = framesize - 1;
                                System.arraycopy(this.mDataToSend, 0, result, 0, firstLength);
                                result[4] = (byte) (framesize - 6);
                                result[firstLength] = 0;
                                this.mFrameDataPointer = firstLength;
                                break;
                            }
                            // Middle frames use the header 90 AF 00 00 00, whose Lc byte stays 0,
                            // then framesize - 6 data bytes and Le 00. Continuing the example: 61
                            // bytes remain, 34 are sent and the pointer becomes 73.
                            int chunkLength = framesize - 6;
                            if (this.mDataToSendLength - this.mFrameDataPointer > chunkLength) {
                                result = new byte[framesize];
                                System.arraycopy(new byte[]{NATIVE_ISO_CLA, -81, 0, 0, 0}, 0, result, 0, 5);
                                System.arraycopy(this.mDataToSend, this.mFrameDataPointer, result, 5, chunkLength);
                                result[framesize - 1] = 0;
                                this.mFrameDataPointer = this.mFrameDataPointer + framesize - 6;
                                break;
                            }
                            // Last frame: the 90 AF header and the rest, with no extra Le. The
                            // rest already ends with the command's own Le when mAddLE was set.
                            // Continuing the example, the last 27 bytes give a 32-byte frame.
                            result = new byte[this.mDataToSendLength - this.mFrameDataPointer + 5];
                            System.arraycopy(new byte[]{NATIVE_ISO_CLA, -81, 0, 0, 0}, 0, result, 0, 5);
                            System.arraycopy(this.mDataToSend, this.mFrameDataPointer, result, 5, this.mDataToSendLength - this.mFrameDataPointer);
                            this.mFrameDataPointer = this.mDataToSendLength;
                            this.mHasAdditionalFrame = false;
                            int lastStep = branchState + 51;
                            branchSeed = lastStep % 128;
                            int lastParity = lastStep % 2;
                            break;
                        }
                        this.mHasAdditionalFrame = false;
                        return this.mDataToSend;
                    }
                    // Non-0x90 CLA data longer than framesize is truncated to framesize bytes, the
                    // rest is dropped and framing ends.
                    result = Arrays.copyOf(this.mDataToSend, framesize);
                    this.mFrameDataPointer = this.mDataToSendLength;
                    this.mHasAdditionalFrame = false;
                    break;
                }
                // Fits in one frame: a copy of the whole command, and framing ends.
                result = Arrays.copyOf(this.mDataToSend, this.mDataToSendLength);
                this.mFrameDataPointer = this.mDataToSendLength;
                this.mHasAdditionalFrame = false;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Same assembly and framing as getFrameDESFireEV1, except the Lc field can take an extended
     * form. The choice depends on total length and expectedDataLength.
     */
    public final byte[] getFrameDESFireEV2(int framesize) {
        if (this.mDataToSendLength == -1) {
            if ((this.mHeader != null ? 1 : 0) == 1) {
                this.mDataToSend = Arrays.copyOf(this.mHeader, this.mHeader.length);
            }
            if (this.mData != null) {
                int step = branchSeed + 77;
                branchState = step % 128;
                if ((step % 2 != 0 ? 1 : 0) != 0) {
                    IUtility utility = CustomModules.getUtility();
                    byte[][] parts = new byte[3][];
                    parts[0] = this.mDataToSend;
                    parts[1] = this.mData;
                    this.mDataToSend = utility.append(parts);
                } else {
                    this.mDataToSend = CustomModules.getUtility().append(new byte[][]{this.mDataToSend, this.mData});
                }
            }
            if (this.mMAC != null) {
                this.mDataToSend = CustomModules.getUtility().append(new byte[][]{this.mDataToSend, this.mMAC});
            }
            if (this.mCmdSet == IDESFireEV1.CommandSet.ISO) {
                if (this.mDataToSend.length - 5 > 0) {
                    // The short one-byte Lc is used only when the assembled command is at most 255
                    // bytes and expectedDataLength is at most 255. Example: 10 data bytes with
                    // expectedDataLength 300 still takes the extended branch.
                    if (this.mDataToSend.length <= 255 && this.expectedDataLength <= 255) {
                        this.mDataToSend[4] = (byte) (this.mDataToSend.length - 5);
                    } else {
                        // Longer data gets a three-byte length field: 0x00 and the two-byte length
                        byte[] lengthBytes = CustomModules.getUtility().intToBytes(this.mDataToSend.length - 5, 2);
                        // The value encoded is the body length, total length - 5, before the field
                        // is placed with replaceWithByteArray at offset 5 and a 0x00 byte is
                        // appended.
                        byte[] reversedLength = CustomModules.getUtility().reverseBytes(lengthBytes);
                        byte[] lengthField = CustomModules.getUtility().append(new byte[][]{{0}, reversedLength});
                        this.mDataToSend = CustomModules.getUtility().replaceWithByteArray(this.mDataToSend, 5, lengthField);
                        this.mDataToSend = CustomModules.getUtility().append(this.mDataToSend, (byte) 0);
                        int lengthStep = branchSeed + 75;
                        branchState = lengthStep % 128;
                        int lengthParity = lengthStep % 2;
                    }
                } else {
                    this.mDataToSend = CustomModules.getUtility().append(new byte[][]{Arrays.copyOfRange(this.mDataToSend, 0, 4)});
                }
                // Le, if any, goes after whichever length form was chosen.
                if (this.mAddLE) {
                    this.mDataToSend = CustomModules.getUtility().append(new byte[][]{this.mDataToSend, {this.mLE}});
                }
            }
            this.mDataToSendLength = this.mDataToSend.length;
        }
        byte[] result = null;
        switch (this.mCmdSet) {
            case Native:
                if (this.mHasAdditionalFrame) {
                    int nativeStep = branchSeed + 79;
                    branchState = nativeStep % 128;
                    int nativeParity = nativeStep % 2;
                    // Native framing is identical to getFrameDESFireEV1: a raw first frame, then
                    // 0xAF plus framesize - 1 bytes per frame.
                    if (this.mFrameDataPointer == 0) {
                        if (this.mDataToSendLength <= framesize) {
                            result = CustomModules.getUtility().append(new byte[][]{null, Arrays.copyOfRange(this.mDataToSend, this.mFrameDataPointer, this.mDataToSendLength)});
                            this.mHasAdditionalFrame = false;
                            this.mFrameDataPointer = this.mDataToSendLength;
                            break;
                        }
                        IUtility firstUtility = CustomModules.getUtility();
                        result = firstUtility.append(new byte[][]{null, Arrays.copyOfRange(this.mDataToSend, this.mFrameDataPointer, this.mFrameDataPointer + framesize)});
                        this.mFrameDataPointer += framesize;
                        break;
                    }
                    // Following frames carry the additional-frame code 0xAF
                    int frameLength = framesize - 1;
                    if (this.mDataToSendLength - this.mFrameDataPointer <= frameLength) {
                        this.mHasAdditionalFrame = false;
                        result = CustomModules.getUtility().append(new byte[][]{new byte[]{-81}, Arrays.copyOfRange(this.mDataToSend, this.mFrameDataPointer, this.mDataToSendLength)});
                        this.mFrameDataPointer = this.mDataToSendLength;
                        break;
                    }
                    IUtility utility = CustomModules.getUtility();
                    result = utility.append(new byte[][]{new byte[]{-81}, Arrays.copyOfRange(this.mDataToSend, this.mFrameDataPointer, framesize + this.mFrameDataPointer - 1)});
                    this.mFrameDataPointer += frameLength;
                }
                break;
            case ISO:
                if ((this.mDataToSendLength > framesize ? 1 : 0) != 0) {
                    int isoStep = branchSeed + 125;
                    branchState = isoStep % 128;
                    if (isoStep % 2 != 0 ? this.mDataToSend[1] == 1 : this.mDataToSend[0] == NATIVE_ISO_CLA) {
                        if (this.mCommand != -115 && this.mCommand != -117) {
                            if ((this.mFrameDataPointer == 0 ? 0 : 1) != 1) {
                                int firstStep = branchSeed + 103;
                                branchState = firstStep % 128;
                                if (firstStep % 2 != 0) {
                                    result = new byte[framesize];
                                    System.arraycopy(this.mDataToSend, 1, result, 1, framesize - 1);
                                    result[2] = (byte) (framesize - 95);
                                    result[framesize / 1] = 1;
                                    this.mFrameDataPointer = framesize + 0;
                                } else {
                                    // ISO first frame as in getFrameDESFireEV1: framesize - 1
                                    // leading bytes, Lc set to framesize - 6 and a trailing 00,
                                    // with the pointer at framesize - 1.
                                    result = new byte[framesize];
                                    int firstLength = framesize - 1;
                                    System.arraycopy(this.mDataToSend, 0, result, 0, firstLength);
                                    result[4] = (byte) (framesize - 6);
                                    result[firstLength] = 0;
                                    this.mFrameDataPointer = firstLength;
                                }
                            } else {
                                int chunkLength = framesize - 6;
                                // Final chunk: header 90 AF 00 00 00 plus all remaining bytes with
                                // no added Le; framing ends.
                                if (this.mDataToSendLength - this.mFrameDataPointer <= chunkLength) {
                                    result = new byte[this.mDataToSendLength - this.mFrameDataPointer + 5];
                                    System.arraycopy(new byte[]{NATIVE_ISO_CLA, -81, 0, 0, 0}, 0, result, 0, 5);
                                    System.arraycopy(this.mDataToSend, this.mFrameDataPointer, result, 5, this.mDataToSendLength - this.mFrameDataPointer);
                                    this.mFrameDataPointer = this.mDataToSendLength;
                                    this.mHasAdditionalFrame = false;
                                    break;
                                }
                                int chunkStep = branchState + 111;
                                branchSeed = chunkStep % 128;
                                int chunkParity = chunkStep % 2;
                                // Middle chunk of exactly framesize bytes: the 90 AF header,
                                // framesize - 6 data bytes and Le 00.
                                result = new byte[framesize];
                                System.arraycopy(new byte[]{NATIVE_ISO_CLA, -81, 0, 0, 0}, 0, result, 0, 5);
                                System.arraycopy(this.mDataToSend, this.mFrameDataPointer, result, 5, chunkLength);
                                result[framesize - 1] = 0;
                                this.mFrameDataPointer = this.mFrameDataPointer + framesize - 6;
                            }
                            break;
                        }
                        this.mHasAdditionalFrame = false;
                        return this.mDataToSend;
                    }
                    // As in getFrameDESFireEV1, oversized data that is not split is cut to
                    // framesize, and data that fits is copied whole.
                    result = Arrays.copyOf(this.mDataToSend, framesize);
                    this.mFrameDataPointer = this.mDataToSendLength;
                    this.mHasAdditionalFrame = false;
                    break;
                }
                result = Arrays.copyOf(this.mDataToSend, this.mDataToSendLength);
                this.mFrameDataPointer = this.mDataToSendLength;
                this.mHasAdditionalFrame = false;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Reads the command byte from its position in mHeader: index 0 for native headers and index 1
     * (INS after CLA) for ISO headers. Any other command set gives 0.
     */
    final byte getCommand() {
        int step = branchSeed + 121;
        branchState = step % 128;
        int parity = step % 2;
        if ((parity != 0 ? 0 : 1) != 1) {
            int ordinal = this.mCmdSet.ordinal();
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            switch (ordinal) {
                case 1:
                    return this.mHeader[0];
                case 0:
                    break;
                default:
                    return 0;
            }
        } else {
            switch (this.mCmdSet) {
                case Native:
                    return this.mHeader[0];
                case ISO:
                    break;
                default:
                    return 0;
            }
        }
        byte command = this.mHeader[1];
        int next = branchState + 75;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? '.' : 15) == 15) {
            return command;
        }
        try {
            int trap = ((Object[]) null).length;
            return command;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Native returns the header bytes after the command byte. ISO returns the first five bytes
     * (CLA, INS, P1, P2, Lc slot); Arrays.copyOfRange pads a four-byte header with a trailing 0.
     * Any other command set gives null.
     */
    final byte[] getHeader() {
        int step = branchSeed + 27;
        branchState = step % 128;
        int parity = step % 2;
        iso: {
            if (parity != 0) {
                int ordinal = this.mCmdSet.ordinal();
                try {
                    ((DESFireCommand) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
                switch (ordinal) {
                    case 1:
                        return Arrays.copyOfRange(this.mHeader, 1, this.mHeader.length);
                    case 0:
                        break iso;
                    default:
                        break;
                }
            } else {
                switch (this.mCmdSet) {
                    case Native:
                        return Arrays.copyOfRange(this.mHeader, 1, this.mHeader.length);
                    case ISO:
                        break iso;
                    default:
                        break;
                }
            }
            int next = branchState + 11;
            branchSeed = next % 128;
            if ((next % 2 == 0 ? '^' : '8') != '^') {
                return null;
            }
            try {
                int trap = 51 / 0;
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        byte[] result = Arrays.copyOfRange(this.mHeader, 0, 5);
        int tail = branchSeed + 13;
        branchState = tail % 128;
        if ((tail % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((DESFireCommand) null).superHashCode();
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    /**
     * Builds a string from encodedChars. params holds offset, length, shift and rotation. With
     * non-null mask bytes, each char becomes (char << 1) + bit - previous result. It is then
     * rotated left by rotation (abcde with rotation 2 gives cdeab), reversed if requested, and
     * lowered by shift.
     */
    private static String decryptString(int[] params, boolean reverse, String mask) {
        try {
            Object source = mask;
            int step = branchSeed + 125;
            branchState = step % 128;
            int parity = step % 2;
            int index = 0;
            if (parity != 0) {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (mask != null) {
                    source = mask.getBytes("");
                }
            } else if ((mask != null ? 0 : 1) == 0) {
                source = mask.getBytes("");
            }
            byte[] bits = (byte[]) source;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if ((bits != null ? 70 : 97) != 97) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int i = 0; (i < length ? 3 : 85) != 85; i++) {
                    if (bits[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                int rotationStep = branchSeed + 23;
                branchState = rotationStep % 128;
                int rotationParity = rotationStep % 2;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tailLength = length - rotation;
                System.arraycopy(copy, 0, chars, tailLength, rotation);
                System.arraycopy(copy, rotation, chars, 0, tailLength);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                int shiftStep = branchSeed + 7;
                branchState = shiftStep % 128;
                int shiftParity = shiftStep % 2;
                for (; index < length; index++) {
                    chars[index] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable th) {
            // Any failure, checked or not, is rethrown unchanged and unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast does nothing and the original throwable propagates
        // even though the method declares no checked exception.
        throw (T) thrown;
    }

    private int superHashCode() {
        // Returns the Object identity hash, bypassing any override.
        return super.hashCode();
    }

    /**
     * ISO command with CLA 0x00, caller P1/P2, copied data and no Le. Example, three data bytes:
     * getDataToSend gives 00 cmd p1 p2 03 d1 d2 d3. CLA is not 0x90, so the frame methods truncate
     * rather than split when it exceeds framesize.
     */
    public DESFireCommand(byte command, byte rfu1, byte rfu2, byte[] data, IDESFireEV1.CommunicationType communicationType) {
        if (data == null) {
            throw new NullPointerException(decryptString(new int[]{}, false, "").intern());
        }
        this.mCommand = command;
        this.mHeader = new byte[]{0, command, rfu1, rfu2, 0};
        this.mAddLE = false;
        this.mData = Arrays.copyOf(data, data.length);
        this.mCmdSet = IDESFireEV1.CommandSet.ISO;
        this.mComType = communicationType;
    }

    /**
     * Same as the previous constructor, but frameLength is appended as Le, so three data bytes
     * give 00 cmd p1 p2 03 d1 d2 d3 Le.
     */
    public DESFireCommand(byte command, byte rfu1, byte rfu2, byte[] data, byte frameLength, IDESFireEV1.CommunicationType communicationType) {
        if (data == null) {
            throw new NullPointerException(decryptString(new int[]{}, false, "").intern());
        }
        this.mCommand = command;
        this.mHeader = new byte[]{0, command, rfu1, rfu2, 0};
        this.mLE = frameLength;
        this.mAddLE = true;
        this.mData = Arrays.copyOf(data, data.length);
        this.mCmdSet = IDESFireEV1.CommandSet.ISO;
        this.mComType = communicationType;
    }
}
