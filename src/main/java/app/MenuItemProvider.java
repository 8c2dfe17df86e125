/*
 * Builds items from parsed input: the parent factory makes a record, and records whose key matches
 * DetailItem.key are wrapped in a DetailItem and decoded. A null record stays null, and records of
 * other kinds are returned unchanged.
 */
package app;

public final class MenuItemProvider extends ResultFactory {
    /**
     * Set to 1 by the only constructor and never changed here, so every DetailItem gets a decode
     * attempt.
     */
    private int mode;

    public MenuItemProvider() {
        this((byte) 0);
    }

    private MenuItemProvider(byte b) {
        this.mode = 1;
    }

    @Override
    public final Class resultType() {
        return DetailItem.class;
    }

    @Override
    public final ParsedItem create(ParsedItem item) {
        // A null from the parent factory ends the call before any key check.
        RecordItem record = (RecordItem) super.create(item);
        if (record == null) {
            return null;
        }
        if (matches(record, DetailItem.key)) {
            DetailItem detail = new DetailItem(record);
            try {
                if (this.mode == 1) {
                    detail.decode();
                }
            } catch (DecodeException e) {
                // an item that fails to decode is still returned
            }
            return detail;
        } else {
            return record;
        }
    }
}
