/*
 * A fixed set of five protocol codes, each with a priority and handler, plus a lookup from a
 * numeric code back to its constant. Every instance gets the same flags value and the default
 * handler.
 */
package o;

import java.util.HashMap;
import java.util.Map;

public final class ProtocolCode {
    public static final ProtocolCode PING = new ProtocolCode(5, 5, CodeHandlers.DEFAULT);
    public static final ProtocolCode NOTIFY = new ProtocolCode(6, 10, CodeHandlers.DEFAULT);
    public static final ProtocolCode CANCEL = new ProtocolCode(7, 15, CodeHandlers.DEFAULT);
    public static final ProtocolCode CANCEL_ALL = new ProtocolCode(8, 20, CodeHandlers.DEFAULT);
    public static final ProtocolCode SIDE_CHANNEL = new ProtocolCode(9, 25, CodeHandlers.DEFAULT);
    /**
     * Must follow the constants: static fields initialize in textual order, so declaring this
     * earlier would read null constants.
     */
    private static Map<Object, ProtocolCode> BY_CODE = new HashMap<Object, ProtocolCode>() {{
        put(PING.code, PING);
        put(NOTIFY.code, NOTIFY);
        put(CANCEL.code, CANCEL);
        put(CANCEL_ALL.code, CANCEL_ALL);
        put(SIDE_CHANNEL.code, SIDE_CHANNEL);
    }};
    final int code;
    final int flags;
    final int priority;
    final CodeHandler handler;

    /**
     * Returns null for any code outside 5 to 9; the int is boxed to match the Integer keys.
     */
    static ProtocolCode fromCode(int code) {
        return BY_CODE.get(code);
    }

    private ProtocolCode(int code, int priority, CodeHandler handler) {
        this.code = code;
        this.flags = 32;
        this.priority = priority;
        this.handler = handler;
    }
}
