package app.data;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import l.a0;

public class ApiServiceFactory {

    public static <S> S createService(
            final Class<S> serviceClass, final Context context, final String baseUrl) {

        final String tmpBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";// add trailing /

        o.t.b builder = new o.t.b();
        final h.d.b.g_2 gsonBuilder = new h.d.b.g_2();
        gsonBuilder.c();
        gsonBuilder.d();
        gsonBuilder.e(1);
        gsonBuilder.g();
        gsonBuilder.h(1.0D);

        h.d.b.f_2 gson = gsonBuilder.b();

        builder.a(o.y.a.a.g(gson));// convert with customized gson
        builder.b(tmpBaseUrl);

        // HTTP client with 90-second timeouts
        a0.a httpClientBuilder = new a0.a();
        httpClientBuilder.H(90L, TimeUnit.SECONDS);
        httpClientBuilder.e(90L, TimeUnit.SECONDS);
        httpClientBuilder.J(90L, TimeUnit.SECONDS);
        httpClientBuilder.d(null);
        builder.f(httpClientBuilder.c());
        return builder.d().b(serviceClass);
    }
}
