/*
 * Process-wide holder for a Logger. It is created once, eagerly, as a single shared instance, and
 * the logger stays null until setLogger is called.
 */
package com.ralvelor.nfclib.desfire;

import util.Logger;

class DESFireLightContext {

    private static final DESFireLightContext ourInstance = new DESFireLightContext();

    private Logger mLogger;

    static DESFireLightContext getInstance() {
        return ourInstance;
    }

    private DESFireLightContext() {
    }

    public Logger getLogger() {
        return mLogger;
    }

    public void setLogger(Logger logger) {
        mLogger = logger;
    }

}
