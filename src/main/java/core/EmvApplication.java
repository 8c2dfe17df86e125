/*
 * Builds EMV application records from BER-TLV data and renders them as text. Every accessor packs
 * its arguments into an Object array and calls dispatch, which picks one of seven static
 * implementations from two integer keys. parse turns one TLV-encoded entry into an instance;
 * listFromFci finds a template in a reader and calls parse for each entry; describe writes aid,
 * label, priority and languages into sb. The static fields flowCounter and flowState are rewritten
 * by nearly every step from each other's current value. The parity of each new value chooses
 * between paired branches, so the branch taken depends on the order of all earlier calls.
 */
package core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import tlv.BerTlv;

/**
 * Instances are created only inside this class, through the two private constructors called from
 * parseImpl and listFromFciImpl. The byte-array fields leave the object only as copies made by the
 * copy methods, while priority is handed out as a plain int.
 */
public final class EmvApplication {
    /**
     * Holds the value of the element looked up by tag 79 in parseImpl, or the dfName value in the
     * listFromFciImpl fallback; it may be null when that element is absent.
     */
    private byte[] aid;
    private byte[] label;
    private byte[] preferredName;
    /**
     * Always kept in 0..255 because both constructors mask it; describeImpl treats 0 as "no
     * priority" and omits it.
     */
    private int priority;
    /**
     * Set only by the five-argument constructor, so records built by the dfName fallback in
     * listFromFciImpl keep it null.
     */
    private byte[] languages;
    /**
     * Both counters are static, so every instance and every call reads and rewrites the same two
     * values; branch parity in one method therefore depends on what ran before it.
     */
    private static int flowCounter;
    private static int flowState = 1;

    // Routes a call to the implementation selected by the key arguments.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        int i3 = ~i;
        int i4 = ~i1;
        Object result;
        // The terms in i2 cancel: the -283 term splits into (i & ~i1) plus (i & i1 & ~i2), and the
        // last +283 term removes the second part. What remains is 2(i & i1) + (i ^ i1), which is i
        // + i1.
        switch (i * 284 + i1 * -282 + (~(i3 | i1) | ~(i3 | i2)) * -283 + ~(i | i4) * 283 + ~(i3 | i4 | i2) * 283) {
            case 1:
                result = readPriority(args);
                break;
            case 2:
                result = parseImpl(args);
                break;
            case 3:
                result = copyPreferredName(args);
                break;
            case 4:
                result = copyLabel(args);
                break;
            case 5:
                result = listFromFciImpl(args);
                break;
            case 6:
                result = copyAid(args);
                break;
            // Reached with a key sum of 0 from describe, and also for any sum outside 1..6.
            default:
                result = describeImpl(args);
                break;
        }
        return result;
    }

    /**
     * Used only by the dfName fallback in listFromFciImpl; languages is left at its default null
     * here.
     */
    private EmvApplication(byte[] aid, byte[] label, byte[] preferredName, int priority) {
        this.aid = aid;
        this.label = label;
        this.preferredName = preferredName;
        // Masking keeps priority within 0..255 even if a caller passes a value outside that range,
        // e.g. 256 becomes 0 and -1 becomes 255.
        this.priority = priority & 255;
    }

    /**
     * Used by parseImpl, the only path that fills languages.
     */
    private EmvApplication(byte[] aid, byte[] label, byte[] preferredName, int priority, byte[] languages) {
        this.aid = aid;
        this.label = label;
        this.preferredName = preferredName;
        this.priority = priority & 255;
        this.languages = languages;
    }

    /**
     * Keys sum to 0, which falls to the default case, describeImpl; the identity hash passed as
     * the third key does not affect the choice.
     */
    public final String describe() {
        String it = (String) dispatch(new Object[]{this}, 1032284225, -1032284225, System.identityHashCode(this));
        return it;
    }

    /**
     * Keys sum to 6 (copyAid), so the caller receives a fresh copy of aid, or null when none was
     * parsed.
     */
    public final byte[] getAid() {
        byte[] it = (byte[]) dispatch(new Object[]{this}, 511216102, -511216096, System.identityHashCode(this));
        return it;
    }

    /**
     * Keys sum to 4 (copyLabel); the result is a copy of label, or null.
     */
    private byte[] getLabel() {
        byte[] it = (byte[]) dispatch(new Object[]{this}, 1174771382, -1174771378, System.identityHashCode(this));
        return it;
    }

    /**
     * Keys sum to 3 (copyPreferredName); the result is a copy of preferredName, or null.
     */
    private byte[] getPreferredName() {
        byte[] it = (byte[]) dispatch(new Object[]{this}, -1983607315, 1983607318, System.identityHashCode(this));
        return it;
    }

    /**
     * Keys sum to 1 (readPriority); the boxed Integer is unboxed here, giving a value in 0..255.
     */
    private int getPriority() {
        int it = ((Integer) dispatch(new Object[]{this}, -18547570, 18547571, System.identityHashCode(this))).intValue();
        return it;
    }

    /**
     * Keys sum to 5 (listFromFciImpl); the result is a list that may be empty, or null in one
     * fallback case described there.
     */
    public static List<EmvApplication> listFromFci(BerTlv reader) {
        List it = (List) dispatch(new Object[]{reader}, 954224778, -954224773, (int) System.currentTimeMillis());
        return it;
    }

    /**
     * Keys sum to 2 (parseImpl); listFromFciImpl calls dispatch with these same keys to parse each
     * entry.
     */
    public static EmvApplication parse(byte[] pack) {
        EmvApplication it = (EmvApplication) dispatch(new Object[]{pack}, 342016208, -342016206, (int) System.currentTimeMillis());
        return it;
    }

    /**
     * Finds the element tagged 165 in reader and builds applications from it in one of two ways.
     * If that element contains tag 48908, each child returned by findByDefaultTag is parsed as one
     * application. Otherwise, if reader holds tag 132, the whole 165 value is parsed as a single
     * application whose aid is replaced by the tag 132 value. When the tag 165 element is missing,
     * the method returns the empty list.
     */
    private static Object listFromFciImpl(Object[] args) {
        BerTlv reader = (BerTlv) args[0];
        int i = 2 % 2;
        // BerTlv.dispatch receives reader and the tag both boxed in the array and as the third
        // key; a null result skips straight to returning the empty list.
        BerTlv fci = (BerTlv) BerTlv.dispatch(new Object[]{reader, Integer.valueOf(165)}, 2013271990, -2013271989, 165);
        List list = new ArrayList<>();
        int state = EmvApplication.flowState;
        int i1 = state + 7;
        // Starting from flowState 1, i1 is 8, so flowCounter becomes 8 and i2 is even.
        EmvApplication.flowCounter = i1 % 128;
        int i2 = i1 % 2;
        if (fci != null) {
            int i3 = state & 0x39;
            int i4 = -(-(state ^ 0x39 | i3));
            // Both lines reduce to ordinary addition: i4 equals state | 0x39, and (a & b) + (a |
            // b) is a + b, so i5 is state + 57. For example, state 1 gives 58, which is even.
            int i5 = (i3 & i4) + (i4 | i3);
            EmvApplication.flowCounter = i5 % 128;
            if (i5 % 2 != 0) {
                BerTlv discretionaryData1 = (BerTlv) BerTlv.dispatch(new Object[]{fci, Integer.valueOf(48908)}, 2013271990,
                        -2013271989, 48908);
                ((Object) null).hashCode();
                throw null;
            }
            // The lookup here runs inside fci, not inside reader; when it finds nothing, control
            // moves to the tag 132 fallback in the else branch.
            BerTlv discretionaryData = (BerTlv) BerTlv.dispatch(new Object[]{fci, Integer.valueOf(48908)}, 2013271990,
                    -2013271989, 48908);
            if (discretionaryData != null) {
                // A null result leaves the list empty; otherwise every child element is visited in
                // iteration order.
                List entries = discretionaryData.findByDefaultTag();
                if (entries != null) {
                    int counter = EmvApplication.flowCounter;
                    int i6 = ((counter | 0x69) << 1) - (counter ^ 0x69);
                    EmvApplication.flowState = i6 % 128;
                    Iterator iterator;
                    if (i6 % 2 == 0) {
                        iterator = entries.iterator();
                        int i7 = 92 / 0;
                    } else {
                        iterator = entries.iterator();
                    }
                    while (iterator.hasNext()) {
                        int counter1 = EmvApplication.flowCounter;
                        int i7 = counter1 & 0x43;
                        int i8 = i7 + (counter1 ^ 0x43 | i7);
                        EmvApplication.flowState = i8 % 128;
                        int i9 = i8 % 2;
                        // Only the raw value bytes of each child are passed on, so each child must
                        // itself be a TLV-encoded entry that parseImpl can read.
                        byte[] entry = ((BerTlv) iterator.next()).getValue();
                        int state1 = EmvApplication.flowState;
                        int i10 = state1 & 0x5f;
                        int i11 = -(-(state1 ^ 0x5f | i10));
                        int i12 = (i10 & i11) + (i11 | i10);
                        EmvApplication.flowCounter = i12 % 128;
                        int i13 = i12 % 2;
                        // Uses the same keys as parse (sum 2), so each entry goes through
                        // parseImpl.
                        EmvApplication application = (EmvApplication) dispatch(new Object[]{entry}, 342016208, -342016206,
                                (int) System.currentTimeMillis());
                        // Entries that parse to null are skipped, so the list can hold fewer items
                        // than entries, and it keeps their order.
                        if (application != null) {
                            int counter2 = EmvApplication.flowCounter;
                            int i14 = (counter2 ^ 0x7b) - ~((counter2 & 0x7b) << 1) - 1;
                            EmvApplication.flowState = i14 % 128;
                            int i15 = i14 % 2;
                            list.add(application);
                            int counter3 = EmvApplication.flowCounter;
                            int i16 = counter3 & 0x1b;
                            int i17 = -(-(counter3 ^ 0x1b | i16));
                            int i18 = (i16 & i17) + (i17 | i16);
                            EmvApplication.flowState = i18 % 128;
                            int i19 = i18 % 2;
                        }
                    }
                }
            } else {
                // This lookup uses reader, not fci, so tag 132 is searched at the outer level
                // beside the 165 element.
                BerTlv dfName = (BerTlv) BerTlv.dispatch(new Object[]{reader, Integer.valueOf(132)}, 2013271990,
                        -2013271989, 132);
                if (dfName != null) {
                    int state1 = EmvApplication.flowState;
                    int i6 = state1 & ~5 | ~state1 & 5;
                    int i7 = -(-((state1 & 5) << 1));
                    int i8 = (i6 & i7) + (i7 | i6);
                    EmvApplication.flowCounter = i8 % 128;
                    if (i8 % 2 != 0) {
                        EmvApplication application = (EmvApplication) dispatch(new Object[]{fci.getValue()},
                                342016208, -342016206, (int) System.currentTimeMillis());
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Parses the entire value of fci as one application, which supplies label,
                    // preferredName and priority for the rebuilt record.
                    EmvApplication application = (EmvApplication) dispatch(new Object[]{fci.getValue()}, 342016208,
                            -342016206, (int) System.currentTimeMillis());
                    // In this path a failed parse returns null rather than the empty list, so
                    // callers of listFromFci must handle both results.
                    if (application == null) {
                        int counter = EmvApplication.flowCounter;
                        int i9 = ((counter ^ 0x3f | counter & 0x3f) << 1) - ~-(~counter & 0x3f | counter & ~0x3f)
                                - 1;
                        EmvApplication.flowState = i9 % 128;
                        int i10 = i9 % 2;
                        return null;
                    }
                    // Builds a new record whose aid is the tag 132 value, while label and
                    // preferredName come through the copy accessors. The four-argument constructor
                    // is used, so any languages the parsed application carried are dropped.
                    EmvApplication entryApplication = new EmvApplication(dfName.getValue(), application.getLabel(),
                            application.getPreferredName(),
                            ((Integer) dispatch(new Object[]{application}, -18547570, 18547571,
                                    System.identityHashCode(application))).intValue());
                    int state2 = EmvApplication.flowState;
                    int i9 = ((state2 | 0x78) << 1) - (state2 ^ 0x78);
                    int i10 = ~i9 + (i9 << 1);
                    EmvApplication.flowCounter = i10 % 128;
                    if (i10 % 2 != 0) {
                        list.add(entryApplication);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    list.add(entryApplication);
                }
            }
        }
        // The sum alone decides parity: flowState + 39 is odd exactly when flowState is even.
        int i3 = EmvApplication.flowState + 39;
        EmvApplication.flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        // The list is empty when tag 165 is missing, when neither tag 48908 nor tag 132 is
        // present, or when every entry failed to parse.
        return list;
    }

    /**
     * Reads one application from a TLV byte array. Each field is looked up by tag number in the
     * same reader, and a missing element leaves that field null, except priority, which becomes 0.
     * Nothing here requires the aid to be present, so a record can come back with aid null.
     */
    private static Object parseImpl(Object[] args) {
        byte[] data = (byte[]) args[0];
        int i = 2 % 2;
        byte[] languages = null;
        BerTlv reader;
        // A NullPointerException from building the reader makes parse return null instead of
        // throwing; any other exception still propagates.
        try {
            reader = new BerTlv(data);
        } catch (NullPointerException e) {
            return null;
        }
        // Tag 79 supplies aid; the lookup keys sum to 1, the same pair used for every tag lookup
        // in this file.
        BerTlv aidElement = (BerTlv) BerTlv.dispatch(new Object[]{reader, Integer.valueOf(79)}, 2013271990,
                -2013271989, 79);
        int counter = EmvApplication.flowCounter;
        int i1 = counter ^ 0xd;
        int i2 = -(-((counter & 0xd) << 1));
        // i3 reduces to counter + 13, since (a ^ b) + 2(a & b) is a + b; for example, counter 8
        // gives 21.
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = i3 % 128;
        EmvApplication.flowState = i4;
        byte[] aid;
        // The two labelled blocks let the null-element case skip the getValue call: breaking out
        // of noAid sets aid to null, and breaking out of readAid keeps the value that was read.
        readAid: {
            noAid: {
                if (i3 % 2 == 0) {
                    int i5 = 18 / 0;
                    if (aidElement == null) {
                        break noAid;
                    }
                } else if (aidElement == null) {
                    break noAid;
                }
                aid = aidElement.getValue();
                int counter1 = EmvApplication.flowCounter;
                int i5 = counter1 & ~0x65 | ~counter1 & 0x65;
                int i6 = -(-((counter1 & 0x65) << 1));
                int i7 = (i5 & i6) + (i6 | i5);
                EmvApplication.flowState = i7 % 128;
                int i8 = i7 % 2;
                break readAid;
            }
            int i5 = (i4 & 0xd) + (i4 | 0xd);
            EmvApplication.flowCounter = i5 % 128;
            int i6 = i5 % 2;
            aid = null;
        }
        // Tag 80 supplies label; a missing element gives null.
        BerTlv labelElement = (BerTlv) BerTlv.dispatch(new Object[]{reader, Integer.valueOf(80)}, 2013271990,
                -2013271989, 80);
        byte[] label;
        if (labelElement != null) {
            int counter1 = EmvApplication.flowCounter;
            int i5 = counter1 & 0x55;
            // The expression x - ~y - 1 equals x + y, so i6 is counter1 + 0x55.
            int i6 = i5 - ~(counter1 ^ 0x55 | i5) - 1;
            EmvApplication.flowState = i6 % 128;
            int i7 = i6 % 2;
            label = labelElement.getValue();
            int counter2 = EmvApplication.flowCounter;
            int i8 = counter2 & 0x2d;
            int i9 = i8 - ~(counter2 ^ 0x2d | i8) - 1;
            EmvApplication.flowState = i9 % 128;
            int i10 = i9 % 2;
        } else {
            int state = EmvApplication.flowState;
            int i5 = (state ^ 0x7a) + ((state & 0x7a) << 1) - 1;
            EmvApplication.flowCounter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 4 / 4;
            }
            label = null;
        }
        // Tag 40722 supplies preferredName.
        BerTlv preferredNameElement = (BerTlv) BerTlv.dispatch(new Object[]{reader, Integer.valueOf(40722)},
                2013271990, -2013271989, 40722);
        byte[] preferredName;
        if (preferredNameElement != null) {
            int counter1 = EmvApplication.flowCounter;
            int i5 = (counter1 & 0x13) + (counter1 | 0x13);
            EmvApplication.flowState = i5 % 128;
            int i6 = i5 % 2;
            preferredName = preferredNameElement.getValue();
            int state = EmvApplication.flowState;
            int i7 = (state & 0x45) + (state | 0x45);
            EmvApplication.flowCounter = i7 % 128;
            if (i7 % 2 != 0) {
                int i8 = 5 % 4;
            }
        } else {
            int i5 = EmvApplication.flowState + 113;
            EmvApplication.flowCounter = i5 % 128;
            int i6 = i5 % 2;
            preferredName = null;
        }
        // Tag 135 supplies the priority byte(s).
        BerTlv priorityElement = (BerTlv) BerTlv.dispatch(new Object[]{reader, Integer.valueOf(135)}, 2013271990,
                -2013271989, 135);
        byte[] priorityBytes;
        if (priorityElement != null) {
            int counter1 = EmvApplication.flowCounter;
            int i5 = (counter1 ^ 0x33) - ~((counter1 & 0x33) << 1) - 1;
            EmvApplication.flowState = i5 % 128;
            if (i5 % 2 == 0) {
                priorityElement.getValue();
                ((Object) null).hashCode();
                throw null;
            }
            priorityBytes = priorityElement.getValue();
        } else {
            int state = EmvApplication.flowState;
            int i5 = (state & ~0x71 | ~state & 0x71) - ~-(-((state & 0x71) << 1)) - 1;
            EmvApplication.flowCounter = i5 % 128;
            int i6 = i5 % 2;
            priorityBytes = null;
        }
        int priority;
        // Without a priority element the priority is 0, which describeImpl treats as absent.
        if (priorityBytes == null) {
            int state = EmvApplication.flowState;
            int i6 = state & 0x4d;
            int i7 = state ^ 0x4d | i6;
            int i8 = (i6 & i7) + (i7 | i6);
            int i9 = i8 % 128;
            EmvApplication.flowCounter = i9;
            int i10 = i8 % 2;
            int i11 = i9 & 0x75;
            int i12 = (i9 | 0x75) & ~i11;
            int i13 = -(-(i11 << 1));
            int i14 = (i12 & i13) + (i12 | i13);
            EmvApplication.flowState = i14 % 128;
            int i15 = i14 % 2;
            priority = 0;
        } else {
            // Only the first byte is used; an empty value gives 0 and further bytes are ignored. The
            // mask turns a signed byte into 0..255, so 0x81 becomes 129, not -127.
            priority = priorityBytes.length > 0 ? priorityBytes[0] & 0xff : 0;
            int state = EmvApplication.flowState;
            int i6 = ((state | 0x61) << 1) - (~state & 0x61 | state & ~0x61);
            EmvApplication.flowCounter = i6 % 128;
            int i7 = i6 % 2;
        }
        // Tag 24365 supplies languages, which stays null if the element is missing.
        BerTlv languagesElement = (BerTlv) BerTlv.dispatch(new Object[]{reader, Integer.valueOf(24365)},
                2013271990, -2013271989, 24365);
        if (languagesElement != null) {
            int counter1 = EmvApplication.flowCounter;
            int i6 = counter1 & 0x3d;
            int i7 = (counter1 | 0x3d) & ~i6;
            int i8 = -(-(i6 << 1));
            int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
            EmvApplication.flowState = i9 % 128;
            if (i9 % 2 == 0) {
                languagesElement.getValue();
                throw null;
            }
            languages = languagesElement.getValue();
        }
        // The five-argument constructor masks priority again, which has no effect because it is
        // already within 0..255.
        EmvApplication application = new EmvApplication(aid, label, preferredName, priority, languages);
        int counter1 = EmvApplication.flowCounter;
        int i6 = counter1 & 5;
        int i7 = i6 + (counter1 ^ 5 | i6);
        EmvApplication.flowState = i7 % 128;
        int i8 = i7 % 2;
        return application;
    }

    /**
     * Returns a copy of aid, so a caller that changes the returned array leaves the record
     * unchanged.
     */
    private static Object copyAid(Object[] args) {
        EmvApplication application = (EmvApplication) args[0];
        int i = 2 % 2;
        int counter = EmvApplication.flowCounter;
        int i1 = counter & 0x19;
        int i2 = counter ^ 0x19 | i1;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        EmvApplication.flowState = i3 % 128;
        int i4 = i3 % 2;
        byte[] aid = application.aid;
        // A null aid is returned as null rather than as an empty array.
        if (aid == null) {
            int i5 = (counter & ~0x15 | ~counter & 0x15) + ((counter & 0x15) << 1);
            EmvApplication.flowState = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return null;
        }
        // Arrays.copyOf with the full length gives an independent array of the same size and
        // contents.
        byte[] copy = Arrays.copyOf(aid, aid.length);
        int state = EmvApplication.flowState;
        int i5 = (state & 0x65) + (state | 0x65);
        EmvApplication.flowCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 15 / 0;
        }
        return copy;
    }

    /**
     * Works like copyAid but for label: it returns null when label is null, and otherwise a
     * full-length copy.
     */
    private static Object copyLabel(Object[] args) {
        EmvApplication application = (EmvApplication) args[0];
        int i = 2 % 2;
        int counter = EmvApplication.flowCounter;
        int i1 = counter & 7;
        int i2 = ~i1 & (counter | 7);
        int i3 = -(-(i1 << 1));
        int i4 = (i2 & i3) + (i3 | i2);
        flowState = i4 % 128;
        int i5 = i4 % 2;
        byte[] label = application.label;
        if (label == null) {
            int i6 = (counter ^ 0x45 | counter & 0x45) << 1;
            int i7 = -(~counter & 0x45 | counter & ~0x45);
            int i8 = (i6 & i7) + (i6 | i7);
            flowState = i8 % 128;
            if (i8 % 2 == 0) {
                int i9 = 5 / 0;
            }
            return null;
        }
        byte[] copy = Arrays.copyOf(label, label.length);
        int counter1 = EmvApplication.flowCounter;
        int i6 = (counter1 & 0x55) + (counter1 | 0x55);
        flowState = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return copy;
    }

    /**
     * Gives a copy of preferredName. The long computation mixes the identity hash of the record
     * with fixed masks twice and compares the two results before the field is read.
     */
    private static Object copyPreferredName(Object[] args) {
        EmvApplication application = (EmvApplication) args[0];
        int i = 2 % 2;
        int identityHashCode = System.identityHashCode(application);
        int i1 = ~identityHashCode;
        int i2 = 0xcb966ff1 & i1;
        int i3 = (i1 | 0xcb966ff1) & ~i2;
        int i4 = ~(i3 & i2 | i3 ^ i2);
        int i5 = 0xc2aa0184 ^ identityHashCode;
        int i6 = 0xc2aa0184 & identityHashCode;
        int i7 = i5 & i6 | i5 ^ i6;
        int i8 = (i7 | ~i7) & ~i7;
        int i9 = i4 & i8;
        int i10 = (i4 | i8) & ~i9;
        int i11 = -~((i10 & i9 | i10 ^ i9) * 959);
        int i12 = ((0x8309f62a | i11) << 1) - (i11 ^ 0x8309f62a) - 1;
        int i13 = i12 & 0x5772a831;
        int i14 = (i12 ^ 0x5772a831 | i13) << 1;
        int i15 = -((0x5772a831 | i12) & ~i13);
        int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
        int i17 = 0xcb966ff1 & identityHashCode;
        int i18 = (0xcb966ff1 | identityHashCode) & ~i17;
        int i19 = ~(i17 & i18 | i18 ^ i17);
        int i20 = ~(~identityHashCode | 0xc2aa0184);
        int i21 = i19 & i20;
        int i22 = (i20 | i19) & ~i21;
        int i23 = (i22 & i21 | i22 ^ i21) * 959;
        int i24 = ~i23 & i16 | ~i16 & i23;
        int i25 = (i23 & i16) << 1;
        int i26 = (i24 & i25) + (i25 | i24);
        int identityHashCode1 = System.identityHashCode(application);
        int i27 = ~identityHashCode1;
        int i28 = 0xddbbcf7e & identityHashCode1 | 0x22443081 & i27;
        int i29 = i27 & 0xddbbcf7e;
        int i30 = i29 & i28 | i28 ^ i29;
        int i31 = ~i30;
        int i32 = ~identityHashCode1 & 0xeefe71d9 | 0x11018e26 & identityHashCode1;
        int i33 = 0xeefe71d9 & identityHashCode1;
        int i34 = i32 & i33 | i32 ^ i33;
        int i35 = (i34 | ~i34) & ~i34;
        int i36 = i30 & i35 | ~i35 & i31;
        int i37 = i31 & i35;
        int i38 = -(-((i36 & i37 | i36 ^ i37) * -272));
        int i39 = 0xbde5deda ^ i38;
        int i40 = ((i38 & 0xbde5deda | i39) << 1) - i39;
        int i41 = 0x152b8f2e & identityHashCode1;
        int i42 = (0x152b8f2e | identityHashCode1) & ~i41;
        int i43 = i42 & i41 | i42 ^ i41;
        int i44 = (i43 | ~i43) & ~i43;
        int i45 = 0xc8904050 ^ i44;
        int i46 = i44 & 0xc8904050;
        int i47 = -(-((i46 & i45 | i45 ^ i46) * -272));
        int i48 = i40 & i47;
        int i49 = (i40 ^ i47 | i48) << 1;
        int i50 = -((i40 | i47) & ~i48);
        int i51 = ((i49 | i50) << 1) - (i50 ^ i49);
        int i52 = identityHashCode1 & 0xead470d1 | 0xead470d1 ^ identityHashCode1;
        int i53 = (i52 | ~i52) & ~i52;
        int i54 = 0x266e3189 & i53;
        int i55 = (i53 | 0x266e3189) & ~i54;
        int i56 = -(-((i55 & i54 | i55 ^ i54) * 272));
        int i57 = i51 & i56;
        int i58 = i56 ^ i51 | i57;
        // Only when the left value is not greater than the right does execution reach the copy
        // below.
        if (i26 > ((i57 | i58) << 1) - (i58 ^ i57)) {
            byte[] preferredName = application.preferredName;
            ((Object) null).hashCode();
            throw null;
        }
        byte[] preferredName = application.preferredName;
        // A null preferredName is returned as null.
        if (preferredName == null) {
            int counter = EmvApplication.flowCounter;
            int i59 = (counter ^ 1 | counter & 1) << 1;
            int i60 = -(~counter & 1 | counter & ~1);
            int i61 = ((i59 | i60) << 1) - (i60 ^ i59);
            flowState = i61 % 128;
            if (i61 % 2 == 0) {
                int i62 = 15 / 0;
            }
            return null;
        }
        // A full-length copy, so the stored array is never exposed.
        byte[] copy = Arrays.copyOf(preferredName, preferredName.length);
        int counter = EmvApplication.flowCounter;
        int i59 = -2 - ~((counter & 0x72) + (counter | 0x72));
        flowState = i59 % 128;
        int i60 = i59 % 2;
        return copy;
    }

    /**
     * Returns the stored priority boxed as an Integer; the value is always within 0..255 because
     * the constructors mask it.
     */
    private static Object readPriority(Object[] args) {
        EmvApplication application = (EmvApplication) args[0];
        int i = 2 % 2;
        int counter = EmvApplication.flowCounter;
        // This reduces to counter + 0x70 - 1; with counter 8 that is 119, which is odd.
        int i1 = (counter ^ 0x70) + ((counter & 0x70) << 1) - 1;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        int priority = application.priority;
        if (i2 == 0) {
            int i3 = 81 / 0;
        }
        return priority;
    }

    /**
     * Builds the text for describe. Nothing is added unless the hex form of aid is non-empty.
     * After that, each of label, priority and languages is appended with its own prefix only when
     * it passes that field's check. The string comes from sb.toString, so an empty or null aid
     * gives whatever a fresh ReportBuilder yields.
     */
    private static Object describeImpl(Object[] args) {
        EmvApplication application = (EmvApplication) args[0];
        int i = 2 % 2;
        ReportBuilder sb = new ReportBuilder();
        int i1 = EmvApplication.flowState + 109;
        EmvApplication.flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
            TextUtils.isEmpty((String) HexCodec.dispatch(new Object[]{application.aid}, -747852669,
                    747852669, (int) System.currentTimeMillis()));
            throw null;
        }
        String hex = (String) HexCodec.dispatch(new Object[]{application.aid}, -747852669, 747852669,
                (int) System.currentTimeMillis());
        // TextUtils.isEmpty is true for both null and zero-length strings, so records with no aid
        // skip every later section.
        if (!TextUtils.isEmpty(hex)) {
            ReportBuilder.dispatch(new Object[]{sb, hex}, -191872361, 191872361,
                    System.identityHashCode(sb));
            // The label section needs a non-null, non-empty label that TextBytes.isPrintable
            // accepts.
            byte[] label = application.label;
            checkLabel: {
                if (label != null) {
                    int counter = EmvApplication.flowCounter;
                    int i2 = (counter & 0x66) + (counter | 0x66) - 1;
                    int i3 = i2 % 128;
                    EmvApplication.flowState = i3;
                    if (i2 % 2 == 0) {
                        int length = label.length;
                        int i4 = 79 / 0;
                        if (length <= 0) {
                            break checkLabel;
                        }
                    } else if (label.length <= 0) {
                        break checkLabel;
                    }
                    int i4 = i3 & 0x43;
                    int i5 = (i3 ^ 0x43 | i4) << 1;
                    int i6 = -((i3 | 0x43) & ~i4);
                    int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                    EmvApplication.flowCounter = i7 % 128;
                    int i8 = i7 % 2;
                    if (TextBytes.isPrintable(label)) {
                        int counter1 = EmvApplication.flowCounter;
                        int i9 = (counter1 ^ 0x76) + ((counter1 & 0x76) << 1);
                        int i10 = ~i9 + (i9 << 1);
                        EmvApplication.flowState = i10 % 128;
                        if (i10 % 2 == 0) {
                            ReportBuilder.dispatch(new Object[]{sb, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                                    System.identityHashCode(sb));
                            ReportBuilder.dispatch(new Object[]{sb, "Label: \""}, 2004326035,
                                    -2004326030, System.identityHashCode(sb));
                            int i11 = 71 / 0;
                        } else {
                            ReportBuilder.dispatch(new Object[]{sb, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                                    System.identityHashCode(sb));
                            ReportBuilder.dispatch(new Object[]{sb, "Label: \""}, 2004326035,
                                    -2004326030, System.identityHashCode(sb));
                        }
                        // The stored label bytes are decoded with TextBytes.CHARSET and placed
                        // between the quote strings.
                        String labelText = new String(application.label, TextBytes.CHARSET);
                        int counter2 = EmvApplication.flowCounter;
                        int i11 = counter2 & 0x1d;
                        int i12 = (counter2 ^ 0x1d | i11) << 1;
                        int i13 = -((counter2 | 0x1d) & ~i11);
                        int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                        EmvApplication.flowState = i14 % 128;
                        int i15 = i14 % 2;
                        ReportBuilder.dispatch(new Object[]{sb, labelText}, 2004326035, -2004326030,
                                System.identityHashCode(sb));
                        ReportBuilder.dispatch(new Object[]{sb, "\""}, -191872361, 191872361,
                                System.identityHashCode(sb));
                        int state = EmvApplication.flowState;
                        int i16 = ((state | 9) << 1) - (state ^ 9);
                        EmvApplication.flowCounter = i16 % 128;
                        int i17 = i16 % 2;
                    }
                }
            }
            // A priority of 0, whether stored as zero or left at 0 because the element was
            // missing, is not printed.
            if (application.priority > 0) {
                int counter = EmvApplication.flowCounter;
                int i2 = (counter ^ 0x43) - ~-(-((counter & 0x43) << 1)) - 1;
                EmvApplication.flowState = i2 % 128;
                if (i2 % 2 == 0) {
                    ReportBuilder.dispatch(new Object[]{sb, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                            System.identityHashCode(sb));
                    ((Object) null).hashCode();
                    throw null;
                }
                ReportBuilder.dispatch(new Object[]{sb, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                        System.identityHashCode(sb));
                ReportBuilder.dispatch(new Object[]{sb, "Priority: "}, 2004326035, -2004326030,
                        System.identityHashCode(sb));
                String priorityText = Integer.toString(application.priority);
                int state = EmvApplication.flowState;
                int i3 = state & 0x77;
                int i4 = (state ^ 0x77 | i3) << 1;
                int i5 = -((state | 0x77) & ~i3);
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                EmvApplication.flowCounter = i6 % 128;
                if (i6 % 2 != 0) {
                    ReportBuilder.dispatch(new Object[]{sb, priorityText}, -191872361, 191872361,
                            System.identityHashCode(sb));
                    throw null;
                }
                ReportBuilder.dispatch(new Object[]{sb, priorityText}, -191872361, 191872361,
                        System.identityHashCode(sb));
            }
            byte[] languages = application.languages;
            if (languages != null) {
                int state = EmvApplication.flowState;
                int i2 = state ^ 0x2b;
                int i3 = -(-((state & 0x2b) << 1));
                int i4 = (i2 & i3) + (i3 | i2);
                EmvApplication.flowCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    int length = languages.length;
                    throw null;
                }
                // Languages are listed only when the array is non-empty and passes
                // TextBytes.isPrintable.
                if (languages.length > 0 && TextBytes.isPrintable(languages)) {
                    int state1 = EmvApplication.flowState;
                    int i5 = (state1 ^ 0x2b) + ((state1 & 0x2b) << 1);
                    EmvApplication.flowCounter = i5 % 128;
                    int i6 = i5 % 2;
                    ReportBuilder.dispatch(new Object[]{sb, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                            System.identityHashCode(sb));
                    ReportBuilder.dispatch(new Object[]{sb, "Languages: "}, 2004326035,
                            -2004326030, System.identityHashCode(sb));
                    int state2 = EmvApplication.flowState;
                    int i7 = (state2 ^ 0x12) + ((state2 & 0x12) << 1) - 1;
                    EmvApplication.flowCounter = i7 % 128;
                    int i8 = i7 % 2;
                    int length = application.languages.length;
                    int i9 = -2 - ~(state2 + 76);
                    EmvApplication.flowCounter = i9 % 128;
                    int i10 = i9 % 2;
                    // Language codes are read two bytes at a time.
                    int index = 0;
                    // Each iteration handles the two-byte code starting at index, and the loop
                    // ends once index + 1 reaches length.
                    while (true) {
                        int identityHashCode = System.identityHashCode(application);
                        int i12 = EmvApplication.flowState + 124;
                        int i13 = ~i12 + (i12 << 1);
                        int i14 = i13 % 128;
                        EmvApplication.flowCounter = i14;
                        int i15 = i13 % 2;
                        int i16 = index * 382;
                        int i17 = ~0x17b & i16;
                        int i18 = -(-(i16 ^ 0xfffffe84 | i17));
                        int i19 = (i17 & i18) + (i18 | i17);
                        int i20 = (i14 & 0x13) + (i14 | 0x13);
                        int i21 = i20 % 128;
                        EmvApplication.flowState = i21;
                        int i22 = i20 % 2;
                        int i23 = ~index;
                        int i24 = ~identityHashCode & index | identityHashCode & i23 | index & identityHashCode;
                        int i25 = i24 & 1 | ~1 & ~i24;
                        int i26 = i24 & ~1;
                        int i27 = -(-((i25 ^ i26 | i25 & i26) * -381));
                        int i28 = (i19 & i27) + (i27 | i19);
                        int i29 = -2 - ~(i21 + 4);
                        EmvApplication.flowCounter = i29 % 128;
                        int i30;
                        if (i29 % 2 != 0) {
                            int i31 = ~index & (i23 | index);
                            i30 = ~(i31 & ~1 | 0xfffffffe ^ i31);
                            int i32 = 21 / 0;
                        } else {
                            int i31 = ~index & (i23 | index);
                            i30 = ~(i31 & ~1 | (~i31 & ~1 | i31 & 1));
                        }
                        int i31 = (~identityHashCode | identityHashCode) & ~identityHashCode;
                        int i32 = ~(i31 & index | i31 ^ index);
                        int i33 = i32 & i30 | i30 ^ i32;
                        int i34 = 1 & i23 | index & ~1 | 1 & index;
                        int i35 = (~i34 | i34) & ~i34;
                        int i36 = i21 & 0x51;
                        int i37 = i36 - ~(i21 ^ 0x51 | i36) - 1;
                        int i38 = i37 % 128;
                        EmvApplication.flowCounter = i38;
                        int i39 = i37 % 2;
                        int i40 = (i33 & i35 | i33 ^ i35) * 381;
                        int i41 = i28 & i40;
                        int i42 = (i28 ^ i40 | i41) << 1;
                        int i43 = -(~i41 & (i28 | i40));
                        int i44 = (i42 ^ i43) + ((i43 & i42) << 1);
                        int i45 = 0xfffffffe ^ index;
                        int i46 = ~1 & index;
                        int i47 = ~(i45 ^ i46 | i45 & i46);
                        int i48 = ((i38 | 0x14) << 1) - (i38 ^ 0x14);
                        int i49 = ~i48 + (i48 << 1);
                        EmvApplication.flowState = i49 % 128;
                        int next;
                        if (i49 % 2 == 0) {
                            next = (381 >>> i47) * i44;
                            if (next >= length) {
                                break;
                            }
                        } else {
                            // Summing i44 and 381 * i47 here gives next = index + 1; for example,
                            // index 4 gives 5.
                            int i51 = i47 * 381;
                            int i52 = i44 & ~i51 | ~i44 & i51;
                            int i53 = -(-((i44 & i51) << 1));
                            next = ((i52 & i53) << 1) + (i52 ^ i53);
                            // Breaking when next reaches length drops a trailing odd byte: with
                            // length 5 the pairs start at 0 and 2, and byte 4 is never printed.
                            if (next >= length) {
                                break;
                            }
                        }
                        int i51 = i38 & ~0x57 | ~i38 & 0x57;
                        int i52 = -(-((i38 & 0x57) << 1));
                        int i53 = (i51 ^ i52) + ((i51 & i52) << 1);
                        EmvApplication.flowState = i53 % 128;
                        byte[] source;
                        byte[] pair;
                        if (i53 % 2 == 0) {
                            pair = new byte[3];
                            source = application.languages;
                            pair[0] = source[index];
                        } else {
                            pair = new byte[2];
                            source = application.languages;
                            pair[0] = source[index];
                        }
                        // The second byte of the code comes from the position right after index.
                        pair[1] = source[next];
                        // Each two-byte code is decoded with TextBytes.CHARSET as a separate
                        // string.
                        String language = new String(pair, TextBytes.CHARSET);
                        int state3 = EmvApplication.flowState;
                        int i54 = state3 | 0x73;
                        int i55 = (i54 << 1) - (~(state3 & 0x73) & i54);
                        EmvApplication.flowCounter = i55 % 128;
                        int i56 = i55 % 2;
                        ReportBuilder.dispatch(new Object[]{sb, language}, 2004326035, -2004326030,
                                System.identityHashCode(sb));
                        int identityHashCode1 = System.identityHashCode(application);
                        int counter = EmvApplication.flowCounter;
                        int i57 = (counter & 0x5b) + (counter | 0x5b);
                        int i58 = i57 % 128;
                        EmvApplication.flowState = i58;
                        int i59;
                        if (i57 % 2 == 0) {
                            int i60 = -(-49 % index);
                            i59 = (0x36 & ~i60 | i60 & ~0x36) + ((0x36 & i60) << 1);
                        } else {
                            int i60 = -(-(index * -49));
                            int i61 = 0x99 & i60;
                            i59 = (i61 << 1) + (~i61 & (i60 | 0x99));
                        }
                        int i60 = -~-(-((identityHashCode1 ^ 3 | identityHashCode1 & 3) * -50));
                        int i61 = (i59 & i60) + (i60 | i59) - 1;
                        int i62 = ~index;
                        int i63 = (i23 | index) & i62;
                        int i64 = 0xfffffffc ^ i63;
                        int i65 = ~3 & i63;
                        int i66 = i64 ^ i65 | i64 & i65;
                        int i67 = i66 & identityHashCode1;
                        int i68 = ~identityHashCode1;
                        int i69 = ~i67 & (i66 | identityHashCode1) | i67;
                        int i70 = ~i69 & (~i69 | i69);
                        int i71 = i58 & 0x51;
                        int i72 = ~i71 & (i58 | 0x51);
                        int i73 = -(-(i71 << 1));
                        int i74 = (i72 & i73) + (i73 | i72);
                        int i75 = i74 % 128;
                        EmvApplication.flowCounter = i75;
                        int i76 = i74 % 2;
                        int i77 = i23 | i68;
                        int i78 = i77 & 3;
                        int i79 = ~i78 & (i77 | 3);
                        int i80 = ~(i79 ^ i78 | i79 & i78);
                        int i81 = i70 ^ i80;
                        int i82 = i70 & i80;
                        int i83 = (i81 ^ i82 | i82 & i81) * 50;
                        int i84 = ((i61 | i83) << 1) - (i61 ^ i83);
                        int i85 = ((i75 | 0x5b) << 1) - (i75 ^ 0x5b);
                        int i86 = i85 % 128;
                        EmvApplication.flowState = i86;
                        if (i85 % 2 == 0) {
                            throw null;
                        }
                        int i87 = ~identityHashCode1 & (i68 | identityHashCode1);
                        int i88 = i62 & i87;
                        int i89 = ~i88 & (i87 | i62);
                        int i90 = ~(i89 & i88 | i89 ^ i88);
                        int i91 = i63 & 3;
                        int i92 = ~i91 & (i63 | 3);
                        int i93 = ~(i92 ^ i91 | i91 & i92);
                        int i94 = i90 & i93;
                        int i95 = ~i94 & (i90 | i93);
                        int i96 = i95 & i94 | i95 ^ i94;
                        int i97 = ~(identityHashCode1 & 3 | i68 & ~3 | i68 & 3);
                        int i98 = i96 & i97;
                        int i99 = (i96 | i97) & ~i98;
                        int i100 = 50 * (i99 & i98 | i99 ^ i98);
                        int i101 = i84 ^ i100;
                        // On the path through the else branch above, this sum reduces to index +
                        // 3, so a separator is added only when another full pair follows. With
                        // length 6 this gives commas after the pairs at 0 and 2, but none after
                        // the pair at 4.
                        if (((i84 & i100 | i101) << 1) - i101 < length) {
                            int i102 = (i86 & ~0x19 | ~i86 & 0x19) - ~-(-((i86 & 0x19) << 1)) - 1;
                            EmvApplication.flowCounter = i102 % 128;
                            if (i102 % 2 != 0) {
                                ReportBuilder.dispatch(new Object[]{sb, ", "}, 2004326035,
                                        -2004326030, System.identityHashCode(sb));
                                throw null;
                            }
                            ReportBuilder.dispatch(new Object[]{sb, ", "}, 2004326035, -2004326030,
                                    System.identityHashCode(sb));
                            int counter1 = EmvApplication.flowCounter;
                            int i103 = (counter1 & 0x1c) + (counter1 | 0x1c) - 1;
                            EmvApplication.flowState = i103 % 128;
                            if (i103 % 2 == 0) {
                                int i104 = 4 / 3;
                            }
                        }
                        // Advances to the next two-byte code; the break condition at the top of
                        // the loop ends it.
                        index += 2;
                        int state4 = EmvApplication.flowState;
                        int i102 = (state4 & 0x67) + (state4 | 0x67);
                        EmvApplication.flowCounter = i102 % 128;
                        int i103 = i102 % 2;
                    }
                    ReportBuilder.dispatch(new Object[]{sb}, 681798024, -681798020,
                            System.identityHashCode(sb));
                    System.identityHashCode(application);
                    System.identityHashCode(application);
                }
            }
        }
        // The final text holds the hex aid and then each optional section that passed its check,
        // in the order label, priority, languages.
        String result = sb.toString();
        int state = EmvApplication.flowState;
        int i2 = state ^ 0x41;
        int i3 = (state & 0x41 | i2) << 1;
        int i4 = -i2;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        EmvApplication.flowCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 39 / 0;
        }
        return result;
    }
}
