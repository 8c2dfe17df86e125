/*
 * Builds the parameter bytes for card configuration commands, each as a byte array that starts
 * with a selector byte from the OPTION constants, followed by flags and fields at fixed offsets.
 * The public methods take plain values or configuration structures, some run ParameterValidator
 * first, and none depend on each other's output. They share the static counters branchCounter and
 * branchState. In the rename-file, failed-authentication and hardware builders the parity of a
 * counter sum picks the branch that runs. decodeString turns an encoded string into text through
 * reflected methods cached in ReflectionHelper.methodCache, and supplies a console label and an
 * exception message.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.ApduState;

import java.io.PrintStream;
import java.lang.reflect.Method;

import helpers.ByteArrayHelper;
import helpers.ConfigException;
import helpers.ReflectionHelper;

public final class MFPSetConfigDataHelper {

    /**
     * Generates set data configuration command parameters for rename file.
     *
     * @param fileRenamingConfiguration file renaming configuration parameters
     *
     * @return byte array
     */
    public static byte[] generateSetConfigDataForRenameFile(final FileRenamingConfigurationStructure
                                                     fileRenamingConfiguration) {
        ParameterValidator.validateFileRenamingConfiguration(fileRenamingConfiguration);
        // A second-file new number of -1 means only the first file is renamed, so no second pair
        // of numbers is written.
        boolean hasSecondFile = (fileRenamingConfiguration.getSecondFileNewNumber() != -1);
        // Either new ID being non-null counts as a change, and both IDs are then written.
        boolean isIsoIdChanged = (fileRenamingConfiguration.getFirstFileNewID() != null)
                || (fileRenamingConfiguration.getSecondFileNewID() != null);

        byte option;
        int payloadLen;
        // When IDs change, the parity of branchCounter + 125 chooses option 0 with 3 payload bytes
        // or option 1 with 4. With the initial branchCounter of 1 the sum is 126, which is even,
        // so option 1 and 4 bytes are used.
        if (isIsoIdChanged) {
            int counter = branchCounter + 125;
            branchState = counter % 128;
            if (counter % 2 != 0) {
                option = OPTION_0;
                payloadLen = 3;
            } else {
                option = OPTION_1;
                payloadLen = 4;
            }
        } else {
            // Without ID changes the payload is just the first file's old and new numbers.
            option = OPTION_0;
            payloadLen = 2;
        }
        // A second file sets the 0x02 bit in the option byte and adds 4 payload bytes with IDs or
        // 2 without. For example, option 1 with a second file gives option 0x03 and payloadLen 8,
        // so the array is 10 bytes.
        if (hasSecondFile) {
            option = (byte) (option | OPTION_2);
            if (isIsoIdChanged) {
                branchState = (branchCounter + 89) % 128;
                payloadLen += 4;
            }
            else {
                branchCounter = (branchState + 71) % 128;
                payloadLen += 2;
            }
        }

        // Prints a decoded label followed by the payload length
        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder();
        // These framework calls feed the length, rotation and offset that are passed to
        // decodeString.
        int green = Color.green(0);
        int resolveSize = View.resolveSize(0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] decoded = new Object[1];
        decodeString(true, green + 13, resolveSize + 4, "",
                152 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), decoded);
        out.println(builder.append(((String) decoded[0]).intern()).append(payloadLen).toString());

        // The two extra bytes hold the OPTION_8 selector and the option byte. The first file's old
        // and new numbers always sit at indexes 2 and 3.
        byte[] configData = new byte[payloadLen + 2];
        configData[0] = OPTION_8;
        configData[1] = option;
        configData[2] = fileRenamingConfiguration.getFirstFileOldNumber();
        configData[3] = fileRenamingConfiguration.getFirstFileNewNumber();

        // Each new ID takes 2 bytes, copied after ByteArrayHelper.reverse. IOffset marks the next
        // free index, which starts after the four fixed bytes.
        int sizeOfIsoIdLen = 2;
        int IOffset  = 4;
        if (isIsoIdChanged) {
            branchState = (branchCounter + 85) % 128;
            System.arraycopy(ByteArrayHelper.getInstance().reverse(fileRenamingConfiguration.getFirstFileNewID()), 0, configData, IOffset , sizeOfIsoIdLen);
            IOffset += sizeOfIsoIdLen;
        }
        // The second file's numbers go at IOffset, which is 6 when the first ID was written and 4
        // otherwise.
        if (hasSecondFile) {
            configData[IOffset] = fileRenamingConfiguration.getSecondFileOldNumber();
            configData[IOffset + 1] = fileRenamingConfiguration.getSecondFileNewNumber();
            if (isIsoIdChanged == (true|true)){
                int counter = branchCounter + 3;
                branchState = counter % 128;
                if (counter % 2 != 0){
                    System.arraycopy(ByteArrayHelper.getInstance().reverse(fileRenamingConfiguration.getSecondFileNewID()), 1, configData, 127, sizeOfIsoIdLen);
                }else {
                    // With both IDs present, the second ID lands at 8 and 9, right after the
                    // second-file numbers at 6 and 7.
                    System.arraycopy(ByteArrayHelper.getInstance().reverse(fileRenamingConfiguration.getSecondFileNewID()), 0, configData, 8, sizeOfIsoIdLen);
                }

            }
        }
        return configData;
    }

    /**
     * decoderCounter and decoderCounterBase are used only inside decodeString.
     */
    private static int decoderCounter;
    private static int decoderCounterBase = 1;
    // Running counters updated on every call
    private static int branchCounter = 1;
    private static int branchState;
    /**
     * Passed with each character to the reflected per-character method in decodeString.
     */
    private static int decodeKey = 2105204152;
    /**
     * Byte values 0x00 to 0x0B, used both as command selectors in byte 0 and as flag or option
     * bytes.
     */
    private static final byte OPTION_0 = (byte) 0x00;
    static final byte OPTION_1 = (byte) 0x01;
    static final byte OPTION_2 = (byte) 0x02;
    static final byte OPTION_3 = (byte) 0x03;
    private static final byte OPTION_4 = (byte) 0x04;
    private static final byte OPTION_5 = (byte) 0x05;
    static final byte OPTION_6 = (byte) 0x06;
    private static final byte OPTION_7 = (byte) 0x07;
    private static final byte OPTION_8 = (byte) 0x08;
    private static final byte OPTION_9 = (byte) 0x09;
    private static final byte OPTION_10 = (byte) 0x0A;
    private static final byte OPTION_11 = (byte) 0x0B;

    /**
     * Generates set configuration command parameters for value file.
     *
     * @param valueFileConfiguration value file configuration parameters
     * @return byte array
     */
    public static byte[] generateSetConfigDataForValueFile(final ValueFileConfigurationStructure
                                                            valueFileConfiguration) {
        ParameterValidator.validateSetValueConfigParams(valueFileConfiguration);
        // The file number is narrowed to one byte, so only its low 8 bits are kept.
        byte fileNumber = (byte) valueFileConfiguration.getFileNumber();
        // The lower limit, upper limit and value are each converted to 4 bytes by
        // ByteArrayHelper.toBytes.
        byte[] lowerLimitBytes = ByteArrayHelper.getInstance().toBytes(valueFileConfiguration.getLowerLimit()
                , 4);
        byte[] upperLimitBytes = ByteArrayHelper.getInstance().toBytes(valueFileConfiguration.getUpperLimit()
                , 4);
        byte[] valueBytes = ByteArrayHelper.getInstance().toBytes(valueFileConfiguration.getValue(), 4);
        int freeGetVal;
        boolean freeGetValue = valueFileConfiguration.isSetFreeAccessToGetValueCommand();
        boolean limitedCredit = valueFileConfiguration.isEnableLimitedCreditCommand();
        // freeGetVal is a two-bit flag: bit 0 is limited credit and bit 1 is free GetValue access.
        // Both enabled gives 3, free access alone gives 2, limited credit alone gives 1 and
        // neither gives 0.
        if (!freeGetValue) {
            if (limitedCredit) {
               branchState = (branchCounter + 31) % 128;
               freeGetVal = 1;
           }else {
               branchState = (branchCounter + 81) % 128;
               freeGetVal = 0;
           }
        } else if (!limitedCredit) {
            branchCounter = (branchState + 85) % 128;
            freeGetVal = 2;
        }
        else
            freeGetVal = 3;
      // Layout: [0] = 0x09, [1] = file number, [2..5] lower limit, [6..9] upper limit, [10..13]
      // value, [14] flags, which is 15 bytes in total.
      byte[] commandParam = new byte[15];
        commandParam[0] = OPTION_9;
        commandParam[1] = fileNumber;
        System.arraycopy(lowerLimitBytes, 0, commandParam, 2, 4);
        System.arraycopy(upperLimitBytes, 0, commandParam, 6, 4);
        System.arraycopy(valueBytes, 0, commandParam, 10, 4);
        commandParam[14] = (byte) freeGetVal;
        return commandParam;
    }

    /**
     * Generates PICC configuration data command parameters.
     *
     * @param allowToChangeConfig allowToChangeConfig
     * @param randomIDType card random UID type
     * @return byte array
     */
    public static byte[] generatePICCConfiguration(boolean allowToChangeConfig,
                                            MFPCard.RandomIDType randomIDType) {
        // 34 survives only for LegacyRandomID with changes allowed. Every other path overwrites it
        // with 2 or 0.
        int configOption = 34;
        if (allowToChangeConfig) {
            int counter = branchState + 107;
            branchCounter = counter % 128;
            if (counter % 2 == 0) {
                throw new NullPointerException();
            }
            // This rejects a null type before the switch below, where switching on a null enum
            // would throw NullPointerException. The ConfigException message is the text that
            // decodeString produces.
            if (randomIDType == null) {
                int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
                int indexOf = TextUtils.indexOf("", "", 0, 0);
                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                Object[] decoded = new Object[1];
                decodeString(true, 34 - (maximumFlingVelocity >> 16), indexOf + 6,
                        "",
                        155 - combineMeasuredStates, decoded);
                throw new ConfigException(((String) decoded[0]).intern());
            }
        }
        // When changes are not allowed the random ID type is ignored. For example, allow with
        // ISOCompliantRandomID returns {0x00, 0x02}, and disallow returns {0x00, 0x00}.
        if (allowToChangeConfig) {
            branchState = (branchCounter + 67) % 128;
            switch (randomIDType) {
                case ISOCompliantRandomID:
                    configOption = 2;
                    break;
                case LegacyRandomID:
                    branchCounter = (branchState + 31) % 128;
                    break;
                default:
                    configOption = 0;
                    break;
            }
        } else {
            configOption = 0;
        }
        return new byte[]{OPTION_0, (byte) configOption};
    }

    /**
     * Generates secure messaging configuration data command parameters.
     *
     * @param isMacOnWrappedApdu is MAC needed on wrapped APDU in secure messaging
     * @return byte array
     */
    public static byte[] generateSecureMessagingConfig(boolean isMacOnWrappedApdu) {
        // Both counters are updated on every call, before the flag is checked.
        int counter = (branchState + 121) % 128;
        branchCounter = counter;
        byte[] secureMessagingConfigData;
        if (isMacOnWrappedApdu) {
            counter += 117;
            branchState = counter % 128;
            if (counter % 2 != 0) {
                throw new NullPointerException();
            }
            // MAC on wrapped APDUs is signalled by 0x04 in the second byte, and 0x00 otherwise.
            // ByteArrayHelper.withPrefix then adds the OPTION_4 prefix byte.
            secureMessagingConfigData = new byte[]{OPTION_0, OPTION_4};
        } else {
            secureMessagingConfigData = new byte[]{OPTION_0, OPTION_0};
        }
        return ByteArrayHelper.getInstance().withPrefix(OPTION_4, secureMessagingConfigData);
    }

    /**
     * Generates data command parameters for failed authentication counter configuration.
     *
     * @param allowToChangeConfig is change in config allowed
     * @param thresholdLimit      limit for failed auth counter
     * @param authDelay           auth delay
     * @return byte array
     */
    public static byte[] generateFailedAuthenticationCounterConfig(boolean allowToChangeConfig,
                                                            int thresholdLimit,
                                                            int authDelay) {
        // The parity of branchCounter + 107 only changes the widths passed to toBytes (5 and 4, or
        // 2 and 2). The same validation and allow flag follow in both branches.
        int counter = branchCounter + 107;
        branchState = counter % 128;
        byte config;
        byte[] thresholdLimitBytes;
        byte[] authDelayBytes;
        if (counter % 2 != 0) {
            ParameterValidator.validateSetFailedAuthenticationParams(allowToChangeConfig,
                    thresholdLimit, authDelay);
            thresholdLimitBytes = ByteArrayHelper.getInstance().toBytes(thresholdLimit, 5);
            authDelayBytes = ByteArrayHelper.getInstance().toBytes(authDelay, 4);
            if (!allowToChangeConfig) {
                branchState = (branchCounter + 23) % 128;
                config = OPTION_0;
            } else {
                config = OPTION_1;
            }

        } else {
            ParameterValidator.validateSetFailedAuthenticationParams(allowToChangeConfig
                    , thresholdLimit, authDelay);
            thresholdLimitBytes = ByteArrayHelper.getInstance().toBytes(thresholdLimit, 2);
            authDelayBytes = ByteArrayHelper.getInstance().toBytes(authDelay, 2);
            if (!allowToChangeConfig) {
                branchState = (branchCounter + 23) % 128;
                config = OPTION_0;
            } else {
                config = OPTION_1;
            }
        }
        // Layout: [0] = 0x0A, [1] = 0x00 or 0x01 for the allow flag, [2..3] threshold, [4..5]
        // delay. Only the first 2 bytes of each converted array are copied, whatever width toBytes
        // produced.
        byte[] configData = new byte[6];
        configData[0] = OPTION_10;
        configData[1] = config;
        System.arraycopy(thresholdLimitBytes, 0, configData, 2, 2);
        System.arraycopy(authDelayBytes, 0, configData, 4, 2);
        return configData;
    }

    /**
     * Generates configuration data parameters for hardware options.
     *
     * @param option one of hardware options
     * @return byte array
     */
    public static byte[] generateHardwareConfigData(MFPCard.HardwareOption option) {
        // Both parity branches hold the same switch, so the result depends only on the option. A
        // null option throws NullPointerException in either switch.
        int counter = branchState + 81;
        branchCounter = counter % 128;
        byte configOption;
        if (counter % 2 == 0) {
            switch (option) {
                case StrongBackModulation:
                    branchCounter = (branchState + 63) % 128;
                    configOption = OPTION_1;
                    break;
                default:
                    configOption = OPTION_0;
                    break;
            }
        } else {
            switch (option) {
                case StrongBackModulation:
                    branchCounter = (branchState + 63) % 128;
                    configOption = OPTION_1;
                    break;
                default:
                    configOption = OPTION_0;
                    break;
            }
        }
        // The result is always {0x0B, 0x01} for StrongBackModulation and {0x0B, 0x00} for any
        // other option.
        byte[] configData = new byte[]{OPTION_11, configOption};
        branchState = (branchCounter + 113) % 128;
        return configData;
    }

    /**
     * Generates Capability Data configuration
     *
     * @param freeCapabilityFile  sets option byte 5 to 2 when true
     * @param forCapabilitiesParams two capability bytes
     * @return byte array
     */
    public static byte[] generateCapabilityDataConfig(boolean freeCapabilityFile, byte[] forCapabilitiesParams) {
        // Array elements start at zero, so bytes 1 to 4 and 6 to 8 stay 0. forCapabilitiesParams
        // must hold at least two bytes, or indexing it throws.
        byte[] enc = new byte[11];
        enc[0] = OPTION_5;
        if (freeCapabilityFile) {
            enc[5] = OPTION_2;
            branchState = (branchCounter + 27) % 128;
        }
        // Only the first two parameter bytes are used, and they fill the last two positions, 9 and
        // 10.
        enc[9] = forCapabilitiesParams[0];
        enc[10] = forCapabilitiesParams[1];
        branchState = (branchCounter + 93) % 128;
        return enc;
    }

    /**
     * Generates Tag Tamper configuration
     *
     * @param freeCapabilityFile  sets option byte 1 to 1 when true
     * @param forCapabilitiesParams last configuration byte
     * @return byte array
     */
    public static byte[] generateTagTamperConfigData(boolean freeCapabilityFile, byte forCapabilitiesParams) {
        // The result is {0x07, flag, parameter}, where the flag is 0x01 when freeCapabilityFile is
        // true and 0x00 otherwise.
        byte[] enc = new byte[3];
        enc[0] = OPTION_7;
        if (freeCapabilityFile) {
            enc[1] = OPTION_1;
            branchCounter = (branchState + 107) % 128;
        }
        enc[2] = forCapabilitiesParams;
        int counter = branchState + 9;
        branchCounter = counter % 128;
        if (counter % 2 == 0){
            throw new NullPointerException();
        }
        return enc;
    }

    /**
     * Decodes an encoded string into {@code result[0]}.
     */
    private static void decodeString(boolean reverse, int length, int rotation, String encoded,
                                     int offset, Object[] result) {
        try {
            Object encodedChars;
            // A null string leaves the source null, so any length above zero fails at the first
            // character read.
            if (encoded != null) {
                int counter = decoderCounterBase + 49;
                decoderCounter = counter % 128;
                if (counter % 2 != 0) {
                    throw new ArithmeticException();
                }
                encodedChars = encoded.toCharArray();
            } else {
                encodedChars = encoded;
            }
            char[] source = (char[]) encodedChars;
            // ApduState carries index, currentChar and rotation between this loop and the
            // reflected methods. Only the reflected call moves state.index, so each iteration
            // depends on it.
            ApduState state = new ApduState();
            // length sets the output size and the number of source characters read. A length of 0
            // yields an empty string.
            char[] decoded = new char[length];
            state.index = 0;
            Throwable failure;
            decodeLoop:
            while (true) {
                // Once every character is transformed, an optional rotation and then an optional
                // reversal are applied before the result is stored.
                if (state.index >= length) {
                    // The first rotation characters move to the end. For example, "abcde" with
                    // rotation 2 becomes "cdeab": copy[2..4] goes to indexes 0 to 2, and
                    // copy[0..1] goes to indexes 3 and 4.
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
                    }
                    // reversed is filled from the far end of decoded, and state.index is reset to
                    // 0 so the shared advancing call can drive this loop too.
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        decoderCounter = (decoderCounterBase + 13) % 128;
                        while (state.index < length) {
                            reversed[state.index] = decoded[length - state.index - 1];
                            // The reflected method advances state.index
                            try {
                                Object[] args = {state, state};
                                // The method is found once and cached under an integer key. The
                                // main loop uses the same key, so whichever loop runs first loads
                                // it for both.
                                Object method = ReflectionHelper.methodCache.get(2077048767);
                                if (method == null) {
                                    method = ((Class) ReflectionHelper.loadClass((char) (ViewConfiguration.getWindowTouchSlop()
                                            >> 8), (ViewConfiguration.getLongPressTimeout() >> 16) + 8,
                                            TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                                    ReflectionHelper.methodCache.put(2077048767, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decodeLoop;
                            }
                        }
                        decoded = reversed;
                    }
                    // The text is returned through result[0], which callers read and intern.
                    result[0] = new String(decoded);
                    return;
                }
                // Each character gets offset added, then goes with decodeKey to a reflected (int,
                // int) method. Its Character result replaces the character at the same position.
                decoderCounter = (decoderCounterBase + 95) % 128;
                state.currentChar = source[state.index];
                decoded[state.index] = (char) (offset + state.currentChar);
                int position = state.index;
                char current = decoded[position];
                int key = MFPSetConfigDataHelper.decodeKey;
                char transformed;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    // The per-character method is also loaded once and then served from
                    // ReflectionHelper.methodCache.
                    Object method = ReflectionHelper.methodCache.get(271332150);
                    if (method == null) {
                        char classKey = (char) TextUtils.indexOf("", "", 0, 0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionHelper.loadClass(classKey,
                                9 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                .getMethod("", int.class, int.class);
                        ReflectionHelper.methodCache.put(271332150, method);
                    }
                    transformed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                decoded[position] = transformed;
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionHelper.methodCache.get(2077048767);
                    if (method == null) {
                        method = ((Class) ReflectionHelper.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                                TextUtils.lastIndexOf("", '0', 0) + 9,
                                ViewConfiguration.getMinimumFlingVelocity() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionHelper.methodCache.put(2077048767, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps exceptions from the invoked code in InvocationTargetException.
            // The cause is therefore thrown when present, so callers see the underlying exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, leaves through rethrow without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow(e) so the compiler sees the
     * path ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
