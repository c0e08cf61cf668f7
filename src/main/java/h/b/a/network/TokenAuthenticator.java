package h.b.a.network;

import android.content.Context;
import android.util.Log;

import app.LoginResponse;
import app.SessionHelper;

import l.d0;
import l.f0;
import l.h0;

import o.s;

public class TokenAuthenticator implements l.c {

    public Context context;
    public ApiServiceHolder serviceHolder;

    public TokenAuthenticator(Context context, ApiServiceHolder serviceHolder) {
        this.context = context;
        this.serviceHolder = serviceHolder;
    }

    // On 401, logs in again with the stored credentials and retries with the new token
    @Override
    public d0 a(h0 route, f0 response) {
        if (response.e() == 401) {
            String email = SessionHelper.getEmail(context);
            String password = SessionHelper.getPassword(context);
            ApiService apiService = serviceHolder.getService();
            s<LoginResponse> refreshResponse = apiService.login(email, password).d();
            if (refreshResponse == null) {
                return null;
            }
            try {
                String newAccessToken = refreshResponse.a().getData().getToken();
                SessionHelper.saveAuthToken(newAccessToken, context);
                d0.a newRequestBuilder = response.H().h();
                newRequestBuilder.c("Authorization", newAccessToken);
                return newRequestBuilder.b();
            } catch (NullPointerException e) {
                Log.d("TOKEN AUTHENTICATOR", "Network error, please try again later");
                return null;
            }
        }
        return null;
    }
}
