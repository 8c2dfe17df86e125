/*
 * Describes a DUOX card as an EV3 card connection that also has an originality check.
 */
package com.ralvelor.nfclib.desfire;

import support.BaseCard;
import support.CardConnection;

public interface IMifareDUOX extends IDESFireEV3, BaseCard, CardConnection {

    boolean doOriginalityCheck();
}
