package com.ralvelor.nfclib.desfire;

import java.nio.ByteBuffer;

class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {
    private static char[] BuildConfig;
    private static long apduExchange;

    /* Loads the packed character table and its accompanying key value. */
    static void BuildConfig() {
        try {
            char[] cs = new char[5238];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 5238);
            BuildConfig = cs;
            apduExchange = -8141891952195430955L;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class AdditionalAccessRightsInfo {
        final byte numberOfAdditionalAccessRights;
        final byte[] additionalAccessRights;

        AdditionalAccessRightsInfo(byte numberOfAdditionalAccessRights, byte[] additionalAccessRights) {
            this.numberOfAdditionalAccessRights = numberOfAdditionalAccessRights;
            this.additionalAccessRights = additionalAccessRights;
        }
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
