/*
 * Immutable holder of the settings for reconfiguring a value file: the file number, the lower and
 * upper limits, the value and two option flags. All are fixed at construction and read back
 * through plain getters.
 */
package com.ralvelor.nfclib.desfire;

/** Value file reconfiguration of SetConfiguration: limits, value and the two option bits. */
public class ValueFileConfigurationStructure {
    private final int fileNumber;
    private final int lowerLimit;
    private final int upperLimit;
    private final int value;
    private final boolean setFreeAccessToGetValueCommand;
    private final boolean enableLimitedCreditCommand;

    /**
     * Each argument is stored as given. Nothing checks that lowerLimit is at most upperLimit or
     * that value lies between them, so callers must pass consistent numbers.
     */
    public ValueFileConfigurationStructure(int fileNumber, int lowerLimit, int upperLimit, int value,
                                           boolean setFreeAccessToGetValueCommand,
                                           boolean enableLimitedCreditCommand) {
        this.fileNumber = fileNumber;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.value = value;
        this.setFreeAccessToGetValueCommand = setFreeAccessToGetValueCommand;
        this.enableLimitedCreditCommand = enableLimitedCreditCommand;
    }

    public int getFileNumber() { return fileNumber; }
    public int getLowerLimit() { return lowerLimit; }
    public int getUpperLimit() { return upperLimit; }
    public int getValue() { return value; }
    public boolean isSetFreeAccessToGetValueCommand() { return setFreeAccessToGetValueCommand; }
    public boolean isEnableLimitedCreditCommand() { return enableLimitedCreditCommand; }
}
