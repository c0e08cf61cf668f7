/*
 * Shows a mobile top-up form for the Glo network, posts the entered phone number and amount as one
 * asynchronous purchase request, and shows the outcome in a toast. onCreate binds the shared
 * layout's views and sets the label to GLO. The click listener gathers the inputs with the
 * session's user id and JWT, builds an OkHttp client carrying an Authorization header, wraps it in
 * Retrofit and enqueues buyMobileNetworkTopUp. The submit button and the progress bar trade
 * visibility for the length of each request, and both callbacks restore the button.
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

public class MobileAirtimePopUpPageGlo extends OptionMenu {
    /**
     * Recipient phone number field; its trimmed text is sent with the purchase.
     */
    public EditText phoneNumber;
    /**
     * Holds the amount to buy; its trimmed text is the amount argument of the call.
     */
    public EditText spinner;
    public Button submitButton;
    public ProgressBar progressBar;

    public TextView networkTypeLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobil_airtime_pop_up_page);


        // The returned action bar is used directly, so the theme must include one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        networkTypeLabel = findViewById(R.id.txt_network_type);
        phoneNumber = findViewById(R.id.edt_input_phone_number);
        submitButton = findViewById(R.id.btn_click);
        spinner = findViewById(R.id.edt_spinner);

        SessionHelper.getUserId(getApplicationContext());
        progressBar = findViewById(R.id.progressBarLogin);

        // All network pages inflate this layout, so this label and the network string sent are
        // what set them apart.
        networkTypeLabel.setText("GLO");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button first blocks repeat taps until a callback makes it visible
                // again.
                hideButton();
                // Values are read on every click, so edits made after an error count on the next
                // try.
                final String phoneNumberString = phoneNumber.getText().toString().trim();
                final String amountString = spinner.getText().toString().trim();
                final String userId = SessionHelper.getUserId(getApplicationContext());
                // Writes the session user id to the debug log under the tag Top up.
                Log.d("Top up","User_ID=="+userId);
                final String jwt = SessionHelper.getJwt(getApplicationContext());

                Log.d("ALEX=", "JWT==<hidden>");

                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                // Every request on this client carries the JWT as the Authorization header, and
                // the token is also sent as the call's final argument.
                okHttpClientBuilder.addHeader("Authorization", jwt);
                OkHttpClient tfcOkHttpClient = okHttpClientBuilder.buildClient();

                // The builder takes the base URL, a converter and the configured client. build()
                // completes it.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // Relative endpoint paths on ApiService resolve under /api/ only because the base
                // URL ends with a slash.
                retrofitBuilder.baseUrl("https://payments.example/api/");
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                retrofitBuilder.client(tfcOkHttpClient);
                Retrofit retrofit = retrofitBuilder.build();

                ApiService apiService1 = retrofit.create(ApiService.class);
                // The holder was handed to the client builder earlier and receives the service
                // only here.
                apiServiceHolder.setService(apiService1);

                ApiService apiService = ApiServiceFactory.create(ApiService.class, getApplication(), "https://payments.example/api/");
                // Arguments are network, phone, amount, user id and token in that order; this page
                // sends the literal Glo.
                Call<BillResponse> networkCall = apiService1.buyMobileNetworkTopUp("Glo", phoneNumberString, amountString, userId, jwt);

                showProgress();
                // onFailure() handles failures where no response was received. onResponse() handles every HTTP
                // response, successful or not.
                networkCall.enqueue(new Callback<BillResponse>() {
                    @Override
                    public void onFailure(Call<BillResponse> call, Throwable t) {
                        // The button returns and the spinner hides before the toast in either
                        // callback, so the form can be resubmitted; Retrofit on Android calls both
                        // on the main thread.
                        showButton();
                        hideProgress();
                        Toast.makeText(getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                        showButton();
                        hideProgress();
                        // body() is null for any non-2xx status, which is why it is dereferenced
                        // only when the response is successful.
                        BillResponse billResponse1 = response.body();
                        if (response.isSuccessful()) {
                            billResponse1.getData().getStatus();
                            // The toast text is the message inside the response's data object.
                            Toast.makeText(MobileAirtimePopUpPageGlo.this, billResponse1.getData().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(MobileAirtimePopUpPageGlo.this, "Error exist", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });

    }

    /**
     * Using INVISIBLE instead of GONE keeps the button's space, so nothing moves while the request
     * runs.
     */
    public final void hideButton() {
        if (submitButton.getVisibility() == View.VISIBLE) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only acts on a visible bar, so calling it more than once has no effect.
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
