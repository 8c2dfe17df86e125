/*
 * Contract for an openable, cancellable channel that reports its state and exchanges byte arrays.
 */
package o;

public interface SideChannel {
    boolean isOpen();

    void open();

    void close();

    void cancel();

    ChannelState getState();

    byte[] transmit(byte[] data);
}
