package com.ralvelor.nfclib.desfire;

/**
 * Shared types of the MIFARE prime cards (DESFire Light, NTAG 424 DNA and the NTAG X DNA
 * family): communication modes, APDU length forms, authentication states and configuration
 * options.
 */
public class MFPCard {

    /** Communication mode of a command or file: plain, MACed or enciphered. */
    public enum CommunicationMode {
        Plain, MAC, Encrypted, Unknown
    }

    /** Length form of the ISO 7816 APDU: one length byte or extended (three bytes). */
    public enum APDUFormat {
        Short, Extended
    }

    /** Secure messaging in force after the last authentication. */
    public enum AuthState {
        NoAuth, AESAuthMode, LRPAuthMode, Unknown
    }

    /** Key type of a transaction MAC file. */
    public enum KeyType {
        AES, Unknown
    }

    /** Back modulation strength set by SetConfiguration option 0x0A. */
    public enum HardwareOption {
        StandardBackModulation, StrongBackModulation
    }

    /** Random UID kind set by SetConfiguration option 0x00. */
    public enum RandomIDType {
        ISOCompliantRandomID, LegacyRandomID
    }
}
