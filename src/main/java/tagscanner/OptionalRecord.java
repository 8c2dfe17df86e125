package tagscanner;

import core.TitleFormatter;
import o.ActionList;

/**
 * Values of a scan that only some tags give: the memory content read from the tag.
 */
public final class OptionalRecord extends RecordSource {
    private final String memoryDump;

    public OptionalRecord(String memoryDump) {
        this.memoryDump = memoryDump;
    }

    /** The memory goes into the Tech section as report markup, a hex output block. */
    @Override
    public void fillTech(TechInfo target, boolean full) {
        target.setNotifyText(new ActionList().addString("<hexoutput>" + TitleFormatter.escape(memoryDump) + "</hexoutput>"));
    }
}
