/*
 * Wraps an Android NFC Tag, keeps one handle per supported technology, and turns reads into text
 * reports sent to a ReportWriter. Every public and private member packs its arguments into an
 * Object array and calls the static dispatch method, whose selector works out to the sum of its
 * first two int keys, so the third key never changes the chosen case. wrap builds an instance
 * through create. readTag then picks the first non-null technology in the order IsoDep, NfcA,
 * NfcB, NfcF, NfcV, NfcBarcode and routes it to that technology's reader. The handlers also read
 * and update the shared static counters branchState and branchSeed, whose parity decides some
 * return values and which branch a handler takes.
 */
package app;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcBarcode;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;

import java.util.Arrays;

public final class NfcTagWrapper implements TagReader {

    // Counters that drive the opaque branch checks in every method
    private static int branchState;
    /**
     * branchState starts at 0 and branchSeed at 1. Handlers add a positive constant to one
     * counter, using bitwise identities, and store the result modulo 128, so both counters stay
     * within 0..127.
     */
    private static int branchSeed = 1;

    /**
     * Set only by create from the technology get() factories. A null handle means the tag does not
     * offer that technology; nfcBarcode also stays null when the SDK check in create fails.
     */
    private Tag tag = null;
    private NfcA nfcA = null;
    private NfcB nfcB = null;
    private NfcF nfcF = null;
    private NfcV nfcV = null;
    private NfcBarcode nfcBarcode = null;
    private IsoDep isoDep = null;

    @Override
    public final boolean isActive() {
        // The keys sum to 602732050 + -602732041 = 9, which selects isEnabled, so the answer is
        // true exactly when branchState is odd at the time of the call.
        return ((Boolean) dispatch(new Object[]{this}, 602732050, -602732041, System.identityHashCode(this))).booleanValue();
    }

    @Override
    public final void readTag(ReportWriter writer, boolean z) {
        // The keys sum to 3, which selects notifyIfConnected; the boolean is boxed and passed
        // along but does not affect which technology is read.
        dispatch(new Object[]{this, writer, Boolean.valueOf(z)}, 865541619, -865541616, System.identityHashCode(this));
    }

    @Override
    public final void setCallback(TagCallback callback) {
        // The keys sum to 7 (throwIfOdd); setListener sums to 13 (noopParcel) and setObserver to
        // 14 (noopTint). None of the three handlers stores its argument.
        dispatch(new Object[]{this, callback}, 562517953, -562517946, System.identityHashCode(this));
    }

    @Override
    public final void setListener(TagListener listener) {
        dispatch(new Object[]{this, listener}, -1564887461, 1564887474, System.identityHashCode(this));
    }

    @Override
    public final void setObserver(TagObserver observer) {
        dispatch(new Object[]{this, observer}, 1746268959, -1746268945, System.identityHashCode(this));
    }

    @Override
    public final boolean isBusy() {
        // The keys sum to 0, which no case matches, so the default returnFalse supplies the
        // result.
        return ((Boolean) dispatch(new Object[]{this}, -2031102074, 2031102074, System.identityHashCode(this))).booleanValue();
    }

    @Override
    public final byte[] getId() {
        // The keys sum to 4, which selects readTagId and returns the Tag's raw ID bytes.
        return (byte[]) dispatch(new Object[]{this}, -1827449211, 1827449215, System.identityHashCode(this));
    }

    @Override
    public final String getDescription() {
        // The keys sum to 1, which selects checkPhase; that handler returns null, so the
        // description is always null.
        return (String) dispatch(new Object[]{this}, -745538142, 745538143, System.identityHashCode(this));
    }

    /**
     * The six private readers are reached from readTag through identical key pairs. Their sums, 8,
     * 11, 10, 5, 2 and 6 in file order, select describeNfcV, describeNfcF, notifyNfcBarcode,
     * reportIdentity, cancelWithNfcA and notifyTagOrNfcA.
     */
    private void readNfcV(ReportWriter writer) {
        dispatch(new Object[]{this, writer}, -362779724, 362779732, System.identityHashCode(this));
    }

    private void readNfcF(ReportWriter writer) {
        dispatch(new Object[]{this, writer}, 1385052252, -1385052241, System.identityHashCode(this));
    }

    private void readNfcBarcode(ReportWriter writer) {
        dispatch(new Object[]{this, writer}, 217050208, -217050198, System.identityHashCode(this));
    }

    private void readNfcB(ReportWriter writer) {
        dispatch(new Object[]{this, writer}, 918050030, -918050025, System.identityHashCode(this));
    }

    private void readNfcA(ReportWriter writer) {
        dispatch(new Object[]{this, writer}, 148387158, -148387156, System.identityHashCode(this));
    }

    private void readIsoDep(ReportWriter writer) {
        dispatch(new Object[]{this, writer}, -80425438, 80425444, System.identityHashCode(this));
    }

    public static TagReader wrap(Tag tag) {
        // The keys sum to 12, which selects create; the time-based third key has no effect on the
        // case chosen.
        return (TagReader) dispatch(new Object[]{tag}, -2030568916, 2030568928, (int) System.currentTimeMillis());
    }

    // Selects the implementation from the two key arguments
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        // Checked bit by bit over all eight combinations of i, i2 and i3, the weighted terms in
        // the switch cancel every i3 contribution and leave i + i2. For example, the keys
        // 865541619 and -865541616 give case 3.
        int i4 = ~i2;
        int i5 = ~i3;
        int i6 = i5 | i;
        Object obj;
        switch (i * 1773 + i2 * -885 + (~(~i | i4) | ~(i4 | i3) | ~(i6 | i2)) * 886 + (i | ~(i2 | i5)) * -1772
                + ~i6 * 886) {
            case 1:
                obj = checkPhase(objArr);
                break;
            case 2:
                obj = cancelWithNfcA(objArr);
                break;
            case 3:
                obj = notifyIfConnected(objArr);
                break;
            case 4:
                obj = readTagId(objArr);
                break;
            case 5:
                obj = reportIdentity(objArr);
                break;
            case 6:
                obj = notifyTagOrNfcA(objArr);
                break;
            case 7:
                obj = throwIfOdd(objArr);
                break;
            case 8:
                obj = describeNfcV(objArr);
                break;
            case 9:
                obj = isEnabled(objArr);
                break;
            case 10:
                obj = notifyNfcBarcode(objArr);
                break;
            case 11:
                obj = describeNfcF(objArr);
                break;
            case 12:
                obj = create(objArr);
                break;
            case 13:
                obj = noopParcel(objArr);
                break;
            case 14:
                obj = noopTint(objArr);
                break;
            // Any sum outside 1..14, such as the 0 from isBusy, falls through to returnFalse.
            default:
                obj = returnFalse(objArr);
                break;

        }
        return obj;
    }

    private static Object create(Object[] objArr) {
        Tag tag = (Tag) objArr[0];
        int i = 2 % 2;
        // The instance is filled field by field, so each get() result lands in its own slot
        // whatever the counter branches decide.
        NfcTagWrapper nfcTagWrapper = new NfcTagWrapper();
        nfcTagWrapper.tag = tag;
        NfcA nfcA = NfcA.get(tag);
        // On a first call, with branchSeed at 1, this stores 50 in branchState. The next block
        // adds 123 (0x7b), giving 173 and a branchSeed of 45.
        int i2 = branchSeed + 49;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        nfcTagWrapper.nfcA = nfcA;
        nfcTagWrapper.nfcB = NfcB.get(tag);
        IsoDep isoDep = IsoDep.get(tag);
        int state = branchState;
        int i4 = state & 0x7b;
        int i5 = (state ^ 0x7b | i4) << 1;
        int i6 = -((state | 0x7b) & ~i4);
        int i7 = (i5 & i6) + (i6 | i5);
        branchSeed = i7 % 128;
        int i8 = i7 % 2;
        nfcTagWrapper.isoDep = isoDep;
        nfcTagWrapper.nfcF = NfcF.get(tag);
        NfcV nfcV = NfcV.get(tag);
        int seed = branchSeed;
        // i9 is branchSeed + 117; in the first-call trace this is 45 + 117 = 162, which is even
        // and takes the second branch.
        int i9 = (seed ^ 0x75) + ((seed & 0x75) << 1);
        branchState = i9 % 128;
        barcode:
        {
            // Both branches store nfcV. They differ only in the SDK threshold that guards fetching
            // NfcBarcode: 41 on the odd path and JELLY_BEAN_MR1 (API 17, where NfcBarcode was
            // added) on the even path.
            if (i9 % 2 != 0) {
                nfcTagWrapper.nfcV = nfcV;
                if (Build.VERSION.SDK_INT < 41) {
                    break barcode;
                }
            } else {
                nfcTagWrapper.nfcV = nfcV;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    break barcode;
                }
            }
            int seed1 = branchSeed;
            int i10 = ((seed1 ^ 0x75 | seed1 & 0x75) << 1) - (~seed1 & 0x75 | seed1 & ~0x75);
            branchState = i10 % 128;
            int i11 = i10 % 2;
            // Reached only when the SDK check passed. Otherwise nfcBarcode keeps its null default,
            // and readTag can never choose the barcode reader.
            nfcTagWrapper.nfcBarcode = NfcBarcode.get(tag);
            int i12 = branchState + 105;
            branchSeed = i12 % 128;
            int i13 = i12 % 2;
        }
        int seed2 = branchSeed;
        int i14 = (seed2 & 0x3e) + (seed2 | 0x3e);
        int i15 = ~i14 + (i14 << 1);
        branchState = i15 % 128;
        int i16 = i15 % 2;
        return nfcTagWrapper;
    }

    private static Object notifyIfConnected(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        ReportWriter writer = (ReportWriter) objArr[1];
        ((Boolean) objArr[2]).booleanValue();
        int i = 2 % 2;
        int seed = branchSeed;
        // i2 is branchSeed + 95. When that sum is odd, which happens when branchSeed is even, the
        // method throws before any technology is read.
        int i2 = (seed ^ 0x5f) + ((seed & 0x5f) << 1);
        int i3 = i2 % 128;
        branchState = i3;
        if (i2 % 2 != 0) {
            IsoDep isoDep = nfcTagWrapper.isoDep;
            ((Object) null).hashCode();
            throw null;
        }
        // Only the first non-null handle in the order IsoDep, NfcA, NfcB, NfcF, NfcV, NfcBarcode
        // is read. A tag that offers both IsoDep and NfcA therefore goes only down the IsoDep
        // path.
        if (nfcTagWrapper.isoDep != null) {
            seed += 91;
            branchState = seed % 128;
            int i4 = seed % 2;
            // The key sum 6 selects notifyTagOrNfcA, which still prefers NfcA but passes the
            // IsoDep handle along with it.
            dispatch(new Object[]{nfcTagWrapper, writer}, -80425438, 80425444, System.identityHashCode(nfcTagWrapper));
            int seed1 = branchSeed;
            int i5 = ((seed1 | 0x68) << 1) - (seed1 ^ 0x68);
            int i6 = ~i5 + (i5 << 1);
            branchState = i6 % 128;
            int i7 = i6 % 2;
            return null;
        }
        if (nfcTagWrapper.nfcA != null) {
            int i4 = seed & 0x67;
            int i5 = (seed | 0x67) & ~i4;
            int i6 = i4 << 1;
            int i7 = (i5 & i6) + (i5 | i6);
            branchState = i7 % 128;
            if (i7 % 2 != 0) {
                // The key sum 2 selects cancelWithNfcA; both parity branches make this call, and
                // the odd one then throws.
                dispatch(new Object[]{nfcTagWrapper, writer}, 148387158, -148387156, System.identityHashCode(nfcTagWrapper));
                throw null;
            }
            dispatch(new Object[]{nfcTagWrapper, writer}, 148387158, -148387156, System.identityHashCode(nfcTagWrapper));
            return null;
        }
        if (nfcTagWrapper.nfcB != null) {
            int i4 = (i3 & 0x4b) + (i3 | 0x4b);
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
            // The key sum 5 selects reportIdentity, which hands the NfcB handle to TagTechReader.
            dispatch(new Object[]{nfcTagWrapper, writer}, 918050030, -918050025, System.identityHashCode(nfcTagWrapper));
            int seed1 = branchSeed;
            int i6 = (seed1 & 0x23) + (seed1 | 0x23);
            branchState = i6 % 128;
            int i7 = i6 % 2;
            return null;
        }
        if (nfcTagWrapper.nfcF != null) {
            i3 += 25;
            branchSeed = i3 % 128;
            if (i3 % 2 == 0) {
                // The key sum 11 selects describeNfcF; the even branch makes the call and then
                // throws.
                dispatch(new Object[]{nfcTagWrapper, writer}, 1385052252, -1385052241, System.identityHashCode(nfcTagWrapper));
                ((Object) null).hashCode();
                throw null;
            }
            dispatch(new Object[]{nfcTagWrapper, writer}, 1385052252, -1385052241, System.identityHashCode(nfcTagWrapper));
            int seed1 = branchSeed;
            int i4 = (seed1 & ~0x3d | ~seed1 & 0x3d) - ~((seed1 & 0x3d) << 1) - 1;
            branchState = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 28 / 0;
            }
            return null;
        }
        if (nfcTagWrapper.nfcV != null) {
            i3 += 9;
            branchSeed = i3 % 128;
            if (i3 % 2 == 0) {
                // The key sum 8 selects describeNfcV; as with NfcF, only the odd branch returns
                // normally.
                dispatch(new Object[]{nfcTagWrapper, writer}, -362779724, 362779732, System.identityHashCode(nfcTagWrapper));
                ((Object) null).hashCode();
                throw null;
            }
            dispatch(new Object[]{nfcTagWrapper, writer}, -362779724, 362779732, System.identityHashCode(nfcTagWrapper));
            int state = branchState;
            int i4 = state & 0x77;
            int i5 = state | 0x77;
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            branchSeed = i6 % 128;
            if (i6 % 2 == 0) {
                int i7 = 31 / 0;
            }
            return null;
        }
        if (nfcTagWrapper.nfcBarcode != null) {
            seed += 78;
            int i4 = -2 - ~seed;
            branchState = i4 % 128;
            if (i4 % 2 != 0) {
                // The key sum 10 selects notifyNfcBarcode.
                dispatch(new Object[]{nfcTagWrapper, writer}, 217050208, -217050198, System.identityHashCode(nfcTagWrapper));
                throw null;
            }
            dispatch(new Object[]{nfcTagWrapper, writer}, 217050208, -217050198, System.identityHashCode(nfcTagWrapper));
        }
        // Reached after the barcode read, or when every handle is null, in which case nothing is
        // written to the writer.
        int seed1 = branchSeed;
        int i4 = seed1 & 0x7d;
        int i5 = ((seed1 | 0x7d) & ~i4) + (i4 << 1);
        branchState = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    private static Object cancelWithNfcA(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        ReportWriter writer = (ReportWriter) objArr[1];
        int i = 2 % 2;
        int seed = branchSeed;
        int i2 = seed & 0x19;
        int i3 = seed ^ 0x19 | i2;
        int i4 = (i2 & i3) + (i3 | i2);
        branchState = i4 % 128;
        int i5 = i4 % 2;
        NfcA nfcA = nfcTagWrapper.nfcA;
        if (i5 != 0) {
            // Forwards the NfcA handle and the writer to TagTechReader. Both branches make the
            // same call, and the odd branch then throws.
            TagTechReader.dispatch(new Object[]{nfcA, writer}, 2119223206, -2119223186, (int) System.currentTimeMillis());
            throw null;
        }
        TagTechReader.dispatch(new Object[]{nfcA, writer}, 2119223206, -2119223186, (int) System.currentTimeMillis());
        // -2 - ~x equals x - 1, so this computes branchSeed + 117.
        int i6 = -2 - ~(branchSeed + 118);
        branchState = i6 % 128;
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static Object reportIdentity(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        ReportWriter writer = (ReportWriter) objArr[1];
        int i = 2 % 2;
        // Both values in the comparison below come only from this wrapper's identity hash. Either
        // way the same TagTechReader call is made with the NfcB handle and the writer; the
        // comparison only decides whether a division by zero follows.
        int identityHashCode = System.identityHashCode(nfcTagWrapper);
        int i2 = ~identityHashCode;
        int i3 = 0xdde7ec57 & i2 | 0x221813a8 & identityHashCode;
        int i4 = 0xdde7ec57 & identityHashCode;
        int i5 = i4 & i3 | i3 ^ i4;
        int i6 = (i5 | ~i5) & ~i5;
        int i7 = 278630956 + (i6 & 0x80016812 | 0x80016812 ^ i6) * 449;
        int i8 = i7 & 0x7899694a;
        int i9 = -(-(0x7899694a ^ i7 | i8));
        int i10 = (identityHashCode | i2) & ~identityHashCode;
        int i11 = i10 & 0x81c56813 | 0x81c56813 ^ i10;
        int i12 = 0x23dc13a9 & i11 | ~i11 & 0xdc23ec56;
        int i13 = i11 & 0xdc23ec56;
        int i14 = ~(i13 & i12 | i12 ^ i13);
        int i15 = 0x80016812 & i14;
        int i16 = (i14 | 0x80016812) & ~i15;
        int i17 = (i8 ^ i9) + ((i9 & i8) << 1) - ~((i16 & i15 | i16 ^ i15) * 449) - 1;
        int identityHashCode2 = System.identityHashCode(nfcTagWrapper);
        int i18 = 0x25d13f05 & identityHashCode2;
        int i19 = ~i18 & (0x25d13f05 | identityHashCode2);
        int i20 = ~identityHashCode2;
        int i21 = i18 & i19 | i19 ^ i18;
        int i22 = ~i21;
        int i23 = (i21 & 0x8e12b9d4 | 0x71ed462b & i22 | i22 & 0x8e12b9d4) * 262;
        int i24 = 0xe7cafdc & i23;
        int i25 = (0xe7cafdc ^ i23 | i24) << 1;
        int i26 = -((i23 | 0xe7cafdc) & ~i24);
        int i27 = (i25 ^ i26) + ((i26 & i25) << 1);
        int i28 = (i27 & 0x44508160) + (0x44508160 | i27);
        int i29 = identityHashCode2 & 0x25d13f05 | 0xda2ec0fa & i20;
        int i30 = 0x25d13f05 & i20;
        int i31 = ~(i29 & i30 | i29 ^ i30);
        int i32 = i31 & 0x4103904;
        int i33 = (i31 | 0x4103904) & ~i32;
        int i34 = i33 & i32 | i33 ^ i32;
        int i35 = i34 & 0x8a0280d0;
        int i36 = (i34 | 0x8a0280d0) & ~i35;
        int i37 = -(-((i36 & i35 | i36 ^ i35) * 262));
        int i38 = i28 & i37;
        int i39 = (i37 | i28) & ~i38;
        int i40 = -(-(i38 << 1));
        NfcB nfcB = nfcTagWrapper.nfcB;
        Object[] objArr2 = new Object[2];
        if (i17 <= (i39 & i40) + (i39 | i40)) {
            objArr2[0] = nfcB;
            objArr2[1] = writer;
            TagTechReader.dispatch(objArr2, 1128202799, -1128202790, (int) System.currentTimeMillis());
            int i41 = 84 / 0;
        } else {
            objArr2[0] = nfcB;
            objArr2[1] = writer;
            TagTechReader.dispatch(objArr2, 1128202799, -1128202790, (int) System.currentTimeMillis());
        }
        return null;
    }

    private static Object describeNfcF(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        ReportWriter writer = (ReportWriter) objArr[1];
        int i = 2 % 2;
        // Builds the FeliCa report: a header from TagTechReader for the tag ID, then the PMm line,
        // then the primary system code line.
        StringBuilder sb = new StringBuilder("");
        // getId goes back through dispatch, with key sum 4, to the Tag's raw ID.
        byte[] id = nfcTagWrapper.getId();
        int i2 = branchState + 107;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            sb.append((String) TagTechReader.dispatch(new Object[]{id, TagInfo.TagType.FELICA}, -79359412, 79359430, (int) System.currentTimeMillis()));
            int i3 = 41 / 0;
        } else {
            sb.append((String) TagTechReader.dispatch(new Object[]{id, TagInfo.TagType.FELICA}, -79359412, 79359430, (int) System.currentTimeMillis()));
        }
        sb.append("\nPMm: ");
        NfcF nfcF = nfcTagWrapper.nfcF;
        int state = branchState;
        int i3 = (state | 5) << 1;
        int i4 = -(state ^ 5);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        branchSeed = i5 % 128;
        if (i5 % 2 == 0) {
            // NfcF.getManufacturer returns the PMm bytes, which HexConverter's dispatch turns into
            // text.
            sb.append((String) HexConverter.dispatch(new Object[]{nfcF.getManufacturer()}, 260983819, -260983805, (int) System.currentTimeMillis()));
            int i6 = 32 / 0;
        } else {
            sb.append((String) HexConverter.dispatch(new Object[]{nfcF.getManufacturer()}, 260983819, -260983805, (int) System.currentTimeMillis()));
        }
        sb.append("\n");
        NfcF nfcF2 = nfcTagWrapper.nfcF;
        int state2 = branchState;
        int i6 = state2 ^ 0x25;
        int i7 = -(-((state2 & 0x25) << 1));
        int i8 = (i6 & i7) + (i7 | i6);
        branchSeed = i8 % 128;
        if (i8 % 2 == 0) {
            nfcF2.getSystemCode();
            ((Object) null).hashCode();
            throw null;
        }
        // The system code is fetched only after the parity check, because the even branch throws
        // right after its own getSystemCode call.
        byte[] systemCode = nfcF2.getSystemCode();
        primaryCode:
        {
            noCode:
            {
                // A null or empty system code, or one equal to {0, 0}, prints "Primary System
                // Code: [none]". Any other code, for example {0x01, 0x02}, prints the HexConverter
                // text instead.
                if (systemCode != null) {
                    int state3 = branchState;
                    int i9 = (state3 & 0x2f) + (state3 | 0x2f);
                    branchSeed = i9 % 128;
                    if (i9 % 2 == 0) {
                        int length = systemCode.length;
                        int i10 = 39 / 0;
                        if (length <= 0) {
                            break noCode;
                        }
                    } else if (systemCode.length <= 0) {
                        break noCode;
                    }
                    // Arrays.equals compares contents, so only an exact two-byte array of zeros
                    // counts as absent.
                    if (!Arrays.equals(systemCode, new byte[]{0, 0})) {
                        int seed = branchSeed;
                        int i10 = (seed ^ 0x56) + ((seed & 0x56) << 1) - 1;
                        branchState = i10 % 128;
                        if (i10 % 2 != 0) {
                            sb.append("Primary System Code: ");
                            sb.append((String) HexConverter.dispatch(new Object[]{systemCode}, 260983819, -260983805, (int) System.currentTimeMillis()));
                            int i11 = 16 / 0;
                        } else {
                            sb.append("Primary System Code: ");
                            sb.append((String) HexConverter.dispatch(new Object[]{systemCode}, 260983819, -260983805, (int) System.currentTimeMillis()));
                        }
                        int i11 = -2 - ~(branchState + 48);
                        int i12 = i11 % 128;
                        branchSeed = i12;
                        if (i11 % 2 == 0) {
                            int i13 = 69 / 0;
                        }
                        int i13 = i12 & ~0x71 | ~i12 & 0x71;
                        int i14 = (i12 & 0x71) << 1;
                        int i15 = ((i13 | i14) << 1) - (i13 ^ i14);
                        branchState = i15 % 128;
                        int i16 = i15 % 2;
                        // Leaving primaryCode skips the "[none]" line, so exactly one system code
                        // line is written.
                        break primaryCode;
                    }
                }
            }
            // Reached by breaking out of noCode on an empty code, or by falling through on a null
            // code or one equal to {0, 0}.
            sb.append("Primary System Code: [none]");
            int seed = branchSeed;
            int i9 = (seed ^ 0x68) + ((seed & 0x68) << 1) - 1;
            branchState = i9 % 128;
            int i10 = i9 % 2;
        }
        // The finished text goes to the writer in one call through ReportWriter's dispatch; if an
        // earlier step threw, nothing is written.
        ReportWriter.dispatch(new Object[]{writer, sb.toString()}, -1485787145, 1485787150, System.identityHashCode(writer));
        int state3 = branchState;
        int i9 = (state3 ^ 0x3b) + ((state3 & 0x3b) << 1);
        branchSeed = i9 % 128;
        if (i9 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }


    private static Object describeNfcV(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        ReportWriter writer = (ReportWriter) objArr[1];
        int i = 2 % 2;
        // LineBuilder collects two lines, the ISO 15693 header for the tag ID and the DSFID line,
        // before a single write.
        LineBuilder lineBuilder = new LineBuilder();
        // Reads the Tag's ID directly; this gives the same bytes getId would return through
        // dispatch.
        byte[] id = nfcTagWrapper.tag.getId();
        System.identityHashCode(nfcTagWrapper);
        System.identityHashCode(nfcTagWrapper);
        LineBuilder.dispatch(new Object[]{lineBuilder, (String) TagTechReader.dispatch(new Object[]{id, TagInfo.TagType.ISO15693}, -79359412, 79359430, (int) System.currentTimeMillis())}, -191872361, 191872361, System.identityHashCode(lineBuilder));
        Object[] objArr2 = new Object[1];
        int seed = branchSeed;
        int i2 = seed & 0x4b;
        int i3 = seed ^ 0x4b | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        branchState = i4 % 128;
        // i4 is branchSeed + 75. On the odd path the DSFID is formatted but the method throws
        // instead of writing.
        if (i4 % 2 != 0) {
            objArr2[0] = nfcTagWrapper.nfcV.getDsfId();
            String.format("DSFID: 0x%02X", objArr2);
            ((Object) null).hashCode();
            throw null;
        }
        // getDsfId returns a byte that is boxed for String.format. %02X prints a negative byte as
        // its unsigned value, so (byte) 0xA5 appears as "DSFID: 0xA5".
        objArr2[0] = nfcTagWrapper.nfcV.getDsfId();
        LineBuilder.dispatch(new Object[]{lineBuilder, String.format("DSFID: 0x%02X", objArr2)}, -191872361, 191872361, System.identityHashCode(lineBuilder));
        ReportWriter.dispatch(new Object[]{writer, lineBuilder.toString()}, -1485787145, 1485787150, System.identityHashCode(writer));
        int i5 = branchSeed + 62;
        int i6 = ~i5 + (i5 << 1);
        branchState = i6 % 128;
        int i7 = i6 % 2;
        return null;
    }


    private static Object notifyTagOrNfcA(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        ReportWriter writer = (ReportWriter) objArr[1];
        int i = 2 % 2;
        int state = branchState;
        int i2 = (state & 0x79) + (state | 0x79);
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        NfcA nfcA = nfcTagWrapper.nfcA;
        // readTag reaches this handler only when isoDep is non-null, but nfcA and nfcB may still
        // both be null. With NfcA present, TagTechReader receives NfcA, IsoDep and a null third
        // slot.
        if (nfcA != null) {
            int i4 = state & 0x3b;
            int i5 = -(-(state ^ 0x3b | i4));
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            branchSeed = i6 % 128;
            if (i6 % 2 == 0) {
                TagTechReader.dispatch(new Object[]{nfcA, nfcTagWrapper.isoDep, null, writer}, -1102264483, 1102264494, (int) System.currentTimeMillis());
                ((Object) null).hashCode();
                throw null;
            }
            TagTechReader.dispatch(new Object[]{nfcA, nfcTagWrapper.isoDep, null, writer}, -1102264483, 1102264494, (int) System.currentTimeMillis());
            return null;
        }
        // Without NfcA, a different key pair sends the NfcB and IsoDep handles to TagTechReader
        // instead.
        TagTechReader.dispatch(new Object[]{nfcTagWrapper.nfcB, nfcTagWrapper.isoDep, writer}, 2146080749, -2146080741, (int) System.currentTimeMillis());
        int i4 = branchSeed + 27;
        branchState = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    private static Object notifyNfcBarcode(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        ReportWriter writer = (ReportWriter) objArr[1];
        int i = 2 % 2;
        int seed = branchSeed;
        int i2 = (seed & 0x2c) + (seed | 0x2c) - 1;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        // The barcode handle is non-null when readTag chose this path; it goes to TagTechReader
        // together with the writer.
        TagTechReader.dispatch(new Object[]{nfcTagWrapper.nfcBarcode, writer}, 22867962, -22867958, (int) System.currentTimeMillis());
        int state = branchState;
        int i4 = (state & 0x17) + (state | 0x17);
        branchSeed = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    private static Object readTagId(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        int i = 2 % 2;
        int state = branchState;
        int i2 = state & 0x5d;
        int i3 = (state ^ 0x5d | i2) << 1;
        int i4 = -((state | 0x5d) & ~i2);
        int i5 = (i3 & i4) + (i4 | i3);
        branchSeed = i5 % 128;
        int i6 = i5 % 2;
        // Returns the Tag's own ID bytes; the counter updates around this call do not affect the
        // result.
        byte[] id = nfcTagWrapper.tag.getId();
        int i7 = branchState + 19;
        branchSeed = i7 % 128;
        int i8 = i7 % 2;
        return id;
    }

    private static Object noopTint(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        // The observer is cast but not stored, so setObserver only advances branchState, here by
        // 47.
        TagObserver observer = (TagObserver) objArr[1];
        int i = 2 % 2;
        int seed = branchSeed;
        int i2 = -2 - ~(((seed | 0x30) << 1) - (seed ^ 0x30));
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    private static Object noopParcel(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        // The listener is cast but not stored, so setListener only moves branchState to branchSeed
        // + 53.
        TagListener listener = (TagListener) objArr[1];
        int i = 2 % 2;
        int seed = branchSeed;
        int i2 = (seed & 0x35) + (seed | 0x35);
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    private static Object isEnabled(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        int i = 2 % 2;
        int i2 = branchState + 53;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        // Returns true when branchState + 53 is even, that is, when branchState is odd. For
        // example, a branchState of 34 gives 87 and returns false.
        return Boolean.valueOf(i3 == 0);
    }

    private static Object throwIfOdd(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        TagCallback callback = (TagCallback) objArr[1];
        int i = 2 % 2;
        int seed = branchSeed;
        int i2 = seed & 0x6f;
        int i3 = seed ^ 0x6f | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        branchState = i4 % 128;
        // i4 is branchSeed + 111. An odd sum, which happens when branchSeed is even, throws;
        // otherwise setCallback returns without keeping the callback.
        if (i4 % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object checkPhase(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        int i = 2 % 2;
        int seed = branchSeed;
        int i2 = seed + 81;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        // The first branchState value is overwritten here with branchSeed + 73. Null is always
        // returned, and getDescription casts it to a null String.
        int i4 = ((seed | 0x4a) << 1) - (seed ^ 0x4a) - 1;
        branchState = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    private static Object returnFalse(Object[] objArr) {
        NfcTagWrapper nfcTagWrapper = (NfcTagWrapper) objArr[0];
        int i = 2 % 2;
        int state = branchState;
        int i2 = state & 0x5d;
        // i3 is branchState + 93, and i8 is its remainder mod 128 plus 101. An odd i8 throws;
        // otherwise Boolean false is returned, so isBusy never reports true.
        int i3 = ((state | 0x5d) & ~i2) + (i2 << 1);
        int i4 = i3 % 128;
        branchSeed = i4;
        int i5 = i3 % 2;
        int i6 = i4 & 0x65;
        int i7 = -(-(i4 | 0x65));
        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
        branchState = i8 % 128;
        if (i8 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }
}
