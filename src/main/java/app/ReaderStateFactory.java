package app;

/** Makes the session that NfcTagHelper keeps for its tag reads. */
public final class ReaderStateFactory {
    public final Session state = new Session();
}
