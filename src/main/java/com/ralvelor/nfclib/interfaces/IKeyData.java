package com.ralvelor.nfclib.interfaces;

import java.security.Key;

/**
 * A key as the library's cryptograms use it.
 */
public interface IKeyData {

	Key getKey();
}
