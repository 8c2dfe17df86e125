package app;

/** Base of app.SequenceFactory; it declares no members. */
class BaseSequenceFactory {
}
