/*
 * Handles 401 replies by logging in again, synchronously, with the email and password held by
 * SessionHelper. It saves the new token and returns the failed request with Authorization
 * replaced, which OkHttp then retries. It returns null for any other status, for a failed login
 * whose body() is null, or when the body has no data; the 401 then reaches the caller.
 */
package h.b.a.network;

import android.content.Context;
import android.util.Log;

import app.data.LoginResponse;
import app.data.SessionHelper;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    public Context context;
    public ApiServiceHolder serviceHolder;

    public TokenAuthenticator(Context context, ApiServiceHolder serviceHolder) {
        this.context = context;
        this.serviceHolder = serviceHolder;
    }

    // On 401, logs in again with the stored credentials and retries with the new token
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.code() == 401) {
            String email = SessionHelper.getEmail(context);
            String password = SessionHelper.getPassword(context);
            // The holder must already hold a service by the time a 401 arrives. A network failure
            // during the login propagates from here as an IOException.
            ApiService apiService = serviceHolder.getService();
            retrofit2.Response<LoginResponse> refreshResponse = apiService.login(email, password).execute();
            if (refreshResponse == null) {
                return null;
            }
            try {
                String newAccessToken = refreshResponse.body().getData().getToken();
                SessionHelper.saveToken(newAccessToken, context);
                Request.Builder newRequestBuilder = response.request().newBuilder();
                // header() replaces the Authorization value added by the interceptor instead of
                // appending a second one.
                newRequestBuilder.header("Authorization", newAccessToken);
                return newRequestBuilder.build();
            } catch (NullPointerException e) {
                Log.d("TOKEN AUTHENTICATOR", "Network error, please try again later");
                return null;
            }
        }
        return null;
    }
}
