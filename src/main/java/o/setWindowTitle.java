/*
 * Exception that only carries a message, handed unchanged to CommandHandlerException's
 * constructor.
 */
package o;

public final class setWindowTitle extends CommandHandlerException {
    public setWindowTitle(String str) {
        super(str);
    }
}
