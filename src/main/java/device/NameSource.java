/*
 * Gives a display name; ComponentWrapper.wrap returns its device wrappers as this type.
 */
package device;

public interface NameSource {
    String getName();
}
