package o;

/** An engine that turns bytes into bytes once it is initialised. */
public interface ByteEngine {
    boolean isReady();

    void init();

    void warmUp() throws Exception;

    byte[] process(byte[] input);
}
