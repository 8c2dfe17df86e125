/*
 * Parses, builds and serializes EV2 application key settings by extending the EV1 layout with a
 * flag byte (capability data 0x04, VC keys 0x02, key sets 0x01) and, when key sets are enabled,
 * four key-set bytes. The two public constructors and the static factory read raw settings bytes,
 * and toByteArray writes them back, setting 0x10 in the second byte whenever any flag is on.
 * Builder gathers values, partly through the EV1 builder, and buildSettings copies them into a new
 * instance. All Builder methods share static counters that each call reads and rewrites, so
 * results of one call depend on the calls made before it on any Builder. The key-set count and
 * maximum key size setters reject out-of-range values with a DecodeFailure.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.ApduState;

import java.lang.reflect.Method;

import internal.ByteJoiner;
import internal.DecodeFailure;
import internal.KeyType;
import internal.ReflectionCache;

/**
 * The four key-set fields only carry parsed data when applicationKeySets is true; otherwise every
 * parsing path leaves them at their defaults.
 */
public class EV2ApplicationKeySettings extends EV1ApplicationKeySettings{

    /**
     * These three flags are read from the third settings byte only when the 0x10 bit of the second
     * byte is set, so without that bit they stay false.
     */
    protected boolean applicationCapabilityData;  //3rd byte: 0x04
    protected boolean applicationVCKeys;    //3rd byte: 0x02
    protected boolean applicationKeySets;  //3rd byte: 0x01

    /**
     * Stored as int but written back as one byte each by toByteArray, which keeps only the low 8
     * bits. Bytes read from an array are sign-extended, so an input byte 0x80 becomes -128 here.
     */
    protected int activeKeySetVersion;  //4th byte
    protected int numberOfKeySets;      //5th byte
    protected int maxKeySize;                  //6th byte
    /**
     * The byte-array constructor and the factory keep only the lower four bits, while the
     * seven-argument constructor and the setters store the value as given.
     */
    protected byte rollKeysetAccessRight;       //7th byte: lower four bits

    /**
     * Bit in the second settings byte that signals the extra flag byte and its trailing key-set
     * bytes; toByteArray sets it from the flags and the constructors test it.
     */
    protected static final byte KEYSETTING3_PRESENT		=   0x10;

    /**
     * Leaves every EV2 field at false or 0; the factory and Builder.buildSettings then fill the
     * fields through the package setters.
     */
    EV2ApplicationKeySettings() { }

    /**
     * Constructor for EV2ApplicationKeySettings.
     */
    public EV2ApplicationKeySettings(byte keySettings, byte keyNumber, byte cmdAccessRight2, byte activeKeySetVersion2,
                                     byte numberOfKeySets2, byte maxKeySize2, byte rollKeysetAccessRight2) {
        super(keySettings, keyNumber);
        // Resetting the flags before the conditional parse means a keyNumber without 0x10 yields
        // all three flags false. Example: keyNumber 0x1E has 0x10 set, so cmdAccessRight2 0x05
        // turns on key sets and capability data but not VC keys.
        this.applicationCapabilityData = false;
        this.applicationVCKeys = false;
        if((keyNumber & KEYSETTING3_PRESENT) == KEYSETTING3_PRESENT) {
            setApplicationKeySets((cmdAccessRight2 & (0x01)) == (0x01));
            setApplicationVCKeys((cmdAccessRight2 & (0x02)) == (0x02));
            setApplicationCapabilityData((cmdAccessRight2 & (0x04)) == (0x04));
        }
        // The key-set arguments are copied only after the key-sets flag was parsed, so for 0x00 in
        // cmdAccessRight2 they are ignored and stay 0.
        if(isApplicationKeySetsSet()) {
            setActiveKeySetVersion(activeKeySetVersion2);
            setNumberOfKeySets(numberOfKeySets2);
            setMaxKeySize(maxKeySize2);
            setRollKeysetAccessRight(rollKeysetAccessRight2);
        }
    }

    /**
     * Constructs an instance of {@link #EV2ApplicationKeySettings EV2ApplicationKeySettings} from byte array.
     */
    public EV2ApplicationKeySettings(byte[] key_settings) {
        super(key_settings);

        applicationCapabilityData = false;
        applicationVCKeys = false;

        // key_settings must hold at least two bytes, because index 1 is read before the length
        // test, which only guards index 2.
        if(((key_settings[1] & KEYSETTING3_PRESENT) == KEYSETTING3_PRESENT) &&  key_settings.length >= 3) {
            setApplicationKeySets((key_settings[2] & (0x01)) == (0x01));
            setApplicationVCKeys((key_settings[2] & (0x02)) == (0x02));
            setApplicationCapabilityData((key_settings[2] & (0x04)) == (0x04));
        }

        // Each key-set byte is read only if the array reaches it, so a short array leaves the
        // later fields at 0. Example: a five-byte array with key sets on sets the version and
        // count, while max key size and roll right stay 0.
        if(isApplicationKeySetsSet() && key_settings.length >= 4)
            setActiveKeySetVersion(key_settings[3]);
        if(isApplicationKeySetsSet() && key_settings.length >= 5)
            setNumberOfKeySets(key_settings[4]);
        if(isApplicationKeySetsSet() && key_settings.length >= 6)
            setMaxKeySize(key_settings[5]);
        if(isApplicationKeySetsSet() && key_settings.length >= 7)
            setRollKeysetAccessRight((byte)(key_settings[6] & 0x0F));

    }

    /**
     * Get a new application key settings instance in ev2 mode.
     */
    static EV2ApplicationKeySettings createEV2ApplicationKeySettings(byte[] key_settings) {

        // Reads a different layout from the constructors: byte 0 holds the settings bits and the
        // change-key access right, byte 1 holds the key count and key type, and the key-set values
        // follow directly from byte 2 with no flag byte and no 0x10 test.
        EV2ApplicationKeySettings mAppKeySettings=new EV2ApplicationKeySettings();

        // Only the low nibble carries the four settings bits. Bits 0x02 and 0x04 are inverted,
        // where a set bit means authentication is not required. Example: 0x2B gives low nibble
        // 0xB, so settings and master key are changeable, file management needs no authentication,
        // configuration data does.
        byte appKeySetting=(byte)(key_settings[0]&(0xf));
        if((appKeySetting & 0x08)
                ==0x08) {
            mAppKeySettings.setAppKeySettingsChangeable(true);
        }
        else {
            mAppKeySettings.setAppKeySettingsChangeable(false);
        }

        if((appKeySetting & 0x01)
                ==0x01) {
            mAppKeySettings.setAppMasterKeyChangeable(true);
        }
        else {
            mAppKeySettings.setAppMasterKeyChangeable(false);
        }

        if((appKeySetting & 0x02)
                ==0x02) {
            mAppKeySettings.setAuthenticationRequiredForFileManagement(false);
        }
        else {
            mAppKeySettings.setAuthenticationRequiredForFileManagement(true);
        }

        if((appKeySetting & 0x04)
                ==0x04) {
            mAppKeySettings.setAuthenticationRequiredForFileConfigurationData(false);
        }
        else {
            mAppKeySettings.setAuthenticationRequiredForFileConfigurationData(true);
        }

        // The high nibble becomes the change-key access right; for byte 0xE5 the mask and shift
        // give 0x0E, with no sign bits left over.
        mAppKeySettings.appKeyChangeAccessRight = (byte) (((key_settings[0] & 0xF0) >> 4) & 0x0F);
        mAppKeySettings.setMaxNumberOfApplicationKeys((byte) (key_settings[1] & 0x0F));
        mAppKeySettings.setKeyTypeOfApplicationKeys(EV1ApplicationKeySettings.getKeyTypeBaseOnKeySettingBytes(key_settings[1]));
        // The ISO file identifier flag is always false on this path, whatever the bytes hold.
        mAppKeySettings.setIsoFileIdentifierPresent(false);

        // The version is taken from byte 2 even for a three-byte array, although key sets are only
        // enabled once a fourth byte exists; the int casts sign-extend negative bytes.
        if(key_settings.length>=3) {
            //update third byte
            mAppKeySettings.setActiveKeySetVersion((int) (key_settings[2]));
        }

        if(key_settings.length>=4) {
            //update fourth byte
            mAppKeySettings.setApplicationKeySets(true);
            mAppKeySettings.setNumberOfKeySets((int) (key_settings[3]));
        }

        if(key_settings.length>=5) {
            //update fifth byte
            mAppKeySettings.setMaxKeySize((int) (key_settings[4]));
        }

        if(key_settings.length>=6) {
            //update sixth byte
            mAppKeySettings.setRollKeysetAccessRight((byte) (key_settings[5]&0x0F));
        }

        return mAppKeySettings;
    }
    /**
     * Application Capability Data is enabled/disabled.
     * @return true/ false
     */
    public boolean isApplicationCapabilityDataSet() {
        return this.applicationCapabilityData;
    }

    void setApplicationCapabilityData(boolean applicationData) {
        this.applicationCapabilityData = applicationData;
    }

    /**
     * Whether the VC keys flag is set.
     *
     * @return true if the flag is set, otherwise returns false.
     */
    public boolean isApplicationVCKeysSet() {
        return this.applicationVCKeys;
    }

    void setApplicationVCKeys(boolean applicationMasterKey) {
        this.applicationVCKeys = applicationMasterKey;
    }
    /**
     * Whether application key sets are enabled. If it is true then
     * the key set fields are used.
     *
     * @return true if application key sets are enabled.
     */
    public boolean isApplicationKeySetsSet() {
        return this.applicationKeySets;
    }

    void setApplicationKeySets(boolean applicationKeySets) {
        this.applicationKeySets = applicationKeySets;
    }

    /**
     * Get the active key set version for the application.
     * Note: This data is used only when the Application Key Settings byte indicates the existence of Application Key Sets byte
     *
     * @return int application key set version.
     */
    public int getActiveKeySetVersion() {
        return this.activeKeySetVersion;
    }

    /**
     * Returns the same field as getActiveKeySetVersion.
     */
    int getApplicationKeySetVersion() {
        return this.activeKeySetVersion;
    }

    void setActiveKeySetVersion(int activeKeySetVersion) {
        this.activeKeySetVersion = activeKeySetVersion;
    }
    /**
     * Gets number of key sets for an application.
     * Note: This data is used only when the Application Key Settings byte indicates the existence of Application Key Sets byte
     *
     * @return the number of key sets.
     */
    public int getNumberOfKeySets() {
        return this.numberOfKeySets;
    }

    void setNumberOfKeySets(int numberOfKeySets) {
        this.numberOfKeySets = numberOfKeySets;
    }
    /**
     * Gets the maximum key size for an application.
     * Note: This data is used only when the Application Key Settings byte indicates the existence of Application Key Sets byte
     *
     * @return The maximum key size for an application.
     */
    public int getMaxKeySize() {
        return this.maxKeySize;
    }

    void setMaxKeySize(int maxKeySize) {
        this.maxKeySize = maxKeySize;
    }

    /**
     * Gets the access rights for the keyset.
     * Note: This data is used only when the Application Key Settings byte indicates the existence of Application Key Sets byte
     *
     * @return The Access right value.
     */
    public byte getRollKeysetAccessRight() {
        return this.rollKeysetAccessRight;
    }

    void setRollKeysetAccessRight(byte rollKeysetAccessRight) {
        this.rollKeysetAccessRight = rollKeysetAccessRight;
    }

    /**
     * Returns only the superclass encoding, so the 0x10 bit, the flag byte and the key-set bytes
     * are left out.
     */
    public byte[] toByteArrayEV2() {
        return super.toByteArray();
    }

    @Override
    public byte[] toByteArray() {
        boolean isAdditionalKeySettings = false;
        byte[] cmdSettings = super.toByteArray();
        // add a bit if needed
        if(applicationCapabilityData || applicationVCKeys || applicationKeySets) {
            // Writes into the array returned by the superclass, which must therefore hold at least
            // two bytes.
            cmdSettings[1] |= KEYSETTING3_PRESENT;
            isAdditionalKeySettings = true;
        }
        // Each int is narrowed to its low byte, so a max key size of 0x118 would be written as
        // 0x18.
        byte[] keySets = new byte[] { (byte) activeKeySetVersion, (byte) numberOfKeySets, (byte) maxKeySize, rollKeysetAccessRight };
        byte attrCapability = (byte) 0;
        boolean isKeySetRequired = false;
        if(applicationCapabilityData)
            attrCapability |= (0x04);
        if(applicationVCKeys)
            attrCapability |= (0x02);
        if(applicationKeySets) {
            attrCapability |= (0x01);
            isKeySetRequired = true;
        }
        if(isAdditionalKeySettings) {
            if(isKeySetRequired) {
                // The key-set bytes are appended only when the key-sets flag is on, matching the
                // constructors, which read them only in that case.
                cmdSettings = ByteJoiner.instance().concat(new byte[][] { cmdSettings, new byte[] { attrCapability }, keySets });
            } else {
                cmdSettings = ByteJoiner.instance().concat(new byte[][] { cmdSettings, new byte[] { attrCapability } });
            }
        }
        return cmdSettings;
    }

    /**
     * Defaults give two key sets, max key size 0x18 and all flags off. These defaults never pass
     * through the range checks in the setters.
     */
    public static class Builder extends EV1ApplicationKeySettings.Builder {
        // Step counters updated on every call; some parities make a call throw.
        private static int scratchState;
        private static int counterState = 1;
        private static int cursor = 1;
        private static int offset;
        /**
         * Passed with every character to the first reflective helper in decodeText.
         */
        private static int seedValue = 2105204176;

        private boolean applicationCapabilityData = false;
        private boolean applicationVCKeys = false;
        private boolean applicationKeySets = false;
        private int activeKeySetVersion = 0x00;
        private int numberOfKeySets = 0x02;
        private int maxKeySize = 0x18;
        private byte rollKeysetAccessRight = 0x00;

        /**
         * Each EV1 setter override delegates to its apply method, which calls the EV1 builder
         * setter. The apply method returns this typed as the EV2 builder, so calls chained after
         * it keep the EV2 setters.
         */
        @Override
        public EV1ApplicationKeySettings.Builder setAppKeyChangeAccessRight(byte accessRight) {
            // Each call reads one shared counter, adds a constant modulo 128 and writes the other
            // counter. The next Builder call therefore sees values left by this one, even from
            // another Builder instance.
            offset = (cursor + 103) % 128;
            EV2ApplicationKeySettings.Builder builder = this.applyAppKeyChangeAccessRight(accessRight);
            cursor = (offset + 7) % 128;
            return builder;
        }

        @Override
        public EV1ApplicationKeySettings.Builder setAppKeySettingsChangeable(boolean isChangeable) {
            // Example from offset 0: i is 85, odd, so the call proceeds. The apply method sees 73,
            // also odd, then j is 13, so the builder is returned.
            int i = offset + 85;
            cursor = i % 128;
            if (i % 2 == 0) {
                this.applyAppKeySettingsChangeable(isChangeable);
                throw new NullPointerException();
            }
            EV2ApplicationKeySettings.Builder builder = this.applyAppKeySettingsChangeable(isChangeable);
            int j = offset + 13;
            cursor = j % 128;
            if (j % 2 == 0) {
                throw new NullPointerException();
            }
            return builder;
        }

        @Override
        public EV1ApplicationKeySettings.Builder setAppMasterKeyChangeable(boolean isChangeable) {
            cursor = (offset + 85) % 128;
            EV2ApplicationKeySettings.Builder builder = this.applyAppMasterKeyChangeable(isChangeable);
            cursor = (offset + 115) % 128;
            return builder;
        }

        @Override
        public EV1ApplicationKeySettings.Builder setAuthenticationRequiredForDirectoryConfigurationData(boolean isAuthRequired) {
            int i = offset + 103;
            cursor = i % 128;
            boolean even = i % 2 == 0;
            // The setter runs before the parity test, so the value is stored on the builder even
            // when the call ends with an exception.
            EV2ApplicationKeySettings.Builder builder = this.applyAuthenticationRequiredForDirectoryConfigurationData(isAuthRequired);
            if (even) {
                throw new ArithmeticException();
            }
            return builder;
        }

        @Override
        public EV1ApplicationKeySettings.Builder setAuthenticationRequiredForFileManagement(boolean isAuthRequired) {
            offset = (cursor + 21) % 128;
            EV2ApplicationKeySettings.Builder builder = this.applyAuthenticationRequiredForFileManagement(isAuthRequired);
            cursor = (offset + 63) % 128;
            return builder;
        }

        @Override
        public EV1ApplicationKeySettings.Builder setIsoFileIdentifierPresent(boolean isPresent) {
            offset = (cursor + 73) % 128;
            EV2ApplicationKeySettings.Builder builder = this.applyIsoFileIdentifierPresent(isPresent);
            int i = cursor + 119;
            offset = i % 128;
            if (i % 2 != 0) {
                throw new NullPointerException();
            }
            return builder;
        }

        @Override
        public EV1ApplicationKeySettings.Builder setKeyTypeOfApplicationKeys(KeyType tempKeyType) {
            int i = offset + 41;
            cursor = i % 128;
            if (i % 2 == 0) {
                this.applyKeyTypeOfApplicationKeys(tempKeyType);
                throw new NullPointerException();
            }
            EV2ApplicationKeySettings.Builder builder = this.applyKeyTypeOfApplicationKeys(tempKeyType);
            offset = (cursor + 35) % 128;
            return builder;
        }

        @Override
        public EV1ApplicationKeySettings.Builder setMaxNumberOfApplicationKeys(int keyNumbers) {
            // Example from the initial cursor 1: i is 20, even, so the apply method runs. It sets
            // offset to 46 and cursor to 59, which is odd, so the builder is returned.
            int i = cursor + 19;
            offset = i % 128;
            if (i % 2 != 0) {
                this.applyMaxNumberOfApplicationKeys(keyNumbers);
                throw null;
            }
            return this.applyMaxNumberOfApplicationKeys(keyNumbers);
        }

        /**
         * The apply methods call the EV1 builder setter through super. The EV2 override of the
         * same name would route back here through the counters again.
         */
        public EV2ApplicationKeySettings.Builder applyAppMasterKeyChangeable(boolean isChangeable) {
            offset = (cursor + 75) % 128;
            super.setAppMasterKeyChangeable(isChangeable);
            int i = cursor + 97;
            offset = i % 128;
            if (i % 2 != 0) {
                throw new NullPointerException();
            }
            return this;
        }

        public EV2ApplicationKeySettings.Builder applyAuthenticationRequiredForDirectoryConfigurationData(boolean isAuthRequired) {
            int i = offset + 3;
            cursor = i % 128;
            if (i % 2 == 0) {
                super.setAuthenticationRequiredForDirectoryConfigurationData(isAuthRequired);
                throw new NullPointerException();
            }
            super.setAuthenticationRequiredForDirectoryConfigurationData(isAuthRequired);
            offset = (cursor + 73) % 128;
            return this;
        }

        /**
         * Unlike most apply methods, this one leaves offset untouched after the setter runs.
         */
        public EV2ApplicationKeySettings.Builder applyAppKeySettingsChangeable(boolean isChangeable) {
            int i = offset + 73;
            cursor = i % 128;
            if (i % 2 == 0) {
                super.setAppKeySettingsChangeable(isChangeable);
                throw new ArithmeticException();
            }
            super.setAppKeySettingsChangeable(isChangeable);
            return this;
        }

        public EV2ApplicationKeySettings.Builder applyAuthenticationRequiredForFileManagement(boolean isAuthRequired) {
            int i = offset + 109;
            cursor = i % 128;
            if (i % 2 == 0) {
                super.setAuthenticationRequiredForFileManagement(isAuthRequired);
                throw null;
            }
            super.setAuthenticationRequiredForFileManagement(isAuthRequired);
            offset = (cursor + 75) % 128;
            return this;
        }

        public EV2ApplicationKeySettings.Builder applyAppKeyChangeAccessRight(byte accessRight) {
            offset = (cursor + 93) % 128;
            super.setAppKeyChangeAccessRight(accessRight);
            cursor = (offset + 69) % 128;
            return this;
        }

        public EV2ApplicationKeySettings.Builder applyMaxNumberOfApplicationKeys(int keyNumbers) {
            offset = (cursor + 45) % 128;
            super.setMaxNumberOfApplicationKeys(keyNumbers);
            int i = offset + 13;
            cursor = i % 128;
            if (i % 2 == 0) {
                throw new NullPointerException();
            }
            return this;
        }

        public EV2ApplicationKeySettings.Builder applyIsoFileIdentifierPresent(boolean isPresent) {
            int i = offset + 91;
            cursor = i % 128;
            if (i % 2 == 0) {
                super.setIsoFileIdentifierPresent(isPresent);
                throw null;
            }
            super.setIsoFileIdentifierPresent(isPresent);
            int j = cursor + 11;
            offset = j % 128;
            if (j % 2 != 0) {
                throw new NullPointerException();
            }
            return this;
        }

        public EV2ApplicationKeySettings.Builder applyKeyTypeOfApplicationKeys(KeyType tempKeyType) {
            int i = offset + 35;
            cursor = i % 128;
            if (i % 2 == 0) {
                super.setKeyTypeOfApplicationKeys(tempKeyType);
                throw new NullPointerException();
            }
            super.setKeyTypeOfApplicationKeys(tempKeyType);
            return this;
        }

        /**
         * Example from offset 0: i is 99, odd, so the flag is stored and cursor becomes 37.
         */
        public Builder setApplicationCapabilityData(boolean applicationCapabilityData) {
            int current = offset;
            int i = current + 99;
            cursor = i % 128;
            if (i % 2 == 0) {
                this.applicationCapabilityData = applicationCapabilityData;
                throw new ArithmeticException();
            }
            this.applicationCapabilityData = applicationCapabilityData;
            current += 37;
            cursor = current % 128;
            return this;
        }

        public Builder setApplicationVCKeys(boolean applicationVCKeys) {
            int i = cursor + 51;
            offset = i % 128;
            if (i % 2 != 0) {
                this.applicationVCKeys = applicationVCKeys;
                throw new ArithmeticException();
            }
            this.applicationVCKeys = applicationVCKeys;
            return this;
        }

        /**
         * Example from the initial cursor 1: i is 18, even, so the flag is stored. current then
         * becomes 44, offset is set to 44 and the builder returns.
         */
        public Builder setApplicationKeySets(boolean applicationKeySets) {
            int current = cursor;
            int i = current + 17;
            offset = i % 128;
            if (i % 2 != 0) {
                this.applicationKeySets = applicationKeySets;
                throw new NullPointerException();
            }
            this.applicationKeySets = applicationKeySets;
            current += 43;
            offset = current % 128;
            if (current % 2 != 0) {
                throw new NullPointerException();
            }
            return this;
        }

        /**
         * Example from the initial cursor 1: i is 32, so the version is stored and offset becomes
         * 32.
         */
        public Builder setActiveKeySetVersion(int activeKeySetVersion) {
            int i = cursor + 31;
            offset = i % 128;
            if (i % 2 != 0) {
                this.activeKeySetVersion = activeKeySetVersion;
                throw new ArithmeticException();
            }
            this.activeKeySetVersion = activeKeySetVersion;
            return this;
        }

        /**
         * Stores the same field as setActiveKeySetVersion but performs no parity test, so it
         * always returns the builder.
         */
        public Builder setApplicationKeySetVersion(int activeKeySetVersion) {
            int current = cursor;
            offset = (current + 101) % 128;
            this.activeKeySetVersion = activeKeySetVersion;
            offset = (current + 67) % 128;
            return this;
        }

        /**
         * Accepts at least 2 key sets. The upper bound depends on the parity of offset on entry,
         * because adding 55 and then 53 keeps that parity: odd allows up to 55, even up to 16.
         * Example from offset 0: cursor becomes 55, i becomes 108, even, so 2 to 16 are accepted.
         */
        public Builder setNumberOfKeySets(int numberOfKeySets) {
            int i = (offset + 55) % 128;
            cursor = i;
            if (numberOfKeySets >= 2) {
                i += 53;
                offset = i % 128;
                if (i % 2 != 0 ? numberOfKeySets <= 55 : numberOfKeySets <= 16) {
                    this.numberOfKeySets = numberOfKeySets;
                    return this;
                }
            }
            // Any rejected count reaches this point. The platform calls only supply the numeric
            // arguments for decodeText, whose result becomes the DecodeFailure message.
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int index = TextUtils.indexOf("", '0', 0);
            Object[] message = new Object[1];
            decodeText((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 5, measureSpec + 42,
                    167 - index,
                    "",
                    true, message);
            throw new DecodeFailure(((String) message[0]).intern());
        }

        /**
         * Only an upper bound of 25 is enforced, so zero and negative sizes are stored. Example
         * from the initial cursor 1: offset becomes 112 and current becomes 96, even, so the
         * builder returns.
         */
        public Builder setMaxKeySize(int maxKeySize) {
            int current = cursor;
            offset = (current + 111) % 128;
            if (maxKeySize <= 25) {
                this.maxKeySize = maxKeySize;
                current += 95;
                offset = current % 128;
                if (current % 2 != 0) {
                    throw new ArithmeticException();
                }
                return this;
            }
            // A size above 25 ends here with a DecodeFailure carrying the text that decodeText
            // builds.
            int color = Color.argb(0, 0, 0, 0);
            int sizeAndState = View.resolveSizeAndState(0, 0, 0);
            int axis = MotionEvent.axisFromString("");
            Object[] message = new Object[1];
            decodeText(color + 31, 35 - sizeAndState, axis + 171,
                    "",
                    false, message);
            throw new DecodeFailure(((String) message[0]).intern());
        }

        /**
         * Example from the initial cursor 1: i is 58, even, so the value is stored unmasked and
         * offset becomes 18. Masking to four bits only happens when parsing bytes.
         */
        public Builder setRollKeysetAccessRight(byte rollKeysetAccessRight) {
            int current = cursor;
            int i = current + 57;
            offset = i % 128;
            if (i % 2 != 0) {
                this.rollKeysetAccessRight = rollKeysetAccessRight;
                throw new NullPointerException();
            }
            this.rollKeysetAccessRight = rollKeysetAccessRight;
            current += 17;
            offset = current % 128;
            return this;
        }

        /**
         * Example from the initial cursor 1: i is 114, even, so the result of buildSettings is
         * returned. On the odd path buildSettings still runs, but its instance is dropped.
         */
        @Override
        public EV1ApplicationKeySettings build() {
            int i = cursor + 113;
            offset = i % 128;
            if (i % 2 != 0) {
                this.buildSettings();
                throw new ArithmeticException();
            }
            return this.buildSettings();
        }

        /**
         * Builds without any range or parity checks. The 0x10 bit is not stored; toByteArray
         * derives it later from the three flags.
         */
        public EV2ApplicationKeySettings buildSettings() {
            EV2ApplicationKeySettings appKeySetting = new EV2ApplicationKeySettings();

            appKeySetting.setApplicationVCKeys(this.applicationVCKeys);

            appKeySetting.setApplicationKeySets(this.applicationKeySets);

            appKeySetting.setApplicationCapabilityData(this.applicationCapabilityData);

            appKeySetting.setActiveKeySetVersion(this.activeKeySetVersion);

            appKeySetting.setNumberOfKeySets(this.numberOfKeySets);

            appKeySetting.setMaxKeySize(this.maxKeySize);

            appKeySetting.setRollKeysetAccessRight(this.rollKeysetAccessRight);

            appKeySetting.setAuthenticationRequiredForFileManagement(this.authenticationRequiredForFileManagement);

            // The builder's directory-configuration value feeds the instance's file-configuration
            // setter.
            appKeySetting.setAuthenticationRequiredForFileConfigurationData(this.authenticationRequiredForDirectoryConfigurationData);

            appKeySetting.setAppKeySettingsChangeable(this.appKeySettingsChangeable);

            appKeySetting.setAppMasterKeyChangeable(this.appMasterKeyChangeable);

            appKeySetting.setAppKeyChangeAccessRight(this.appKeyChangeAccessRight);
            appKeySetting.setMaxNumberOfApplicationKeys(this.maxNumberOfApplicationKeys);

            appKeySetting.setIsoFileIdentifierPresent(this.isoFileIdentifierPresent);

            appKeySetting.setKeyTypeOfApplicationKeys(this.keyTypeOfApplicationKeys);
            // Only cursor is updated, from offset, so the next Builder call starts from this
            // value.
            cursor = (offset + 51) % 128;
            return appKeySetting;
        }

        // Decodes an obfuscated string through reflectively resolved helpers; the text is stored in result[0].
        private static void decodeText(int rotation, int length, int charOffset, String encoded, boolean reverse, Object[] result) {
            try {
                // counterState starts at 1, so the first call computes 24 and passes. Any
                // exception thrown here is caught by the outer handler and rethrown unchanged.
                int step = counterState + 23;
                scratchState = step % 128;
                if (step % 2 != 0) {
                    throw new ArithmeticException();
                }
                // source must hold at least length characters, because the loop reads
                // source[position] until position reaches length.
                char[] source = encoded != null ? encoded.toCharArray() : null;
                ApduState state = new ApduState();
                // The loop never increments state.position itself. Progress relies on the second
                // cached helper, which is invoked with the shared ApduState after each character.
                char[] chars = new char[length];
                state.position = 0;
                Throwable failure;
                decodeLoop:
                while (true) {
                    if (state.position >= length) {
                        // Rotates the decoded characters left by rotation, which must not exceed
                        // length or arraycopy throws. Example: abcde with rotation 2 becomes
                        // cdeab.
                        if (rotation > 0) {
                            counterState = (scratchState + 69) % 128;
                            state.shift = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            System.arraycopy(copy, 0, chars, length - state.shift, state.shift);
                            System.arraycopy(copy, state.shift, chars, 0, length - state.shift);
                            counterState = (scratchState + 55) % 128;
                        }
                        if (reverse) {
                            scratchState = (counterState + 71) % 128;
                            char[] reversed = new char[length];
                            state.position = 0;
                            while (state.position < length) {
                                counterState = (scratchState + 13) % 128;
                                // Fills the reversed copy from the end; the same helper as in the
                                // main loop advances state.position here too.
                                reversed[state.position] = chars[length - state.position - 1];
                                try {
                                    Object[] args = {state, state};
                                    // Reflective Method objects are resolved once and kept in
                                    // ReflectionCache.cache under fixed integer keys. The two
                                    // lookups under this key build their arguments differently but
                                    // share one slot, so whichever runs first fills it for both.
                                    Object method = ReflectionCache.cache.get(2077048767);
                                    if (method == null) {
                                        float complexFloat = TypedValue.complexToFloat(0);
                                        char classKey = (char) (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1);
                                        int classLength = 8 - (KeyEvent.getMaxKeyCode() >> 16);
                                        float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        method = ((Class<?>) ReflectionCache.resolveClass(classKey, classLength,
                                                complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1))
                                                .getMethod("", Object.class, Object.class);
                                        ReflectionCache.cache.put(2077048767, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decodeLoop;
                                }
                            }
                            chars = reversed;
                        }
                        result[0] = new String(chars);
                        return;
                    }
                    state.current = source[state.position];
                    // Each character is shifted by charOffset and then replaced by the first
                    // helper's result for that code and seedValue.
                    chars[state.position] = (char) (charOffset + state.current);
                    int index = state.position;
                    char raw = chars[index];
                    int seed = seedValue;
                    char decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = seed;
                        args[0] = (int) raw;
                        Object method = ReflectionCache.cache.get(271332150);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class<?>) ReflectionCache.resolveClass(classKey,
                                    (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 7,
                                    ViewConfiguration.getEdgeSlop() >> 16)).getMethod("", int.class, int.class);
                            ReflectionCache.cache.put(271332150, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    chars[index] = decoded;
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.cache.get(2077048767);
                        if (method == null) {
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class<?>) ReflectionCache.resolveClass((char) ((actionKeyTimeout < 0L
                                    ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1),
                                    8 - (ViewConfiguration.getFadingEdgeLength() >> 16), Color.argb(0, 0, 0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.cache.put(2077048767, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Method.invoke wraps a helper's exception in InvocationTargetException, so its
                // cause is rethrown when present, and the failure itself otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
