package common;

/** One of the entries an EntryProvider supplies. It declares no members. */
public interface Entry {
}
