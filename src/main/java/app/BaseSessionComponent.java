package app;

/** A component bound to the Session it is made for; app.SessionComponent is one. */
abstract class BaseSessionComponent {
    protected Session session;

    BaseSessionComponent(Session session) {
        this.session = session;
    }
}
