package app;

public final class ResultHolder extends ContextElementBase {

    public static final DefaultKey KEY = new DefaultKey();
    public boolean active;

    public ResultHolder() {
        super((TaskContext.ElementKey)KEY);
    }

    public static final class DefaultKey
    implements TaskContext.ElementKey<ResultHolder> {

        /**
         * The private constructor keeps KEY the only DefaultKey instance.
         */
        private DefaultKey() {
        }
    }
}
