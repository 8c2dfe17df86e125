/*
 * Asks the given modules for the card reader and returns the UID of its current tag, or null when
 * there is no reader or no tag.
 */
package com.ralvelor.nfclib.desfire;

import internal.CardReader;
import internal.Modules;

class MFPGetUID
{
    private final Modules mCustomModules;
    
    public MFPGetUID(final Modules mCustomModules) {
        this.mCustomModules = mCustomModules;
    }
    
    public byte[] getUID() {
        final CardReader reader = this.getReader();
        if (reader != null && reader.getTag() != null) {
            return reader.getTag().uid;
        }
        return null;
    }
    
    public CardReader getReader() {
        return this.mCustomModules.readerModule.getReader();
    }
}
