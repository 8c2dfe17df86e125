package core;

import java.io.IOException;

/**
 * An object that writes itself as bytes.
 */
interface BinaryEncodable {
    byte[] toBytes() throws IOException;
}
