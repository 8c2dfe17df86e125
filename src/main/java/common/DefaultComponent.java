/*
 * Concrete subclass of Component that adds no members of its own.
 */
package common;

class DefaultComponent extends Component {
}
