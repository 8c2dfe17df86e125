/*
 * Singleton command with no payload: both dispatch overloads hand CommandWriter a zero or the
 * shared empty array, and isEnabled always returns false.
 */
package o;

public final class NoopCommand extends Command
{
    public static final NoopCommand INSTANCE;
    /**
     * One zero-length payload shared by every dispatch, so no array is allocated per call.
     */
    private static final byte[] EMPTY;
    
    static {
        INSTANCE = new NoopCommand();
        EMPTY = new byte[0];
    }
    
    private NoopCommand() {
    }
    
    @Override
    final int dispatch(final boolean flag) {
        return CommandWriter.send(flag, 0);
    }
    
    @Override
    final void dispatch(final CommandWriter commandWriter, final boolean flag) {
        commandWriter.send(flag, 5, NoopCommand.EMPTY);
    }
    
    @Override
    final boolean isEnabled() {
        return false;
    }
}
