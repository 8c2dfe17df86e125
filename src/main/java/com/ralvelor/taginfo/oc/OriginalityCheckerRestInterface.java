/*
 * Declares the Retrofit endpoints of the originality-check service, resolved against the base URL
 * of the Retrofit instance that builds it. Each method returns an unexecuted Call<OCResponse>,
 * which the caller runs once with execute or enqueue. The GET and POST forms of
 * auth/{sessionIdAndUid} share one path prefix, and the ecc path carries a key ID, UID and
 * signature.
 */
package com.ralvelor.taginfo.oc;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OriginalityCheckerRestInterface {

    /**
     * The OCResponse body is serialised by the converter configured on the Retrofit instance.
     */
    @POST("auth/{sessionIdAndUid}")
    Call<OCResponse> secondAndThirdExchange(@Path("sessionIdAndUid") String sessionIdAndUid, @Body OCResponse request);

    /**
     * Path values are URL-encoded by default, so a slash inside a value becomes %2F and the value
     * stays in one segment.
     */
    @GET(value = "auth/{sessionIdAndUid}/{cardType}/{keyNumber}/{key}/{authMethod}")
    Call<OCResponse> firstExchange(@Path("sessionIdAndUid") String sessionIdAndUid,
                                      @Path("cardType") String cardType,
                                      @Path("keyNumber") String keyNumber,
                                      @Path("key") String key,
                                      @Path("authMethod") String authMethod);

    /**
     * The path is the same as firstExchange plus a divInput query parameter; Retrofit leaves the
     * parameter out when the value is null.
     */
    @GET(value = "auth/{sessionIdAndUid}/{cardType}/{keyNumber}/{key}/{authMethod}")
    Call<OCResponse> firstExchangeWithDiversified(@Path("sessionIdAndUid") String sessionIdAndUid,
                                                     @Path("cardType") String cardType,
                                                     @Path("keyNumber") String keyNumber,
                                                     @Path("key") String key,
                                                     @Path("authMethod") String authMethod,
                                                     @Query("divInput") String diverseInputValue);

    /**
     * All three inputs travel as path segments, so each must be non-null.
     */
    @GET(value = "ecc/{keyId}/{uid}/{signature}")
    Call<OCResponse> originalityCheckUsingECC(@Path("keyId") String keyId,
                                                      @Path("uid") String uid,
                                                      @Path("signature") String signature);
}
