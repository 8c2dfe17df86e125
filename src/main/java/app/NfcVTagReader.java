package app;

/** Reader step: reads the system information of an NfcV tag (GET SYSTEM INFO, 0x2B). */
public final class NfcVTagReader extends TagHandler {
    @Override
    public HandlerResult handle(Session session) {
        byte[] response = exchange(session, new byte[]{0x02, 0x2B});
        if (response != null) {
            session.results.put("nfcv_system_info", response);
        }
        return HandlerResult.PASS;
    }
}
