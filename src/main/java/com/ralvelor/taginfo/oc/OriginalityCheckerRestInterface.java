package com.ralvelor.taginfo.oc;

import http.ApiCall;
import http.BodyParam;
import http.GetRequest;
import http.PathParam;
import http.PostRequest;
import http.QueryParam;

/**
 * All paths are relative, and every auth path begins with the same auth/{sessionIdAndUid} segment.
 */
public interface OriginalityCheckerRestInterface {

    /**
     * Both later exchanges use this one POST endpoint with an OCResponse as the body.
     */
    @PostRequest("auth/{sessionIdAndUid}")
    ApiCall<OCResponse> secondAndThirdExchange(@PathParam("sessionIdAndUid") String sessionIdAndUid, @BodyParam OCResponse request);

    @GetRequest(value = "auth/{sessionIdAndUid}/{cardType}/{keyNumber}/{key}/{authMethod}")
    ApiCall<OCResponse> firstExchange(@PathParam("sessionIdAndUid") String sessionIdAndUid,
                                      @PathParam("cardType") String cardType,
                                      @PathParam("keyNumber") String keyNumber,
                                      @PathParam("key") String key,
                                      @PathParam("authMethod") String authMethod);

    /**
     * Same path template as firstExchange, differing only by the divInput query parameter.
     */
    @GetRequest(value = "auth/{sessionIdAndUid}/{cardType}/{keyNumber}/{key}/{authMethod}")
    ApiCall<OCResponse> firstExchangeWithDiversified(@PathParam("sessionIdAndUid") String sessionIdAndUid,
                                                     @PathParam("cardType") String cardType,
                                                     @PathParam("keyNumber") String keyNumber,
                                                     @PathParam("key") String key,
                                                     @PathParam("authMethod") String authMethod,
                                                     @QueryParam("divInput") String diverseInputValue);

    /**
     * The key id, uid and signature each fill one path segment.
     */
    @GetRequest(value = "ecc/{keyId}/{uid}/{signature}")
    ApiCall<OCResponse> originalityCheckUsingECC(@PathParam("keyId") String keyId,
                                                      @PathParam("uid") String uid,
                                                      @PathParam("signature") String signature);
}
