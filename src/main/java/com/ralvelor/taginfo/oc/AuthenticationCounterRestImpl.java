// Builds the Retrofit client of the app's originality check service interface,
// OriginalityCheckerRestInterface, on an OkHttp client that sends the service headers (the first
// commit's AuthenticationCounterRestImpl$1, kept out of the build, is the app's own such interceptor).
package com.ralvelor.taginfo.oc;

import android.content.Context;

import com.ralvelor.taginfo.R;

import core.PreferenceStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client of the originality check service: each method of OriginalityCheckerRestInterface
 * becomes a JSON request to the service address of the "oc_server" setting, sent with the API key,
 * JSON content type and no-cache headers. An answer other than 2xx ends in an OCException.
 */
public final class AuthenticationCounterRestImpl {
    static final String PREF_SERVER = "oc_server";
    private static final int TIMEOUT_MS = 10000;
    // The scan waits for the answer on its worker thread: a silent server must not hold it.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(chain -> check(chain.proceed(chain.request().newBuilder()
                    .header("X-NTAG-APIKEY", OriginalityCheckConstants.TAG_MANG_APIKEY_VALUE.trim())
                    .header("Content-Type", "application/json")
                    .header("cache-control", "no-cache")
                    .build())))
            .build();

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
        return new Retrofit.Builder().baseUrl(base).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(OriginalityCheckerRestInterface.class);
    }

    private static Response check(Response response) {
        int status = response.code();
        if (status / 100 == 2) {
            return response;
        }
        response.close();
        if (status == OriginalityCheckConstants.ERROR_CODE_TAG_NOT_EXIST.intValue()) {
            throw new OCException(OriginalityCheckConstants.ERROR_CODE_404_MSG);
        }
        if (status == OriginalityCheckConstants.ERROR_CODE_TAG_ALREADY_EXIST.intValue()) {
            throw new OCException(OriginalityCheckConstants.ERROR_CODE_409_MSG);
        }
        throw new OCException("Originality check service answered " + status);
    }
}
