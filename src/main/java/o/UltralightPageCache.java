/*
 * Serves byte, short, int and four-byte page reads of a MIFARE Ultralight tag from 16-byte blocks,
 * each fetched with readPages on first use and then kept in pageCache. Every public reader packs
 * its arguments into an Object array and calls dispatch with a key pair whose sum selects the
 * handler. The short and int readers are built from byte reads, and byte reads go through the
 * block cache. A constructor must allocate pageCache before any read, and all instances share the
 * static counters.
 */
package o;

import android.nfc.tech.MifareUltralight;

import java.util.Arrays;

// Reads MIFARE Ultralight memory through a cache of four-page (16 byte) blocks.
public final class UltralightPageCache {
    // Bookkeeping counters; the parity of their sums picks some of the branches below.
    private static int counter = 1;
    private static int savedCounter;

    /**
     * Each cache miss calls readPages on this tag, so the tag has to be connected when that
     * happens.
     */
    private final MifareUltralight tag;
    /**
     * Holds a byte size: the second constructor stores its argument here, and the first picks a
     * value from the tag type.
     */
    private final int tagType;
    /**
     * Slot i holds the 16 bytes that start at page i * 4, or null until that block is first read;
     * the array length limits which pages can be reached.
     */
    private byte[][] pageCache;

    // The selector is key + keyOffset; seed does not change it.
    public static Object dispatch(Object[] args, int key, int keyOffset, int seed) {
        switch (key + keyOffset) {
            case 1: {
                UltralightPageCache cache = (UltralightPageCache) args[0];
                int page = ((Number) args[1]).intValue();
                savedCounter = (counter + 51) % 128;
                // Builds a big-endian int from the page's bytes: offsets 0-1 form the high half
                // and 2-3 the low half. Masking low with 0xffff keeps its sign from overwriting
                // the high half, so bytes 01 02 03 04 give 0x01020304.
                short high = cache.readShort(page, 0);
                int low = cache.readShort(page, 2) & 0xffff;
                counter = (savedCounter + 59) % 128;
                savedCounter = (counter + 19) % 128;
                return high << 16 | low;
            }
            case 2:
                return readCachedByte(args);
            case 3:
                return initCache(args);
            case 4:
                return readShortAt(args);
            case 5:
                return copyBytes(args);
            default:
                return readByteAt(args);
        }
    }

    /**
     * Stores 64 for TYPE_ULTRALIGHT and 192 for TYPE_ULTRALIGHT_C, and otherwise one of two sizes
     * chosen by counter parity.
     */
    public UltralightPageCache(MifareUltralight tag) {
        super();
        this.tag = tag;
        int type = tag.getType();
        if (type != MifareUltralight.TYPE_ULTRALIGHT) {
            if (type != MifareUltralight.TYPE_ULTRALIGHT_C) {
                int current = counter;
                this.tagType = (current + 87) % 2 != 0 ? 2296 : 256;
                savedCounter = (current + 47) % 128;
            } else {
                this.tagType = 192;
                counter = (savedCounter + 97) % 128;
            }
        } else {
            this.tagType = 64;
            savedCounter = (counter + 27) % 128;
        }
        // reset sends key 3 to initCache; without this call pageCache stays null and every read
        // fails.
        reset();
        int step = savedCounter + 65;
        counter = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Rounds the byte count up to whole 16-byte blocks and keeps size as tagType.
     */
    public UltralightPageCache(MifareUltralight tag, int size) {
        super();
        this.tag = tag;
        this.tagType = size;
        int fullChunks = size / 16;
        int partialChunk = size % 16 > 0 ? 1 : 0;
        counter = (savedCounter + 71) % 128;
        int step = counter + 63;
        savedCounter = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        counter = (savedCounter + 33) % 128;
        savedCounter = (counter + 61) % 128;
        // For size 100 this gives 6 full blocks plus 1 partial block, so 7 slots; for size 64 it
        // gives exactly 4.
        pageCache = new byte[fullChunks + partialChunk][];
        counter = (savedCounter + 55) % 128;
    }

    /**
     * Allocates 4 slots (16 pages) when the type matches the test chosen by parity, and 12 slots
     * (48 pages) on both other branches. It replaces any existing array, so blocks already read
     * are dropped.
     */
    private static Object initCache(Object[] args) {
        UltralightPageCache cache = (UltralightPageCache) args[0];
        int step = savedCounter + 23;
        counter = step % 128;
        int type = cache.tag.getType();
        boolean fourChunks = step % 2 == 0 ? type == 0 : type == MifareUltralight.TYPE_ULTRALIGHT;
        if (fourChunks) {
            cache.pageCache = new byte[4][];
            step = savedCounter + 65;
            counter = step % 128;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            return null;
        }
        if (type != MifareUltralight.TYPE_ULTRALIGHT_C) {
            int current = savedCounter;
            counter = (current + 19) % 128;
            cache.pageCache = new byte[12][];
            counter = (current + 15) % 128;
            return null;
        }
        cache.pageCache = new byte[12][];
        step = counter + 103;
        savedCounter = step % 128;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return null;
    }

    /**
     * Returns one byte, reading and storing the page's 16-byte block on a miss so that later reads
     * in the same four pages skip the tag. Any exception, including checked ones from readPages,
     * leaves unchanged through rethrow.
     */
    private static Object readCachedByte(Object[] args) {
        try {
            UltralightPageCache cache = (UltralightPageCache) args[0];
            int page = ((Number) args[1]).intValue();
            int offset = ((Number) args[2]).intValue();
            counter = (savedCounter + 57) % 128;
            int chunk = page / 4;
            byte[][] pages = cache.pageCache;
            int step = savedCounter + 101;
            counter = step % 128;
            if (step % 2 == 0) {
                // the lookup runs, and may fail, before the throw
                byte[] block = pages[chunk];
                throw new NullPointerException();
            }
            if (pages[chunk] == null) {
                savedCounter = (counter + 113) % 128;
                pages[chunk] = cache.tag.readPages(chunk * 4);
                counter = (savedCounter + 97) % 128;
            }
            byte[] data = cache.pageCache[chunk];
            // Because % binds before <<, this is (page % 4) * 4. For page 6, offset 1, the block
            // is chunk 1 (pages 4-7) and the byte is at index 9. Offsets above 3 reach later pages
            // of the same block, up to index 15.
            int pageOffset = page % 4 << 2;
            step = counter + 121;
            savedCounter = step % 128;
            if (step % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            counter = (savedCounter + 79) % 128;
            savedCounter = (counter + 25) % 128;
            return data[pageOffset + offset];
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Splits a flat byte address into page and offset. On the odd-parity path, address 22 becomes
     * page 5, offset 2, and the cache supplies that byte.
     */
    private static Object readByteAt(Object[] args) {
        UltralightPageCache cache = (UltralightPageCache) args[0];
        int address = ((Number) args[1]).intValue();
        int step = savedCounter + 63;
        counter = step % 128;
        int page;
        int offset;
        if (step % 2 == 0) {
            page = address - 2;
            offset = address >> 3;
        } else {
            page = address / 4;
            offset = address % 4;
        }
        byte bCancel = cache.readByte(page, offset);
        step = savedCounter + 99;
        counter = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return bCancel;
    }

    /**
     * Combines two bytes into a big-endian short: the first is shifted high and the second is
     * masked with 0xff so its sign does not spread, so AB CD gives 0xABCD. offset + 1 may fall
     * into the next page of the block.
     */
    private static Object readShortAt(Object[] args) {
        UltralightPageCache cache = (UltralightPageCache) args[0];
        int page = ((Number) args[1]).intValue();
        int offset = ((Number) args[2]).intValue();
        savedCounter = (counter + 97) % 128;
        byte bCancel = cache.readByte(page, offset);
        savedCounter = (counter + 103) % 128;
        short s = (short) (cache.readByte(page, offset + 1) & 0xff | bCancel << 8);
        counter = (savedCounter + 91) % 128;
        return s;
    }

    /**
     * Returns a new four-byte array holding one page, cut from its block after the block is filled
     * on a miss; changing the copy leaves the cache as it was.
     */
    private static Object copyBytes(Object[] args) {
        try {
            UltralightPageCache cache = (UltralightPageCache) args[0];
            int page = ((Number) args[1]).intValue();
            int step = savedCounter + 5;
            counter = step % 128;
            int chunk;
            if (step % 2 == 0) {
                chunk = page % 2;
            } else {
                chunk = page / 4;
            }
            byte[][] pages = cache.pageCache;
            step = counter + 81;
            savedCounter = step % 128;
            if (step % 2 != 0) {
                // the lookup runs, and may fail, before the throw
                byte[] block = pages[chunk];
                throw new ArithmeticException("/ by zero");
            }
            if (pages[chunk] == null) {
                pages[chunk] = cache.tag.readPages(chunk * 4);
                savedCounter = (counter + 51) % 128;
            }
            // For page 9 on the page / 4 path, chunk 2 covers pages 8-11 and start is 4, so bytes
            // 4-7 are copied.
            int start = page % 4 << 2;
            byte[] data = cache.pageCache[chunk];
            counter = (savedCounter + 31) % 128;
            byte[] bArrCopyOfRange = Arrays.copyOfRange(data, start, start + 4);
            savedCounter = (counter + 35) % 128;
            return bArrCopyOfRange;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Key sums pick the handler: readInt 1, readPage 5, readByte(page, offset) 2,
     * readByte(address) 0 (the default case), reset 3, readShort 4. The seed argument does not
     * affect the choice.
     */
    public final int readInt(int page) {
        return ((Integer) dispatch(new Object[]{this, Integer.valueOf(page)}, -770774767, 770774768, page)).intValue();
    }

    public final byte[] readPage(int page) {
        return (byte[]) dispatch(new Object[]{this, Integer.valueOf(page)}, 1993430841, -1993430836, page);
    }

    public final byte readByte(int page, int offset) {
        return (Byte) dispatch(new Object[]{this, Integer.valueOf(page), Integer.valueOf(offset)}, 1815961640, -1815961638, page);
    }

    public final byte readByte(int address) {
        return (Byte) dispatch(new Object[]{this, Integer.valueOf(address)}, 171587530, -171587530, address);
    }

    private void reset() {
        dispatch(new Object[]{this}, -393400901, 393400904, System.identityHashCode(this));
    }

    private short readShort(int page, int offset) {
        return (Short) dispatch(new Object[]{this, Integer.valueOf(page), Integer.valueOf(offset)}, -372223914, 372223918, page);
    }

    /**
     * The cast targets a generic type that callers infer as unchecked, so checked exceptions such
     * as IOException pass out undeclared and unwrapped. It never returns, and its return type lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
