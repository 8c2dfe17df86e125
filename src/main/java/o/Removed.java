/*
 * Wraps one Item and prints it as Removed[item]; a null item prints as Removed[null], since
 * StringBuilder appends null as that text.
 */
package o;

public final class Removed {
    public final Item item;

    public Removed(Item item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Removed[");
        stringBuilder.append(this.item);
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
