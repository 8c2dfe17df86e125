/*
 * Renders a signature record's payload as indented, human-readable text in a caller's
 * StringBuilder. describe passes the record and the builder to dispatch, whose switch value is the
 * sum of its two keys, and dispatch sends them to appendDescription. appendDescription walks the
 * payload from the version byte through the signature type, an optional hash type, the signature
 * data or URI, and the certificate chain. It calls dispatch again to turn the signature type, hash
 * type and certificate format bytes into names. Two static ints, flowState and flowCounter, are
 * rewritten at most steps, and their parity chooses between paired branches, so the paths taken
 * depend on earlier calls by any record. Fields too short for the payload are reported by
 * appending an ERROR note and stopping or skipping that field.
 */
package ndef;

/**
 * Describes a signature record: version, signature, hash and certificate chain.
 * The static counters only drive the interleaved control-flow arithmetic.
 */
public final class SignatureRecord extends RecordFormatter {
    /**
     * Starts at 1 and is replaced by a sum reduced with % 128 throughout the class; its parity
     * (value % 2) picks one of two branches at many points. Being static, it is shared by every
     * instance and every call, so the steps of one description shift which branches the next
     * description takes.
     */
    private static int flowState = 1;
    /**
     * Paired with flowState: most steps read one of the two fields, add a constant through bitwise
     * identities such as (a & b) + (a | b) = a + b, and store the result % 128 in the other field.
     * As a static int with no initializer, it starts at 0.
     */
    private static int flowCounter;

    // Picks the handler from the two keys; the noise value cancels out of the sum.
    public static Object dispatch(Object[] args, int key, int keyComplement, int noise) {
        // The expression always equals key + keyComplement. The term ~keyComplement * -783
        // contributes 783·keyComplement + 783. The two masked terms split key into disjoint parts,
        // which together subtract 783·key + 783. That leaves 784·key − 783·key + keyComplement,
        // whatever the noise value is. For example, 227119829 and −227119827 sum to 2 and pick
        // signatureTypeName.
        switch (key * 784 + keyComplement * -782 + ~keyComplement * -783 + ~(~key | ~noise | keyComplement) * -783
                + (~key | ~(keyComplement | ~noise)) * 783) {
            // Sum 1, for example −1478998090 + 1478998091: hashType and the hash-type lookup
            // inside appendDescription use this pair.
            case 1:
                return hashTypeName(args);
            case 2:
                return signatureTypeName(args);
            // Sum 3, for example −35599781 + 35599784: the certificate format lookup uses this
            // pair.
            case 3:
                return certificateFormatName(args);
            // Any other sum lands here, including the 0 that describe produces. args must then
            // hold the record in slot 0 and the StringBuilder in slot 1.
            default:
                return appendDescription(args);
        }
    }

    /**
     * The payload and indent fields that appendDescription reads are declared on RecordFormatter,
     * not here.
     */
    public SignatureRecord(RawRecord rawRecord) {
        super(rawRecord);
    }

    /**
     * Expects args[0] to be a SignatureRecord, since the cast fails otherwise, and args[1] to be
     * the builder to append to. It returns null, so all output lives in the builder. Field
     * positions depend on what came before: the version is at 0 and the signature type at 1, with
     * an optional hash type at 2. A two-byte signature length, the signature bytes or URI, and
     * then the certificate chain follow.
     */
    private static Object appendDescription(Object[] args) {
        RecordFormatter record = (SignatureRecord) args[0];
        StringBuilder sb = (StringBuilder) args[1];
        int i = 2 % 2;
        // Both the version and the signature type bytes are needed before anything else is
        // printed, so a payload of 0 or 1 byte produces only the error note.
        if (record.payload.length < 2) {
            sb.append(record.indent).append("  [ERROR: not enough data]");
            return null;
        }
        byte versionByte = record.payload[0];
        // Masking with 0xff turns the signed byte into 0..255, so 0x81 becomes 129 rather than
        // −127. The later version > 1 test that decides whether a hash type byte is present relies
        // on this.
        int version = versionByte & 0xff;
        // Adds 0x4d to flowState, using xor for the carry-free part and (and << 1) for the
        // carries. On the first call flowState is 1, so i2 = 0x4c = 76, i3 = 2 and i4 = 78.
        // flowCounter then becomes 78, and 78 % 2 = 0 selects the else branch.
        int state = flowState;
        int i2 = state ^ 0x4d;
        int i3 = -(-((state & 0x4d) << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        flowCounter = i4 % 128;
        // Labeled block: break versionDone skips the major.minor formatting once the short
        // 'Version: 1' line has been written.
        versionDone: {
            // The odd branch prints the short form for a version byte of 0, and the even branch
            // prints it for a byte of 1. Any other byte falls through to the major.minor line
            // below.
            if (i4 % 2 != 0) {
                sb.append(record.indent);
                if (version == 0) {
                    sb.append("Version: 1\n");
                    break versionDone;
                }
            } else {
                sb.append(record.indent);
                if (version == 1) {
                    sb.append("Version: 1\n");
                    break versionDone;
                }
            }
            // Reached only when the version byte did not match the short form above, so it is
            // printed as two nibbles.
            Object[] formatArgs = new Object[2];
            // This block derives i29 from the record's identity hash code and fixed masks. The
            // next block builds a second value the same way from a second identityHashCode call.
            // Only the comparison between the two values is used; it chooses how the major number
            // is taken.
            int identityHashCode = System.identityHashCode(record);
            int i5 = ~identityHashCode;
            int i6 = 0xcee8492e & identityHashCode | 0x3117b6d1 & i5;
            int i7 = 0xcee8492e & i5;
            int i8 = i7 & i6 | i6 ^ i7;
            int i9 = i8 & 0x9320d1fb | ~i8 & 0x6cdf2e04;
            int i10 = i8 & 0x6cdf2e04;
            int i11 = ~identityHashCode;
            int i12 = 0x9320d1fb & i11;
            int i13 = ~i12 & (0x9320d1fb | i11);
            int i14 = i12 & i13 | i13 ^ i12;
            int i15 = i14 & 0x3117b6d1 | i14 ^ 0x3117b6d1;
            int i16 = -~-(-((~(i10 & i9 | i9 ^ i10) | (i15 | ~i15) & ~i15) * -184));
            int i17 = ((0x14826bbd | i16) << 1) - (i16 ^ 0x14826bbd);
            int i18 = ~i17 + (i17 << 1);
            int i19 = i11 & (i5 | identityHashCode);
            int i20 = i19 & 0xcee8492e | 0xcee8492e ^ i19;
            int i21 = (i20 | ~i20) & ~i20;
            int i22 = 0x20172600 & i21;
            int i23 = (i21 | 0x20172600) & ~i22;
            int i24 = i23 & i22 | i23 ^ i22;
            int i25 = identityHashCode & 0x9320d1fb | 0x6cdf2e04 & i5;
            int i26 = i5 & 0x9320d1fb;
            int i27 = ~(i25 & i26 | i25 ^ i26);
            int i28 = -(-((i27 & i24 | i24 ^ i27) * 184));
            int i29 = ((i18 ^ i28 | i18 & i28) << 1) - (i28 & ~i18 | ~i28 & i18) + 2026973464;
            int identityHashCode1 = System.identityHashCode(record);
            int i30 = 0x860629c7 ^ identityHashCode1;
            int i31 = 0x860629c7 & identityHashCode1;
            int i32 = i30 & i31 | i30 ^ i31;
            int i33 = (i32 | ~i32) & ~i32;
            int i34 = ~identityHashCode1;
            int i35 = 0x27a0a42c & i34 | 0xd85f5bd3 & identityHashCode1;
            int i36 = i34 & 0xd85f5bd3;
            int i37 = i35 ^ i36 | i35 & i36;
            int i38 = i37 ^ 0x79f9d638 | i37 & 0x79f9d638;
            int i39 = ~i38 & (~i38 | i38);
            int i40 = -1655222728 - ~((i33 ^ i39 | i33 & i39) * -406);
            int i41 = 0x860629c7 & i34;
            int i42 = ~i41 & (0x860629c7 | i34);
            int i43 = i42 ^ i41 | i42 & i41;
            int i44 = ~(i43 ^ 0xd85f5bd3 | i43 & 0xd85f5bd3) * -406;
            int i45 = ((i40 ^ i44 | i40 & i44) << 1) - (i40 & ~i44 | i44 & ~i40);
            int i46 = ~(0x27a0a42c & identityHashCode1 | 0x27a0a42c ^ identityHashCode1);
            int i47 = identityHashCode1 & 0x79f9d638 | 0x860629c7 & i34;
            int i48 = i34 & 0x79f9d638;
            int i49 = ~(i47 & i48 | i47 ^ i48);
            int i50 = (i49 & i46 | i46 ^ i49) * 406;
            // The else form takes the high nibble as the major number and versionByte & 0xf as the
            // minor number. So a version byte of 0x21 prints 'Version: 2.1', and 0x13 prints
            // 'Version: 1.3'.
            if (i29 > ((i45 | i50) << 1) - (i50 ^ i45)) {
                formatArgs[0] = version << 4 & 0x5e;
            } else {
                formatArgs[0] = version >> 4 & 0xf;
            }
            // Low nibble of the raw byte; the & 0xf makes the sign of the byte irrelevant.
            formatArgs[1] = versionByte & 0xf;
            sb.append(String.format("Version: %d.%d\n", formatArgs));
        }
        // Bit 7 of the signature type byte clear: the signature is stored inline, else as a URI.
        int inlineSignature;
        if ((record.payload[1] & 0x80) == 0) {
            // Adds 0x1d to flowCounter through (a & b) + (a | b) = a + b and stores the result in
            // flowState. Only the inline case touches the counters here.
            int counter = flowCounter;
            int i6 = counter & 0x1d;
            int i7 = counter | 0x1d;
            int i8 = (i6 & i7) + (i7 | i6);
            flowState = i8 % 128;
            int i9 = i8 % 2;
            // 1 marks an inline signature and 0 marks a URI. The flag is kept as an int and tested
            // with != 0 further down.
            inlineSignature = 1;
        } else {
            inlineSignature = 0;
        }
        // A low 7 bits of zero means no signature type. The line is written and nothing further is
        // read: no length, no signature and no certificate chain. So a payload of just 0x01 0x00
        // describes fully.
        if ((record.payload[1] & 0x7f) == 0) {
            sb.append(record.indent).append("Signature type: no signature");
            int state1 = flowState;
            int i6 = state1 | 0x45;
            int i7 = (i6 << 1) - (i6 & ~(state1 & 0x45));
            flowCounter = i7 % 128;
            int i8 = i7 % 2;
            int i9 = (state1 & 0x77) + (state1 | 0x77);
            flowCounter = i9 % 128;
            if (i9 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        // The key sum 227119829 − 227119827 = 2 selects signatureTypeName. The full byte goes in,
        // including bit 7, which that lookup may mask off. The millisecond time is only the noise
        // argument and cancels out of the switch value.
        String signatureType = (String) dispatch(new Object[]{Byte.valueOf(record.payload[1])}, 227119829, -227119827,
                (int) System.currentTimeMillis());
        int state1 = flowState;
        int i6 = state1 & 0x59;
        int i7 = ((state1 | 0x59) & ~i6) + (i6 << 1);
        flowCounter = i7 % 128;
        int i8 = i7 % 2;
        // Every line starts with the record's indent; the type name and its hex code share one
        // line.
        sb.append(record.indent);
        sb.append("Signature type: ");
        sb.append(signatureType);
        // The raw type byte follows its name inside <hexoutput> and </hexoutput> markers. For
        // example, type byte 0x8B gives ' (0x8B)' after the name.
        sb.append("<hexoutput>");
        int counter = flowCounter;
        int i9 = counter & 0x31;
        int i10 = (counter ^ 0x31 | i9) << 1;
        int i11 = -((counter | 0x31) & ~i9);
        int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
        flowState = i12 % 128;
        int i13 = i12 % 2;
        // formatArgs holds the type byte boxed as a Byte, which the %02X conversion accepts.
        Object[] formatArgs = new Object[1];
        byte[] payload = record.payload;
        int state2 = flowState;
        int i14 = ((state2 ^ 0x19 | state2 & 0x19) << 1) - (~state2 & 0x19 | state2 & ~0x19);
        flowCounter = i14 % 128;
        String signatureHex;
        // Both branches format payload[1] the same way, as two upper-case hex digits; the parity
        // test here only follows the counter update.
        if (i14 % 2 != 0) {
            formatArgs[0] = payload[1];
            signatureHex = String.format(" (0x%02X)", formatArgs);
        } else {
            formatArgs[0] = payload[1];
            signatureHex = String.format(" (0x%02X)", formatArgs);
        }
        sb.append(signatureHex);
        sb.append("</hexoutput>");
        sb.append("\n");
        // The minimum size depends on the version. With a hash type byte (version > 1) the two
        // length bytes sit at indexes 3 and 4, so 5 bytes are needed. Otherwise they sit at 2 and
        // 3, so 4 bytes are needed.
        if (record.payload.length < (version > 1 ? 5 : 4)) {
            sb.append(record.indent).append("  [ERROR: not enough data]");
            return null;
        }
        // From version 2 on a hash type byte precedes the signature length.
        int offset;
        if (version > 1) {
            // Adds 0x69 to flowState and keeps it in flowCounter. The parity of the sum decides
            // which payload byte is looked up as the hash type.
            int state3 = flowState;
            int i16 = state3 & 0x69;
            int i17 = -(-(state3 ^ 0x69 | i16));
            int i18 = (i16 ^ i17) + ((i17 & i16) << 1);
            flowCounter = i18 % 128;
            // In the even branch the hash type is payload[2], right after the signature type. The
            // key sum −1478998090 + 1478998091 = 1 routes it to hashTypeName.
            String hashType = (String) (i18 % 2 != 0
                    ? dispatch(new Object[]{Byte.valueOf(record.payload[4])}, -1478998090, 1478998091,
                    (int) System.currentTimeMillis())
                    : dispatch(new Object[]{Byte.valueOf(record.payload[2])}, -1478998090, 1478998091,
                    (int) System.currentTimeMillis()));
            sb.append(record.indent);
            sb.append("Hash type: ");
            // Adds 0x5b to flowState through (x | y) + (x & y) style identities. Its parity
            // decides whether the name is written on this path or the next one.
            int state4 = flowState;
            int i19 = state4 & 0x5b;
            int i20 = (state4 | 0x5b) & ~i19;
            int i21 = i19 << 1;
            int i22 = ((i20 | i21) << 1) - (i20 ^ i21);
            flowCounter = i22 % 128;
            if (i22 % 2 != 0) {
                sb.append(hashType).append("<hexoutput>");
                ((Object) null).hashCode();
                throw null;
            }
            sb.append(hashType);
            sb.append("<hexoutput>");
            // The next two blocks compare values derived from the record's identity hash. The
            // outcome chooses which array slot receives the hash type byte. In the else path the
            // byte lands at index 0 of a one-element array, giving ' (0x02)' after 'SHA-256'.
            int identityHashCode = System.identityHashCode(record);
            int i23 = ~identityHashCode;
            int i24 = 0x352579d1 & identityHashCode | i23 & 0xcada862e;
            int i25 = 0x352579d1 & i23;
            int i26 = ~(i24 ^ i25 | i24 & i25);
            int i27 = 0x27a64007 & i23 | identityHashCode & 0xd859bff8;
            int i28 = 0x27a64007 & identityHashCode;
            int i29 = i27 ^ i28 | i27 & i28;
            int i30 = ~i29 & (~i29 | i29);
            int i31 = i26 ^ i30;
            int i32 = i26 & i30;
            int i33 = -~-(-((i31 ^ i32 | i31 & i32) * 959));
            int i34 = ((0xa91153ca | i33) << 1) - (0xa91153ca ^ i33);
            int i35 = ~i34 + (i34 << 1);
            int i36 = (i35 ^ 0xe89caa12) + ((i35 & 0xe89caa12) << 1) - 1;
            int i37 = 0x352579d1 & identityHashCode;
            int i38 = ~(~i37 & (0x352579d1 | identityHashCode) | i37);
            int i39 = (identityHashCode | i23) & ~identityHashCode;
            int i40 = i39 & 0xd859bff8 | 0x27a64007 & ~i39;
            int i41 = i39 & 0x27a64007;
            int i42 = ~(i41 & i40 | i40 ^ i41);
            int i43 = i38 & i42;
            int i44 = (i42 | i38) & ~i43;
            int i45 = (i44 & i43 | i44 ^ i43) * 959;
            int i46 = i36 & i45;
            int i47 = ((i36 ^ i45 | i46) << 1) - ~-((i36 | i45) & ~i46) - 1;
            int identityHashCode1 = System.identityHashCode(record);
            int i48 = ~identityHashCode1;
            int i49 = 0x886e25ee & i48;
            int i50 = ~i49 & (i48 | 0x886e25ee);
            int i51 = ~(i50 ^ i49 | i50 & i49);
            int i52 = ~identityHashCode1;
            int i53 = 0x9b2df6c2 & i52 | identityHashCode1 & 0x64d2093d;
            int i54 = 0x9b2df6c2 & identityHashCode1;
            int i55 = i53 ^ i54 | i53 & i54;
            int i56 = ~i55 & (~i55 | i55);
            int i57 = i51 ^ i56;
            int i58 = i51 & i56;
            int i59 = -(-((i57 ^ i58 | i57 & i58) * 1150));
            int i60 = 0xd808571c & i59;
            int i61 = ((0xd808571c ^ i59 | i60) << 1) - ~-(~i60 & (0xd808571c | i59)) - 1;
            int i62 = 0x9b2df6c2 ^ identityHashCode1;
            int i63 = 0x9b2df6c2 & identityHashCode1;
            int i64 = i62 ^ i63 | i62 & i63;
            int i65 = ~i64;
            int i66 = i52 & 0x64d2093d;
            int i67 = ~i66 & (i52 | 0x64d2093d) | i66;
            int i68 = ~i67;
            int i69 = i65 & i67 | i68 & i64;
            int i70 = i65 & i68;
            int i71 = -(-((i69 ^ i70 | i69 & i70) * -575));
            int i72 = (i61 & ~i71 | i71 & ~i61) - ~((i61 & i71) << 1) - 1;
            int i73 = 0x886e25ee & identityHashCode1;
            int i74 = ~i73 & (0x886e25ee | identityHashCode1);
            int i75 = i74 ^ i73 | i74 & i73;
            int i76 = ~i75 & (~i75 | i75);
            int i77 = 0x7791da11 & identityHashCode1 | i52 & 0x886e25ee;
            int i78 = i52 & 0x7791da11;
            int i79 = ~(i77 ^ i78 | i77 & i78);
            int i80 = (i79 & i76 | i76 ^ i79) * 575;
            int i81 = i72 & i80;
            int i82 = (i72 ^ i80 | i81) << 1;
            int i83 = -((i72 | i80) & ~i81);
            Object[] formatArgs2;
            byte[] payload1;
            int i84;
            if (i47 <= ((i82 | i83) << 1) - (i83 ^ i82)) {
                formatArgs2 = new Object[0];
                payload1 = record.payload;
                i84 = 1;
            } else {
                formatArgs2 = new Object[1];
                payload1 = record.payload;
                i84 = 0;
            }
            formatArgs2[i84] = payload1[2];
            sb.append(String.format(" (0x%02X)", formatArgs2));
            sb.append("</hexoutput>");
            sb.append("\n");
            // The signature length bytes start after the version, signature type and hash type
            // bytes.
            offset = 3;
        } else {
            int state3 = flowState;
            int i16 = (state3 & 0x27) + (state3 | 0x27);
            flowCounter = i16 % 128;
            int i17 = i16 % 2;
            // Without a hash type byte, the length bytes start right after the signature type.
            // flowCounter still advances by 0x27 from flowState.
            offset = 2;
        }
        // The two bytes are passed high then low to RecordUtils.invoke, with a key pair summing to
        // 27. Its Integer result is used as the signature length. Every two-byte length in this
        // method goes through the same call.
        byte lengthHigh = record.payload[offset];
        byte lengthLow = record.payload[offset + 1];
        int length = ((Integer) RecordUtils.invoke(new Object[]{Byte.valueOf(lengthHigh),
                Byte.valueOf(lengthLow)}, 1021743918, -1021743891, (int) System.currentTimeMillis())).intValue();
        int dataStart;
        // Inline signature: print its size, then a hex dump of its bytes if they fit in the
        // payload.
        if (inlineSignature != 0) {
            int state3 = flowState;
            int i17 = (state3 & 0x4b) + (state3 | 0x4b);
            flowCounter = i17 % 128;
            int i18 = i17 % 2;
            sb.append(record.indent);
            sb.append("Signature data: ");
            Object[] formatArgs2 = new Object[1];
            // i33 is built from the identity hash and compared with a second derived value. Both
            // branches format the same '(N bytes)' line, for example '(64 bytes)' for a length of
            // 64.
            int identityHashCode = System.identityHashCode(record);
            int i19 = ~identityHashCode;
            int i20 = ~identityHashCode;
            int i21 = i20 | identityHashCode;
            int i22 = i19 & i21;
            int i23 = i22 & 0xa77812ec;
            int i24 = ~i23 & (i22 | 0xa77812ec);
            int i25 = i24 ^ i23 | i24 & i23;
            int i26 = 1380112042 - ~-(-((~i25 & (~i25 | i25)) * -560));
            int i27 = 0xaff97efc & i20 | identityHashCode & 0x50068103;
            int i28 = identityHashCode & 0xaff97efc;
            int i29 = ~(i27 & i28 | i27 ^ i28) * -560;
            int i30 = (i26 & i29) + (i26 | i29);
            int i31 = i19 & i21;
            int i32 = -~((0x276802c0 | ~(i31 ^ 0xd016912f | i31 & 0xd016912f)) * 560);
            int i33 = ((i30 | i32) << 1) - (i32 ^ i30) - 1;
            int identityHashCode1 = System.identityHashCode(record);
            int i34 = ~identityHashCode1;
            int i35 = ~identityHashCode1;
            int i36 = i35 | identityHashCode1;
            int i37 = i34 & i36;
            int i38 = 0x7f3cc7ac & ~i37 | i37 & 0x80c33853;
            int i39 = 0x7f3cc7ac & i37;
            int i40 = i38 ^ i39 | i38 & i39;
            int i41 = ~i40 & (~i40 | i40);
            int i42 = 0x422002 ^ i41 | 0x422002 & i41;
            int i43 = 0x82c73fdf & i35 | identityHashCode1 & 0x7d38c020;
            int i44 = 0x82c73fdf & identityHashCode1;
            int i45 = i43 ^ i44 | i43 & i44;
            int i46 = ~i45;
            int i47 = i42 & i45 | i46 & ~i42;
            int i48 = i42 & i46;
            int i49 = (i47 ^ i48 | i47 & i48) * -252;
            int i50 = (0x8043c15d | i49) << 1;
            int i51 = -(0x8043c15d ^ i49);
            int i52 = (i50 ^ i51) + ((i50 & i51) << 1);
            int i53 = i52 & 0x43dd207c;
            int i54 = i53 - ~-(-(i52 ^ 0x43dd207c | i53)) - 1;
            int i55 = i34 & i36;
            int i56 = 0x7f3cc7ac ^ i55 | 0x7f3cc7ac & i55 | 0x246278e;
            int i57 = ~i56 & (~i56 | i56);
            int i58 = ~(i43 | i44);
            int i59 = i57 & i58;
            int i60 = ~i59 & (i58 | i57);
            int i61 = (i60 & i59 | i60 ^ i59) * 252;
            int i62 = i54 | i61;
            int i63 = i62 << 1;
            int i64 = -(~(i54 & i61) & i62);
            if (i33 <= (i63 & i64) + (i63 | i64)) {
                formatArgs2[0] = length;
                sb.append(String.format("(%d bytes)\n", formatArgs2));
            } else {
                formatArgs2[0] = length;
                sb.append(String.format("(%d bytes)\n", formatArgs2));
            }
            // The comparison at the end of this block, i77 against i98 and i99 combined, picks how
            // dataStart is computed from offset.
            int identityHashCode2 = System.identityHashCode(record);
            int i65 = 0xac7a1a24 & identityHashCode2;
            int i66 = ~i65 & (0xac7a1a24 | identityHashCode2);
            int i67 = i66 ^ i65 | i66 & i65;
            int i68 = -(-((i67 ^ 0x55f1e78d | 0xaa0e1872 & ~i67) * -220));
            int i69 = (0x30f1be93 | i68) << 1;
            int i70 = -(0x30f1be93 ^ i68);
            int i71 = (i69 ^ i70) + ((i69 & i70) << 1);
            int i72 = identityHashCode2 ^ 0xac7a1a24 | i65;
            int i73 = ~i72;
            int i74 = i72 & 0x2040052 | 0xfdfbffad & i73;
            int i75 = i73 & 0x2040052;
            int i76 = -(-((i74 & i75 | i74 ^ i75) * 220));
            int i77 = ((i71 | i76) << 1) - (i76 & ~i71 | i71 & ~i76) - -975634078;
            int identityHashCode3 = System.identityHashCode(record);
            int i78 = ~identityHashCode3;
            int i79 = 0x7abb2f4d ^ identityHashCode3;
            int i80 = i78 & 0x8544d0b2;
            int i81 = i79 ^ i80 | i79 & i80;
            int i82 = (i81 ^ 0xf6810e8e | 0x97ef171 & ~i81) * -1042;
            int i83 = 0xa91066da & i82;
            int i84 = (~i83 & (0xa91066da | i82)) - ~(i83 << 1) - 1;
            int i85 = (0x8544d0b2 & i78 | identityHashCode3 & 0x7abb2f4d | 0x8544d0b2 & identityHashCode3) * 521;
            int i86 = (i84 & i85) + (i85 | i84);
            int i87 = 0xf6810e8e & i78 | identityHashCode3 & 0x97ef171;
            int i88 = 0xf6810e8e & identityHashCode3;
            int i89 = i87 ^ i88 | i87 & i88;
            int i90 = ~i89 & (~i89 | i89);
            int i91 = 0x144d030 ^ i90 | 0x144d030 & i90;
            int i92 = 0xf6810e8e & i78 | 0x97ef171 & identityHashCode3 | i78 & 0x97ef171;
            int i93 = i92 & 0x8544d0b2 | i92 ^ 0x8544d0b2;
            int i94 = (i93 | ~i93) & ~i93;
            int i95 = ~i94 & i91 | ~i91 & i94;
            int i96 = i94 & i91;
            int i97 = -(-((i96 & i95 | i95 ^ i96) * 521));
            int i98 = i86 & i97;
            int i99 = i86 | i97;
            // The second form clears bit 1 of offset and adds 4. That equals offset + 2 for the
            // two offsets used: 2 gives (0|2)^2 = 0, plus 4 = 4; 3 gives (1|2)^2 = 1, plus 4 = 5.
            // These are the first bytes after the two length bytes.
            dataStart = (i77 <= (i98 ^ i99) + ((i99 & i98) << 1) ? offset ^ 0xfffffffe : (offset ^ 2 | 2) ^ 2) + 4;
            // The values below combine length, dataStart and the identity hash, with multipliers
            // 193, −384 and 192, into an end value. That value is compared with the payload length
            // before the dump. flowState is also advanced twice along the way, by 0x1b and by
            // 0x4f.
            int identityHashCode4 = System.identityHashCode(record);
            int i100 = 193 * length + dataStart * 193;
            int i101 = ~identityHashCode4;
            int i102 = ~length;
            int counter1 = flowCounter;
            int i103 = counter1 & 0x1b;
            int i104 = ~i103 & (counter1 | 0x1b);
            int i105 = i103 << 1;
            int i106 = (i104 & i105) + (i104 | i105);
            flowState = i106 % 128;
            int i107;
            int i108;
            if (i106 % 2 == 0) {
                int i109 = ~dataStart;
                int i110 = ~(i102 & i109 | dataStart & length | i102 & dataStart) | i101;
                i107 = i100 / ((i110 ^ 0xffffff40) + ((i110 & ~0xbf) << 1));
                i108 = (i109 | dataStart) & ~dataStart | i102;
            } else {
                int i109 = ~dataStart;
                int i110 = i102 & i109 | dataStart & length;
                int i111 = i102 & dataStart;
                int i112 = ~(i110 ^ i111 | i110 & i111);
                int i113 = i101 & i112;
                int i114 = ~i113 & (i112 | i101);
                int i115 = -~-(-((i114 ^ i113 | i114 & i113) * -192));
                i107 = -2 - ~(((i100 | i115) << 1) - (i115 ^ i100));
                i108 = i109 & i102 | i102 ^ i109;
            }
            int i109 = ~i108;
            int i110 = ~dataStart;
            int i111 = ~dataStart;
            int i112 = i110 & (i111 | dataStart);
            int i113 = ~identityHashCode4 & (i101 | identityHashCode4);
            int i114 = i112 ^ i113 | i112 & i113;
            int i115 = ~i114;
            int i116 = i107 + -384 * (i109 & i114 | i115 & ~i109 | i109 & i115);
            int i117 = i102 ^ i110 | i110 & i102;
            int i118 = i117 & i101 | ~i117 & identityHashCode4;
            int i119 = i117 & identityHashCode4;
            int i120 = i119 & i118 | i118 ^ i119;
            int i121 = ~i120;
            int i122 = i111 & i101;
            int i123 = ~i122 & (i111 | i101);
            int i124 = i123 ^ i122 | i123 & i122;
            int i125 = i124 & length | i124 ^ length;
            int i126 = ~i125;
            int i127 = i120 & i126 | i125 & i121;
            int i128 = i121 & i126;
            int i129 = i127 & i128 | i127 ^ i128;
            int i130 = (counter1 & ~0x4f | ~counter1 & 0x4f) - ~-(-((counter1 & 0x4f) << 1)) - 1;
            flowState = i130 % 128;
            int i131 = i130 % 2;
            int i132 = length ^ dataStart;
            int i133 = length & dataStart;
            int i134 = i132 & i133 | i132 ^ i133;
            int i135 = i134 & i101 | ~i134 & identityHashCode4;
            int i136 = i134 & identityHashCode4;
            int i137 = i136 & i135 | i135 ^ i136;
            int i138 = ~i137;
            int i139 = i137 & i129 | ~i129 & i138;
            int i140 = i129 & i138;
            int i141 = 192 * (i140 & i139 | i139 ^ i140);
            // When the computed end runs past the payload, only the error note is written and the
            // dump is skipped. The method still goes on to the certificate chain.
            if ((i116 ^ i141) + ((i141 & i116) << 1) > record.payload.length) {
                sb.append("  [ERROR: not enough data]");
            } else {
                // The dump is bracketed by <mono> markers and starts with one space.
                sb.append("<mono>");
                sb.append(" ");
                int counter2 = flowCounter;
                int i142 = (counter2 & 0x67) + (counter2 | 0x67);
                flowState = i142 % 128;
                if (i142 % 2 == 0) {
                    sb.append((String) RecordUtils.invoke(new Object[]{record.payload,
                            "\n   ", Integer.valueOf(dataStart), Integer.valueOf(length)}, -34996584, 34996591, dataStart));
                    int i143 = 38 / 0;
                } else {
                    // RecordUtils.invoke receives the payload, the line separator '\n   ', the
                    // start and the length. The String it returns is the dump appended here.
                    sb.append((String) RecordUtils.invoke(new Object[]{record.payload,
                            "\n   ", Integer.valueOf(dataStart), Integer.valueOf(length)}, -34996584, 34996591, dataStart));
                }
                sb.append("\n");
                sb.append("</mono>");
            }
        } else {
            // URI branch: the length bytes count the bytes of a text URI rather than raw signature
            // data.
            sb.append(record.indent);
            sb.append("Signature URI:");
            // (offset ^ 3) + ((offset & 3) << 1) is offset + 3, so dataStart is offset + 2. That
            // gives 4 for the layout without a hash type and 5 when a hash type byte is present.
            dataStart = (offset ^ 3) + ((offset & 3) << 1) - 1;
            int i17 = -(-length);
            int i18 = dataStart & i17;
            // The expression reduces to dataStart + length. When that exceeds the payload length,
            // the error is appended and no text is decoded. As in the inline branch, the method
            // still goes on to the certificate chain.
            if (i18 - ~-(-(i17 ^ dataStart | i18)) - 1 > record.payload.length) {
                int state3 = flowState;
                int i19 = (state3 ^ 0x45) + ((state3 & 0x45) << 1);
                flowCounter = i19 % 128;
                int i20 = i19 % 2;
                sb.append("  [ERROR: not enough data]");
                System.identityHashCode(record);
                System.identityHashCode(record);
            } else {
                // Decodes exactly length bytes from dataStart using RecordUtils.charset. It then
                // appends the string that RecordUtils.invoke, with a key pair summing to 32,
                // returns for that text. The certificate URI below goes through the same call.
                String signatureUri = new String(record.payload, dataStart, length, RecordUtils.charset);
                System.identityHashCode(record);
                System.identityHashCode(record);
                sb.append((String) RecordUtils.invoke(new Object[]{signatureUri},
                        -194685651, 194685683, (int) System.currentTimeMillis()));
                sb.append("\n");
                // flowState is set twice here: first to counter + 15, then through (x | 0xf) + (x
                // & 0xf) = x + 15. Both assignments store the same value.
                int counter1 = flowCounter;
                int i19 = counter1 + 15;
                flowState = i19 % 128;
                int i20 = i19 % 2;
                int i21 = counter1 & 0xf;
                int i22 = ((counter1 ^ 0xf | i21) << 1) - ~-((counter1 | 0xf) & ~i21) - 1;
                flowState = i22 % 128;
                if (i22 % 2 == 0) {
                    int i23 = 2 / 4;
                }
            }
        }
        // The certificate chain header follows the signature field.
        int identityHashCode = System.identityHashCode(record);
        // Adds 0x67 to flowState into flowCounter. The parity of that sum picks how i21, the first
        // term of chainStart, is formed.
        int state3 = flowState;
        int i17 = state3 & 0x67;
        int i18 = state3 ^ 0x67 | i17;
        int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
        int i20 = i19 % 128;
        flowCounter = i20;
        int i21;
        if (i19 % 2 != 0) {
            i21 = 450 / length / (-448 >>> dataStart);
        } else {
            // This form gives i21 = 450·length − 448·dataStart: i23 works out to 1 −
            // 448·dataStart, and the − 1 on the next line cancels the 1.
            int i22 = length * 450;
            int i23 = -~-(-(dataStart * -448));
            i21 = (i22 & i23) + (i22 | i23) - 1;
        }
        // The remaining terms mix length, dataStart and the identity hash, with multipliers 449,
        // −1347 and 449. They are added to i21 to form chainStart, the index of the certificate
        // chain header. flowState is advanced by 0x1b on the way.
        int i22 = ~length;
        int i23 = ~length & (i22 | length);
        int i24 = i23 & dataStart;
        int i25 = ~i24 & (i23 | dataStart);
        int i26 = ~dataStart;
        int i27 = ~(i25 ^ i24 | i25 & i24);
        int i28 = i26 & i22 | length & dataStart;
        int i29 = i26 & length;
        int i30 = i28 ^ i29 | i28 & i29;
        int i31 = i30 ^ identityHashCode;
        int i32 = i30 & identityHashCode;
        int i33 = i31 ^ i32 | i31 & i32;
        int i34 = ~i33 & (~i33 | i33);
        int i35 = i27 ^ i34;
        int i36 = i27 & i34;
        int i37 = (i35 & i36 | i35 ^ i36) * 449;
        int i38 = i21 & i37;
        int i39 = -(-(i21 | i37));
        int i40 = (i38 ^ i39) + ((i39 & i38) << 1);
        int i41 = i22 & dataStart;
        int i42 = (i22 | dataStart) & ~i41;
        int i43 = i41 & i42 | i42 ^ i41;
        int i44 = ~i43;
        int i45 = -(-(i44 * -1347));
        int i46 = i40 & i45;
        int i47 = i40 | i45;
        int i48 = (i46 ^ i47) + ((i46 & i47) << 1);
        int i49 = (i20 ^ 0x1b) + ((i20 & 0x1b) << 1);
        flowState = i49 % 128;
        int i50 = i49 % 2;
        int i51 = ~i43 & (i43 | i44);
        int i52 = ~dataStart;
        int i53 = ~identityHashCode;
        int i54 = i52 & i53;
        int i55 = (i52 | i53) & ~i54;
        int i56 = i55 & i54 | i55 ^ i54;
        int i57 = i56 ^ length;
        int i58 = i56 & length;
        int i59 = i58 & i57 | i57 ^ i58;
        int i60 = ~i59;
        int i61 = i59 & i51 | ~i51 & i60;
        int i62 = i60 & i51;
        int i63 = -(-((i61 & i62 | i61 ^ i62) * 449));
        int i64 = i48 & i63;
        int i65 = -(-(i63 | i48));
        int chainStart = (i64 ^ i65) + ((i65 & i64) << 1);
        // chainStart must index a real byte. A negative value, or one at or past the end, ends the
        // description with the error note, so no certificate chain line is written.
        if (chainStart < 0 || chainStart >= record.payload.length) {
            sb.append("  [ERROR: not enough data]");
            return null;
        }
        int certificateUri;
        // A set bit 7 in the chain header sets certificateUri, so a certificate URI field is
        // expected after the certificates.
        if ((record.payload[chainStart] & 0x80) != 0) {
            int state4 = flowState;
            int i68 = (state4 ^ 0x4e) + ((state4 & 0x4e) << 1) - 1;
            flowCounter = i68 % 128;
            int i69 = i68 % 2;
            certificateUri = 1;
        } else {
            certificateUri = 0;
        }
        // The low nibble is the certificate count, 0..15. With 0 the loop below does not run,
        // though the header lines are still printed.
        int certificateCount = record.payload[chainStart] & 0xf;
        int counter1 = flowCounter;
        int i69 = counter1 & 0x53;
        int i70 = counter1 ^ 0x53 | i69;
        int i71 = ((i69 | i70) << 1) - (i70 ^ i69);
        flowState = i71 % 128;
        int i72 = i71 % 2;
        // Each certificate chain line also starts with the record's indent.
        sb.append(record.indent);
        Object[] formatArgs2 = new Object[2];
        // Adds 95 to flowState. In the even branch the count goes to formatArgs2[0], and any count
        // other than 1 takes the plural. So 1 prints 'containing 1 certificate' and 3 prints
        // 'containing 3 certificates'.
        int i73 = flowState + 95;
        flowCounter = i73 % 128;
        String plural;
        if (i73 % 2 != 0) {
            formatArgs2[1] = certificateCount;
            if (certificateCount != 0) {
                plural = "s";
            } else {
                plural = "";
            }
        } else {
            formatArgs2[0] = certificateCount;
            if (certificateCount != 1) {
                plural = "s";
            } else {
                plural = "";
            }
        }
        // The suffix fills slot 1, matching the %s that follows %d in the format string.
        formatArgs2[1] = plural;
        sb.append(String.format("Certificate chain containing %d certificate%s\n", formatArgs2));
        int counter2 = flowCounter;
        int i74 = counter2 ^ 0x59;
        int i75 = (counter2 & 0x59 | i74) << 1;
        int i76 = -i74;
        int i77 = (i75 ^ i76) + ((i75 & i76) << 1);
        flowState = i77 % 128;
        int i78 = i77 % 2;
        // Bits 4-6 of the header give values 0..7; the & 7 also drops the sign bits that >> copies
        // in from a negative byte. For example, a header 0xA3 gives format 2 and count 3, and its
        // set bit 7 sets certificateUri to 1.
        byte certificateFormat = (byte) (record.payload[chainStart] >> 4 & 7);
        int state4 = flowState;
        int i79 = state4 & 0x4f;
        int i80 = i79 - ~-(-(state4 ^ 0x4f | i79)) - 1;
        flowCounter = i80 % 128;
        if (i80 % 2 != 0) {
            // Both branches start the certificate type line with the indent and the same label.
            sb.append(record.indent);
            sb.append("Certificate type: ");
            int i81 = 81 / 0;
        } else {
            sb.append(record.indent);
            sb.append("Certificate type: ");
        }
        int counter3 = flowCounter;
        int i81 = counter3 | 0x21;
        int i82 = i81 << 1;
        int i83 = -(~(counter3 & 0x21) & i81);
        int i84 = ((i82 | i83) << 1) - (i83 ^ i82);
        flowState = i84 % 128;
        int i85 = i84 % 2;
        // The key sum −35599781 + 35599784 = 3 routes the 0..7 format value to
        // certificateFormatName. For example, 0 yields 'X.509' and 1 yields 'M2M'.
        sb.append((String) dispatch(new Object[]{Byte.valueOf(certificateFormat)}, -35599781, 35599784,
                (int) System.currentTimeMillis()));
        sb.append("<hexoutput>");
        int i86 = flowCounter + 71;
        flowState = i86 % 128;
        Object[] formatArgs3;
        if (i86 % 2 == 0) {
            formatArgs3 = new Object[0];
            formatArgs3[1] = certificateFormat;
        } else {
            // A one-element array holding the format. %01X prints it as at least one hex digit,
            // for example ' (0x2)' for format 2.
            formatArgs3 = new Object[]{certificateFormat};
        }
        int counter4 = flowCounter;
        int i87 = (counter4 & ~0x77 | ~counter4 & 0x77) + ((counter4 & 0x77) << 1);
        flowState = i87 % 128;
        if (i87 % 2 == 0) {
            sb.append(String.format(" (0x%01X)", formatArgs3));
            int i88 = 25 / 0;
        } else {
            sb.append(String.format(" (0x%01X)", formatArgs3));
        }
        int counter5 = flowCounter;
        int i88 = (counter5 & 0x11) - ~-(-(counter5 | 0x11)) - 1;
        flowState = i88 % 128;
        int position;
        if (i88 % 2 == 0) {
            sb.append("</hexoutput>");
            sb.append("\n");
            int i90 = chainStart & 0x61;
            int i91 = -(-(chainStart ^ 0x61 | i90));
            position = (i90 ^ i91) + ((i90 & i91) << 1);
        } else {
            sb.append("</hexoutput>");
            sb.append("\n");
            // (chainStart ^ ~0x25) + ((chainStart & ~0x25) << 1) is chainStart + ~0x25, which is
            // chainStart − 38. The next line adds 0x27 through (x & 0x27) + (x | 0x27). So
            // position = chainStart + 1, the first byte after the header.
            int i90 = (chainStart ^ 0xffffffda) + ((chainStart & ~0x25) << 1);
            int i91 = i90 & 0x27;
            position = (i91 << 1) + ((i90 | 0x27) & ~i91);
        }
        int counter6 = flowCounter;
        int i90 = counter6 & 0x67;
        int i91 = -(-(counter6 ^ 0x67 | i90));
        int i92 = (i90 & i91) + (i91 | i90);
        flowState = i92 % 128;
        int i93 = i92 % 2;
        // Certificates are numbered from 1 in the output. position advances over each
        // certificate's two length bytes and its data.
        int certificateIndex = 0;
        while (certificateIndex < certificateCount) {
            int state5 = flowState;
            int i95 = state5 & ~0x3b | ~state5 & 0x3b;
            int i96 = (state5 & 0x3b) << 1;
            int i97 = ((i95 | i96) << 1) - (i96 ^ i95);
            flowCounter = i97 % 128;
            byte[] payload1;
            if (i97 % 2 != 0) {
                sb.append(record.indent);
                Object[] formatArgs4 = new Object[0];
                int i98 = (certificateIndex ^ 0xffffffe0) + ((certificateIndex & ~0x1f) << 1);
                certificateIndex = (i98 & 0x58) + (i98 | 0x58);
                formatArgs4[0] = certificateIndex;
                sb.append(String.format("Certificate #%d data: ", formatArgs4));
                payload1 = record.payload;
            } else {
                sb.append(record.indent);
                // ((i | 0x7d) << 1) − (i ^ 0x7d) is (i | 0x7d) + (i & 0x7d) = i + 125, and − 124
                // leaves i + 1. This single increment both counts the loop and gives the 1-based
                // number printed, for example 'Certificate #1 data: '.
                certificateIndex = ((certificateIndex | 0x7d) << 1) - (certificateIndex ^ 0x7d) - 124;
                sb.append(String.format("Certificate #%d data: ", Integer.valueOf(certificateIndex)));
                payload1 = record.payload;
            }
            // Both length bytes must exist, at position and position + 1. If not, the error note
            // ends the loop early, later certificates go unprinted, and control moves on to the
            // certificate URI check.
            if (position + 1 >= payload1.length) {
                sb.append("  [ERROR: not enough data]");
                break;
            }
            byte certLengthHigh = payload1[position];
            byte[] payload2 = record.payload;
            // The index of the low length byte is built from position, the identity hash and the
            // multipliers −949, 1900, −950 and 950. It is read from payload2, which is the same
            // array as payload1.
            int identityHashCode1 = System.identityHashCode(record);
            int i98 = position * -949;
            int i99 = ~0x3b4 & i98;
            int i100 = i98 ^ 0xfffffc4b | i99;
            int i101 = (i99 & i100) + (i100 | i99);
            int i102 = ~position;
            int i103 = ~identityHashCode1;
            int i104 = i103 & (~identityHashCode1 | identityHashCode1);
            int i105 = ~(i102 & ~i104 | i104 & position | i102 & i104);
            int i106 = 0xfffffffe ^ identityHashCode1 | ~1 & identityHashCode1;
            int i107 = ~i106 & (~i106 | i106);
            int i108 = i105 & i107;
            int i109 = ~i108 & (i105 | i107);
            int i110 = (i109 ^ i108 | i109 & i108) * 1900;
            int i111 = (i101 & i110) + (i110 | i101);
            int i112 = ~(i103 & ~1 | identityHashCode1 & 1 | i103 & 1);
            int i113 = position & identityHashCode1;
            int i114 = ~i113 & (position | identityHashCode1);
            int i115 = ~(i114 ^ i113 | i113 & i114);
            int i116 = -(-((i112 & i115 | i112 ^ i115) * -950));
            int i117 = (i111 & i116) + (i111 | i116);
            int i118 = ~(i104 ^ position | i104 & position);
            int i119 = ~(identityHashCode1 & 1 | identityHashCode1 ^ 1);
            int i120 = i118 & i119;
            int i121 = -~((~i120 & (i119 | i118) | i120) * 950);
            byte certLengthLow = payload2[((i117 | i121) << 1) - (i121 ^ i117) - 1];
            // The same two-byte length decoding as for the signature length. The size is printed
            // before the data, for example '(512 bytes)'.
            int itemLength = ((Integer) RecordUtils.invoke(new Object[]{Byte.valueOf(certLengthHigh),
                    Byte.valueOf(certLengthLow)}, 1021743918, -1021743891, (int) System.currentTimeMillis())).intValue();
            sb.append(String.format("(%d bytes)\n", Integer.valueOf(itemLength)));
            // ((position | 2) << 1) − (position ^ 2) is (position | 2) + (position & 2) = position
            // + 2, so certificateStart skips the two length bytes. For example, a header at 10
            // gives position 11 and certificateStart 13.
            int i122 = position & 2;
            int i123 = (position ^ 2 | i122) << 1;
            int i124 = -((position | 2) & ~i122);
            int certificateStart = (i123 ^ i124) + ((i124 & i123) << 1);
            // Builds the next position from itemLength, certificateStart and the identity hash,
            // with multipliers −1529, −764, 765 and 1530. flowCounter and flowState are also
            // advanced in between, by 0x59 and 0x1f.
            int identityHashCode2 = System.identityHashCode(record);
            int state6 = flowState;
            int i126 = state6 & 0x59;
            int i127 = i126 - ~-(-(state6 ^ 0x59 | i126)) - 1;
            int i128 = i127 % 128;
            flowCounter = i128;
            int i129 = i127 % 2;
            int i130 = -1529 * itemLength;
            int i131 = certificateStart * -764;
            int i132 = i130 & i131;
            int i133 = ~i132 & (i130 | i131);
            int i134 = i132 << 1;
            int i135 = (i133 ^ i134) + ((i133 & i134) << 1);
            int i136 = ~itemLength;
            int i137 = ~certificateStart;
            int i138 = i136 ^ i137;
            int i139 = i136 & i137;
            int i140 = i138 ^ i139 | i138 & i139;
            int i141 = ~identityHashCode2;
            int i142 = ~(i140 ^ i141 | i140 & i141);
            int i143 = ~itemLength;
            int i144 = i143 ^ certificateStart;
            int i145 = i143 & certificateStart;
            int i146 = i144 ^ i145 | i144 & i145;
            int i147 = i146 & identityHashCode2;
            int i148 = ~i147 & (i146 | identityHashCode2);
            int i149 = ~(i148 ^ i147 | i148 & i147);
            int i150 = i142 ^ i149 | i142 & i149;
            int i151 = ~certificateStart;
            int i152 = i151 ^ itemLength;
            int i153 = i151 & itemLength;
            int i154 = i152 ^ i153 | i152 & i153;
            int i155 = i154 & identityHashCode2;
            int i156 = ~i155 & (i154 | identityHashCode2);
            int i157 = i156 ^ i155 | i156 & i155;
            int i158 = ~i157;
            int i159 = -(-((i150 & i157 | i158 & ~i150 | i150 & i158) * 765));
            int i160 = i135 & ~i159 | i159 & ~i135;
            int i161 = -(-((i135 & i159) << 1));
            int i162 = (i160 ^ i161) + ((i160 & i161) << 1);
            int i163 = i136 & i137;
            int i164 = ~i163 & (i136 | i137) | i163;
            int i165 = ~i164;
            int i166 = ~itemLength & (i143 | itemLength);
            int i167 = i166 & i141;
            int i168 = ~i167 & (i166 | i141);
            int i169 = i168 ^ i167 | i168 & i167;
            int i170 = ~i169;
            int i171 = (i165 & i169 | i170 & i164 | i165 & i170) * 1530;
            int i172 = (i162 & ~i171 | i171 & ~i162) - ~-(-((i162 & i171) << 1)) - 1;
            int i173 = i128 & 0x1f;
            int i174 = i173 - ~(i128 ^ 0x1f | i173) - 1;
            flowState = i174 % 128;
            int i175 = i174 % 2;
            int i176 = i166 ^ identityHashCode2;
            int i177 = i166 & identityHashCode2;
            int i178 = ~(i176 & i177 | i176 ^ i177);
            int i179 = ~identityHashCode2;
            int i180 = i151 & i179;
            int i181 = (i151 | i179) & ~i180;
            int i182 = i181 & i180 | i181 ^ i180;
            int i183 = i182 & itemLength;
            int i184 = (i182 | itemLength) & ~i183;
            int i185 = ~(i184 & i183 | i184 ^ i183);
            int i186 = i178 & i185;
            int i187 = -(-(765 * ((i185 | i178) & ~i186 | i186)));
            position = (i187 | i172) + (i172 & i187);
            // If the new position passes the payload end, the error is written and the loop moves
            // to the next index without a dump. position keeps that value, so if another
            // certificate remains, its length check stops the loop.
            if (position > record.payload.length) {
                int counter7 = flowCounter;
                int i188 = counter7 & 0xf;
                int i189 = (counter7 | 0xf) & ~i188;
                int i190 = i188 << 1;
                int i191 = ((i189 | i190) << 1) - (i189 ^ i190);
                flowState = i191 % 128;
                if (i191 % 2 == 0) {
                    sb.append("  [ERROR: not enough data]");
                    int i192 = 9 / 0;
                    continue;
                }
                sb.append("  [ERROR: not enough data]");
                continue;
            }
            // Dumps the certificate bytes in the same <mono> form, and through the same
            // RecordUtils.invoke call, as the inline signature.
            sb.append("<mono>");
            sb.append(" ");
            int state7 = flowState;
            int i188 = state7 & 0x6f;
            int i189 = state7 ^ 0x6f | i188;
            int i190 = (i188 & i189) + (i189 | i188);
            flowCounter = i190 % 128;
            int i191 = i190 % 2;
            String hexDump = (String) RecordUtils.invoke(new Object[]{record.payload,
                    "\n   ", Integer.valueOf(certificateStart), Integer.valueOf(itemLength)}, -34996584, 34996591,
                    certificateStart);
            int state8 = flowState;
            int i192 = (state8 | 0x57) << 1;
            int i193 = -(~state8 & 0x57 | state8 & ~0x57);
            int i194 = ((i192 | i193) << 1) - (i193 ^ i192);
            flowCounter = i194 % 128;
            int i195 = i194 % 2;
            sb.append(hexDump);
            sb.append("\n");
            // Two values derived from the identity hash are compared here. The path that goes on
            // closes the <mono> block and stores flowCounter + 107 into flowState.
            int identityHashCode3 = System.identityHashCode(record);
            int i196 = 0xd4a3ac91 & identityHashCode3;
            int i197 = ~i196 & (0xd4a3ac91 | identityHashCode3);
            int i198 = i197 ^ i196 | i196 & i197;
            int i199 = 1780033528 - ~(((~i198 | i198) & ~i198 | 0x40c2e81d) * 191);
            int i200 = identityHashCode3 ^ 0x2b5c536e;
            int i201 = 0xd4a3ac91 & ~identityHashCode3;
            int i202 = i200 & i201 | i200 ^ i201;
            int i203 = (i202 | ~i202) & ~i202;
            int i204 = (i203 & 0x40400c | 0x40400c ^ i203) * 191;
            int i205 = ~i204 & i199 | ~i199 & i204;
            int i206 = -(-((i204 & i199) << 1));
            int i207 = (i205 & i206) + (i206 | i205);
            int identityHashCode4 = System.identityHashCode(record);
            int i208 = ~identityHashCode4;
            int i209 = 0xca7b6e0b & identityHashCode4 | i208 & 0x358491f4;
            int i210 = 0xca7b6e0b & i208;
            int i211 = i209 ^ i210 | i210 & i209;
            int i212 = ~i211;
            int i213 = 0x2e10982b & i211 | i212 & 0xd1ef67d4;
            int i214 = 0x2e10982b & i212;
            int i215 = -~-(-((i213 ^ i214 | i213 & i214) * 226));
            int i216 = (0x6ebd9270 ^ i215) + ((i215 & 0x6ebd9270) << 1) - 1;
            int i217 = 0xd1ef67d4 & identityHashCode4;
            int i218 = ~i217 & (0xd1ef67d4 | identityHashCode4);
            int i219 = ~(i218 ^ i217 | i218 & i217);
            int i220 = 0xa10080b & i219;
            int i221 = ~i220 & (i219 | 0xa10080b);
            int i222 = i221 & i220 | i221 ^ i220;
            int i223 = 0xca7b6e0b & i208 | 0x358491f4 ^ identityHashCode4;
            int i224 = i223 ^ 0x2e10982b;
            int i225 = i223 & 0x2e10982b;
            int i226 = ~(i224 ^ i225 | i225 & i224);
            int i227 = i222 & i226;
            int i228 = ~i227 & (i226 | i222);
            int i229 = -(-((i228 & i227 | i228 ^ i227) * -113));
            int i230 = i216 & i229;
            int i231 = ((i216 | i229) & ~i230) - ~-(-(i230 << 1)) - 1;
            int i232 = identityHashCode4 | 0xca7b6e0b;
            int i233 = ((i232 | ~i232) & ~i232) * 113;
            if (i207 > (~i233 & i231 | ~i231 & i233) + ((i233 & i231) << 1)) {
                sb.append("</mono>");
                throw null;
            }
            sb.append("</mono>");
            int i234 = flowCounter + 107;
            flowState = i234 % 128;
            int i235 = i234 % 2;
        }
        // A certificate URI field is read only when bit 7 of the chain header was set. It needs
        // its own two length bytes after the last certificate.
        if (certificateUri != 0) {
            // Without both length bytes, the label and the error note are written together on one
            // line and the method returns.
            if (position + 1 >= record.payload.length) {
                sb.append(record.indent).append("Certificate URI:").append("  [ERROR: not enough data]");
                return null;
            }
            int counter7 = flowCounter;
            int i95 = (counter7 & ~0x33 | ~counter7 & 0x33) - ~-(-((counter7 & 0x33) << 1)) - 1;
            flowState = i95 % 128;
            if (i95 % 2 == 0) {
                sb.append(record.indent).append("Certificate URI:");
                byte uriLengthHigh = record.payload[position];
                byte[] payload1 = record.payload;
                throw null;
            }
            sb.append(record.indent);
            sb.append("Certificate URI:");
            byte uriLengthHigh = record.payload[position];
            byte[] payload1 = record.payload;
            // The index of the low URI length byte is derived from position, the identity hash and
            // the multipliers 367, −366 and 366. Each branch below finishes the index its own way,
            // and both pass the high and low bytes to the same length decoder.
            int identityHashCode1 = System.identityHashCode(record);
            int i96 = -(-(position * 367));
            int i97 = (0x16f & i96) + (i96 | 0x16f);
            System.identityHashCode(record);
            System.identityHashCode(record);
            int i98 = 1 & position;
            int i99 = ~i98 & (1 | position);
            int i100 = ~position;
            int i101 = (i98 & i99 | i99 ^ i98) * -366;
            int i102 = i97 ^ i101;
            int i103 = -(-((i101 & i97) << 1));
            int i104 = ~position;
            int i105 = i104 & identityHashCode1;
            int i106 = (i104 | identityHashCode1) & ~i105 | i105;
            int i107 = ~i106;
            int i108 = -2 - ~((i102 ^ i103) + ((i103 & i102) << 1) - ~-(-((i106 & 1 | i107 & ~1 | i107 & 1) * -366)));
            int counter8 = flowCounter;
            int i109 = counter8 & 0x43;
            int i110 = -(-(counter8 ^ 0x43 | i109));
            int i111 = ((i109 | i110) << 1) - (i110 ^ i109);
            flowState = i111 % 128;
            int itemLength;
            if (i111 % 2 == 0) {
                int i112 = 0xfffffffe ^ position;
                int i113 = ~1 & position;
                int i114 = ~(i112 & i113 | i112 ^ i113);
                int i115 = ~position & (i100 | position);
                int i116 = i115 & ~1 | ~i115 & 1;
                int i117 = i115 & 1;
                int i118 = i117 & i116 | i116 ^ i117;
                int i119 = ~(identityHashCode1 & i118 | i118 ^ identityHashCode1);
                int i120 = -~-((i119 & i114 | i114 ^ i119) * 366);
                byte uriLengthLow = payload1[-2 - ~((i108 ^ i120) + ((i120 & i108) << 1))];
                itemLength = ((Integer) RecordUtils.invoke(new Object[]{Byte.valueOf(uriLengthHigh),
                        Byte.valueOf(uriLengthLow)}, 1021743918, -1021743891, (int) System.currentTimeMillis())).intValue();
            } else {
                int i112 = 0xfffffffe ^ position | ~1 & position;
                int i113 = ~i112;
                int i114 = ~position & (i100 | position);
                int i115 = i114 & 1;
                int i116 = (i114 | 1) & ~i115;
                int i117 = i116 & i115 | i116 ^ i115;
                int i118 = i117 ^ identityHashCode1;
                int i119 = identityHashCode1 & i117;
                int i120 = i119 & i118 | i118 ^ i119;
                int i121 = ~i120;
                int i122 = -~-(-((i120 & i113 | i112 & i121 | i113 & i121) * 366));
                byte uriLengthLow = payload1[((i108 | i122) << 1) - (i122 ^ i108) - 1];
                itemLength = ((Integer) RecordUtils.invoke(new Object[]{Byte.valueOf(uriLengthHigh),
                        Byte.valueOf(uriLengthLow)}, 1021743918, -1021743891, (int) System.currentTimeMillis())).intValue();
            }
            // (position & 2) + (position | 2) = position + 2, so the URI text starts right after
            // its two length bytes.
            int i112 = position & 2;
            int uriStart = i112 + (position ^ 2 | i112);
            // Combines itemLength, uriStart and the identity hash, with multipliers 371, −370 and
            // 370, into an end value. If the end value exceeds the payload length, the URI is not
            // decoded. flowCounter is written twice on the way, as flowState + 39 and then
            // flowState + 0x46 − 1.
            int identityHashCode4 = System.identityHashCode(record);
            int i114 = itemLength * 371;
            int i115 = -(-(uriStart * 371));
            int i116 = (i114 & i115) + (i114 | i115);
            int i117 = ~uriStart;
            int i118 = ~uriStart & (i117 | uriStart);
            int i119 = ~identityHashCode4;
            int i120 = ~identityHashCode4;
            int i121 = (i120 | identityHashCode4) & i119;
            int i122 = i118 & i121 | i118 ^ i121;
            int i123 = (i122 | ~i122) & ~i122;
            int i124 = ~itemLength;
            int i125 = ~itemLength & (i124 | itemLength);
            int i126 = i120 & i125 | ~i125 & identityHashCode4;
            int i127 = i125 & identityHashCode4;
            int state5 = flowState;
            int i128 = state5 + 39;
            flowCounter = i128 % 128;
            int i129 = i128 % 2;
            int i130 = ~(i126 & i127 | i126 ^ i127);
            int i131 = i123 & i130;
            int i132 = (i123 | i130) & ~i131;
            int i133 = -370 * (i132 & i131 | i132 ^ i131);
            int i134 = i116 & i133;
            int i135 = -(-(i116 | i133));
            int i136 = ((i134 | i135) << 1) - (i134 ^ i135);
            int i137 = i124 & identityHashCode4 | i119 & itemLength;
            int i138 = i124 & i119;
            int i139 = i137 & i138 | i137 ^ i138;
            int i140 = ~i139;
            int i141 = identityHashCode4 & i117 | i117 ^ identityHashCode4;
            int i142 = ~i141;
            int i143 = i141 & i140 | i139 & i142;
            int i144 = i140 & i142;
            int i145 = i143 & i144 | i143 ^ i144;
            int i146 = ((state5 | 0x46) << 1) - (state5 ^ 0x46) - 1;
            flowCounter = i146 % 128;
            int i147 = i146 % 2;
            int i148 = itemLength & uriStart;
            int i149 = ~i148 & (itemLength | uriStart);
            int i150 = ~(i149 & i148 | i149 ^ i148);
            int i151 = -~-(-(-370 * (i145 & i150 | i145 ^ i150)));
            int i152 = (i136 ^ i151) + ((i151 & i136) << 1);
            int i153 = i117 & itemLength | uriStart & i124;
            int i154 = ~i152 + (i152 << 1) - ~(~(i148 & i153 | i153 ^ i148) * 370);
            // Past the end: the error note follows the 'Certificate URI:' label, flowState is
            // advanced by 0x61, and the method returns.
            if (~i154 + (i154 << 1) > record.payload.length) {
                int state6 = flowState;
                int i155 = state6 ^ 0x11;
                int i156 = ((state6 & 0x11 | i155) << 1) - ~-i155 - 1;
                flowCounter = i156 % 128;
                if (i156 % 2 != 0) {
                    sb.append("  [ERROR: not enough data]");
                    ((Object) null).hashCode();
                    throw null;
                }
                sb.append("  [ERROR: not enough data]");
                int counter9 = flowCounter;
                int i157 = counter9 & 0x61;
                int i158 = -(-(counter9 | 0x61));
                int i159 = (i157 ^ i158) + ((i158 & i157) << 1);
                flowState = i159 % 128;
                int i160 = i159 % 2;
                return null;
            }
            // Decodes itemLength bytes at uriStart with RecordUtils.charset. It then appends the
            // string RecordUtils.invoke returns for them, followed by a newline.
            sb.append((String) RecordUtils.invoke(new Object[]{new String(record.payload,
                    uriStart, itemLength, RecordUtils.charset)}, -194685651, 194685683,
                    (int) System.currentTimeMillis())).append("\n");
        }
        // The paths that reach this line end with null, including those that wrote error notes
        // inside the certificate loop; callers read the builder instead.
        return null;
    }

    /**
     * Maps a certificate format number to a name: 0 is 'X.509', 1 is 'M2M' and other values are
     * '[RFU]'. The parity of flowCounter + 0x1b picks the mask, & 0x17 or & 7. For the 0..7 values
     * that appendDescription passes, bit 3 is clear, so both masks agree; for example 5 & 0x17 = 5
     * & 7 = 5.
     */
    private static Object certificateFormatName(Object[] args) {
        byte byteValue = (Byte) args[0];
        int i = 2 % 2;
        int counter = flowCounter;
        int i1 = (counter & 0x1b) + (counter | 0x1b);
        int i2 = i1 % 128;
        flowState = i2;
        String name;
        // Nested labeled blocks act as jump targets. break x509 lands on the 'X.509' assignment,
        // break counted skips to the shared flowState update, and break done skips straight to the
        // final counter step.
        done: {
            int i3;
            int i4;
            counted: {
                x509: {
                    int i5;
                    if (i1 % 2 == 0) {
                        i5 = byteValue & 0x17;
                        if (i5 == 0) {
                            break x509;
                        }
                    } else {
                        i5 = byteValue & 7;
                        if (i5 == 0) {
                            break x509;
                        }
                    }
                    if (i5 != 1) {
                        i2 += 75;
                        flowCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            throw null;
                        }
                        name = "[RFU]";
                        break done;
                    }
                    // For value 1 the name is set, and −2 − ~counter equals counter − 1, so i3 is
                    // the local counter plus 27 before % 128 is stored.
                    name = "M2M";
                    counter += 28;
                    i3 = -2 - ~counter;
                    i4 = i3 % 128;
                    break counted;
                }
                name = "X.509";
                // ((c & 0x4b | c ^ 0x4b) << 1) − (c ^ 0x4b) equals 2·(c | 0x4b) − (c ^ 0x4b) = c +
                // 0x4b; that sum % 128 becomes flowState.
                int i5 = counter ^ 0x4b;
                i3 = ((counter & 0x4b | i5) << 1) - i5;
                i4 = i3 % 128;
            }
            flowState = i4;
            int i5 = i3 % 2;
        }
        // Whatever name was chosen, flowState then receives flowCounter + 0x1f, and the name is
        // returned as an Object for dispatch to pass back.
        int counter1 = flowCounter;
        int i3 = counter1 & 0x1f;
        int i4 = -(-(counter1 ^ 0x1f | i3));
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        flowState = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return name;
    }

    /**
     * Maps a signature type byte to an algorithm name. Both switches list 0..11, and any other
     * value, such as 12 through 127, yields '[RFU]'.
     */
    private static Object signatureTypeName(Object[] args) {
        byte byteValue = (Byte) args[0];
        int i = 2 % 2;
        // i32 and the sum of i41 and i48 are both derived from the current millisecond time. Their
        // comparison chooses the mask, & 0x6e or & 0x7f. The & 0x7f form drops bit 7, so 0x8B and
        // 0x0B both name 'ECDSA P256'.
        int i1 = (int) System.currentTimeMillis();
        int i2 = ~i1;
        int i3 = ~(i1 ^ 0xd76302bd | 0x289cfd42 & i2);
        int i4 = ~(~i1 & 0xdf6b4fbf | 0x2094b040 & i1 | 0xdf6b4fbf & i1);
        int i5 = i3 & i4;
        int i6 = ((i3 | i4) & ~i5 | i5) * -831;
        int i7 = 0x6058c3fc & i6;
        int i8 = i6 ^ 0x6058c3fc | i7;
        int i9 = 0x3afdffde & i1 | 0x3afdffde ^ i1;
        int i10 = (i7 & i8) + (i8 | i7) - ~(((i9 | ~i9) & ~i9) * -1662) - 1;
        int i11 = 0xe596b061 & i2;
        int i12 = (i2 | 0xe596b061) & ~i11;
        int i13 = i12 & i11 | i12 ^ i11;
        int i14 = ~i13;
        int i15 = 0x1a694f9e & i1;
        int i16 = (0x1a694f9e | i1) & ~i15;
        int i17 = i16 & i15 | i16 ^ i15;
        int i18 = (i17 | ~i17) & ~i17;
        int i19 = i13 & i18 | ~i18 & i14;
        int i20 = i14 & i18;
        int i21 = i19 & i20 | i19 ^ i20;
        int i22 = 0xd76302bd & i1;
        int i23 = (i1 | 0xd76302bd) & ~i22;
        int i24 = i23 & i22 | i23 ^ i22;
        int i25 = ~i24;
        int i26 = i24 & i21 | ~i21 & i25;
        int i27 = i21 & i25;
        int i28 = -(-((i27 & i26 | i26 ^ i27) * 831));
        int i29 = i10 & i28;
        int i30 = (i10 ^ i28 | i29) << 1;
        int i31 = -((i28 | i10) & ~i29);
        int i32 = (i30 & i31) + (i31 | i30);
        int i33 = (int) System.currentTimeMillis();
        int i34 = 0xb0d84890 ^ i33;
        int i35 = 0xb0d84890 & i33;
        int i36 = i34 & i35 | i34 ^ i35;
        int i37 = i36 ^ 0x3260226d;
        int i38 = ~i36 & 0xcd9fdd92;
        int i39 = (i37 & i38 | i37 ^ i38) * 191;
        int i40 = 0x58ffa63 & i39;
        int i41 = i40 - ~(i39 ^ 0x58ffa63 | i40) - 1;
        int i42 = (i33 | ~i33) & ~i33;
        int i43 = i42 & 0xb0d84890;
        int i44 = (0xb0d84890 | i42) & ~i43;
        int i45 = i44 & i43 | i44 ^ i43;
        int i46 = i45 ^ 0xb2f86afd;
        int i47 = ~i45 & 0x4d079502;
        int i48 = (i46 & i47 | i46 ^ i47) * 191;
        String name;
        // Each case breaks out of a labeled block, and execution resumes right after that block's
        // closing brace, where the matching name is set. For example, case 5 breaks pss2048 and
        // lands on the 'RSASSA-PSS 2048' assignment. The blocks are nested so that each landing
        // point sits just past its own block.
        done: {
            noSignature: {
                pss1024: {
                    pkcs1024: {
                        int i49;
                        counted: {
                            dsa1024: {
                                p192: {
                                    pss2048: {
                                        pkcs2048: {
                                            dsa2048: {
                                                p224: {
                                                    k233: {
                                                        b233: {
                                                            p256: {
                                                                if (i32 > (i41 ^ i48) + ((i48 & i41) << 1)) {
                                                                    switch (byteValue & 0x6e) {
                                                                        case 0:
                                                                            break noSignature;
                                                                        case 1:
                                                                            break pss1024;
                                                                        case 2:
                                                                            break pkcs1024;
                                                                        case 3:
                                                                            break dsa1024;
                                                                        case 4:
                                                                            break p192;
                                                                        case 5:
                                                                            break pss2048;
                                                                        case 6:
                                                                            break pkcs2048;
                                                                        case 7:
                                                                            break dsa2048;
                                                                        case 8:
                                                                            break p224;
                                                                        case 9:
                                                                            break k233;
                                                                        case 10:
                                                                            break b233;
                                                                        case 11:
                                                                            break p256;
                                                                        default:
                                                                            // Unlisted values leave the switch normally and
                                                                            // reach the '[RFU]' assignment below the if/else.
                                                                            break;
                                                                    }
                                                                } else {
                                                                    switch (byteValue & 0x7f) {
                                                                        case 0:
                                                                            break noSignature;
                                                                        case 1:
                                                                            break pss1024;
                                                                        case 2:
                                                                            break pkcs1024;
                                                                        case 3:
                                                                            break dsa1024;
                                                                        case 4:
                                                                            break p192;
                                                                        case 5:
                                                                            break pss2048;
                                                                        case 6:
                                                                            break pkcs2048;
                                                                        case 7:
                                                                            break dsa2048;
                                                                        case 8:
                                                                            break p224;
                                                                        case 9:
                                                                            break k233;
                                                                        case 10:
                                                                            break b233;
                                                                        case 11:
                                                                            break p256;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                name = "[RFU]";
                                                                int state = flowState;
                                                                int i50 = state & 0x41;
                                                                int i51 = ((0x41 | state) & ~i50) + (i50 << 1);
                                                                flowCounter = i51 % 128;
                                                                int i52 = i51 % 2;
                                                                break done;
                                                            }
                                                            int state = flowState;
                                                            int i50 = state & ~0x3b | ~state & 0x3b;
                                                            int i51 = (state & 0x3b) << 1;
                                                            int i52 = (i50 & i51) + (i51 | i50);
                                                            flowCounter = i52 % 128;
                                                            int i53 = i52 % 2;
                                                            name = "ECDSA P256";
                                                            break done;
                                                        }
                                                        int state = flowState;
                                                        int i50 = (state & 0x31) + (state | 0x31);
                                                        flowCounter = i50 % 128;
                                                        int i51 = i50 % 2;
                                                        name = "ECDSA B233";
                                                        break done;
                                                    }
                                                    // K233 and DSA 1024 share the counted exit, which
                                                    // takes i49 % 2 and then leaves through done.
                                                    name = "ECDSA K233";
                                                    int counter = flowCounter;
                                                    int i50 = counter & 0x63;
                                                    int i51 = (counter ^ 0x63 | i50) << 1;
                                                    int i52 = -((counter | 0x63) & ~i50);
                                                    i49 = (i51 & i52) + (i52 | i51);
                                                    flowState = i49 % 128;
                                                    break counted;
                                                }
                                                int state = flowState;
                                                int i50 = state & 0x47;
                                                int i51 = ((state ^ 0x47 | i50) << 1) - ~-((state | 0x47) & ~i50)
                                                        - 1;
                                                flowCounter = i51 % 128;
                                                int i52 = i51 % 2;
                                                name = "ECDSA P224";
                                                break done;
                                            }
                                            int state = flowState;
                                            int i50 = (state & 0x7c) + (state | 0x7c) - 1;
                                            flowCounter = i50 % 128;
                                            int i51 = i50 % 2;
                                            name = "DSA 2048";
                                            break done;
                                        }
                                        int state = flowState;
                                        int i50 = state & ~7 | ~state & 7;
                                        int i51 = -(-((state & 7) << 1));
                                        int i52 = ((i50 | i51) << 1) - (i51 ^ i50);
                                        flowCounter = i52 % 128;
                                        int i53 = i52 % 2;
                                        name = "RSASSA-PKCS1-v1_5 2048";
                                        break done;
                                    }
                                    int state = flowState;
                                    int i50 = (state ^ 7 | state & 7) << 1;
                                    int i51 = -(~state & 7 | state & ~7);
                                    int i52 = (i50 & i51) + (i51 | i50);
                                    flowCounter = i52 % 128;
                                    int i53 = i52 % 2;
                                    name = "RSASSA-PSS 2048";
                                    break done;
                                }
                                int i50 = flowCounter + 77;
                                flowState = i50 % 128;
                                int i51 = i50 % 2;
                                name = "ECDSA P192";
                                break done;
                            }
                            // Type 3 lands here. flowCounter becomes flowState + 0x41, written as
                            // ((s | 0x41) << 1) − (s ^ 0x41).
                            name = "DSA 1024";
                            int state = flowState;
                            i49 = ((state | 0x41) << 1) - (0x41 & ~state | state & ~0x41);
                            flowCounter = i49 % 128;
                        }
                        int i50 = i49 % 2;
                        break done;
                    }
                    int counter = flowCounter;
                    int i49 = counter ^ 0x7d;
                    int i50 = ((counter & 0x7d | i49) << 1) - i49;
                    flowState = i50 % 128;
                    int i51 = i50 % 2;
                    name = "RSASSA-PKCS1-v1_5 1024";
                    break done;
                }
                int state = flowState;
                int i49 = ((state | 0x77) << 1) - ~-(state ^ 0x77) - 1;
                flowCounter = i49 % 128;
                if (i49 % 2 != 0) {
                    int i50 = 3 % 2;
                }
                name = "RSASSA-PSS 1024";
                break done;
            }
            // Type 0 lands here with the name 'No signature present'; appendDescription prints its
            // own no-signature line instead and does not call this lookup for 0.
            int counter = flowCounter;
            int i49 = (counter & 0x65) - ~-(-(counter | 0x65)) - 1;
            flowState = i49 % 128;
            int i50 = i49 % 2;
            name = "No signature present";
        }
        // After any name, flowState receives flowCounter + 0x45, computed through (a & b) + (a |
        // b).
        int counter = flowCounter;
        int i49 = counter & 0x45;
        int i50 = -(-(counter ^ 0x45 | i49));
        int i51 = (i49 & i50) + (i50 | i49);
        flowState = i51 % 128;
        if (i51 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return name;
    }

    /**
     * Only hash type 2 is named, as 'SHA-256'; every other byte, for example 0x01 or 0xFF, returns
     * '[RFU]'. flowCounter is overwritten several times from the same flowState snapshot, so only
     * the last write, flowState + 0x3d, remains.
     */
    private static Object hashTypeName(Object[] args) {
        byte byteValue = (Byte) args[0];
        int i = 2 % 2;
        int state = flowState;
        int i1 = state + 17;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        String name;
        // & 0xff compares the unsigned value of the byte, so a negative byte such as 0x82 is 130
        // and is not mistaken for 2.
        if ((byteValue & 0xff) != 2) {
            int i3 = state + 111;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            name = "[RFU]";
            int i5 = state ^ 0x4d;
            int i6 = (state & 0x4d | i5) << 1;
            int i7 = -i5;
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            flowCounter = i8 % 128;
            int i9 = i8 % 2;
        } else {
            name = "SHA-256";
            int i3 = state & 0x1d;
            int i4 = i3 - ~(state ^ 0x1d | i3) - 1;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        int i3 = ((state ^ 0x3d | state & 0x3d) << 1) - ~-(~state & 0x3d | state & ~0x3d) - 1;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return name;
    }

    /**
     * Appends this record's description to sb. The key pair sums to 0, which no case lists, so
     * dispatch runs the default handler with this record and the builder. The identity hash serves
     * only as the noise argument.
     */
    public final void describe(StringBuilder sb) {
        dispatch(new Object[]{this, sb}, -556465593, 556465593, System.identityHashCode(this));
    }

    /**
     * Wrapper for the key sum 2 lookup; appendDescription calls dispatch with the same keys
     * directly rather than through this method.
     */
    private static String signatureType(byte b) {
        return (String) dispatch(new Object[]{Byte.valueOf(b)}, 227119829, -227119827, (int) System.currentTimeMillis());
    }

    /**
     * Wrapper for the key sum 1 lookup, which gives 'SHA-256' for byte 2 and '[RFU]' otherwise.
     */
    private static String hashType(byte b) {
        return (String) dispatch(new Object[]{Byte.valueOf(b)}, -1478998090, 1478998091, (int) System.currentTimeMillis());
    }

    /**
     * Wrapper for the key sum 3 lookup; the caller should pass the already-masked 0..7 format
     * value.
     */
    private static String certificateFormat(byte b) {
        return (String) dispatch(new Object[]{Byte.valueOf(b)}, -35599781, 35599784, (int) System.currentTimeMillis());
    }
}
