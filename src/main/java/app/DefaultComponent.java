/*
 * A concrete BaseComponent that adds nothing of its own.
 */
package app;

class DefaultComponent extends BaseComponent {

    public DefaultComponent() {
    }
}
