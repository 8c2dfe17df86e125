// Stand-in for the REST client library (a Retrofit/OkHttp pair, not served under these names) that the
// app's originality check service interface, OriginalityCheckerRestInterface, is called through:
// AuthenticationCounterRestImpl$1 is its header interceptor. This plain client turns the interface's
// http.* annotations into HttpURLConnection requests and sends the same headers.
package com.ralvelor.taginfo.oc;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvelor.taginfo.R;

import core.PreferenceStore;

import http.ApiCall;
import http.BodyParam;
import http.GetRequest;
import http.PathParam;
import http.PostRequest;
import http.QueryParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.io.UnsupportedEncodingException;

/**
 * The REST client of the originality check service: each method of OriginalityCheckerRestInterface
 * becomes a JSON request to the service address of the "oc_server" setting, sent with the API key,
 * JSON content type and no-cache headers. An answer other than 2xx ends in an OCException.
 */
public final class AuthenticationCounterRestImpl {
    static final String PREF_SERVER = "oc_server";
    private static final Gson GSON = new Gson();
    private static final int TIMEOUT_MS = 10000;

    private AuthenticationCounterRestImpl() {
    }

    /**
     * The client for the service address of the settings (by default this machine, as there).
     */
    public static OriginalityCheckerRestInterface getInstance(Context context) {
        return create(PreferenceStore.getPreferences(context).getString(PREF_SERVER,
                context.getString(R.string.oc_server_default)));
    }

    static OriginalityCheckerRestInterface create(String baseUrl) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new OCException("No originality check server set");
        }
        final String base = baseUrl.endsWith(OriginalityCheckConstants.FORWARD_SLASH) ? baseUrl
                : baseUrl + OriginalityCheckConstants.FORWARD_SLASH;
        return (OriginalityCheckerRestInterface) Proxy.newProxyInstance(
                OriginalityCheckerRestInterface.class.getClassLoader(),
                new Class<?>[]{OriginalityCheckerRestInterface.class},
                (proxy, method, args) -> call(base, method, args));
    }

    private static ApiCall<Object> call(String base, Method method, Object[] args) {
        GetRequest get = method.getAnnotation(GetRequest.class);
        PostRequest post = method.getAnnotation(PostRequest.class);
        String path = get != null ? get.value() : post.value();
        StringBuilder query = new StringBuilder();
        String body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof PathParam) {
                    path = path.replace("{" + ((PathParam) annotation).value() + "}", encode(String.valueOf(args[i])));
                } else if (annotation instanceof QueryParam && args[i] != null) {
                    query.append(query.length() == 0 ? '?' : '&').append(((QueryParam) annotation).value())
                            .append('=').append(encode(String.valueOf(args[i])));
                } else if (annotation instanceof BodyParam) {
                    body = GSON.toJson(args[i]);
                }
            }
        }
        final String url = base + path + query;
        final String requestBody = body;
        final String verb = get != null ? "GET" : "POST";
        final Type answer = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return () -> GSON.fromJson(send(verb, url, requestBody), answer);
    }

    private static String send(String verb, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(verb);
            // The scan waits for the answer on its worker thread: a silent server must not hold it.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("X-NTAG-APIKEY", OriginalityCheckConstants.TAG_MANG_APIKEY_VALUE.trim());
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("cache-control", "no-cache");
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status == OriginalityCheckConstants.ERROR_CODE_TAG_NOT_EXIST.intValue()) {
                throw new OCException(OriginalityCheckConstants.ERROR_CODE_404_MSG);
            }
            if (status == OriginalityCheckConstants.ERROR_CODE_TAG_ALREADY_EXIST.intValue()) {
                throw new OCException(OriginalityCheckConstants.ERROR_CODE_409_MSG);
            }
            if (status / 100 != 2) {
                throw new OCException("Originality check service answered " + status);
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new OCException(e);
        }
    }
}
