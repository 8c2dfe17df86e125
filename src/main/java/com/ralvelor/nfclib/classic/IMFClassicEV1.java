package com.ralvelor.nfclib.classic;

/**
 * Operations on a MIFARE Classic EV1 card.
 */
public interface IMFClassicEV1 extends IMFClassic {
}
