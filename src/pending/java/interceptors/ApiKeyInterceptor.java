/*
 * Adds an API key header to each outgoing request, choosing the key from the network module's
 * current ads environment. The first two enum constants map to fixed keys, and any other ordinal
 * throws NoWhenBranchMatchedException. The request is rebuilt with its original URL and its
 * original headers plus the key, and then passed down the chain.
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

import kotlin.NoWhenBranchMatchedException;

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule;

public final class ApiKeyInterceptor implements Interceptor {

  public final AmaliaNetworkModule networkModule;

  public ApiKeyInterceptor(AmaliaNetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public final Response intercept(InterceptorChain chain) {
    String apiKey;
    // The environment is read on every call, so a change takes effect on the next request.
    switch (networkModule.getAdsEnvironment().ordinal()) {
      case 0:
        apiKey = "API_KEY_PLACEHOLDER_0";
        break;
      case 1:
        apiKey = "API_KEY_PLACEHOLDER_1";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    Request originalRequest = chain.request;
    Url url = originalRequest.url.toBuilder().build();
    Builder newHeadersBuilder = originalRequest.headers.newBuilder();
    // An empty key adds no header, rather than a header with an empty value.
    if (apiKey.length() > 0) {
      // add appends, so any X-Api-Key header already on the request stays alongside this one.
      newHeadersBuilder.add("X-Api-Key", apiKey);
    }
    Headers newHeaders = newHeadersBuilder.build();
    RequestBuilder newRequestBuilder = originalRequest.newBuilder();
    newRequestBuilder.headers(newHeaders);
    newRequestBuilder.url = url;
    // The new Request is built from the builder, leaving the original request unmodified for any
    // other holder.
    Request modifiedRequest = new Request(newRequestBuilder);
    return chain.proceed(modifiedRequest);
  }
}
