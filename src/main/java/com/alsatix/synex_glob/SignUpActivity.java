/*
 * Collects a new account's details from a form and submits them as one sign-up request. onCreate
 * binds the views and wires three listeners: the date field opens a picker whose onDateSet writes
 * the chosen date back into it, the back link opens MainActivity, and the create button runs
 * signUp. signUp reads the fields, builds a service through ApiServiceFactory, shows the progress
 * bar and enqueues the call. Both callbacks hide the bar before reporting the outcome in a toast.
 * onCreate must bind the view fields before any other method runs, because each of them reads
 * those fields directly.
 */
package com.alsatix.synex_glob;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.data.ApiServiceFactory;
import app.data.SignupResponse;
import h.b.a.network.ApiService;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own OnDateSetListener, so the dialog built in showDatePicker hands the
 * chosen date straight to onDateSet.
 */
public class SignUpActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * All of these are bound in onCreate. dateView holds either text written by onDateSet in
     * day/month/year form or whatever the user typed.
     */
    public EditText firstName, lastName, gender, email, phoneNumber, address, password, confirmPassword, country, referralId, dateView, userName;
    public ProgressBar progressBar;
    public Button createAccountButton;
    public TextView backToSignIn;

    /**
     * INVISIBLE keeps the bar's space in the layout. The visibility is changed only when the bar
     * is currently showing.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    //methods for setDate


    public final void showDatePicker() {
        // Each get call reads a fresh Calendar, so the dialog opens on today's date.
        // Calendar.MONTH is zero-based, which is what the dialog expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(SignUpActivity.this, this, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        datePickerDialog.show();
    }


    public void prepareSignUp() {
    }

    //do signing up
    public final void signUp() {
        // Runs before any field is read. Its body here is empty and it is not final, so a subclass
        // can override it to adjust the form first.
        prepareSignUp();
        // Every value except the date is trimmed, so surrounding spaces are not sent. The date
        // goes out exactly as displayed.
        String cntry = country.getText().toString().trim();
        String gnder = gender.getText().toString().trim();
        String usrname = userName.getText().toString().trim();
        String fname = firstName.getText().toString().trim();
        String lname = lastName.getText().toString().trim();
        String mail = email.getText().toString().trim();
        String mobile = phoneNumber.getText().toString().trim();
        String uRefId = referralId.getText().toString().trim();
        String adrs = address.getText().toString().trim();
        String pass = password.getText().toString().trim();
        String cPass = confirmPassword.getText().toString().trim();
        String date = dateView.getText().toString();

        // The arguments are positional, so reordering them here sends values under different
        // parameters of the service's signUp method.
        Call<SignupResponse> call = ApiServiceFactory.create(ApiService.class, getApplication(), "https://portal.example/api/").signUp(usrname, fname, lname, mail, pass, cPass, mobile, cntry, gnder, date, adrs,uRefId);

        // The bar appears only once the call is built, and each callback hides it before doing
        // anything else.
        showProgress();
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                hideProgress();
                // A 2xx status with a body shows the server's message and opens MainActivity. A
                // 2xx status with no body is reported as an existing user. Any other status shows
                // a generic retry message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String m = response.body().getData().getMessage();
                        Toast.makeText(SignUpActivity.this, m, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
                        // This activity is not finished here, so pressing back from MainActivity
                        // returns to the filled form.
                        startActivity(intent);
                    } else {//other error
                        Toast.makeText(SignUpActivity.this, "user already exist", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(SignUpActivity.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                hideProgress();
                // onFailure covers requests that produced no HTTP response at all. The toast uses
                // the application context rather than the activity.
                Toast.makeText(getApplicationContext(), "Error in network connection", Toast.LENGTH_LONG).show();


            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Each id below must exist in activity_sign_up, or the cast field stays null and the first
        // listener or read on it throws.
        dateView = (EditText) findViewById(R.id.edt_date_view);
        userName = (EditText) findViewById(R.id.edtuserNameSignup);
        firstName = (EditText) findViewById(R.id.edtFirstname);
        lastName = (EditText) findViewById(R.id.estLastName);
        email = (EditText) findViewById(R.id.edtEmail);
        phoneNumber = (EditText) findViewById(R.id.edtPhoneNumber);
        referralId = (EditText) findViewById(R.id.edtReferallID);
        address = (EditText) findViewById(R.id.edt_address);
        password = (EditText) findViewById(R.id.edtPassword);
        confirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);
        country = (EditText) findViewById(R.id.country);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        gender = (EditText) findViewById(R.id.gender);
        createAccountButton = (Button) findViewById(R.id.btn_create_account);
        backToSignIn = (TextView) findViewById(R.id.back_to_signin);


        backToSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // A click on the date field opens the picker, which fills the field through onDateSet.
        dateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });


        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUp();
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // the picker's month is zero-based
        String date = dayOfMonth + "/" + (month + 1) + "/" + year;
        // The day is not zero-padded. For example, day 5 with month index 2 gives "5/3/" followed
        // by the year.
        dateView.setText(date);
    }
}
