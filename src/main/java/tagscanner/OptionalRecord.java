package tagscanner;

/**
 * Values of a scan that only some tags give: the memory content read from the tag.
 */
public final class OptionalRecord extends RecordSource {

    public OptionalRecord(String memoryDump) {
        tech.add("Memory content", memoryDump);
    }
}
