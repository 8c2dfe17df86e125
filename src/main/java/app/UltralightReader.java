package app;

/** Reader step: reads pages 0 to 3 (READ, 0x30) of an Ultralight / NTAG tag. */
public final class UltralightReader extends TagHandler {
    @Override
    public HandlerResult handle(Session session) {
        byte[] response = exchange(session, new byte[]{0x30, 0x00});
        if (response != null) {
            session.results.put("ultralight_pages", response);
        }
        return HandlerResult.PASS;
    }
}
