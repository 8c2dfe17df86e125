package com.ralvelor.nfclib.desfire;

/**
 * CMAC with the LRP evaluation as block function (the CMAC construction of NIST SP 800-38B
 * over EvalLRP with final whitening), under the updated key of the given index.
 */
class Lrp_CMAC extends Lrp_Eval {
    private final int keyIndex;

    Lrp_CMAC(byte[] key, int keyIndex) {
        super(key);
        this.keyIndex = keyIndex;
        generateSecretPlaintexts(keyIndex);
    }

    byte[] doMac(byte[] data) {
        rewindUpdatedKey(keyIndex);
        byte[] k0 = doEval(new byte[16], 32, true);
        byte[] k1 = doubleInField(k0);
        byte[] k2 = doubleInField(k1);
        int length = data == null ? 0 : data.length;
        int blocks = length == 0 ? 1 : (length + 15) / 16;
        boolean complete = length != 0 && length % 16 == 0;
        byte[] y = new byte[16];
        for (int block = 0; block < blocks; block++) {
            byte[] x = new byte[16];
            int start = block * 16;
            int count = Math.min(16, length - start);
            if (count > 0) {
                System.arraycopy(data, start, x, 0, count);
            }
            if (block == blocks - 1) {
                byte[] subKey = complete ? k1 : k2;
                if (!complete) {
                    x[Math.max(count, 0)] = (byte) 0x80;
                }
                for (int i = 0; i < 16; i++) {
                    x[i] ^= subKey[i];
                }
            }
            for (int i = 0; i < 16; i++) {
                x[i] ^= y[i];
            }
            y = doEval(x, 32, true);
        }
        return y;
    }

    /** Multiplication by x in GF(2^128) with the polynomial x^128 + x^7 + x^2 + x + 1. */
    private static byte[] doubleInField(byte[] value) {
        byte[] out = new byte[16];
        int carry = 0;
        for (int i = 15; i >= 0; i--) {
            int b = value[i] & 0xFF;
            out[i] = (byte) ((b << 1) | carry);
            carry = b >>> 7;
        }
        if ((value[0] & 0x80) != 0) {
            out[15] ^= (byte) 0x87;
        }
        return out;
    }
}
