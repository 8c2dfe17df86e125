package com.ralvelor.nfclib.cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request to the cloud server and keeps its answer.
 */
public class CloudConnector {

	public static final String CONTENT_TYPE = "application/json";
	/** The server did not answer in time. */
	public static final int NETWORK_ERROR = 1;
	/** The request could not be sent or its answer not read. */
	public static final int HTTP_ERROR = 2;

	private static final int TIMEOUT_MS = 15000;

	private int responseCode = -1;
	private StringBuilder responseBody = new StringBuilder();

	/** Sends the request over plain HTTP (or whatever the URL names). */
	public String sendRequest(String serverUrl, RestfulRequestParameters.HttpRequestType requestType,
			String contentType, String body) throws IOException, CloudServerException {
		return send((HttpURLConnection) new URL(serverUrl).openConnection(), requestType, contentType, body);
	}

	/** Sends the request to a secure (https) URL; the connection the URL opens takes care of TLS. */
	public String sendAlternateRequest(String serverUrl, RestfulRequestParameters.HttpRequestType requestType,
			String contentType, String body) throws IOException, CloudServerException {
		return send((HttpURLConnection) new URL(serverUrl).openConnection(), requestType, contentType, body);
	}

	private String send(HttpURLConnection connection, RestfulRequestParameters.HttpRequestType requestType,
			String contentType, String body) throws IOException, CloudServerException {
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod(requestType == null ? "POST" : requestType.name());
			connection.setRequestProperty("Content-Type", contentType);
			if (body != null && requestType != RestfulRequestParameters.HttpRequestType.GET) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			responseCode = connection.getResponseCode();
			InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			responseBody = new StringBuilder(in == null ? "" : read(in));
			if (responseCode >= 500) {
				throw new CloudServerException(responseBody.toString());
			}
			return responseBody.toString();
		} finally {
			connection.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = input.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	public int getResponseCode() {
		return responseCode;
	}

	public StringBuilder getResponseBody() {
		return responseBody;
	}
}
