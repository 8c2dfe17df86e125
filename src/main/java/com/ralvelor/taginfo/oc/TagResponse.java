/*
 * Holds one tag record (ids, type, campaign, status, Double timestamps, a deleted flag, and an
 * error code and message) behind getters and setters. Each accessor reads and writes its field,
 * but first or afterwards it sets two static counters from their current values using bit
 * arithmetic that sums to a plain addition, reduced mod 128. In many accessors the parity of such
 * a sum decides whether the call throws NullPointerException or ArithmeticException, sometimes
 * before the field is touched and sometimes after. The counters are shared by all instances, so
 * whether a call succeeds depends on every earlier accessor call on any instance.
 */
package com.ralvelor.taginfo.oc;

public class TagResponse {
    // Counters stepped by every accessor; some counter states make an accessor fail on purpose.
    private static int tickAll = 1;
    /**
     * Starts at 0. Like tickAll, it is only ever assigned a nonnegative counter plus a positive
     * constant, reduced mod 128, so both stay within 0..127.
     */
    private static int tick;
    /**
     * Fields are package-private, so code in this package can read or write them without stepping
     * the counters.
     */
    String id;
    String uid;
    String identifier;
    String tagType;
    String campaignId;
    String tagStatus;
    Double createdTs;
    Double lastUpdatedTs;
    boolean deleted;
    Integer errorCode;
    String errorMsg;

    public String getErrorMsg() {
        int floorMod = Math.floorMod(2, 2);
        int i = tickAll;
        // (i & 73) + (i | 73) equals i + 73. An odd sum throws before the field is read. With
        // tickAll at its initial 1 the sum is 74, so tick becomes 74 and the call goes on.
        int i2 = (i & 73) + ((i ^ 73) | (i & 73));
        tick = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        String str = this.errorMsg;
        // This sum is (i ^ 101) + 2*(i & 101), which is i + 101. It replaces the tick set above,
        // so for tickAll = 1 tick ends at 102.
        int i3 = i & 101;
        int i4 = (i | 101) & (~i3);
        int i5 = -(-(i3 << 1));
        int i6 = (i4 & i5) + (i4 | i5);
        tick = i6 % 128;
        int i7 = i6 % 2;
        return str;
    }

    public void setErrorMsg(String str) {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        int i2 = (i ^ 45) + ((i & 45) << 1);
        tickAll = i2 % 128;
        int i3 = i2 % 2;
        this.errorMsg = str;
        // tickAll is overwritten with (tick + 3) % 128. When that is even, the division by zero
        // throws after errorMsg has been written, so the field keeps the new value even though the
        // call fails.
        int i4 = i + 3;
        tickAll = i4 % 128;
        if (i4 % 2 == 0) {
            int length = 59 / 0;
        }
    }

    public Integer getErrorCode() {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        // This works out to tick + 53. Only the second sum below decides whether the call fails.
        int i2 = (i ^ 54) + ((i & 54) << 1) - 1;
        tickAll = i2 % 128;
        int i3 = i2 % 2;
        Integer num = this.errorCode;
        int i4 = i & 55;
        // i5 is tick + 55. An even value throws after the field was read, so nothing is returned.
        // For tick = 0, 55 is odd and the getter returns normally.
        int i5 = i4 + ((i ^ 55) | i4);
        tickAll = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return num;
    }

    public void setErrorCode(Integer num) {
        int floorMod = Math.floorMod(2, 2);
        // With tickAll = 1, i is 100, which is even, so no exception. An odd i throws from
        // hashCode on the null array, after errorCode is already set.
        int i = tickAll + 99;
        tick = i % 128;
        int i2 = i % 2;
        this.errorCode = num;
        if (i2 != 0) {
            Object[] objArr = null;
            objArr.hashCode();
            throw null;
        }
    }

    public String getId() {
        int floorMod = Math.floorMod(2, 2);
        int i = tickAll;
        int i2 = i & 49;
        int i3 = -(-((i ^ 49) | i2));
        // This is tickAll + 49. An odd result throws ArithmeticException. tickAll = 1 gives 50,
        // which passes.
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        tick = i4 % 128;
        int i5 = i4 % 2;
        String str = this.id;
        if (i5 != 0) {
            int length = 77 / 0;
        }
        return str;
    }

    public Double getCreatedTs() {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        int i2 = (i & (~105)) | ((~i) & 105);
        int i3 = -(-((i & 105) << 1));
        // i2 is i ^ 105 and i3 is twice i & 105, so i4 = i + 105. An even value throws before the
        // read. For tick = 0, tickAll becomes 105.
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        int i5 = i4 % 128;
        tickAll = i5;
        if (i4 % 2 == 0) {
            throw null;
        }
        Double d = this.createdTs;
        int i6 = i5 & 101;
        int i7 = ((i5 ^ 101) | i6) << 1;
        int i8 = -((i5 | 101) & (~i6));
        // i9 = i5 + 101. For example 105 + 101 = 206 leaves tick at 78.
        int i9 = (i7 & i8) + (i8 | i7);
        tick = i9 % 128;
        int i10 = i9 % 2;
        return d;
    }

    public void setCreatedTs(Double d) {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        // This is tick + 27. The chained assignment stores it in tickAll and keeps it for the next
        // step.
        int i2 = ((i | 27) << 1) - (i ^ 27);
        int i3 = tickAll = i2 % 128;
        int i4 = i2 % 2;
        this.createdTs = d;
        // tick becomes tickAll + 119, mod 128. This setter has no failing branch.
        int i5 = i3 + 119;
        tick = i5 % 128;
        int i6 = i5 % 2;
    }

    public Double getLastUpdatedTs() {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        int i2 = i + 113;
        tickAll = i2 % 128;
        Double d;
        // i2 is even exactly when tick is odd, and i5 = tick + 5 below has the same parity. So an
        // odd tick always fails at this first check, and an even tick passes both. tick = 0 gives
        // 113 and 5.
        if (i2 % 2 == 0) {
            d = this.lastUpdatedTs;
            int length = 46 / 0;
        } else {
            d = this.lastUpdatedTs;
        }
        int i3 = ((i ^ 5) | (i & 5)) << 1;
        int i4 = -(((~i) & 5) | (i & (~5)));
        int i5 = (i3 & i4) + (i4 | i3);
        tickAll = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return d;
    }

    public void setLastUpdatedTs(Double d) {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        int i2 = i & 81;
        int i3 = ((i ^ 81) | i2) << 1;
        int i4 = -((~i2) & (i | 81));
        // i5 is tick + 81. It is even, and the call throws after the write, whenever tick is odd.
        int i5 = (i3 & i4) + (i3 | i4);
        tickAll = i5 % 128;
        int i6 = i5 % 2;
        this.lastUpdatedTs = d;
        if (i6 == 0) {
            int length = 72 / 0;
        }
        // If no exception occurred, tickAll is replaced with tick + 87.
        int i7 = ((i | 87) << 1) - (i ^ 87);
        tickAll = i7 % 128;
        int i8 = i7 % 2;
    }

    public boolean isDeleted() {
        int floorMod = Math.floorMod(2, 2);
        // Starting from tickAll = 1: tick becomes 74, then 74 + 123 = 197 is odd, so tickAll
        // becomes 69 and the flag is returned.
        int i = tickAll + 73;
        int i2 = tick = i % 128;
        int i3 = i % 2;
        boolean z = this.deleted;
        int i4 = i2 + 123;
        tickAll = i4 % 128;
        if (i4 % 2 == 0) {
            int length = 0 / 0;
        }
        return z;
    }

    public void setDeleted(boolean z) {
        int floorMod = Math.floorMod(2, 2);
        int i = tickAll;
        int i2 = ((i | 106) << 1) - (i ^ 106);
        // ~x + 2x equals x - 1, so tick is first tickAll + 105, then overwritten below with
        // tickAll + 33. No exception is possible.
        int i3 = (~i2) + (i2 << 1);
        tick = i3 % 128;
        int i4 = i3 % 2;
        this.deleted = z;
        int i5 = ((i | 33) << 1) - (i ^ 33);
        tick = i5 % 128;
        int i6 = i5 % 2;
    }

    public void setId(String str) {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        // An odd tick makes i2 even, so the call throws after id is stored. Otherwise tickAll
        // becomes tick + 41 through the XOR/AND sum below.
        int i2 = i + 109;
        tickAll = i2 % 128;
        int i3 = i2 % 2;
        this.id = str;
        if (i3 == 0) {
            int length = 70 / 0;
        }
        int i4 = i ^ 41;
        int i5 = (i & 41) << 1;
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        tickAll = i6 % 128;
        int i7 = i6 % 2;
    }

    public String getUid() {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        int i2 = i & 19;
        // This is tick + 19, and then tickAll + 99 goes into tick. For tick = 0: tickAll is 19 and
        // tick is 118, which is even, so the getter returns.
        int i3 = i2 + ((i ^ 19) | i2);
        int i4 = i3 % 128;
        tickAll = i4;
        int i5 = i3 % 2;
        String str = this.uid;
        int i6 = (i4 & 99) + (i4 | 99);
        tick = i6 % 128;
        if (i6 % 2 != 0) {
            int length = 64 / 0;
        }
        return str;
    }

    public void setUid(String str) {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        int i2 = i & 43;
        // -(~x) is x + 1, so i3 = (i & 43) + (i | 43) = tick + 43. An odd tick throws after uid is
        // set.
        int i3 = i2 - (~(-(-((i ^ 43) | i2)))) - 1;
        tickAll = i3 % 128;
        int i4 = i3 % 2;
        this.uid = str;
        if (i4 == 0) {
            throw null;
        }
    }

    public String getTagType() {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        // This is tick + 29, which is then replaced by tick + 111. The getter never throws and
        // leaves tick unchanged.
        int i2 = (((i ^ 29) | (i & 29)) << 1) - ((i & (~29)) | ((~i) & 29));
        tickAll = i2 % 128;
        int i3 = i2 % 2;
        String str = this.tagType;
        int i4 = i & 111;
        int i5 = (i ^ 111) | i4;
        int i6 = (i4 & i5) + (i5 | i4);
        tickAll = i6 % 128;
        int i7 = i6 % 2;
        return str;
    }

    public void setTagType(String str) {
        int floorMod = Math.floorMod(2, 2);
        int i = tick + 97;
        int i2 = i % 128;
        tickAll = i2;
        int i3 = i % 2;
        this.tagType = str;
        // ((x | 80) << 1) - (x ^ 80) is x + 80, so tick becomes tickAll + 79.
        int i4 = ((i2 | 80) << 1) - (i2 ^ 80) - 1;
        tick = i4 % 128;
        int i5 = i4 % 2;
    }

    public String getCampaignId() {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        // tickAll is set to tick + 53, then to tick + 89. There is no failing branch, and tick is
        // left unchanged.
        int i2 = i + 53;
        tickAll = i2 % 128;
        int i3 = i2 % 2;
        String str = this.campaignId;
        int i4 = i & 89;
        int i5 = ((i ^ 89) | i4) << 1;
        int i6 = -((i | 89) & (~i4));
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        tickAll = i7 % 128;
        int i8 = i7 % 2;
        return str;
    }

    public void setCampaignId(String str) {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        // (i & 23) + (i | 23) is tick + 23. tick then advances by 17 from that result.
        int i2 = (i & 23) + (i | 23);
        int i3 = i2 % 128;
        tickAll = i3;
        int i4 = i2 % 2;
        this.campaignId = str;
        int i5 = ((i3 | 17) << 1) - (i3 ^ 17);
        tick = i5 % 128;
        int i6 = i5 % 2;
    }

    public String getTagStatus() {
        int floorMod = Math.floorMod(2, 2);
        int i = tickAll;
        int i2 = i & 35;
        int i3 = (i ^ 35) | i2;
        // The sum is tickAll + 35, so an even tickAll throws before returning. The initial value 1
        // gives 36, which passes.
        int i4 = (i2 & i3) + (i3 | i2);
        tick = i4 % 128;
        int i5 = i4 % 2;
        String str = this.tagStatus;
        if (i5 != 0) {
            int length = 76 / 0;
        }
        return str;
    }

    public void setTagStatus(String str) {
        int floorMod = Math.floorMod(2, 2);
        // Two ints are built from this object's identity hash code through masks, XOR/AND mixes
        // and multiplications that wrap on overflow. They are compared below, so this check
        // depends on the object, not on the counters.
        int identityHashCode = System.identityHashCode(this);
        int i = 0xf261a534 & identityHashCode;
        int i2 = ~((0xf261a534 ^ identityHashCode) | i);
        int i3 = 0xf78aab53 & i2;
        int i4 = (i2 | 0xf78aab53) & (~i3);
        int i5 = ((i4 & i3) | (i4 ^ i3)) * -668;
        int i6 = ((0xfb17e1b0 | i5) << 1) - (i5 ^ 0xfb17e1b0);
        int i7 = 0xf78aab53 ^ identityHashCode;
        int i8 = 0xf78aab53 & identityHashCode;
        int i9 = ~((i7 & i8) | (i7 ^ i8));
        int i10 = 0xf261a534 & i9;
        int i11 = (i9 | 0xf261a534) & (~i10);
        int i12 = -(-(((i11 & i10) | (i11 ^ i10)) * 1336));
        int i13 = (i6 ^ i12) + ((i12 & i6) << 1);
        int i14 = (identityHashCode & 0xd9e5acb) | (0xf261a534 & (~identityHashCode));
        int i15 = (i14 & i) | (i14 ^ i);
        int i16 = i15 ^ 0xf78aab53;
        int i17 = i15 & 0xf78aab53;
        int i18 = ((i17 & i16) | (i16 ^ i17)) * 668;
        int i19 = (i13 & i18) + (i18 | i13);
        int identityHashCode2 = System.identityHashCode(this);
        int i20 = ~identityHashCode2;
        int i21 = i20 & 0x347645bc;
        int i22 = (~i21) & (i20 | 0x347645bc);
        int i23 = (i21 & i22) | (i22 ^ i21);
        int i24 = (i23 & 0x11b8510f) | ((~i23) & 0xee47aef0);
        int i25 = i23 & 0xee47aef0;
        int i26 = (i25 & i24) | (i24 ^ i25);
        int i27 = ((i26 | (~i26)) & (~i26)) * 52;
        int i28 = 0xe147533c & i27;
        int i29 = (((0xe147533c ^ i27) | i28) << 1) - ((i27 | 0xe147533c) & (~i28));
        int i30 = ~identityHashCode2;
        int i31 = (0x11b8510f & identityHashCode2) | (0xee47aef0 & i30);
        int i32 = 0x11b8510f & i30;
        int i33 = ~((i32 & i31) | (i31 ^ i32));
        int i34 = i33 & 0xca01aa40;
        int i35 = ((i33 | 0xca01aa40) & (~i34)) | i34;
        int i36 = ~((identityHashCode2 ^ 0xcb89ba43) | (0x347645bc & i30));
        int i37 = -(-(((i36 & i35) | (i35 ^ i36)) * -52));
        int i38 = i29 & i37;
        int i39 = -(-((i37 ^ i29) | i38));
        int i40 = (i38 & i39) + (i39 | i38);
        int i41 = 0xcb89ba43 & i20;
        int i42 = i41 | ((i20 | 0xcb89ba43) & (~i41));
        int i43 = (i42 | (~i42)) & (~i42);
        int i44 = ((i43 & 0x1030410c) | (i43 ^ 0x1030410c)) * 52;
        int i45 = i40 & i44;
        int i46 = (i44 | i40) & (~i45);
        int i47 = i45 << 1;
        this.tagStatus = str;
        // If the first value is greater, the division throws after tagStatus has already been
        // written.
        if (i19 > ((i46 | i47) << 1) - (i46 ^ i47)) {
            int length = 57 / 0;
        }
        int i48 = tick + 4;
        // ~x + 2x is x - 1, so i49 = tick + 3. An odd tick throws NullPointerException.
        int i49 = (~i48) + (i48 << 1);
        tickAll = i49 % 128;
        if (i49 % 2 == 0) {
            throw null;
        }
    }

    public String getIdentifier() {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        // This is tick + 105, then replaced by tick + 9 below. An odd tick gives an even sum and
        // throws before returning.
        int i2 = ((i | 106) << 1) - (i ^ 106) - 1;
        tickAll = i2 % 128;
        int i3 = i2 % 2;
        String str = this.identifier;
        int i4 = (i | 9) << 1;
        int i5 = -(((~i) & 9) | (i & (~9)));
        int i6 = (i4 & i5) + (i5 | i4);
        tickAll = i6 % 128;
        if (i6 % 2 == 0) {
            int length = 45 / 0;
        }
        return str;
    }

    public void setIdentifier(String str) {
        int floorMod = Math.floorMod(2, 2);
        int i = tick;
        // This is tick + 65. An odd tick makes it even, which throws after identifier is stored.
        int i2 = ((i | 65) << 1) - (i ^ 65);
        tickAll = i2 % 128;
        int i3 = i2 % 2;
        this.identifier = str;
        if (i3 == 0) {
            int length = 66 / 0;
        }
    }
}
