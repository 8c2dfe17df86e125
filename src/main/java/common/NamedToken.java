package common;

/** A unique marker object that shows its name; QueueTokens holds the queue's markers. */
public final class NamedToken {
    public final String name;

    public NamedToken(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
