/*
 * Builds a Retrofit implementation of a service interface for a given base URL, using a Gson
 * converter and an OkHttp client configured here. Each call creates a new Gson, client and
 * Retrofit instance.
 */
package app.data;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import h.b.a.network.OkHttpClientBuilder;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    public static <S> S create(
            final Class<S> serviceClass, final Context context, final String baseUrl) {

        // Retrofit requires a base URL ending in a slash; a URL ending in /v1 becomes /v1/, and
        // one already ending in / is kept.
        final String tmpBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";// add trailing /

        Retrofit.Builder builder = new Retrofit.Builder();
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.enableComplexMapKeySerialization();
        gsonBuilder.serializeNulls();
        gsonBuilder.setDateFormat(java.text.DateFormat.LONG);
        gsonBuilder.setPrettyPrinting();
        // With version 1.0, fields marked @Since with a higher version are skipped.
        gsonBuilder.setVersion(1.0D);

        Gson gson = gsonBuilder.create();

        builder.addConverterFactory(GsonConverterFactory.create(gson));// convert with customized gson
        builder.baseUrl(tmpBaseUrl);

        // HTTP client with 90-second timeouts
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.readTimeout(90L, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(90L, TimeUnit.SECONDS);
        // No disk cache of HTTP responses is used.
        httpClientBuilder.cache(null);
        httpClientBuilder.addInterceptor(OkHttpClientBuilder.addressSetting());
        builder.client(httpClientBuilder.build());
        return builder.build().create(serviceClass);
    }
}
