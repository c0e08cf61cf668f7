/*
 * Pays an IBEDC electricity bill from the user's wallet. Each tap of the submit button reads the
 * account number and amount, takes the user id and token from the session, builds a fresh Retrofit
 * client and sends one asynchronous payment request. While the request is out, the button is
 * hidden and the progress bar shown; both callbacks undo that and report the outcome in a toast.
 * The hide and show helpers are the only code that changes those two views' visibility.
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

public class Ibedc extends OptionMenu {
    public EditText accountNumberInput, amountInput;
    public Button submitButton;
    public TextView titleText;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the NEPA screen layout; the title text set below is what tells the two providers
        // apart.
        setContentView(R.layout.activity_nepa);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        accountNumberInput = (EditText) findViewById(R.id.edt_input_customer_account_number);
        amountInput = (EditText) findViewById(R.id.edt_ammount);
        titleText = (TextView) findViewById(R.id.txt_electricity_bill);
        submitButton = (Button) findViewById(R.id.btn_click);
        progressBar = (ProgressBar) findViewById(R.id.mloadprogress);

        titleText.setText("IBEDC");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer account number is sent trimmed, with no check for empty input.
                String accountNumber = accountNumberInput.getText().toString().trim();
                // The amount is sent as trimmed text; nothing here parses it as a number.
                String amount = amountInput.getText().toString().trim();
                final String ident = SessionHelper.getUserId(getApplicationContext());
                // Hiding the button before the request goes out stops a second tap from sending a
                // second payment while this one is pending; the callbacks show it again.
                hideSubmitButton();


                String jwt = SessionHelper.getJwt(getApplicationContext());
                Log.d("PAT=", "JWT==<redacted>");

                // A new client and service are built on every tap, so each payment carries the
                // token read just above.
                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                okHttpClientBuilder.addHeader("Authorization", jwt);
                OkHttpClient okkHttpclient = okHttpClientBuilder.buildClient();

                Retrofit.Builder retrofit = new Retrofit.Builder();
                retrofit.baseUrl("https://payments.example/api/");
                retrofit.addConverterFactory(GsonConverterFactory.create());
                retrofit.client(okkHttpclient);
                ApiService service = retrofit.build().create(ApiService.class);
                // The holder was given to the client builder before the service existed and is
                // filled in only here, after Retrofit has created the service.
                apiServiceHolder.setService(service);

                ApiService myApi = ApiServiceFactory.create(ApiService.class, Ibedc.this.getApplication(), "https://payments.example/api/");
                // The token travels twice: in the Authorization header set on the client and as
                // the last argument; "IBEDC" names the provider.
                Call<BillResponse> call = service.payElectricityBill(ident, accountNumber, amount, "IBEDC", jwt);
                showProgress();
                // The request runs asynchronously. onFailure is the failure path, onResponse the response path, and
                // each restores the button and hides the progress bar.
                call.enqueue(new Callback<BillResponse>() {
                    @Override
                    public void onFailure(Call<BillResponse> call, Throwable t) {
                        showSubmitButton();
                        hideProgress();
                        Toast.makeText(Ibedc.this, "Error in network connection" , Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                        try {
                            hideProgress();
                            // Both run before anything that can throw, so the button comes back
                            // even when the reply cannot be read.
                            showSubmitButton();
                            // response.body() may be null for a non-success reply. The dereference
                            // below then throws, and the catch reports the failure.
                            BillResponse data = response.body();
                            String message = data.getData().getMessage();

                            // A null message asks for the wallet to be funded.
                            Toast toast = (message != null) ? Toast.makeText(Ibedc.this, message, Toast.LENGTH_SHORT)
                                    : Toast.makeText(Ibedc.this, "Please Fund wallet", Toast.LENGTH_LONG);
                            toast.show();

                        } catch (Exception e) {
                            // Reached for any exception in the block, such as an unreadable body;
                            // the progress bar and button were already restored above.
                            Toast.makeText(Ibedc.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        });

    }

    public final void hideProgress() {
        // INVISIBLE keeps the bar's space in the layout, so the form does not shift when it hides.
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
        submitButton.setVisibility(View.VISIBLE);
    }

}
