/*
 * Holds the target URL and HTTP method of a cloud request, both fixed at construction;
 * CloudConnector sends a null method as POST.
 */
package com.ralvelor.nfclib.cloud;

/**
 * Where and how a cloud request is sent.
 */
public class RestfulRequestParameters {

	public enum HttpRequestType {
		GET, POST, PUT
	}

	private final String serverUrl;
	private final HttpRequestType httpRequestType;

	public RestfulRequestParameters(String serverUrl, HttpRequestType httpRequestType) {
		this.serverUrl = serverUrl;
		this.httpRequestType = httpRequestType;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public HttpRequestType getHttpRequestType() {
		return httpRequestType;
	}
}
