package nfc;

/**
 * A kind of tag data; the interfaces of this package that extend it add the members.
 */
public interface TagProtocol {
}
