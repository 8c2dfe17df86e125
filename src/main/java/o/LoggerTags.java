package o;

import java.util.LinkedHashMap;
import java.util.Map;

/** Log tags by logger name, for loggers whose name is not to be cut down to a tag. */
public final class LoggerTags {
    public static final LoggerTags INSTANCE = new LoggerTags();
    public static final Map<String, String> tagOverrides = new LinkedHashMap<>();

    private LoggerTags() {
    }
}
