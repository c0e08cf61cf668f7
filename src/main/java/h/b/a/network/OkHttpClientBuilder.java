package h.b.a.network;

import android.content.Context;

import app.SessionHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.d0;
import l.f0;
import l.x;

public class OkHttpClientBuilder {

    public HashMap<String, String> headers;
    public Context context;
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

    public a0 buildClient() {
        TokenAuthenticator authenticator = new TokenAuthenticator(context, serviceHolder);
        a0.a builder = new a0.a();
        // Adds the default headers, the custom headers and the stored auth token to every request
        builder.a(new x() {
            @Override
            public f0 a(x.a chain) {
                d0 originalRequest = chain.b();
                d0.a newRequestBuilder = originalRequest.h();
                newRequestBuilder.a("accept", "*/*");
                newRequestBuilder.a("accept-encoding:gzip", "gzip, deflate");
                newRequestBuilder.a("accept-language", "en-US,en;q=0.9");
                for (Map.Entry value : headers.entrySet()) {
                    if (value.getKey() != null && value.getValue() != null) {
                        newRequestBuilder.a((String) value.getKey(), (String) value.getValue());
                    }
                }

                if (context != null) {
                    String authToken = SessionHelper.getAuthToken(context);
                    if (authToken != null) {
                        newRequestBuilder.a("Authorization", authToken);
                    }
                }
                return chain.c(newRequestBuilder.b());
            }
        });
        // Timeouts in seconds
        builder.e(20, TimeUnit.SECONDS);
        builder.J(20, TimeUnit.SECONDS);
        builder.H(30, TimeUnit.SECONDS);
        builder.b(authenticator);
        return builder.c();
    }
}
