/*
 * Adds nothing to SpinnerAdapter; implementers act as plain spinner adapters.
 */
package o;

import android.widget.SpinnerAdapter;

public interface SpinnerAdapterMarker extends SpinnerAdapter {
}
