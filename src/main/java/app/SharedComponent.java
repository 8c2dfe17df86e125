package app;

/** Component shared by the app's screens; NfcTagHelper keeps one. */
public class SharedComponent {
}
