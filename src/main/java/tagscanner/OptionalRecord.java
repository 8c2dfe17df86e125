package tagscanner;

import core.TagReport;

/**
 * Values of a scan that only some tags give: the memory content read from the tag. It goes into
 * the Extra section, which takes it whether or not a check added a verdict (the Tech section takes
 * this record only without one).
 */
public final class OptionalRecord extends RecordSource {
    private final String memoryDump;

    public OptionalRecord(String memoryDump) {
        this.memoryDump = memoryDump;
    }

    /** The memory in a fixed-width block. */
    @Override
    public void fillExtra(TagReport target) {
        target.setFormatted("Memory content", memoryDump);
    }
}
