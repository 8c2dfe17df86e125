package internal;

/** Log of the card library's file-settings helpers ({@link util.Logger} writes it). */
public interface LogHolder {
    enum Logger { LEVEL }

    void log(Logger level, String tag, String message);
}
