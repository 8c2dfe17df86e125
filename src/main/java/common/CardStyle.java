package common;

/** How card backgrounds are drawn; initialize sets up what subclasses need before drawing. */
public class CardStyle {
    public void initialize() {
    }
}
