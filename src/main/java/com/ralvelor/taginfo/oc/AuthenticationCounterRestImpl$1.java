/*
 * Intercepts each outgoing request on the chain and rebuilds it with three headers before sending
 * it on: X-NTAG-APIKEY with a constant key, Content-Type as application/json and cache-control as
 * no-cache. The current request is copied into a builder, and each header follows the same steps
 * on the builder's one shared header container. The name and value go to static setTextOffInternal
 * calls, the container's INotificationSideChannel method gets the name, and then the name and
 * trimmed value are appended to the container's list. The rebuilt request is passed to the chain
 * and its response is returned, and any throwable is rethrown unchanged.
 */
package com.ralvelor.taginfo.oc;

import java.util.List;

import o.getTextOff;
import o.getTextOn;
import o.setOnStateDescriptionOnRAndAbove;
import o.setTextOffInternal;
import o.stopDrag;

final class AuthenticationCounterRestImpl$1 implements stopDrag {
   // Control-flow counters
   private static int counterA = 1;
   private static int counterB;

   // Adds the API key, JSON content type and no-cache headers to every request.
   @Override
   public final getTextOn intercept(stopDrag.cancelAll chain) {
      try {
         // chain.cancel() yields the incoming request, which seeds the builder so that its other
         // settings carry over into the rebuilt request.
         getTextOff request = chain.cancel();
         getTextOff.INotificationSideChannel requestBuilder = new getTextOff.INotificationSideChannel(request);
         // The key is trimmed only when it is appended. The untrimmed value is what goes to
         // setTextOffInternal.notify.
         String apiKey = OriginalityCheckConstants.TAG_MANG_APIKEY_VALUE;
         int i = counterA;
         int i1 = ((i | 0x3e) << 1) - (i ^ 0x3e);
         int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
         counterB = i2 % 128;

         setTextOffInternal.Default apiKeyHeaders = requestBuilder.INotificationSideChannel$Default;
         setTextOffInternal.cancelAll("X-NTAG-APIKEY");
         setTextOffInternal.notify(apiKey, "X-NTAG-APIKEY");
         apiKeyHeaders.INotificationSideChannel("X-NTAG-APIKEY");
         if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
         }
         // Each name is appended just before its value, so the list holds headers as consecutive
         // name/value entries.
         apiKeyHeaders.INotificationSideChannel$Default.add("X-NTAG-APIKEY");
         apiKeyHeaders.INotificationSideChannel$Default.add(apiKey.trim());

         int i5 = counterA;
         int i6 = i5 & 5;
         int i7 = -(-(i5 | 5));
         int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
         counterB = i8 % 128;
         setTextOffInternal.Default contentTypeHeaders = requestBuilder.INotificationSideChannel$Default;
         setTextOffInternal.cancelAll("Content-Type");
         setTextOffInternal.notify("application/json", "Content-Type");
         int i10 = counterA;
         int i11 = i10 ^ 0x11;
         int i12 = ((i10 & 0x11 | i11) << 1) - i11;
         counterB = i12 % 128;
         contentTypeHeaders.INotificationSideChannel("Content-Type");
         contentTypeHeaders.INotificationSideChannel$Default.add("Content-Type");
         List<String> contentTypeValues = contentTypeHeaders.INotificationSideChannel$Default;
         int b1 = counterB;
         int i14 = b1 & 0x77;
         int i15 = -(-(b1 | 0x77));
         int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
         counterA = i16 % 128;
         // The value is trimmed before it is stored, as with the API key.
         contentTypeValues.add("application/json".trim());

         setTextOffInternal.Default cacheHeaders = requestBuilder.INotificationSideChannel$Default;
         setTextOffInternal.cancelAll("cache-control");
         if (i16 % 2 == 0) {
            int length = ((Object[]) null).length;
         }
         int b2 = counterB;
         int i17 = b2 & 0x1f;
         int i18 = ((b2 ^ 0x1f | i17) << 1) - ((b2 | 0x1f) & ~i17);
         counterA = i18 % 128;
         setTextOffInternal.notify("no-cache", "cache-control");
         cacheHeaders.INotificationSideChannel("cache-control");
         cacheHeaders.INotificationSideChannel$Default.add("cache-control");
         if (i18 % 2 == 0) {
            int length = ((Object[]) null).length;
         }
         int b3 = counterB;
         int i19 = b3 & 0x4f;
         int i20 = ((b3 | 0x4f) & ~i19) - ~-(-(i19 << 1)) - 1;
         counterA = i20 % 128;
         cacheHeaders.INotificationSideChannel$Default.add("no-cache".trim());
         // A URL is required before building. A builder without one throws IllegalStateException
         // instead of producing a request.
         setOnStateDescriptionOnRAndAbove url = requestBuilder.cancelAll;
         if (i20 % 2 == 0) {
            int length = ((Object[]) null).length;
         }
         if (url == null) {
            throw new IllegalStateException("url == null");
         }

         // The new request is built from the builder, so it holds the copied request data plus the
         // three headers.
         getTextOff newRequest = new getTextOff(requestBuilder);
         int b4 = counterB;
         int i21 = ((b4 | 0x7c) << 1) - (b4 ^ 0x7c);
         int i22 = ((i21 | 0xffffffff) << 1) - ~i21;
         counterA = i22 % 128;
         // The rebuilt request goes down the chain and the response from further down is returned
         // as is.
         getTextOn response = chain.INotificationSideChannel(newRequest);
         int i24 = counterA;
         int i25 = ((i24 | 0x79) << 1) - (i24 ^ 0x79);
         counterB = i25 % 128;
         return response;
      } catch (Throwable thrown) {
         // rethrow lets checked exceptions leave a method that declares none, keeping their
         // original type.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked at runtime, so this throws thrown itself and never returns. The
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
