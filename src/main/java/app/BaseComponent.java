package app;

/** Base of app.DefaultComponent; it declares no members. */
abstract class BaseComponent {
}
