/*
 * Shows a mobile top-up form for the 9Mobile network, sends the entered phone number and amount as
 * one asynchronous purchase request, and reports the outcome in a toast. onCreate binds the shared
 * layout's views and sets the network label. The submit listener reads the inputs and the stored
 * user id and JWT, builds an OkHttp client with an Authorization header, wraps it in Retrofit and
 * enqueues buyMobileNetworkTopUp. The button and the progress bar swap visibility around each
 * request: hideButton and showProgress before sending, and showButton and hideProgress in both
 * callbacks.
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

public class MobileAirtimePopUpPage9Mobile extends OptionMenu {
    /**
     * Phone number field; its trimmed text is the recipient number sent with the purchase.
     */
    public EditText phoneNumber;
    /**
     * Holds the amount; its trimmed text is passed as the amount argument of the purchase call.
     */
    public EditText spinner;
    public Button submitButton;
    public ProgressBar progressBar;

    public TextView networkTypeLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobil_airtime_pop_up_page);

        // The result is used without a check, so the activity's theme must supply a support action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        networkTypeLabel = findViewById(R.id.txt_network_type);
        phoneNumber = findViewById(R.id.edt_input_phone_number);
        submitButton = findViewById(R.id.btn_click);
        spinner = findViewById(R.id.edt_spinner);

        SessionHelper.getUserId(getApplicationContext());
        progressBar = findViewById(R.id.progressBarLogin);

        // Every network page uses the same layout, so only this label and the network string in
        // the call tell them apart.
        networkTypeLabel.setText("9Mobile");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button first stops a second tap from queuing another purchase until a
                // callback shows it again.
                hideButton();
                // Inputs are read on each click, so a retry after an error uses whatever the user
                // has typed since.
                final String phoneNumberString = phoneNumber.getText().toString().trim();
                final String userId = SessionHelper.getUserId(getApplicationContext());
                final String amountString = spinner.getText().toString().trim();
                final String jwt = SessionHelper.getJwt(getApplicationContext());

                Log.d("ALEX=", "JWT==<hidden>");

                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                // Each request from this client carries the JWT in the Authorization header, and
                // the same token is also passed as the call's last argument.
                okHttpClientBuilder.addHeader("Authorization", jwt);
                OkHttpClient tfcOkHttpClient = okHttpClientBuilder.buildClient();

                // The builder gets the base URL, a converter and the client built above. build() then
                // produces the instance that creates the service.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // The trailing slash lets the relative endpoint paths declared on ApiService
                // resolve under /api/.
                retrofitBuilder.baseUrl("https://payments.example/api/");
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                retrofitBuilder.client(tfcOkHttpClient);
                Retrofit retrofit = retrofitBuilder.build();

                ApiService apiService1 = retrofit.create(ApiService.class);
                // The holder went into the client builder before any service existed and receives
                // one only here.
                apiServiceHolder.setService(apiService1);

                ApiService apiService = ApiServiceFactory.create(ApiService.class, getApplication(), "https://payments.example/api/");
                // Arguments go in the order network name, phone number, amount, user id and token;
                // the network here is the literal 9Mobile.
                Call<BillResponse> networkCall = apiService1.buyMobileNetworkTopUp("9Mobile", phoneNumberString, amountString, userId, jwt);

                showProgress();
                // The call is asynchronous. onFailure() handles failures where no response arrived, and
                // onResponse() handles any HTTP response, including error statuses.
                networkCall.enqueue(new Callback<BillResponse>() {
                    @Override
                    public void onFailure(Call<BillResponse> call, Throwable t) {
                        // Both callbacks first restore the button and hide the spinner, so the
                        // form is usable again on every outcome; Retrofit on Android runs them on
                        // the main thread.
                        showButton();
                        hideProgress();
                        Toast.makeText(getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                        showButton();
                        hideProgress();
                        // For a non-2xx status Retrofit leaves body() null, so the body is
                        // dereferenced only inside the success branch.
                        BillResponse billResponse1 = response.body();
                        if (response.isSuccessful()) {
                            billResponse1.getData().getStatus();
                            // The toast shows the message text from the data object the server
                            // returned.
                            Toast.makeText(MobileAirtimePopUpPage9Mobile.this, billResponse1.getData().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(MobileAirtimePopUpPage9Mobile.this, "Error exist", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });

    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while the
     * request runs.
     */
    public final void hideButton() {
        if (submitButton.getVisibility() == View.VISIBLE) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts only when the bar is visible, so a repeated call changes nothing.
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
