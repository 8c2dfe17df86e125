package common;

/** What a Holder hands out for the object it holds. It declares no members. */
public interface Handle {
}
