/*
 * Holds the file numbers and new ISO file identifiers for renaming one or two files through
 * SetConfiguration; the getters return the stored values as they are, and the ID arrays are the
 * very arrays passed in, so changes to them after construction show through.
 */
package com.ralvelor.nfclib.desfire;

/**
 * File renaming of SetConfiguration option 0x08: the first file's old and new number and
 * optional new ISO file identifier, and optionally a second file (number -1 when absent).
 */
public class FileRenamingConfigurationStructure {
    private final byte firstFileOldNumber;
    private final byte firstFileNewNumber;
    private final byte[] firstFileNewID;
    private final byte secondFileOldNumber;
    private final byte secondFileNewNumber;
    private final byte[] secondFileNewID;

    public FileRenamingConfigurationStructure(byte firstFileOldNumber, byte firstFileNewNumber, byte[] firstFileNewID) {
        // The one-file form delegates with -1 for both second-file numbers and a null ID, the
        // marks of an absent second file.
        this(firstFileOldNumber, firstFileNewNumber, firstFileNewID, (byte) -1, (byte) -1, null);
    }

    public FileRenamingConfigurationStructure(byte firstFileOldNumber, byte firstFileNewNumber, byte[] firstFileNewID,
                                              byte secondFileOldNumber, byte secondFileNewNumber,
                                              byte[] secondFileNewID) {
        this.firstFileOldNumber = firstFileOldNumber;
        this.firstFileNewNumber = firstFileNewNumber;
        this.firstFileNewID = firstFileNewID;
        this.secondFileOldNumber = secondFileOldNumber;
        this.secondFileNewNumber = secondFileNewNumber;
        this.secondFileNewID = secondFileNewID;
    }

    public byte getFirstFileOldNumber() { return firstFileOldNumber; }
    public byte getFirstFileNewNumber() { return firstFileNewNumber; }
    /**
     * The ID may be null; nothing here checks its length.
     */
    public byte[] getFirstFileNewID() { return firstFileNewID; }
    public byte getSecondFileOldNumber() { return secondFileOldNumber; }
    public byte getSecondFileNewNumber() { return secondFileNewNumber; }
    public byte[] getSecondFileNewID() { return secondFileNewID; }
}
