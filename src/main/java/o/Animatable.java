/*
 * Joins the AnimationPart and AnimationHooks contracts under one interface type.
 */
package o;

public interface Animatable extends AnimationPart, AnimationHooks {
}
