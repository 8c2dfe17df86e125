/*
 * Holds the nullable Integer counters and error code of a counter lookup, each with a getter and a
 * setter. Every accessor also moves the static notifyState and cancelState by a fixed offset
 * modulo 128. Several accessors throw when one of those results has a given parity. Whether a call
 * throws therefore depends on the earlier accessor calls made on every CounterResponse, not on the
 * value being read or written. Setters that throw do so after the field has been assigned.
 */
package com.ralvelor.taginfo.oc;

public class CounterResponse {
    // State for the parity checks in the accessors
    private static int cancelState;
    /**
     * Starts at 1, while cancelState starts at 0; these initial values decide which branches the
     * first calls take.
     */
    private static int notifyState = 1;
    /**
     * Boxed Integers, so an unset counter reads as null, not 0; same-package code can assign them
     * without touching the static state.
     */
    Integer usageCounter;
    Integer validCounter;
    Integer invalidCounter;
    Integer notOriginalCounter;
    Integer nfcCounter;
    Integer tagTamperCounter;
    Integer tagTamperNowClosedCounter;
    Integer campaignInactiveCounter;
    Integer counterExpiredCounter;
    Integer counterInvalidCounter;
    Integer errorCode;

    /**
     * Sets cancelState to notifyState + 37 modulo 128, because (s & 37) + (s | 37) equals s + 37;
     * from the initial notifyState of 1 this gives 38.
     */
    public Integer getNfcCounter() {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = state & 37;
        int i2 = -(-(state ^ 37 | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        cancelState = i3 % 128;
        int i4 = i3 % 2;
        Integer nfcCounter = this.nfcCounter;
        // Both sides of the comparison are built only from this object's identity hash and
        // constants, so the outcome never depends on nfcCounter; when the left side is greater,
        // throw null raises NullPointerException.
        int identityHashCode = System.identityHashCode(this);
        int i5 = ~identityHashCode;
        int i6 = ~identityHashCode & (i5 | identityHashCode);
        int i7 = 0x2b5af26b ^ i6;
        int i8 = 0x2b5af26b & i6;
        int i9 = ~(i8 & i7 | i7 ^ i8);
        int i10 = i5 & 0xf5b71dfc | 0xa48e203 & identityHashCode;
        int i11 = 0xf5b71dfc & identityHashCode;
        int i12 = ~(i10 & i11 | i10 ^ i11);
        int i13 = i9 ^ i12;
        int i14 = i12 & i9;
        int i15 = -(-((i14 & i13 | i13 ^ i14) * -831));
        int i16 = 0xc0d612d0 & i15;
        int i17 = i15 ^ 0xc0d612d0 | i16;
        int i18 = (i16 & i17) + (i17 | i16);
        int i19 = 0xebdaf3eb & identityHashCode;
        int i20 = (0xebdaf3eb | identityHashCode) & ~i19;
        int i21 = -(-(~(i20 & i19 | i20 ^ i19) * -1662));
        int i22 = i18 & i21;
        int i23 = i21 ^ i18 | i22;
        int i24 = ((i22 | i23) << 1) - (i23 ^ i22);
        int i25 = ~(i6 & 0x1e6dee17 | 0x1e6dee17 ^ i6);
        int i26 = 0xe19211e8 & identityHashCode | 0xe19211e8 ^ identityHashCode;
        int i27 = (i26 | ~i26) & ~i26;
        int i28 = i25 ^ i27;
        int i29 = i25 & i27;
        int i30 = i29 & i28 | i28 ^ i29;
        int i31 = 0xd4a50d94 ^ identityHashCode;
        int i32 = identityHashCode & 0xd4a50d94;
        int i33 = i32 & i31 | i31 ^ i32;
        int i34 = (i33 | ~i33) & ~i33;
        int i35 = ~i34 & i30 | ~i30 & i34;
        int i36 = i34 & i30;
        int i37 = -(-((i36 & i35 | i35 ^ i36) * 831));
        int i38 = i24 & i37;
        int i39 = i37 ^ i24 | i38;
        int i40 = (i38 ^ i39) + ((i39 & i38) << 1);
        int identityHashCode1 = System.identityHashCode(this);
        int i41 = 0x302944ac ^ identityHashCode1 | 0x302944ac & identityHashCode1;
        int i42 = ~i41;
        int i43 = i41 & 0x45d4b000 | 0xba2b4fff & i42;
        int i44 = i42 & 0x45d4b000;
        int i45 = -(-((i43 & i44 | i43 ^ i44) * 336));
        int i46 = 0xe84c8ca7 & i45;
        int i47 = i45 ^ 0xe84c8ca7 | i46;
        int i48 = (i46 ^ i47) + ((i47 & i46) << 1);
        int i49 = 0x65f4b0ac | identityHashCode1;
        int i50 = (i49 | ~i49) & ~i49;
        int i51 = 0x10094400 ^ i50;
        int i52 = i50 & 0x10094400;
        int i53 = -(-((i52 & i51 | i51 ^ i52) * -168));
        int i54 = i48 & i53;
        int i55 = ~identityHashCode1;
        int i56 = identityHashCode1 & 0x65f4b0ac | 0x9a0b4f53 & i55;
        int i57 = 0x65f4b0ac & i55;
        int i58 = ~(i56 & i57 | i56 ^ i57);
        int i59 = 0x302944ac & i58;
        int i60 = (i58 | 0x302944ac) & ~i59;
        if (i40 > ((i48 | i53) & ~i54) - ~-(-(i54 << 1)) - 1 - ~-(-((i60 & i59 | i60 ^ i59) * 168)) - 1) {
            throw null;
        }
        return nfcCounter;
    }

    /**
     * (s & 52) + (s | 52) is s + 52, and ~x + 2x is x - 1, so notifyState becomes cancelState + 51
     * and cancelState then becomes that + 117, both modulo 128; cancelState 0 gives 51, then 40.
     * Never throws.
     */
    public void setNfcCounter(Integer nfcCounter) {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = (state & 52) + (state | 52);
        int i2 = ~i1 + (i1 << 1);
        int i3 = i2 % 128;
        notifyState = i3;
        int i4 = i2 % 2;
        this.nfcCounter = nfcCounter;
        int i5 = (i3 & 118) + (i3 | 118) - 1;
        cancelState = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * Sets cancelState to notifyState + 97 and then notifyState to that + 17, both modulo 128;
     * notifyState 1 gives 98, then 115. Never throws.
     */
    public Integer getUsageCounter() {
        int i = 2 % 2;
        int i1 = notifyState + 97;
        int i2 = i1 % 128;
        cancelState = i2;
        int i3 = i1 % 2;
        Integer usageCounter = this.usageCounter;
        int i4 = i2 & 17;
        int i5 = i4 - ~(i2 ^ 17 | i4) - 1;
        notifyState = i5 % 128;
        int i6 = i5 % 2;
        return usageCounter;
    }

    /**
     * Sets notifyState to cancelState + 119 and cancelState to that + 93; an odd second sum throws
     * after the store. cancelState 0 gives 119, then 212 (no throw); cancelState 1 gives 120, then
     * 213 (throws).
     */
    public void setUsageCounter(Integer usageCounter) {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state & ~119 | ~state & 119;
        int i2 = (state & 119) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = i3 % 128;
        notifyState = i4;
        int i5 = i3 % 2;
        this.usageCounter = usageCounter;
        int i6 = i4 & 93;
        int i7 = -(-(i4 ^ 93 | i6));
        int i8 = (i6 & i7) + (i6 | i7);
        cancelState = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }

    /**
     * cancelState = notifyState + 41 must be even, or the method throws before reading; then
     * notifyState = cancelState + 115 must be odd, or 4 / 0 throws. notifyState 1 gives 42, then
     * 157, so both checks pass.
     */
    public Integer getValidCounter() {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = state & 41;
        int i2 = i1 - ~-(-(state ^ 41 | i1)) - 1;
        int i3 = i2 % 128;
        cancelState = i3;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        Integer validCounter = this.validCounter;
        int i4 = i3 ^ 115;
        int i5 = -(-((i3 & 115) << 1));
        int i6 = (i4 & i5) + (i5 | i4);
        notifyState = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 4 / 0;
        }
        return validCounter;
    }

    /**
     * Sets cancelState to notifyState + 107 modulo 128; an odd sum reaches 81 / 0 after
     * validCounter is stored.
     */
    public void setValidCounter(Integer validCounter) {
        int i = 2 % 2;
        int i1 = notifyState + 107;
        cancelState = i1 % 128;
        int i2 = i1 % 2;
        this.validCounter = validCounter;
        if (i2 != 0) {
            int i3 = 81 / 0;
        }
    }

    /**
     * Sets notifyState to cancelState + 79, then cancelState to that + 77; no branch depends on
     * either.
     */
    public Integer getTagTamperCounter() {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state & 79;
        int i2 = state ^ 79 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = notifyState = i3 % 128;
        int i5 = i3 % 2;
        Integer tagTamperCounter = this.tagTamperCounter;
        int i6 = i4 + 77;
        cancelState = i6 % 128;
        int i7 = i6 % 2;
        return tagTamperCounter;
    }

    /**
     * (s | 115) & ~(s & 115) is s ^ 115, and adding 2(s & 115) gives s + 115; an odd cancelState
     * throws after the store.
     */
    public void setTagTamperCounter(Integer tagTamperCounter) {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = state & 115;
        int i2 = (state | 115) & ~i1;
        int i3 = -(-(i1 << 1));
        int i4 = (i2 & i3) + (i2 | i3);
        cancelState = i4 % 128;
        int i5 = i4 % 2;
        this.tagTamperCounter = tagTamperCounter;
        if (i5 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    /**
     * The guard uses cancelState + 11 and throws before the read when it is even; notifyState is
     * then recomputed from the original cancelState as + 15.
     */
    public Integer getTagTamperNowClosedCounter() {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state ^ 11;
        int i2 = ((state & 11 | i1) << 1) - i1;
        notifyState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        Integer tagTamperNowClosedCounter = this.tagTamperNowClosedCounter;
        int i3 = (state ^ 16) + ((state & 16) << 1) - 1;
        notifyState = i3 % 128;
        int i4 = i3 % 2;
        return tagTamperNowClosedCounter;
    }

    /**
     * notifyState = cancelState + 21; an even sum throws after the assignment.
     */
    public void setTagTamperNowClosedCounter(Integer tagTamperNowClosedCounter) {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state ^ 21;
        int i2 = ((state & 21 | i1) << 1) - ~-i1 - 1;
        notifyState = i2 % 128;
        int i3 = i2 % 2;
        this.tagTamperNowClosedCounter = tagTamperNowClosedCounter;
        if (i3 == 0) {
            throw null;
        }
    }

    /**
     * notifyState = cancelState + 59, then cancelState = notifyState + 47. Never throws.
     */
    public Integer getInvalidCounter() {
        int i = 2 % 2;
        int i1 = cancelState + 59;
        int i2 = i1 % 128;
        notifyState = i2;
        int i3 = i1 % 2;
        Integer invalidCounter = this.invalidCounter;
        int i4 = (i2 ^ 48) + ((i2 & 48) << 1) - 1;
        cancelState = i4 % 128;
        int i5 = i4 % 2;
        return invalidCounter;
    }

    /**
     * cancelState = notifyState + 55; an odd sum throws after invalidCounter is stored.
     */
    public void setInvalidCounter(Integer invalidCounter) {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = ((state | 55) << 1) - (state ^ 55);
        cancelState = i1 % 128;
        int i2 = i1 % 2;
        this.invalidCounter = invalidCounter;
        if (i2 != 0) {
            throw null;
        }
        state += 75;
        cancelState = state % 128;
        if (state % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    /**
     * cancelState = notifyState + 75; an odd sum throws before the read. notifyState 0 fails;
     * notifyState 1 gives 76 and returns.
     */
    public Integer getNotOriginalCounter() {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = state ^ 75;
        int i2 = ((state & 75 | i1) << 1) - ~-i1 - 1;
        cancelState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return this.notOriginalCounter;
    }

    /**
     * notifyState is set to cancelState + 109 and then overwritten with cancelState + 121; an even
     * final value reaches 68 / 0 after the store.
     */
    public void setNotOriginalCounter(Integer notOriginalCounter) {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state & 109;
        int i2 = (state ^ 109 | i1) << 1;
        int i3 = -(~i1 & (state | 109));
        int i4 = (i2 & i3) + (i2 | i3);
        notifyState = i4 % 128;
        int i5 = i4 % 2;
        this.notOriginalCounter = notOriginalCounter;
        int i6 = state & 121;
        int i7 = ((state | 121) & ~i6) - ~-(-(i6 << 1)) - 1;
        notifyState = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 68 / 0;
        }
    }

    /**
     * cancelState = notifyState + 55, then notifyState = cancelState + 47; an even second value
     * reaches 28 / 0 before the return.
     */
    public Integer getCampaignInactiveCounter() {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = (state & 56) + (state | 56) - 1;
        int i2 = i1 % 128;
        cancelState = i2;
        int i3 = i1 % 2;
        Integer campaignInactiveCounter = this.campaignInactiveCounter;
        int i4 = (i2 ^ 47) + ((i2 & 47) << 1);
        notifyState = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 28 / 0;
        }
        return campaignInactiveCounter;
    }

    /**
     * notifyState = cancelState + 79, then replaced by cancelState + 29; an even result reaches 34
     * / 0 after the assignment.
     */
    public void setCampaignInactiveCounter(Integer campaignInactiveCounter) {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state & 79;
        int i2 = -(-(state ^ 79 | i1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        notifyState = i3 % 128;
        int i4 = i3 % 2;
        this.campaignInactiveCounter = campaignInactiveCounter;
        int i5 = (state ^ 30) + ((state & 30) << 1) - 1;
        notifyState = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 34 / 0;
        }
    }

    /**
     * (s & 6) + (s | 6) is s + 6, and ~x + 2x is x - 1, so cancelState = notifyState + 5; an odd
     * value throws before the read.
     */
    public Integer getCounterExpiredCounter() {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = (state & 6) + (state | 6);
        int i2 = ~i1 + (i1 << 1);
        cancelState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return this.counterExpiredCounter;
    }

    /**
     * notifyState = cancelState + 67, then replaced by cancelState + 55; an even final value
     * throws after the store.
     */
    public void setCounterExpiredCounter(Integer counterExpiredCounter) {
        int i = 2 % 2;
        int state = cancelState;
        int i1 = state & 67;
        int i2 = i1 - ~(state ^ 67 | i1) - 1;
        notifyState = i2 % 128;
        int i3 = i2 % 2;
        this.counterExpiredCounter = counterExpiredCounter;
        int i4 = ((state ^ 55 | state & 55) << 1) - ~-(~state & 55 | state & ~55) - 1;
        notifyState = i4 % 128;
        if (i4 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    /**
     * cancelState = notifyState + 43; an odd value throws before the read, so notifyState 0 fails
     * and notifyState 1 returns.
     */
    public Integer getCounterInvalidCounter() {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = state & 43;
        int i2 = state ^ 43 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        cancelState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return this.counterInvalidCounter;
    }

    /**
     * cancelState = notifyState + 79; an odd value reaches 12 / 0 after the assignment.
     */
    public void setCounterInvalidCounter(Integer counterInvalidCounter) {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = (state & 79) + (state | 79);
        cancelState = i1 % 128;
        int i2 = i1 % 2;
        this.counterInvalidCounter = counterInvalidCounter;
        if (i2 != 0) {
            int i3 = 12 / 0;
        }
    }

    /**
     * cancelState = notifyState + 67, then notifyState = cancelState + 81. Never throws.
     */
    public Integer getErrorCode() {
        int i = 2 % 2;
        int state = notifyState;
        int i1 = (state ^ 67) + ((state & 67) << 1);
        int i2 = i1 % 128;
        cancelState = i2;
        int i3 = i1 % 2;
        Integer errorCode = this.errorCode;
        int i4 = i2 & 81;
        int i5 = -(-(i2 ^ 81 | i4));
        int i6 = (i4 & i5) + (i5 | i4);
        notifyState = i6 % 128;
        int i7 = i6 % 2;
        return errorCode;
    }

    /**
     * cancelState = notifyState + 81, then notifyState = cancelState + 67, because 2(x | 67) - (x
     * ^ 67) equals x + 67. Never throws.
     */
    public void setErrorCode(Integer errorCode) {
        int i = 2 % 2;
        int i1 = notifyState + 81;
        int i2 = i1 % 128;
        cancelState = i2;
        int i3 = i1 % 2;
        this.errorCode = errorCode;
        int i4 = i2 & 67;
        int i5 = (i2 ^ 67 | i4) << 1;
        int i6 = -(~i4 & (i2 | 67));
        int i7 = (i5 & i6) + (i5 | i6);
        notifyState = i7 % 128;
        int i8 = i7 % 2;
    }
}
