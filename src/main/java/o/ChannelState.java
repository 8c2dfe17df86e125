package o;

/** The state a SideChannel reports: the key material of its session (o.SessionCache reads it). */
public abstract class ChannelState {
    public abstract ByteArrayWrapper getKeyMaterial();
}
