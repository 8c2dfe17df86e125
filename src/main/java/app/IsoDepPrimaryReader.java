package app;

/** Reader step: selects the payment directory (SELECT 2PAY.SYS.DDF01) of an ISO-DEP card. */
public final class IsoDepPrimaryReader extends TagHandler {
    @Override
    public HandlerResult handle(Session session) {
        byte[] response = exchange(session, new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x0E, 0x32, 0x50, 0x41, 0x59, 0x2E, 0x53, 0x59, 0x53, 0x2E, 0x44, 0x44, 0x46, 0x30, 0x31, 0x00});
        if (response != null) {
            session.results.put("isodep_ppse", response);
        }
        return HandlerResult.PASS;
    }
}
