/*
 * Turns a byte array into a HexDump of rows of 16 bytes, optionally tagging each row with the
 * markers that overlap it. Every entry point goes through dispatch, which picks a builder from the
 * sum of its first two keys. parse reaches buildChunks directly, while parseQuick and parseDefault
 * go through buildFromBytes, which calls buildChunks with a null marker list. The static counters
 * state and defaultState are shared by all calls and rewritten modulo 128 at most steps, and the
 * parity of each fresh sum decides which branch runs.
 */
package app;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class HexDumpBuilder {
    /**
     * Each write stores a value in 0..127; it and defaultState feed the step sums whose parity
     * picks branches throughout the class.
     */
    private static int state = 0;
    private static int defaultState = 1;

    /**
     * A sum of 1 goes to buildDefault, 2 to buildChunks and any other sum to buildFromBytes;
     * objArr carries the builder's arguments by position.
     */
    public static Object dispatch(Object[] objArr, int first, int second, int seed) {
        // the selector is the sum of the first two keys
        int selector = first + second;
        if (selector != 1) {
            return selector != 2 ? buildFromBytes(objArr) : buildChunks(objArr);
        }
        return buildDefault(objArr);
    }

    /**
     * Reads objArr[0] as the bytes and objArr[1] as the marker list, which may be null; rows are
     * added to the dump in ascending offset order.
     */
    private static Object buildChunks(Object[] objArr) {
        byte[] bytes = (byte[]) objArr[0];
        List<HexMarker> list = (List) objArr[1];
        HexDump dump = new HexDump();
        int length = bytes.length;
        int step = defaultState + 69;
        state = step % 128;
        // number of hex digits needed to print an offset
        int digits = (int) Math.floor(step % 2 != 0 ? Math.log(length) % Math.log(16.0) : Math.log(length) / Math.log(16.0)) + 1;
        step = defaultState + 123;
        state = step % 128;
        int end;
        // Walks the input in 16-byte steps; an empty array runs no iteration and yields a dump
        // with no rows.
        for (int offset = 0; offset < length; offset = end) {
            step = defaultState + 21;
            state = step % 128;
            end = offset + 16;
            step = state + 39;
            defaultState = step % 128;
            // The last row may be shorter, e.g. 40 bytes give rows at 0, 16 and 32 holding 16, 16
            // and 8 bytes.
            byte[] rowBytes = Arrays.copyOfRange(bytes, offset, Math.min(end, length));
            HexDumpRow row;
            // With a marker list, each row collects one symbol and one label per marker that
            // overlaps it.
            if (list != null) {
                StringBuilder symbols = new StringBuilder();
                StringBuilder labels = new StringBuilder();
                step = state + 69;
                defaultState = step % 128;
                if (step % 2 == 0) {
                    list.iterator();
                    throw null;
                }
                Iterator<HexMarker> iterator = list.iterator();
                while (iterator.hasNext()) {
                    step = state + 11;
                    defaultState = step % 128;
                    if (step % 2 == 0) {
                        iterator.next();
                        throw null;
                    }
                    HexMarker marker = iterator.next();
                    step = state + 21;
                    defaultState = step % 128;
                    if (step % 2 == 0) {
                        if (end >> 1 < marker.state) {
                            continue;
                        }
                    } else if (end - 1 < marker.state) {
                        // the marker starts after this row
                        continue;
                    }
                    // start and markerLength feed the arithmetic below; on the odd-parity branches
                    // it sums to start + markerLength whatever time holds, so the clock value
                    // cancels out.
                    int start = marker.state;
                    int markerLength = marker.length;
                    step = state + 17;
                    defaultState = step % 128;
                    int time;
                    int scaledLength;
                    if (step % 2 == 0) {
                        time = (int) System.currentTimeMillis();
                        scaledLength = -markerLength - 1975;
                    } else {
                        time = (int) System.currentTimeMillis();
                        scaledLength = markerLength * -1975;
                    }
                    step = state + 77;
                    defaultState = step % 128;
                    int weighted;
                    int startMask;
                    if (step % 2 == 0) {
                        weighted = scaledLength >> (989 << start);
                        startMask = ~markerLength | start;
                    } else {
                        startMask = ~markerLength | start;
                        weighted = scaledLength + 989 * start;
                    }
                    int value = weighted + (time | ~startMask) * 988;
                    int spanMask = markerLength | ~start;
                    step = defaultState + 125;
                    state = step % 128;
                    int threshold;
                    if (step % 2 != 0) {
                        threshold = value >> -1976 / (~spanMask | (time & ~markerLength));
                    } else {
                        threshold = value + (~spanMask | (time & ~markerLength)) * -1976;
                    }
                    step = state + 25;
                    defaultState = step % 128;
                    if (step % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    int correction = ((start ^ time) | (markerLength & ~time & ~start)) * 988;
                    step = state + 63;
                    defaultState = step % 128;
                    // threshold + correction is the end of the marker
                    if (offset < threshold + correction) {
                        step = defaultState + 115;
                        state = step % 128;
                        if (step % 2 != 0) {
                            symbols.append(marker.defaultState);
                            int quotient = 17 / 0;
                        } else {
                            // Adds the marker's defaultState to this row's symbol column.
                            symbols.append(marker.defaultState);
                        }
                        // Labels are separated by single spaces and keep a trailing space, e.g.
                        // two markers give "A B ".
                        labels.append(marker.label);
                        labels.append(" ");
                        step = defaultState + 29;
                        state = step % 128;
                    }
                }
                // When fewer symbol characters than markers were collected, the gap is filled with
                // spaces below.
                int size = list.size();
                if (symbols.length() < size) {
                    step = state + 35;
                    defaultState = step % 128;
                    if (step % 2 == 0) {
                        symbols.length();
                        System.currentTimeMillis();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    int negLength = -symbols.length();
                    long currentTimeMillis = System.currentTimeMillis();
                    step = state + 27;
                    defaultState = step % 128;
                    int time = (int) currentTimeMillis;
                    step = defaultState + 9;
                    state = step % 128;
                    // On the branches that multiply by mixMask, this and the two later additions
                    // total size - symbols.length() for any time value, e.g. 3 markers and 1
                    // symbol give padding 2.
                    int padding = negLength * -317 + size * 319;
                    step = defaultState + 125;
                    state = step % 128;
                    int mixMask = (time & ~negLength & ~size) | (negLength & size & ~time);
                    step = defaultState + 47;
                    state = step % 128;
                    if (step % 2 != 0) {
                        padding += -318 >>> mixMask;
                    } else {
                        padding += mixMask * -318;
                    }
                    padding += ((size & ~negLength) | ~(negLength | time)) * -318;
                    step = defaultState + 89;
                    state = step % 128;
                    if (step % 2 != 0) {
                        int quotient = 43 / 0;
                    }
                    padding += ((negLength & ~time) | ~size) * 318;
                    step = state + 55;
                    defaultState = step % 128;
                    // pad the symbols up to one character per marker
                    while (padding > 0) {
                        step = defaultState + 63;
                        state = step % 128;
                        if (step % 2 != 0) {
                            symbols.append(" ");
                            padding += 8;
                        } else {
                            symbols.append(" ");
                            padding -= 1;
                        }
                        step = state + 71;
                        defaultState = step % 128;
                    }
                }
                // The annotated row takes the offset, digit count, symbol string, the rowBytes
                // slice and the label string.
                row = new HexDumpRow(offset, digits, symbols.toString(), digits, digits / 2, rowBytes, labels.toString());
                step = state + 65;
                defaultState = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
            } else {
                step = state + 15;
                defaultState = step % 128;
                row = null;
            }
            // Rows without a marker list fall back to the three-argument constructor, which
            // carries no symbols or labels.
            if (row == null) {
                row = new HexDumpRow(offset, digits, rowBytes);
                step = state + 87;
                defaultState = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
            }
            // Keys sum to 7; the dump and the new row go together to HexDump's own dispatch, once
            // per row and in offset order.
            HexDump.dispatch(new Object[]{dump, row}, -1175405335, 1175405342, System.identityHashCode(dump));
            step = defaultState + 29;
            state = step % 128;
        }
        System.currentTimeMillis();
        System.currentTimeMillis();
        return dump;
    }

    /**
     * Re-dispatches with keys summing to 2 and a null list, so the result matches parse(bytes,
     * null).
     */
    private static Object buildFromBytes(Object[] objArr) {
        byte[] bytes = (byte[]) objArr[0];
        int step = defaultState + 41;
        state = step % 128;
        HexDump dump = (HexDump) dispatch(new Object[]{bytes, null}, -503421363, 503421365,
                (int) System.currentTimeMillis());
        step = state + 77;
        defaultState = step % 128;
        return dump;
    }

    /**
     * Keys here sum to 0, so the work is passed to buildFromBytes.
     */
    private static Object buildDefault(Object[] objArr) {
        byte[] bytes = (byte[]) objArr[0];
        int step = state + 67;
        defaultState = step % 128;
        if (step % 2 == 0) {
            dispatch(new Object[]{bytes}, 427030483, -427030483, (int) System.currentTimeMillis());
            ((Object) null).hashCode();
            throw null;
        }
        HexDump dump = (HexDump) dispatch(new Object[]{bytes}, 427030483, -427030483,
                (int) System.currentTimeMillis());
        step = state + 1;
        defaultState = step % 128;
        return dump;
    }

    /**
     * Keys sum to 2, selecting buildChunks; a null list produces rows without symbols or labels.
     */
    public static HexDump parse(byte[] bArr, List<HexMarker> list) {
        return (HexDump) dispatch(new Object[]{bArr, list}, -503421363, 503421365,
                (int) System.currentTimeMillis());
    }

    /**
     * Keys sum to 0, reaching buildFromBytes and then buildChunks with no markers.
     */
    private static HexDump parseQuick(byte[] bArr) {
        return (HexDump) dispatch(new Object[]{bArr}, 427030483, -427030483,
                (int) System.currentTimeMillis());
    }

    /**
     * Keys sum to 1, going through buildDefault and buildFromBytes before buildChunks builds the
     * rows.
     */
    public static HexDump parseDefault(byte[] bArr) {
        return (HexDump) dispatch(new Object[]{bArr}, 1285072070, -1285072069,
                (int) System.currentTimeMillis());
    }
}
