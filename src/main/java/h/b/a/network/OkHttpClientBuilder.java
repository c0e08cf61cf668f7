/*
 * Builds the OkHttpClient for API calls. A first interceptor adds three fixed accept headers, the
 * headers from addHeader and, when the session holds one, the stored token as Authorization. A
 * second interceptor may then redirect the request according to a system property. A
 * TokenAuthenticator built on the same Context and ApiServiceHolder answers 401 replies by logging
 * in again.
 */
package h.b.a.network;

import android.content.Context;

import app.data.SessionHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientBuilder {

    /**
     * Read on every request rather than copied at build time, so addHeader calls made after
     * buildClient still apply. A repeated key replaces the earlier value.
     */
    public HashMap<String, String> headers;
    public Context context;
    /**
     * Shared with the authenticator, which takes the ApiService from it only when a 401 arrives.
     */
    public ApiServiceHolder serviceHolder;

    public OkHttpClientBuilder(Context context, ApiServiceHolder serviceHolder) {
        headers = new HashMap<>();
        this.context = context;
        this.serviceHolder = serviceHolder;
    }


    public OkHttpClientBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public OkHttpClient buildClient() {
        // The holder may still be empty at this point, because the authenticator reads it only
        // once a 401 comes back.
        TokenAuthenticator authenticator = new TokenAuthenticator(context, serviceHolder);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Adds the default headers, the custom headers and the stored auth token to every request
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Request originalRequest = chain.request();
                Request.Builder newRequestBuilder = originalRequest.newBuilder();
                // addHeader appends rather than replaces, so a custom header with the same name as
                // one of these defaults is sent as a second value.
                newRequestBuilder.addHeader("accept", "*/*");
                newRequestBuilder.addHeader("accept-encoding:gzip", "gzip, deflate");
                newRequestBuilder.addHeader("accept-language", "en-US,en;q=0.9");
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // A null key or a null value is skipped instead of failing the request.
                    if (header.getKey() != null && header.getValue() != null) {
                        newRequestBuilder.addHeader(header.getKey(), header.getValue());
                    }
                }

                // With no Context or no stored token, the request goes out without Authorization.
                if (context != null) {
                    String authToken = SessionHelper.getToken(context);
                    if (authToken != null) {
                        newRequestBuilder.addHeader("Authorization", authToken);
                    }
                }
                return chain.proceed(newRequestBuilder.build());
            }
        });
        // Timeouts in seconds
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // OkHttp calls this on a 401 and retries the request it returns. Only the Authorization
        // value of that request is changed.
        builder.authenticator(authenticator);
        // Added after the header interceptor, so it runs second: headers are set first, and then
        // the URL is rewritten.
        builder.addInterceptor(addressSetting());
        return builder.build();
    }

    // The system property synex.api.url, when set, sends every request to its scheme, host and port, path unchanged
    public static Interceptor addressSetting() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                // Read on every request, so setting or clearing the property takes effect without
                // rebuilding the client.
                String apiUrl = System.getProperty("synex.api.url");
                if (apiUrl == null) {
                    return chain.proceed(chain.request());
                }
                // Example: a value with scheme http and port 8080 turns an https request on port
                // 443 into http on port 8080 with the property's host, keeping path and query. If
                // the value has no port, port() gives the scheme default, 80 or 443.
                HttpUrl base = HttpUrl.get(apiUrl);
                HttpUrl url = chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }
        };
    }
}
