/*
 * Sells airtime top-ups for the network sent as "Smile", on the same layout as the MTN screen.
 * onCreate binds the views, labels the screen, makes the submit button visible and attaches the
 * submit handler. On a tap, the handler hides the button, reads the phone number and the amount
 * field, and builds a Retrofit client with the session token as the Authorization header. It then
 * sends buyMobileNetworkTopUp and shows a progress bar. Each callback restores the button and the
 * bar before toasting the server message, a fixed error text or a network error.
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

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MobilAirtimePopUpPageSmile extends OptionMenu {
    public ProgressBar progressBar;
    public Button submitButton;
    public EditText phoneInput;
    /**
     * Bound to edt_spinner, the same view id the MTN screen uses for its amount, and sent as the
     * top-up amount.
     */
    public EditText amountInput;
    public TextView networkTypeView;

    public MobilAirtimePopUpPageSmile() {
        new ArrayList<>();
    }

    // <editor-fold defaultstate="collapsed" desc="Helper functions">
    public static void hideButtonFrom(MobilAirtimePopUpPageSmile page) {
        page.hideButton();
    }

    public static void showProgressFrom(MobilAirtimePopUpPageSmile page) {
        page.showProgress();
    }

    public static void showButtonFrom(MobilAirtimePopUpPageSmile page) {
        page.showButton();
    }

    public static void hideProgressFrom(MobilAirtimePopUpPageSmile page) {
        page.hideProgress();
    }
    /**
     * INVISIBLE rather than GONE keeps the layout from shifting; a bar that is already hidden
     * stays untouched.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * An invisible button receives no taps, so only one top-up is in flight from this screen at a
     * time.
     */
    public final void hideButton() {
        if (submitButton.getVisibility() == View.VISIBLE)
            submitButton.setVisibility(View.INVISIBLE);
    }
    public final void showButton() {
        submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * No state check is needed, because repeating VISIBLE has no effect.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Lifecycle functions">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared with the MTN screen; the network label set below marks this one.
        setContentView(R.layout.activity_mobil_airtime_pop_up_page);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        networkTypeView = findViewById(R.id.txt_network_type);
        phoneInput = findViewById(R.id.edt_input_phone_number);
        submitButton = findViewById(R.id.btn_click);
        amountInput = findViewById(R.id.edt_spinner);
        /*FETCH USER ID*/
        String userId = SessionHelper.getUserId(getApplicationContext());

        progressBar = findViewById(R.id.progressBarLogin);

        // The label shows "smile" in lower case, while the request below sends "Smile" as the
        // network name.
        networkTypeView.setText("smile");

        // The button is made visible on create so the form can be submitted whatever the layout's
        // initial state.
        showButton();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden first and shown again only by one of the two callbacks.
                hideButtonFrom(MobilAirtimePopUpPageSmile.this);


                /*GET USER INPUT FROM SCREEN*/
                String phoneNumber = phoneInput.getText().toString().trim();
                String userId = SessionHelper.getUserId(getApplicationContext());
                // The amount is sent as the trimmed field text without parsing, so an empty field
                // sends an empty string.
                String spinnerAm = amountInput.getText().toString().trim();
                /*INITIALIZE JWT*/
                String jwt =SessionHelper.getToken(getApplicationContext());
                String newJWT = jwt;
                Log.d("TESTER=", "JWT==<redacted>");

                /*SETUP NETWORK*/
                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder httpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                // The token is used as the Authorization header as stored and is also the last
                // request argument.
                httpClientBuilder.addHeader("Authorization", newJWT);
                OkHttpClient client = httpClientBuilder.buildClient();

                // The trailing slash on the base URL is required by Retrofit for endpoint paths to
                // resolve under api/.
                Retrofit retrofit2 = new Retrofit.Builder()
                        .baseUrl("https://topup.example/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService apiService = retrofit2.create(ApiService.class);
                apiServiceHolder.setService(apiService);
                ApiService service = ApiServiceFactory.create(ApiService.class, getApplication(), "https://topup.example/api/");
                // The arguments go in this order: network name "Smile", phone, amount, user id,
                // then the token.
                Call<BillResponse> call = apiService.buyMobileNetworkTopUp("Smile",phoneNumber,spinnerAm,userId,newJWT);
                // Shown once the call exists and hidden again by either callback.
                showProgressFrom(MobilAirtimePopUpPageSmile.this);

                call.enqueue(new Callback<BillResponse>() {
                    @Override
                    public void onFailure(Call<BillResponse> call, Throwable t) {
                        // After a transport failure the button and bar are restored, so the user
                        // can retry.
                        showButtonFrom(MobilAirtimePopUpPageSmile.this);
                        hideProgressFrom(MobilAirtimePopUpPageSmile.this);
                        Toast.makeText(MobilAirtimePopUpPageSmile.this.getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {

                        showButtonFrom(MobilAirtimePopUpPageSmile.this);
                        hideProgressFrom(MobilAirtimePopUpPageSmile.this);
                        BillResponse res = response.body();
                        Toast toast;

                        // Only HTTP 2xx counts as success here; any other status shows "Error
                        // exist" and not a server message.
                        if (response.isSuccessful()){
                            boolean tr = res.getData().getStatus();
                            String msg = res.getData().getMessage();

                            // The toast shows the message taken from the data object of the
                            // response body.
                            toast = Toast.makeText(MobilAirtimePopUpPageSmile.this, msg, Toast.LENGTH_LONG);}
                        else{
                            toast = Toast.makeText(MobilAirtimePopUpPageSmile.this, "Error exist", Toast.LENGTH_LONG);
                        }
                        toast.show();

                    }
                });

            }
        });
    }
    // </editor-fold>
}
