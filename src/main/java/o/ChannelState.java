package o;

/** The state a SideChannel reports; it adds no members. */
public class ChannelState {
}
