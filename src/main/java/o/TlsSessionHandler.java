/*
 * Declares operations on an SSLSocket: checking availability and support, configuring it, and
 * reading its protocol.
 */
package o;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSessionHandler {
    boolean isAvailable();

    String getProtocol(SSLSocket socket);

    void configure(SSLSocket socket, String str, List<? extends EmojiCompatInitializer> list);

    boolean supports(SSLSocket socket);
}
