package o;

/**
 * Singleton marker for a coroutine state that has not completed yet, printing itself as "Active".
 */
final class ActiveState implements kotlinx.coroutines.NotCompleted {
    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {
    }

    @Override
    public final String toString() {
        return "Active";
    }
}
