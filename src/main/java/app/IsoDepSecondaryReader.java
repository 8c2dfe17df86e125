package app;

/** Reader step: asks an ISO-DEP card for its version in the wrapped native form (90 60 00 00 00). */
public final class IsoDepSecondaryReader extends TagHandler {
    @Override
    public HandlerResult handle(Session session) {
        byte[] response = exchange(session, new byte[]{(byte) 0x90, 0x60, 0x00, 0x00, 0x00});
        if (response != null) {
            session.results.put("isodep_version", response);
        }
        return HandlerResult.PASS;
    }
}
