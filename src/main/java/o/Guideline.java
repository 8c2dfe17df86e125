/*
 * Adds no members to GuidelineBase; only the type differs.
 */
package o;

public final class Guideline extends GuidelineBase {
}
