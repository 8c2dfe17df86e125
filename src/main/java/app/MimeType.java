package app;

/**
 * The MIME types of the NDEF records whose payload ContactTextBuilder writes with links.
 */
public enum MimeType {
    text_vCard, text_x_vCard
}
