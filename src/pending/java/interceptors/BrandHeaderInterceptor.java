/*
 * Adds a fixed brand header to every request, then forwards the rebuilt request down the chain.
 * The URL is copied through its builder unchanged, and the existing headers are kept.
 */
package interceptors;

import http.Headers;
import okhttp3.Headers.Builder;
import http.Interceptor;
import http.Request;
import http.RequestBuilder;
import http.Response;
import http.Url;

import http.chain.InterceptorChain;

// One interceptor adds the X-MyChannels-Brand header.
public final class BrandHeaderInterceptor implements Interceptor {

  @Override
  public final Response intercept(InterceptorChain chain) {
    Request originalRequest = chain.request;
    Url url = originalRequest.url.toBuilder().build();
    Builder newHeadersBuilder = originalRequest.headers.newBuilder();
    // add appends rather than replaces, so a brand header already on the request remains next to
    // this one.
    newHeadersBuilder.add("X-MyChannels-Brand", "duck");
    Headers newHeaders = newHeadersBuilder.build();
    RequestBuilder newRequestBuilder = originalRequest.newBuilder();
    newRequestBuilder.url = url;
    newRequestBuilder.headers(newHeaders);
    Request modifiedRequest = new Request(newRequestBuilder);
    // The response from the rest of the chain is returned as is, with no handling of the reply.
    return chain.proceed(modifiedRequest);
  }
}
