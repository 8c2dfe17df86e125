/*
 * Encodes one byte: it builds a transform from the shared cache and the input, then runs a mapper
 * over the cache's data and returns the mapper's result. The constructor takes its key schedule,
 * cache, config and helper from one Source. The static initializer and encode share two static
 * state ints that pick branches.
 */
package o;

import java.nio.ByteBuffer;

abstract class BaseByteEncoder implements ByteEncoder {

    // Opaque branch state shared by the static initializer and encode().
    private static int flowState = 1;
    private static int flowSeed;

    final Config config;
    final Cache cache;
    private final KeyProvider keySchedule;
    private final Helper helper;
    private Source source;

    
    private final byte keyLength = 8;
    private final byte offset = 0;
    private final byte mode = 9;
    private final byte padding = 0;
    private byte counter = 0;
    private final Byte[] boxedTable = {0, 1, 2, 3};
    private final byte[] buffer = null;
    private byte rounds = 2;

    static {
        loadCharTable();
        // With flowState at 1, state is 32, so flowSeed becomes 0 and the even value skips the
        // exception.
        int state = flowState + 31;
        flowSeed = state % 128;
        if (state % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    BaseByteEncoder(Source source) {
        this.keySchedule = new KeyProvider(source);
        // Lazily creates one shared Cache, and later instances reuse it whatever source they pass.
        if (Cache.instance == null) {
            Cache.instance = new Cache(source);
        }

        this.cache = Cache.instance;
        this.config = source.config;

        this.helper = source.pool.get(PoolKey.DEFAULT.key);
        this.source = source;
    }

    @Override
    public byte[] encode(byte input) {
        // With flowSeed at 0, state is 5, which is odd, so the main path below runs.
        int state = flowSeed + 5;
        flowState = state % 128;
        if (state % 2 == 0) {
            Transform callback = ByteTransformer.create(cache, input);
            Mapper.create(cache.data.data, callback).finish();
            throw new NullPointerException();
        }
        Transform callback = ByteTransformer.create(cache, input);
        Mapper mapper = Mapper.create(cache.data.data, callback);
        byte[] encode = mapper.finish();

        return encode;
    }

    static void loadCharTable() {
        try {
            char[] chars = new char[1972];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1972);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
