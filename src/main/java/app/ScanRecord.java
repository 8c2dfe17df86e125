package app;

import java.util.Map;

/** One saved scan read back from its XML data: the data itself, its title and its fields. */
public final class ScanRecord {
    final String data;
    final String title;
    final Map<String, String> fields;

    ScanRecord(String data, String title, Map<String, String> fields) {
        this.data = data;
        this.title = title;
        this.fields = fields;
    }

    // 9 gives the text that finds similar scans (the UID, else the title); 3 the scan's XML data.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        ScanRecord scan = (ScanRecord) args[0];
        switch (a + b) {
            case 9:
                String uid = scan.fields.containsKey("uid") ? scan.fields.get("uid") : scan.fields.get("UID");
                return uid != null && !uid.isEmpty() ? uid : scan.title;
            default:
                return scan.data;
        }
    }

    /** The NDEF message of the scan, from the hex of the report's ndef element; null without one. */
    public byte[] getNdefBytes() {
        String hex = fields.get("ndef");
        if (hex == null) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
