/*
 * Supplies Content by wrapping what ContentHost.load returns in a HostContent; open lets an
 * IOException reach the caller, while openUnchecked rethrows it as ContentLoadException with the
 * same message and cause.
 */
package o;

import java.io.IOException;

public final class RemoteResponder implements ContentSupplier {
    private ContentHost host;

    RemoteResponder(ContentHost host) {
        this.host = host;
    }

    @Override
    public final Content open() throws IOException {
        return new HostContent(this.host.load());
    }

    @Override
    public final Content openUnchecked() {
        try {
            return new HostContent(this.host.load());
        } catch (IOException e) {
            throw new ContentLoadException(e.getMessage(), e);
        }
    }
}
