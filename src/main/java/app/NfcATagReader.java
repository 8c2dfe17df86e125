package app;

/** Reader step: asks an NfcA tag for its version (GET_VERSION, 0x60). */
public final class NfcATagReader extends TagHandler {
    @Override
    public HandlerResult handle(Session session) {
        byte[] response = exchange(session, new byte[]{0x60});
        if (response != null) {
            session.results.put("nfca_version", response);
        }
        return HandlerResult.PASS;
    }
}
