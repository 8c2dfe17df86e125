/*
 * Builds a Command for byte b. Its data is the source's seventh byte followed by
 * ByteUtils.transform(b, sourceBytes), joined by the session's concat, so the source must hold at
 * least seven bytes.
 */
package app;

import android.view.ViewConfiguration;

final class CommandFactory {
    static {
        initialize();
        ViewConfiguration.getKeyRepeatDelay();
        int padding = 53 % 128;
    }

    static void initialize() {
    }

    public static Command create(ByteSource source, byte b) {
        byte[] bytes = source.toBytes();
        byte[] data = Session.instance()
                .concat(new byte[][]{{bytes[6]}, ByteUtils.transform(b, bytes)});
        Command command = new Command(b, data);
        int padding = 31 % 128;
        int parity = 31 % 2;
        return command;
    }
}
