package o;

import java.util.Locale;
import java.util.Arrays;

/** The card applets that DeviceReport selects, and the report line that names an applet. */
final class AppletIds {
    /** Yubico management application. */
    static final byte[] MANAGEMENT_AID = {(byte) 0xA0, 0x00, 0x00, 0x05, 0x27, 0x47, 0x11, 0x17};
    /** OATH (HOTP/TOTP credentials) application. */
    static final byte[] OATH_AID = {(byte) 0xA0, 0x00, 0x00, 0x05, 0x27, 0x21, 0x01};

    private AppletIds() {
    }

    /** args[0] is an application identifier; returns the line that names it. */
    static Object dispatch(Object[] args, int key, int offset, int noise) {
        byte[] id = (byte[]) args[0];
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            hex.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        String name = Arrays.equals(id, MANAGEMENT_AID) ? "Management applet"
                : Arrays.equals(id, OATH_AID) ? "OATH applet" : "Applet";
        return name + " (" + hex + ")";
    }
}
