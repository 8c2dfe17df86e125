/*
 * Base for components bound to a Session. The constructor passes the session to the superclass and
 * also stores it in the inherited session field.
 */
package app;

import android.view.ViewConfiguration;

abstract class SessionComponent extends BaseSessionComponent implements Component {
    static {
        initialize();
        ViewConfiguration.getMinimumFlingVelocity();
        int padding = 20 % 128;
    }

    SessionComponent(Session session) {
        super(session);
        this.session = session;
    }

    static void initialize() {
    }
}
