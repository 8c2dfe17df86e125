/*
 * Bundles a session id, an authentication method, a uid, a card type and a map of key details
 * keyed by string; the constructor stores each argument as passed. Each getter also moves the
 * static sideChannelState and cancelState by fixed offsets modulo 128. getSessionId, getUid and
 * getAuthMethod throw for certain parities of those values.
 */
package com.ralvelor.taginfo.oc;

import java.util.Map;

public class OCAesKeyConfiguration {
    // State for the parity checks in the accessors
    private static int sideChannelState = 1;
    private static int cancelState;
    String sessionId;
    Map<String, OCAesKeyDetails> ocAesKeyDetails;
    String authMethod;
    String uid;
    String cardType;

    /**
     * The parameter order differs from the field order: the key map comes first and sessionId
     * third.
     */
    public OCAesKeyConfiguration(Map<String, OCAesKeyDetails> ocAesKeyDetails, String authMethod, String sessionId,
            String uid, String cardType) {
        this.ocAesKeyDetails = ocAesKeyDetails;
        this.authMethod = authMethod;
        this.sessionId = sessionId;
        this.uid = uid;
        this.cardType = cardType;
    }

    /**
     * sideChannelState = cancelState + 25, then cancelState = that + 21, and an odd result throws;
     * cancelState 0 gives 25, then 46, so it returns.
     */
    public String getSessionId() {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = (state & 25) - ~-(-(state | 25)) - 1;
        int i2 = sideChannelState = i1 % 128;
        int i3 = i1 % 2;
        String sessionId = this.sessionId;
        int i4 = i2 + 21;
        cancelState = i4 % 128;
        if (i4 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return sessionId;
    }

    /**
     * Both writes to sideChannelState come from the unchanged cancelState, first + 97 and then +
     * 45; an even final sum throws.
     */
    public String getUid() {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state + 97;
        sideChannelState = i1 % 128;
        int i2 = i1 % 2;
        String uid = this.uid;
        int i3 = state + 45;
        sideChannelState = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return uid;
    }

    public Map<String, OCAesKeyDetails> getOcAesKeyDetails() {
        int i = 2 % 2;
        int i1 = sideChannelState;
        int i2 = i1 & 9;
        int i3 = i2 - ~-(-(i1 ^ 9 | i2)) - 1;
        int i4 = i3 % 128;
        cancelState = i4;
        int i5 = i3 % 2;
        Map<String, OCAesKeyDetails> ocAesKeyDetails = this.ocAesKeyDetails;
        int i6 = ((i4 | 49) << 1) - (i4 ^ 49);
        sideChannelState = i6 % 128;
        int i7 = i6 % 2;
        return ocAesKeyDetails;
    }

    public String getCardType() {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state & 27;
        int i2 = state ^ 27 | i1;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        sideChannelState = i3 % 128;
        int i4 = i3 % 2;
        String cardType = this.cardType;
        int i5 = (state ^ 48) + ((state & 48) << 1);
        int i6 = ~i5 + (i5 << 1);
        sideChannelState = i6 % 128;
        int i7 = i6 % 2;
        return cardType;
    }

    /**
     * The expression reduces to sideChannelState + 95, because -2 - ~x equals x - 1; an odd result
     * reaches 95 / 0.
     */
    public String getAuthMethod() {
        int i = 2 % 2;
        int i1 = sideChannelState;
        int i2 = -2 - ~(((i1 | 96) << 1) - (i1 ^ 96));
        cancelState = i2 % 128;
        int i3 = i2 % 2;
        String authMethod = this.authMethod;
        if (i3 != 0) {
            int i4 = 95 / 0;
        }
        return authMethod;
    }
}
