package com.ralvelor.nfclib.plus;

/**
 * This class identifies the format of the value data in Mifare plus block.
 *
 */
public class ValueBlockInfo {
    private final byte addressByte;
    private final int dataValue;

    public ValueBlockInfo(int dv, byte addr) {
        dataValue = dv;
        addressByte = addr;
    }

    /**
     * In a value block, a byte is defined for addressing purpose. This byte is
     * returned using this method.
     *
     * @return byte defined when value block was formatted with address Bytes.
     */
    public byte getAddressByte() {
        return addressByte;
    }

    /**
     * This method returns the data value stored in the data block as integer.
     *
     * @return data value stored in the data block as integer.
     */
    public int getDataValue() {
        return dataValue;
    }
}
