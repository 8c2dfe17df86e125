package com.ralvelor.nfclib.desfire;

/**
 * A DESFire EV1 card whose authentication challenge is predictable from the virtual card UID,
 * the application and the authentication counter (used by virtual card replay checks).
 */
public interface IDESFireEV1PredictableChallenge extends IDESFireEV1 {

    void setVCUID(byte[] vcuid);

    void setAID(byte[] aid);

    byte[] getAuthenticationCounter();

    void setAuthenticationCounter(byte[] authenticationCounter);
}
