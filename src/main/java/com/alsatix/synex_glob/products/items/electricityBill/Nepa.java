/*
 * Pays a NEPA electricity bill and mirrors Ibedc except for the title and the provider name sent.
 * A tap reads the account number and amount, hides the submit button, builds a Retrofit client
 * carrying the session token and enqueues one payment call, with the progress bar shown while it
 * runs. Both callbacks hide the bar, bring the button back and report the result in a toast; the
 * failure path uses the application context.
 */
package com.alsatix.synex_glob.products.items.electricityBill;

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

import app.product.response.bill.BillResponse;

import app.data.ApiServiceFactory;
import app.data.SessionHelper;

import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Nepa extends OptionMenu {
    public EditText accountNumberInput, amountInput;
    public Button submitButton;
    public TextView titleText;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids are shared with the IBEDC screen, which inflates the same layout.
        setContentView(R.layout.activity_nepa);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        accountNumberInput = (EditText) findViewById(R.id.edt_input_customer_account_number);
        amountInput = (EditText) findViewById(R.id.edt_ammount);
        titleText = (TextView) findViewById(R.id.txt_electricity_bill);
        submitButton = (Button) findViewById(R.id.btn_click);
        progressBar = (ProgressBar) findViewById(R.id.mloadprogress);

        titleText.setText("NEPA");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account number is trimmed and not checked.
                String accountNumber = accountNumberInput.getText().toString().trim();
                // Like the account number, the amount is sent as trimmed text; nothing here parses
                // it as a number.
                String amount = amountInput.getText().toString().trim();
                // Hidden before any network work, so the button cannot fire again until a callback
                // shows it.
                hideSubmitButton();
                final String ident = SessionHelper.getUserId(getApplicationContext());


                String jwt = SessionHelper.getJwt(getApplicationContext());
                Log.d("PAT=", "JWT==<redacted>");

                // Client and service are rebuilt per tap, so the Authorization header always
                // carries the token read on that tap.
                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                okHttpClientBuilder.addHeader("Authorization", jwt);
                OkHttpClient okkHttpclient = okHttpClientBuilder.buildClient();

                Retrofit.Builder retrofit = new Retrofit.Builder();
                retrofit.baseUrl("https://payments.example/api/");
                retrofit.addConverterFactory(GsonConverterFactory.create());
                retrofit.client(okkHttpclient);
                ApiService service = retrofit.build().create(ApiService.class);
                // The holder reaches the client builder empty and receives the service only after
                // Retrofit has built it.
                apiServiceHolder.setService(service);

                ApiService myApi = ApiServiceFactory.create(ApiService.class, Nepa.this.getApplication(), "https://payments.example/api/");
                // Sends the user id, account number, amount, the provider name "NEPA" and the
                // token, which also rides in the header.
                Call<BillResponse> call = service.payElectricityBill(ident, accountNumber, amount, "NEPA", jwt);
                // Shown just before enqueue; each callback hides it again.
                showProgress();
                call.enqueue(new Callback<BillResponse>() {
                    @Override
                    public void onFailure(Call<BillResponse> call, Throwable t) {
                        // The order is the reverse of Ibedc's, but the effect is the same: bar
                        // hidden, button visible.
                        hideProgress();
                        showSubmitButton();
                        Toast.makeText(Nepa.this.getApplicationContext(),"ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                        try {
                            hideProgress();
                            showSubmitButton();
                            // A null body or a missing data field throws, and the catch reports
                            // the failure.
                            BillResponse data = response.body();
                            String message = data.getData().getMessage();

                            // The message is shown when present; a null one asks for the wallet
                            // to be funded.
                            Toast toast = (message != null) ? Toast.makeText(Nepa.this, message, Toast.LENGTH_SHORT)
                                    : Toast.makeText(Nepa.this, "Please Fund wallet", Toast.LENGTH_LONG);
                            toast.show();

                        } catch (Exception e) {
                            // Any exception in the block lands here after the bar and button were
                            // already restored.
                            Toast.makeText(Nepa.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });

    }

    public final void hideProgress() {
        // The visibility check makes the call a no-op when the bar is already hidden.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void hideSubmitButton() {
        if (submitButton.getVisibility() == View.VISIBLE) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void showSubmitButton() {
        // Called from both callbacks, which Retrofit delivers on the main thread on Android, so
        // touching the view here is allowed.
        submitButton.setVisibility(View.VISIBLE);
    }
}
