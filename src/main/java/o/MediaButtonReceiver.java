package o;

/** Base of o.AudioAttributesImplBase. */
public interface MediaButtonReceiver {
}
