// The local HTTP server of serve() is a test stand-in for the identity validation cloud service (not
// reachable here): it answers each request with the status and body the test gives it.
package com.ralvelor.nfclib.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralvelor.nfclib.desfire.MIFAREIdentityValidationAttributes;
import com.ralvelor.nfclib.interfaces.IResponseListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The validation request goes to a local HTTP server of the test; its answer reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrustIdCloudClientTest {

	/** The request body: the attributes in their own text form. */
	private static final MIFAREIdentityValidationAttributes ATTRIBUTES = new MIFAREIdentityValidationAttributes();

	private HttpServer server;

	private String serve(int status, String body) throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/validate", exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] answer = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/validate";
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	private static String validate(String url) throws InterruptedException {
		BlockingQueue<String> results = new LinkedBlockingQueue<>();
		TrustIdCloudClient.getInstance().validateTransactionAsync(
				new RestfulRequestParameters(url, RestfulRequestParameters.HttpRequestType.POST),
				ATTRIBUTES, new IResponseListener() {
					@Override
					public void onStatusOk(String message) {
						results.add("ok");
					}

					@Override
					public void onServerError(int code, String message) {
						results.add("server " + code);
					}

					@Override
					public void onError(int error) {
						results.add("error " + error);
					}
				});
		return results.poll(20, TimeUnit.SECONDS);
	}

	@Test
	public void status200IsOk() throws Exception {
		assertEquals("ok", validate(serve(200, "{}")));
	}

	@Test
	public void status409IsAServerError() throws Exception {
		assertEquals("server 409", validate(serve(409, "{\"message\":\"replayed\"}")));
	}

	@Test
	public void unreachableServerIsAnHttpError() throws Exception {
		String url = serve(200, "{}");
		server.stop(0);
		server = null;
		String result = validate(url);
		assertTrue(result, result.equals("error " + CloudConnector.HTTP_ERROR));
	}
}
