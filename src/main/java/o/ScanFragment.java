package o;

/**
 * The page that the scan-history screen adds to its container: the history list.
 */
public class ScanFragment extends ScanCallback {
}
