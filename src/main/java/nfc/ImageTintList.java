/*
 * ExtendedTagDefinition bound to a session, with featureEnabled set true after the superclass
 * constructor runs.
 */
package nfc;

class ImageTintList extends ExtendedTagDefinition implements ButtonTintMode {
    ImageTintList(TagSession session) {
        super(session);
        this.featureEnabled = true;
    }
}
