package o;

/** A protocol that TlsSessionHandler offers a socket; it adds no members. */
public class EmojiCompatInitializer {
}
