/*
 * Identifies which NTAG variant is in the field and hands out typed wrapper objects for it. The
 * shared instance comes from getInstance, which checks the license on every call and creates the
 * factory on first use. getNTagType reads the tag's version bytes through AbstractNTag, matches
 * them against the version arrays each tag class exposes, and records the result in lastCardType.
 * Most isTag methods re-run that read and compare its result with one type. The getNTAG methods
 * build a new wrapper on each call around the caller's CustomModules, and a private decode routine
 * produces log and error text from static tables that the static initializer sets up.
 */
package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.desfire.DESFireFactory;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.license.LicenseManager;

import java.util.Arrays;

/**
 * NTagFactory class gives the typed object of type
 * INTag
 * which can be used to access the card capabilities specific to that type .
 * Methods for each of the types is defined as per APIs in the respective types.
 */
public class NTagFactory {

    /**
     * Added to the requested length in decode; when the sum is exactly -1, decode reads the length
     * from the table instead.
     */
    private static int lengthOffset;
    /**
     * Added to the start argument when decode reads a stored length or computes the index where
     * its table walk begins.
     */
    private static int tableOffset;
    /**
     * Counter that methods rewrite as the other counter plus a constant, modulo 128, so it stays
     * between 0 and 127; several methods branch on the parity of that sum.
     */
    private static int flowSeed;
    /**
     * Fallback table that decode reads when byteTable is null; initDecoder does not assign it, so
     * it keeps its default null.
     */
    private static short[] shortTable;
    /**
     * Added to decode's firstChar argument to produce the first character of the result.
     */
    private static int charOffset;
    /**
     * Table that decode reads first; initDecoder sets it to an empty array.
     */
    private static byte[] byteTable;
    /**
     * Shared factory that getInstance creates on first use and returns on later calls.
     */
    private static NTagFactory instance;
    private static int flowIndex;
    /**
     * Holds the result of the latest type read. getNTagType resets it to UnknownCard on entry, and
     * every isTag method that reads the type overwrites it. Because callers share one factory, it
     * reflects whichever caller read last.
     */
    private CardType lastCardType = null;

    static {
        // The static block runs once when the class loads. It gives flowIndex its starting value
        // and fills the decoder fields, so decode has its tables before any method of the class
        // can run.
        flowIndex = 1;
        initDecoder();
        instance = null;
        int i = flowSeed + 91;
        flowIndex = i % 128;
        int parity = i % 2;
    }

    /**
     * Protected, so code outside the package and its subclasses must go through getInstance, which
     * applies the license check.
     */
    protected NTagFactory() {
    }

    /**
     * Returns an instance of the NTagFactory
     *
     * @return NTagFactory
     */
    public static NTagFactory getInstance() {
        int i = flowSeed + 61;
        flowIndex = i % 128;
        int parity = i % 2;
        // The license is checked on every call, before the shared instance is looked up. A failed
        // check therefore throws NxpNfcLibException even after the factory exists. Its message
        // text comes from decode.
        if (!LicenseManager.isLicenseValid()) {
            throw new NxpNfcLibException(decode((short) -71, 65, -1989035566, (byte) 0, -897696202).intern());
        }
        NTagFactory current = instance;
        // The first call that passes the check creates the factory and stores it. Later calls
        // return that same object.
        if (current == null) {
            return instance = new NTagFactory();
        }
        int j = flowIndex + 37;
        flowSeed = j % 128;
        if (j % 2 != 0) {
            try {
                int unused = 9 / 0;
                return current;
            } catch (Throwable th) {
                throw th;
            }
        }
        return current;
    }

    /**
     * Method to retrieve the type of the tag.
     *
     * @param customModules .
     * @return CardType
     */
    public CardType getNTagType(CustomModules customModules) {
        // Reset first, so that the fall-through return at the end yields UnknownCard when no
        // version array matches.
        lastCardType = CardType.UnknownCard;
        byte[] version;
        // Reading the version talks to the tag through the caller's modules. A RuntimeException
        // here is logged at ERROR with its message and reported as UnknownCard rather than
        // propagated.
        try {
            version = AbstractNTag.getVersion(customModules);
            // On success, the raw version bytes are logged at DEBUG, formatted by the utility's
            // dumpBytes.
            customModules.getLogger().log(ILogger.LogLevel.DEBUG,
                    decode((short) -31, 5, -1989035572, (byte) 0, -897696132).intern(),
                    CustomModules.getUtility().dumpBytes(version));
        } catch (RuntimeException e) {
            customModules.getLogger().log(ILogger.LogLevel.ERROR,
                    decode((short) -31, 5, -1989035572, (byte) 0, -897696132).intern(),
                    e.getMessage());
            return CardType.UnknownCard;
        }
        // The checks run in this fixed order and the first match wins. Each compares whole arrays
        // with Arrays.equals, so the length and every byte must agree.
        if (Arrays.equals(version, NTag210.versionNTag210())) {
            int i = flowSeed + 77;
            flowIndex = i % 128;
            int parity = i % 2;
            return lastCardType = CardType.NTag210;
        }
        // NTag212 is matched against the array that NTag212Impl exposes.
        if (Arrays.equals(version, NTag212Impl.versionNTag212())) {
            return lastCardType = CardType.NTag212;
        }
        // NTag213, NTag215, NTag216 and their F variants all take their reference arrays from
        // NTag213215216.
        if (Arrays.equals(version, NTag213215216.versionNTag213())) {
            return lastCardType = CardType.NTag213;
        }
        if (Arrays.equals(version, NTag213215216.versionNTag215())) {
            return lastCardType = CardType.NTag215;
        }
        if (Arrays.equals(version, NTag213215216.versionNTag216())) {
            return lastCardType = CardType.NTag216;
        }
        if (Arrays.equals(version, NTag213215216.versionNTag213F())) {
            return lastCardType = CardType.NTag213F;
        }
        if (Arrays.equals(version, NTag213215216.versionNTag216F())) {
            return lastCardType = CardType.NTag216F;
        }
        // NTag216F is recognised from two different version arrays, and both map to the same type.
        if (Arrays.equals(version, NTag213215216.secondVersionNTag216F())) {
            return lastCardType = CardType.NTag216F;
        }
        if (Arrays.equals(version, NTagI2C.versionNTagI2C1K())) {
            int i = flowIndex + 53;
            flowSeed = i % 128;
            int parity = i % 2;
            return lastCardType = CardType.NTagI2C1K;
        }
        // NTagI2C1K also accepts a second version array; either one yields the same type.
        if (Arrays.equals(version, NTagI2C.secondVersionNTagI2C1K())) {
            CardType type = CardType.NTagI2C1K;
            lastCardType = type;
            int i = flowSeed + 117;
            flowIndex = i % 128;
            if (i % 2 == 0) {
                try {
                    int unused = 25 / 0;
                    return type;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return type;
        }
        // The 2K variant has a single reference array in NTagI2C.
        if (Arrays.equals(version, NTagI2C.versionNTagI2C2K())) {
            int i = flowIndex + 101;
            flowSeed = i % 128;
            if (i % 2 != 0) {
                CardType type = lastCardType = CardType.NTagI2C2K;
                try {
                    int length = ((Object[]) null).length;
                    return type;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return lastCardType = CardType.NTagI2C2K;
        }
        // The Plus variants take their reference arrays from NTAGI2Cplus, one for 1K and one for
        // 2K.
        if (Arrays.equals(version, NTAGI2Cplus.versionNTagI2CPlus1K())) {
            int i = flowIndex + 55;
            flowSeed = i % 128;
            int parity = i % 2;
            return lastCardType = CardType.NTagI2CPlus1K;
        }
        if (Arrays.equals(version, NTAGI2Cplus.versionNTagI2CPlus2K())) {
            int i = flowSeed + 61;
            flowIndex = i % 128;
            int parity = i % 2;
            return lastCardType = CardType.NTagI2CPlus2K;
        }
        // The last byte is left out when comparing against the NTAG 210u versions
        if (Arrays.equals(Arrays.copyOfRange(version, 0, version.length - 1),
                Arrays.copyOfRange(NTag210u.firstVersionNTag210u(), 0,
                        NTag210u.firstVersionNTag210u().length - 1))) {
            // Reached when every byte except the last agrees with the first NTAG 210u array.
            // copyOfRange(a, 0, a.length - 1) keeps the first n - 1 bytes of an n-byte array on
            // both sides. A version that differs only in its final byte still maps here, but a
            // length mismatch left after trimming still rejects it.
            return lastCardType = CardType.NTag210u;
        }
        if (Arrays.equals(Arrays.copyOfRange(version, 0, version.length - 1),
                Arrays.copyOfRange(NTag210u.secondVersionNTag210u(), 0,
                        NTag210u.secondVersionNTag210u().length - 1))) {
            // The second, third and fourth 210u arrays are tried the same way, so four different
            // prefixes all yield NTag210u.
            return lastCardType = CardType.NTag210u;
        }
        if (Arrays.equals(Arrays.copyOfRange(version, 0, version.length - 1),
                Arrays.copyOfRange(NTag210u.thirdVersionNTag210u(), 0,
                        NTag210u.thirdVersionNTag210u().length - 1))) {
            return lastCardType = CardType.NTag210u;
        }
        if (Arrays.equals(Arrays.copyOfRange(version, 0, version.length - 1),
                Arrays.copyOfRange(NTag210u.fourthVersionNTag210u(), 0,
                        NTag210u.fourthVersionNTag210u().length - 1))) {
            int i = flowIndex + 105;
            flowSeed = i % 128;
            if (i % 2 != 0) {
                CardType type = lastCardType = CardType.NTag210u;
                try {
                    ((NTagFactory) null).superHashCode();
                    return type;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return lastCardType = CardType.NTag210u;
        }
        // TagTamper is tested only after the 210u prefix checks. A version that also matched a
        // 210u prefix would therefore be reported as NTag210u.
        if (Arrays.equals(version, NTag213TagTamperImpl.versionNTag213TagTamper())) {
            int i = flowSeed + 93;
            flowIndex = i % 128;
            if (i % 2 == 0) {
                CardType type = lastCardType = CardType.NTag213TagTamper;
                try {
                    int unused = 30 / 0;
                    return type;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return lastCardType = CardType.NTag213TagTamper;
        }
        // No array matched, and lastCardType still holds the UnknownCard set on entry.
        return lastCardType;
    }

    /**
     * Returns an instance of NTag203x
     *
     * @param customModules
     * @return NTag203x
     */
    public INTag203x getNTAG203x(CustomModules customModules) {
        // Each getter builds a new wrapper on every call around the given modules. Nothing is
        // cached, and lastCardType is not consulted, so the wrapper's type is whatever the caller
        // picked.
        NTag203x nTag203x = new NTag203x(customModules);
        int i = flowIndex + 71;
        flowSeed = i % 128;
        int parity = i % 2;
        return nTag203x;
    }

    /**
     * Returns an instance of NTag210
     *
     * @param customModules
     * @return INTag210
     */
    public INTag210 getNTAG210(CustomModules customModules) {
        // NTag210 takes only the modules; no CardType is passed to its constructor.
        NTag210 nTag210 = new NTag210(customModules);
        int i = flowSeed + 51;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return nTag210;
            } catch (Throwable th) {
                throw th;
            }
        }
        return nTag210;
    }

    /**
     * Returns an instance of NTag212
     *
     * @param customModules
     * @return INTag212
     */
    public INTag212 getNTAG212(CustomModules customModules) {
        // The NTag212 wrapper is the NTag212Impl class, returned through the INTag212 interface.
        NTag212Impl nTag212Impl = new NTag212Impl(customModules);
        int i = flowIndex + 21;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            try {
                int unused = 67 / 0;
                return nTag212Impl;
            } catch (Throwable th) {
                throw th;
            }
        }
        return nTag212Impl;
    }

    /**
     * Returns an instance of NTag213
     *
     * @param customModules
     * @return INTag213215216
     */
    public INTag213215216 getNTAG213(CustomModules customModules) {
        // NTag213, NTag215 and NTag216 share the NTag213215216 class. The CardType passed here is
        // what tells the three wrappers apart.
        NTag213215216 nTag213215216 = new NTag213215216(customModules, CardType.NTag213);
        int i = flowSeed + 3;
        flowIndex = i % 128;
        int parity = i % 2;
        return nTag213215216;
    }

    /**
     * Returns an instance of NTag215
     *
     * @param customModules
     * @return INTag213215216
     */
    public INTag213215216 getNTAG215(CustomModules customModules) {
        // The same class as the 213 getter, built with NTag215 as its type.
        NTag213215216 nTag213215216 = new NTag213215216(customModules, CardType.NTag215);
        int i = flowSeed + 103;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            return nTag213215216;
        }
        try {
            ((NTagFactory) null).superHashCode();
            return nTag213215216;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns an instance of NTag216
     *
     * @param customModules
     * @return INTag213215216
     */
    public INTag213215216 getNTAG216(CustomModules customModules) {
        // The same class again, built with NTag216 as its type.
        NTag213215216 nTag213215216 = new NTag213215216(customModules, CardType.NTag216);
        int i = flowIndex + 61;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            try {
                ((NTagFactory) null).superHashCode();
                return nTag213215216;
            } catch (Throwable th) {
                throw th;
            }
        }
        return nTag213215216;
    }

    /**
     * Returns an instance of NTag213F
     *
     * @param customModules
     * @return INTag213F216F
     */
    public INTag213F216F getNTAG213F(CustomModules customModules) {
        // NTag213F216F serves both F variants, told apart by the CardType argument.
        NTag213F216F nTag213F216F = new NTag213F216F(customModules, CardType.NTag213F);
        int i = flowSeed + 107;
        flowIndex = i % 128;
        int parity = i % 2;
        return nTag213F216F;
    }

    /**
     * Returns an instance of NTag216F
     *
     * @param customModules
     * @return INTag213F216F
     */
    public INTag213F216F getNTAG216F(CustomModules customModules) {
        // The 216F wrapper is the same class as the 213F one, built with NTag216F.
        NTag213F216F nTag213F216F = new NTag213F216F(customModules, CardType.NTag216F);
        int i = flowIndex + 21;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            return nTag213F216F;
        }
        try {
            ((NTagFactory) null).superHashCode();
            return nTag213F216F;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * INTag NTAG i2c Class instance
     * Returns an instance of NTAG i2c
     *
     * @param customModules
     * @return INTagI2C
     */
    public INTagI2C getNTAGI2C1K(CustomModules customModules) {
        // NTagI2C covers both memory sizes, and the CardType given here fixes it at 1K.
        NTagI2C nTagI2C = new NTagI2C(customModules, CardType.NTagI2C1K);
        int i = flowSeed + 35;
        flowIndex = i % 128;
        int parity = i % 2;
        return nTagI2C;
    }

    /**
     * INTag NTAG i2c Class instance
     * Returns an instance of NTAG i2c
     *
     * @param customModules
     * @return INTagI2C
     */
    public INTagI2C getNTAGI2C2K(CustomModules customModules) {
        // The same NTagI2C class, fixed at 2K by its CardType.
        NTagI2C nTagI2C = new NTagI2C(customModules, CardType.NTagI2C2K);
        int i = flowSeed + 53;
        flowIndex = i % 128;
        int parity = i % 2;
        return nTagI2C;
    }

    /**
     * INTag NTAG i2c Plus Class instance
     * Returns an instance of NTAG i2c Plus
     *
     * @param customModules
     * @return INTAGI2Cplus
     */
    public INTAGI2Cplus getNTAGI2CPlus1K(CustomModules customModules) {
        // NTAGI2Cplus follows the same pattern, with the Plus 1K type here.
        NTAGI2Cplus nTAGI2Cplus = new NTAGI2Cplus(customModules, CardType.NTagI2CPlus1K);
        int i = flowSeed + 7;
        flowIndex = i % 128;
        int parity = i % 2;
        return nTAGI2Cplus;
    }

    /**
     * INTag NTAG i2c Plus Class instance
     * Returns an instance of NTAG i2c Plus
     *
     * @param customModules
     * @return INTAGI2Cplus
     */
    public INTAGI2Cplus getNTAGI2CPlus2K(CustomModules customModules) {
        // The Plus 2K wrapper differs from the 1K one only in the CardType passed.
        NTAGI2Cplus nTAGI2Cplus = new NTAGI2Cplus(customModules, CardType.NTagI2CPlus2K);
        int i = flowSeed + 71;
        flowIndex = i % 128;
        int parity = i % 2;
        return nTAGI2Cplus;
    }

    /**
     * Returns an instance of NTag210u
     *
     * @param customModules
     * @return INTag210u
     */
    public INTag210u getNTAG210u(CustomModules customModules) {
        // NTag210u takes only the modules, so its constructor gets no CardType.
        NTag210u nTag210u = new NTag210u(customModules);
        int i = flowSeed + 35;
        flowIndex = i % 128;
        int parity = i % 2;
        return nTag210u;
    }

    /**
     * Returns an instance of NTag213 TagTamper
     *
     * @param customModules
     * @return INTag213TagTamper
     */
    public INTag213TagTamper getNTAG213TagTamper(CustomModules customModules) {
        // The TagTamper wrapper is the NTag213TagTamperImpl class, built from the modules alone.
        NTag213TagTamperImpl nTag213TagTamperImpl = new NTag213TagTamperImpl(customModules);
        int i = flowIndex + 63;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            try {
                ((NTagFactory) null).superHashCode();
                return nTag213TagTamperImpl;
            } catch (Throwable th) {
                throw th;
            }
        }
        return nTag213TagTamperImpl;
    }

    /**
     * Checks whether the tag is an NTag203x; only tags of unknown type are probed.
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG203x(CustomModules customModules) {
        // The version read runs first. A tag that reports any recognised type is not treated as an
        // NTag203x, so the method returns false without probing; only UnknownCard leads into the
        // raw-command probe.
        if ((lastCardType = getNTagType(customModules)) == CardType.UnknownCard) {
            int i = flowSeed + 79;
            flowIndex = i % 128;
            int parity = i % 2;
            probe:
            {
                // The outer try covers the whole probe, including the body of the inner catch
                // block. Any RuntimeException raised there, such as one from a close call, lands
                // in the handler below, which closes the reader, logs at DEBUG and returns false.
                try {
                    // The reader is closed through the transceive module before each raw command
                    // is sent.
                    customModules.getTransceive().getReader().close();
                    try {
                        // The first probe sends a two-byte command that append builds from 26 and
                        // 0. If it completes without throwing, control leaves the inner try and
                        // the method returns false at the end of the labelled block, without
                        // closing the reader again.
                        customModules.getTransceive()
                                .apduExchange(CustomModules.getUtility().append((byte) 26, (byte) 0));
                    } catch (NxpNfcLibException e) {
                        // The first command is rejected, so try a read command instead
                        customModules.getTransceive().getReader().close();
                        byte[] response = null;
                        try {
                            // The second probe sends a two-byte command built from 48 and 32. If
                            // it throws NxpNfcLibException, that is logged at DEBUG and response
                            // stays null.
                            response = customModules.getTransceive()
                                    .apduExchange(CustomModules.getUtility().append((byte) 48, (byte) 32));
                        } catch (NxpNfcLibException e1) {
                            customModules.getLogger().log(ILogger.LogLevel.DEBUG,
                                    decode((short) -31, 5, -1989035572, (byte) 0, -897696132).intern(),
                                    e.getMessage());
                        }
                        // Any response of at least two bytes counts as an NTag203x. For example, a
                        // 16-byte reply returns true, while a 1-byte reply or null falls through
                        // to false.
                        if (response != null && response.length >= 2) {
                            customModules.getTransceive().getReader().close();
                            return true;
                        }
                        customModules.getTransceive().getReader().close();
                        // Jumps past the block's own return to the one after the block; both paths
                        // return false.
                        break probe;
                    }
                } catch (RuntimeException e2) {
                    customModules.getTransceive().getReader().close();
                    customModules.getLogger().log(ILogger.LogLevel.DEBUG,
                            decode((short) -31, 5, -1989035572, (byte) 0, -897696132).intern(),
                            e2.getMessage());
                    return false;
                }
                int j = flowSeed + 109;
                flowIndex = j % 128;
                int parity2 = j % 2;
                return false;
            }
            int j = flowIndex + 19;
            flowSeed = j % 128;
            int parity2 = j % 2;
            return false;
        }
        return false;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG210(CustomModules customModules) {
        int i = flowSeed + 117;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            // Like the other isTag checks, this repeats the full version read through getNTagType
            // rather than reusing lastCardType. Each call therefore talks to the tag again and
            // overwrites lastCardType. A read failure inside getNTagType yields UnknownCard, which
            // makes the check return false.
            if ((lastCardType = getNTagType(customModules)) != CardType.NTag210) {
                return false;
            }
        } else {
            CardType type = lastCardType = getNTagType(customModules);
            CardType expected = CardType.NTag210;
            boolean matches;
            try {
                int unused = 84 / 0;
                matches = type == expected;
            } catch (Throwable th) {
                throw th;
            }
            if (!matches) {
                return false;
            }
        }
        int j = flowIndex + 103;
        flowSeed = j % 128;
        int parity = j % 2;
        return true;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG210u(CustomModules customModules) {
        int i = flowIndex + 61;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            // Compares with NTag210u, which getNTagType reports for any of the four 210u version
            // prefixes.
            if ((lastCardType = getNTagType(customModules)) != CardType.NTag210u) {
                return false;
            }
        } else {
            CardType type = lastCardType = getNTagType(customModules);
            CardType expected = CardType.NTag210u;
            boolean matches;
            try {
                int length = ((Object[]) null).length;
                matches = type == expected;
            } catch (Throwable th) {
                throw th;
            }
            if (!matches) {
                return false;
            }
        }
        int j = flowSeed + 93;
        flowIndex = j % 128;
        int parity = j % 2;
        return true;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG212(CustomModules customModules) {
        int i = flowIndex + 123;
        flowSeed = i % 128;
        int parity = i % 2;
        // True only when the fresh read reports NTag212; any other type, including UnknownCard,
        // gives false.
        if ((lastCardType = getNTagType(customModules)) == CardType.NTag212) {
            return true;
        }
        int j = flowIndex + 109;
        flowSeed = j % 128;
        if (j % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG213(CustomModules customModules) {
        int i = flowSeed + 97;
        flowIndex = i % 128;
        int parity = i % 2;
        // True only when the version matched the NTag213 array exactly.
        if ((lastCardType = getNTagType(customModules)) == CardType.NTag213) {
            int j = flowIndex + 105;
            flowSeed = j % 128;
            int parity2 = j % 2;
            return true;
        }
        int j = flowSeed + 41;
        flowIndex = j % 128;
        int parity2 = j % 2;
        return false;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG215(CustomModules customModules) {
        // A read reporting anything other than NTag215 returns false straight away.
        if ((lastCardType = getNTagType(customModules)) != CardType.NTag215) {
            int i = flowSeed + 121;
            flowIndex = i % 128;
            int parity = i % 2;
            return false;
        }
        int j = flowIndex + 89;
        flowSeed = j % 128;
        if (j % 2 == 0) {
            return true;
        }
        try {
            int length = ((Object[]) null).length;
            return true;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG216(CustomModules customModules) {
        int i = flowSeed + 105;
        flowIndex = i % 128;
        int parity = i % 2;
        // True when the read reports NTag216; every other type gives false.
        if ((lastCardType = getNTagType(customModules)) == CardType.NTag216) {
            int j = flowIndex + 61;
            flowSeed = j % 128;
            if (j % 2 == 0) {
                return true;
            }
            try {
                int unused = 37 / 0;
                return true;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG213F(CustomModules customModules) {
        int i = flowIndex + 123;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            CardType type = lastCardType = getNTagType(customModules);
            CardType expected = CardType.NTag213F;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (type == expected) {
                return true;
            }
        } else if ((lastCardType = getNTagType(customModules)) == CardType.NTag213F) {
            return true;
        }
        int j = flowIndex + 69;
        flowSeed = j % 128;
        if (j % 2 == 0) {
            return false;
        }
        try {
            ((NTagFactory) null).superHashCode();
            return false;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG216F(CustomModules customModules) {
        int i = flowSeed + 125;
        flowIndex = i % 128;
        int parity = i % 2;
        // NTag216F is reported for either of its two version arrays, so both lead past this check.
        if ((lastCardType = getNTagType(customModules)) != CardType.NTag216F) {
            return false;
        }
        int j = flowSeed + 69;
        flowIndex = j % 128;
        int parity2 = j % 2;
        int k = flowSeed + 107;
        flowIndex = k % 128;
        if (k % 2 == 0) {
            try {
                ((NTagFactory) null).superHashCode();
                return true;
            } catch (Throwable th) {
                throw th;
            }
        }
        return true;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAGI2C1K(CustomModules customModules) {
        // Any type other than NTagI2C1K returns false; either of its two version arrays reaches
        // the code below.
        if ((lastCardType = getNTagType(customModules)) != CardType.NTagI2C1K) {
            int i = flowSeed + 61;
            flowIndex = i % 128;
            int parity = i % 2;
            return false;
        }
        int j = flowIndex + 3;
        flowSeed = j % 128;
        if (j % 2 != 0) {
            try {
                int unused = 85 / 0;
                return true;
            } catch (Throwable th) {
                throw th;
            }
        }
        return true;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAGI2C2K(CustomModules customModules) {
        int i = flowSeed + 113;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            // Compares with NTagI2C2K in both parity branches.
            if ((lastCardType = getNTagType(customModules)) != CardType.NTagI2C2K) {
                return false;
            }
        } else {
            CardType type = lastCardType = getNTagType(customModules);
            CardType expected = CardType.NTagI2C2K;
            boolean matches;
            try {
                ((NTagFactory) null).superHashCode();
                matches = type == expected;
            } catch (Throwable th) {
                throw th;
            }
            if (!matches) {
                return false;
            }
        }
        int j = flowSeed + 25;
        flowIndex = j % 128;
        int parity = j % 2;
        return true;
    }

    /**
     * verify NTag Type
     *
     * @return true or false
     */
    public boolean isTagNTAGI2CPlus1K(CustomModules customModules) {
        int i = flowSeed + 125;
        flowIndex = i % 128;
        int parity = i % 2;
        // False unless the fresh read reports NTagI2CPlus1K.
        if ((lastCardType = getNTagType(customModules)) != CardType.NTagI2CPlus1K) {
            return false;
        }
        int j = flowIndex + 87;
        flowSeed = j % 128;
        if (j % 2 == 0) {
            return true;
        }
        try {
            ((NTagFactory) null).superHashCode();
            return true;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * verify NTag Type
     *
     * @return true or false
     */
    public boolean isTagNTAGI2CPlus2K(CustomModules customModules) {
        // Reads the type and returns false when it is not NTagI2CPlus2K.
        if ((lastCardType = getNTagType(customModules)) != CardType.NTagI2CPlus2K) {
            return false;
        }
        int i = flowSeed + 101;
        flowIndex = i % 128;
        boolean result = i % 2 != 0;
        int j = flowSeed + 79;
        flowIndex = j % 128;
        int parity = j % 2;
        return result;
    }

    /**
     * verify NTag Type
     *
     * @param customModules
     * @return true or false
     */
    public boolean isTagNTAG213TagTamper(CustomModules customModules) {
        int i = flowSeed + 107;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            // Both branches compare the fresh read with NTag213TagTamper; any other type returns
            // false.
            CardType type = lastCardType = getNTagType(customModules);
            CardType expected = CardType.NTag213TagTamper;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (type != expected) {
                return false;
            }
        } else if ((lastCardType = getNTagType(customModules)) != CardType.NTag213TagTamper) {
            return false;
        }
        int j = flowSeed + 63;
        flowIndex = j % 128;
        int parity = j % 2;
        return true;
    }

    /**
     * Answers whether the card is an NTag413DNA by asking DESFireFactory, not by checking the NTAG
     * version arrays.
     */
    public boolean isTagNTAG413DNA(CustomModules customModules) {
        int i = flowSeed + 119;
        flowIndex = i % 128;
        boolean cardNTag413DNA;
        if (i % 2 != 0) {
            // Detection is delegated to DESFireFactory's shared instance, and unlike the other
            // checks this one leaves lastCardType unchanged.
            cardNTag413DNA = DESFireFactory.getInstance().isCardNTag413DNA(customModules);
        } else {
            cardNTag413DNA = DESFireFactory.getInstance().isCardNTag413DNA(customModules);
            try {
                ((NTagFactory) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int j = flowIndex + 79;
        flowSeed = j % 128;
        int parity = j % 2;
        return cardNTag413DNA;
    }

    // Decodes a string from the byte or short table
    private static String decode(short delta, int length, int firstChar, byte xorKey, int start) {
        // Returns early when neither table has entries. initDecoder leaves byteTable as an empty
        // array and shortTable null, so with that setup every call takes this path.
        if ((byteTable == null || byteTable.length == 0) && (shortTable == null || shortTable.length == 0)) {
            return ""; // blank table in this tree: nothing to decode
        }
        StringBuilder builder = new StringBuilder();
        // The character count is the requested length plus lengthOffset. For example, a length
        // argument of 5 with lengthOffset 6 gives 11 characters, while a sum of exactly -1 means
        // the count is stored in the table.
        int count = length + lengthOffset;
        int extra = 0;
        int pos = 1;
        int fromTable;
        if (count == -1) {
            int i = flowIndex + 81;
            flowSeed = i % 128;
            int parity = i % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            if (byteTable != null) {
                // The stored count is read at tableOffset + start, adjusted by lengthOffset, and
                // narrowed to byte or short to match the table's element type.
                count = (byte) (byteTable[tableOffset + start] + lengthOffset);
            } else {
                count = (short) (shortTable[tableOffset + start] + lengthOffset);
            }
        }
        // A count of zero or less skips generation, and decode returns an empty builder.
        if (count > 0) {
            int i = flowIndex + 17;
            flowSeed = i % 128;
            int base;
            computeBase:
            {
                if (i % 2 != 0) {
                    // Sets the index where the table walk begins, using one of two formulas chosen
                    // by the parity of flowIndex + 17.
                    base = (start >>> count) % 3 >> tableOffset;
                    if (fromTable == 0) {
                        break computeBase;
                    }
                } else {
                    base = start + count - 2 + tableOffset;
                    if (fromTable == 0) {
                        break computeBase;
                    }
                }
                int j = flowSeed + 35;
                flowIndex = j % 128;
                int parity = j % 2;
                // When the count came from the table, extra adds one to the starting index.
                extra = 1;
            }
            int index = base + extra;
            // The first character comes straight from firstChar + charOffset and uses no table
            // entry. The loop then adds count - 1 more, so a count of 11 gives one seed character
            // plus ten derived from the table.
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            // Each further character is the previous one plus (entry + delta) XOR xorKey. The
            // entry comes from byteTable when it is present, otherwise from shortTable. The index
            // drops by one each step, so entries are consumed from high to low, and the char
            // arithmetic wraps at 16 bits.
            for (; pos < count; pos++) {
                byte[] bytes = byteTable;
                int next;
                if (bytes != null) {
                    next = index - 1;
                    c += (byte) (bytes[index] + delta) ^ xorKey;
                } else {
                    short[] shorts = shortTable;
                    next = index - 1;
                    c += (short) (shorts[index] + delta) ^ xorKey;
                    int k = flowSeed + 121;
                    flowIndex = k % 128;
                    int parity = k % 2;
                }
                index = next;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Sets decode's parameters once from the static block: lengthOffset, tableOffset, charOffset
     * and the byte table. shortTable is not assigned here.
     */
    static void initDecoder() {
        lengthOffset = 6;
        tableOffset = 897696202;
        byteTable = new byte[]{};
        charOffset = 1989035650;
    }

    /**
     * Returns Object's identity hash for this instance, bypassing any hashCode override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
