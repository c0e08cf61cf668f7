/*
 * Shows a mobile top-up form for the Airtel network and sends the entered phone number and amount
 * as one asynchronous purchase, reporting the result in a toast. onCreate binds the views of the
 * shared layout and labels the screen AIRTEL. On each tap the listener collects the inputs with
 * the session's user id and JWT, builds an authorized OkHttp client, creates the Retrofit service
 * and enqueues buyMobileNetworkTopUp. While a request is in flight the button is hidden and the
 * progress bar is shown, and both callbacks reverse that.
 */
package com.alsatix.synex_glob.products.items.mobileAirtimePopUp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

import app.data.ApiServiceFactory;
import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.product.response.bill.BillResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MobileAirtimePopUpPageAirtel extends OptionMenu {
    /**
     * Recipient number field, read and trimmed on every submit.
     */
    public EditText phoneNumber;
    /**
     * Holds the top-up amount; its trimmed text becomes the amount argument.
     */
    public EditText spinner;
    public Button submitButton;
    public ProgressBar progressBar;

    public TextView networkTypeLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobil_airtime_pop_up_page);

        // The action bar is used without a null check, so the theme must provide one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        networkTypeLabel = findViewById(R.id.txt_network_type);
        phoneNumber = findViewById(R.id.edt_input_phone_number);
        submitButton = findViewById(R.id.btn_click);
        spinner = findViewById(R.id.edt_spinner);

        SessionHelper.getUserId(getApplicationContext());
        progressBar = findViewById(R.id.progressBarLogin);

        // The layout is shared with the other network pages; this label and the network string in
        // the call are what differ.
        networkTypeLabel.setText("AIRTEL");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before anything else so a second tap cannot start another
                // purchase while this one runs.
                hideButton();
                // Read at click time, so a corrected value is picked up on the next attempt.
                final String phoneNumberString = phoneNumber.getText().toString().trim();
                final String amountString = spinner.getText().toString().trim();
                final String userId = SessionHelper.getUserId(getApplicationContext());
                final String jwt = SessionHelper.getJwt(getApplicationContext());

                Log.d("ALEX=", "JWT==<hidden>");

                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                // The JWT is attached as the Authorization header for every request on this client
                // and is passed again as the call's last argument.
                okHttpClientBuilder.addHeader("Authorization", jwt);
                OkHttpClient tfcOkHttpClient = okHttpClientBuilder.buildClient();

                // The base URL, converter and client are given to the builder before build() builds
                // the instance.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // The trailing slash is needed so relative endpoint paths on ApiService resolve
                // beneath /api/.
                retrofitBuilder.baseUrl("https://payments.example/api/");
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                retrofitBuilder.client(tfcOkHttpClient);
                Retrofit retrofit = retrofitBuilder.build();

                ApiService apiService1 = retrofit.create(ApiService.class);
                // Gives the holder the service only now, after the client builder already received
                // the holder.
                apiServiceHolder.setService(apiService1);

                ApiService apiService = ApiServiceFactory.create(ApiService.class, getApplication(), "https://payments.example/api/");
                // Argument order is network, phone, amount, user id, token; this page sends the
                // literal Airtel.
                Call<BillResponse> networkCall = apiService1.buyMobileNetworkTopUp("Airtel", phoneNumberString, amountString, userId, jwt);

                showProgress();
                // onFailure() runs when no response arrived at all. onResponse() runs for every HTTP response,
                // whatever its status.
                networkCall.enqueue(new Callback<BillResponse>() {
                    @Override
                    public void onFailure(Call<BillResponse> call, Throwable t) {
                        // Each outcome starts by showing the button and hiding the spinner, so the
                        // user can try again; these callbacks run on the main thread under
                        // Retrofit on Android.
                        showButton();
                        hideProgress();
                        Toast.makeText(getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                        showButton();
                        hideProgress();
                        // Retrofit sets body() to null for a non-2xx status, so it is read only in
                        // the success branch.
                        BillResponse billResponse1 = response.body();
                        if (response.isSuccessful()) {
                            billResponse1.getData().getStatus();
                            // Shows the message from the response's data object.
                            Toast.makeText(MobileAirtimePopUpPageAirtel.this, billResponse1.getData().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(MobileAirtimePopUpPageAirtel.this, "Error exist", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });

    }

    /**
     * INVISIBLE keeps the button's layout space, so the form does not shift while waiting.
     */
    public final void hideButton() {
        if (submitButton.getVisibility() == View.VISIBLE) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes nothing unless the bar is currently visible.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void showButton() {
        submitButton.setVisibility(View.VISIBLE);
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
