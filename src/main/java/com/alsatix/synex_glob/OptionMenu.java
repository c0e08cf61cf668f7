/*
 * Base activity that gives its subclasses, such as HomeActivity, an options menu whose logout item
 * clears the stored session and tells the server. The token and email are read first, because the
 * saves that follow overwrite them with null, and are then sent with the logout request. The
 * remember-me flag and role are cleared right away, before any response arrives, so MainActivity
 * shows its login form on the next launch whatever the server answers.
 */
package com.alsatix.synex_glob;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.data.ApiServiceFactory;
import app.data.LoginPrefs;
import app.data.LogoutResponse;
import app.data.SessionHelper;
import h.b.a.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OptionMenu extends AppCompatActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate( R.menu.options_menu, menu );
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if ( id == R.id.user_logout ) {
            final String authToken = SessionHelper.getToken(getApplicationContext());
            final String email = SessionHelper.getEmail( getApplicationContext() );
            SessionHelper.saveUserId( null, this );
            SessionHelper.saveEmail( null, this );
            SessionHelper.savePassword( null, this );
            SessionHelper.saveEmail( null, this );
            SessionHelper.saveToken( null, this );
            SessionHelper.saveJwt( null, this );

            //Perform networking operation to log the user out , with success from response
            ApiService service = ApiServiceFactory.create(ApiService.class , getApplication(), "https://logistics.example/api/");
            Call<LogoutResponse> logoutResponseCall = service.logout( email, authToken );
            logoutResponseCall.enqueue(new Callback<LogoutResponse>() {
                @Override
                public void onFailure(Call<LogoutResponse> call, Throwable t) {
                    Toast.makeText(OptionMenu.this, "Error in network connection",
                            Toast.LENGTH_LONG ).show();
                }

                @Override
                public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                    // Only a 2xx response with a body acts; onFailure shows a toast, and any other
                    // response does nothing, leaving the user on the current screen with the
                    // session already cleared.
                    if ( response.isSuccessful() ) {
                        if ( response.body() == null ) {
                            return;
                        }
                        String message = response.body().getData().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        Intent logout = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(logout);
                        finish();
                        // System.exit(0) ends the whole process after MainActivity has been
                        // started; finish alone would close only this activity.
                        System.exit(0);
                    }
                }
            });
            LoginPrefs.setRememberMe(getApplicationContext(), false);
            SessionHelper.saveRole(null, this);
            return true;
        }
        // Items other than logout fall back to the default handling.
        return super.onOptionsItemSelected( item );
    }
}
