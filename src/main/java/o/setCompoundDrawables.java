package o;

/** Base type of TextStyle; it adds no members. */
public interface setCompoundDrawables {
}
