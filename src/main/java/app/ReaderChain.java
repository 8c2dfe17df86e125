package app;

import java.util.ArrayList;
import java.util.List;

/** The reader steps run on a tag, in order. */
public final class ReaderChain {
    public final List<TagHandler> readers = new ArrayList<>();
    private boolean finished;

    /** Ends the run: the connection of the session is closed by TagConnection, the chain only ends. */
    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
