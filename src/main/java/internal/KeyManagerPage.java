package internal;

/**
 * The page that the key manager screen adds to its container: the key list.
 */
public class KeyManagerPage extends KeyListPage {
}
