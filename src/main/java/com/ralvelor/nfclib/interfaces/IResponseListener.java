package com.ralvelor.nfclib.interfaces;

/**
 * Receives the answer of a cloud validation request.
 */
public interface IResponseListener {

	void onStatusOk(String message);

	void onServerError(int code, String message);

	void onError(int error);
}
