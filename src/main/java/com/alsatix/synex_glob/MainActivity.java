/*
 * Login screen that validates the typed email and password, sends them through an ApiService built
 * by ApiServiceFactory, and on success stores the returned token, user id and role in
 * SessionHelper before opening PackageActivity. attemptLogin swaps the sign-in button for a
 * progress bar at its start, and every exit path, whether a validation error or either network
 * callback, swaps them back. A remember-me flag in LoginPrefs, set on a successful login, makes
 * onCreate open PackageActivity straight away on later launches.
 */
package com.alsatix.synex_glob;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import app.data.ApiServiceFactory;
import app.data.LoginPrefs;
import app.data.LoginResponse;
import app.data.SessionHelper;
import h.b.a.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    public EditText emailText;
    public EditText passwordText;
    public Button signInButton;
    public ProgressBar loginProgress;
    public TextView signUpLink;

    /**
     * Guarded hide; INVISIBLE keeps the bar's space in the layout.
     */
    public final void hideLoginProgress() {
        if ( loginProgress.getVisibility() == View.VISIBLE ) {
            loginProgress.setVisibility( View.INVISIBLE );
        }
    }

    public final void hideSignInButton() {
        if ( signInButton.getVisibility() == View.VISIBLE ) {
            signInButton.setVisibility( View.INVISIBLE );
        }
    }

    public final void showSignInButton() {
        signInButton.setVisibility( View.VISIBLE );
    }

    public final void showLoginProgress() {
        loginProgress.setVisibility( View.VISIBLE );
    }

    /**
     * Checks run in a fixed order, empty email, malformed email, then empty password, and stop at
     * the first failure, so only one field shows an error at a time.
     */
    public final void attemptLogin() {
        hideSignInButton();
        showLoginProgress();

        final String email = emailText.getText().toString().trim();
        String password = passwordText.getText().toString().trim();

        if ( email.isEmpty() ) {
            emailText.setError( "Email is required");
            emailText.requestFocus();
            showSignInButton();
            hideLoginProgress();
            return;
        }

        if ( !Patterns.EMAIL_ADDRESS.matcher( email ).matches() ) {
            emailText.setError( "Enter a valid email") ;
            emailText.requestFocus();
            showSignInButton();
            hideLoginProgress();
            return;
        }

        if ( password.isEmpty() ) {
            passwordText.setError( "Password is required" );
            passwordText.requestFocus();
            showSignInButton();
            hideLoginProgress();
            return;
        }

        // The email and password are stored before the request is sent, so they stay in
        // SessionHelper even when the login then fails.
        SessionHelper.saveEmail( email, getApplicationContext() );
        SessionHelper.savePassword( password, getApplicationContext() );
        ApiService service = ApiServiceFactory.create( ApiService.class, getApplication(), "https://logistics.example" );
        Call<LoginResponse> loginCall = service.login( email, password );
        showLoginProgress();

        loginCall.enqueue( new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                showSignInButton();
                hideLoginProgress();
                Log.d( "MainActivity", "No internet==" + t.getMessage() );
                Toast.makeText( getApplicationContext(), "Error in network connection", Toast.LENGTH_LONG ).show();
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                // The button returns and the spinner hides on every response, successful or not,
                // before the body is examined.
                showSignInButton();
                hideLoginProgress();
                if ( response.isSuccessful() ) {

                    // A 2xx response with a null body only shows a generic error toast and saves
                    // nothing.
                    if ( response.body() != null ) {  // available not null
                        // The remember-me flag is set before the body's fields are read; it is
                        // what lets onCreate skip this screen on the next launch.
                        LoginPrefs.setRememberMe( getApplicationContext(), true );

                        Log.d( "MainActivity", "Login==" + response.message() );

                        LoginResponse loginResponse = response.body();
                        String loginMessage = loginResponse.getData().getMessage();
                        String userId = loginResponse.getData().getUserId();
                        String role = loginResponse.getData().getRole();

                        // We are getting the token here
                        String token = loginResponse.getData().getToken();
                        // The token, user id and role from the response's data object form the
                        // session: HomeActivity reads the user id back and OptionMenu reads the
                        // token at logout.
                        SessionHelper.saveEmail( email, getApplicationContext() );
                        SessionHelper.saveToken( token, getApplicationContext() );
                        SessionHelper.saveUserId( userId, getApplicationContext() );
                        SessionHelper.saveRole( role, getApplicationContext() );

                        Toast toast = Toast.makeText( getApplicationContext(), loginMessage, Toast.LENGTH_SHORT );
                        toast.show();

                        Intent secondPage = new Intent( MainActivity.this, PackageActivity.class);
                        startActivity(secondPage);
                        // finish removes the login screen from the back stack, so Back from
                        // PackageActivity does not come back here.
                        finish();

                    } else {
                        //show error message
                        Toast toast = Toast.makeText(getApplicationContext(), "error Occurred", Toast.LENGTH_SHORT);
                        toast.show();
                    }

                }else {
                    //show error message
                    Log.d("MainActivity", "Invalid User name==" + response.message());
                    // Non-2xx responses, such as a 401, log the HTTP message and show a generic
                    // toast.
                    final Toast toast = Toast.makeText( MainActivity.this, "Something went wrong, please try again later", Toast.LENGTH_LONG );
                    toast.show();
                }
            }
        } );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );
        emailText = findViewById( R.id.emailLoginText );
        passwordText = findViewById( R.id.passwordLoginText );
        loginProgress = findViewById( R.id.progressBarLogin );
        Switch rememberMeSwitch = findViewById( R.id.rememberMeSwitch );
        signInButton = findViewById( R.id.signIn);

        // When the flag is set PackageActivity starts at once, but the rest of onCreate still runs
        // and this activity is not finished, so it stays below on the back stack.
        if ( LoginPrefs.isRememberMe( getApplicationContext() ) ) {
            // bypass the login page
            Intent homeActivity = new Intent( getApplicationContext(), PackageActivity.class );
            startActivity( homeActivity );
        }

        signInButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        } );

        signUpLink = findViewById( R.id.signUp );
        signUpLink.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent register = new Intent( MainActivity.this, SignUpActivity.class );
                startActivity( register );
            }
        } );

    }

}
