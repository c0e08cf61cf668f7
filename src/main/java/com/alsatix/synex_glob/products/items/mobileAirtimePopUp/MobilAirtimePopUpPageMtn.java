/*
 * Sells airtime top-ups for the MTN network from a single form. onCreate binds the views, makes
 * the submit button visible, labels the screen "MTN" and attaches the submit handler. On a tap,
 * the handler hides the button, reads the phone number and the amount from the field bound to
 * edt_spinner, and builds a Retrofit client with the session token as the Authorization header. It
 * then sends buyMobileNetworkTopUp with "MTN" as the network. Both callbacks show the button and
 * hide the progress bar before toasting the server message, a fixed error text or a network error.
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

public class MobilAirtimePopUpPageMtn extends OptionMenu {
    public ProgressBar progressBar;
    public Button submitButton;
    public EditText phoneInput;
    /**
     * Bound to edt_spinner and read as the top-up amount, which is the third argument of
     * buyMobileNetworkTopUp.
     */
    public EditText spinnerInput;
    public TextView networkTypeView;

    // <editor-fold defaultstate="collapsed" desc="Helper functions">
    public static void hideButtonFrom(MobilAirtimePopUpPageMtn page) {
        page.hideButton();
    }

    /**
     * Gives the click handler the amount field. It returns null if called before onCreate binds
     * the field.
     */
    public static EditText getSpinnerInput(MobilAirtimePopUpPageMtn page) {
        return page.spinnerInput;
    }

    public static void showProgressFrom(MobilAirtimePopUpPageMtn page) {
        page.showProgress();
    }

    public static void showButtonFrom(MobilAirtimePopUpPageMtn page) {
        page.showButton();
    }

    public static void hideProgressFrom(MobilAirtimePopUpPageMtn page) {
        page.hideProgress();
    }
    /**
     * INVISIBLE keeps the bar's space in the layout; a bar that is already hidden is left
     * unchanged.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * An invisible button takes no taps, which keeps a second top-up from being sent while one is
     * pending.
     */
    public final void hideButton() {
        if (submitButton.getVisibility() == View.VISIBLE)
            submitButton.setVisibility(View.INVISIBLE);
    }
    public final void showButton() {
        submitButton.setVisibility(View.VISIBLE);
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Lifecycle functions">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MobilAirtimePopUpPageSmile uses the same layout; only the network label set below tells
        // the two screens apart.
        setContentView(R.layout.activity_mobil_airtime_pop_up_page);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        networkTypeView = findViewById(R.id.txt_network_type);
        phoneInput = findViewById(R.id.edt_input_phone_number);
        submitButton = findViewById(R.id.btn_click);
        spinnerInput = findViewById(R.id.edt_spinner);
        /*FETCH USER ID*/
        SessionHelper.getUserId(getApplicationContext());

        progressBar = findViewById(R.id.progressBarLogin);

        // The button is made visible on create, whatever the layout's initial state, so the first
        // tap is possible.
        showButton();
        networkTypeView.setText("MTN");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden first and comes back only when one of the callbacks shows
                // it.
                hideButtonFrom(MobilAirtimePopUpPageMtn.this);


                /*GET USER INPUT FROM SCREEN*/
                String phoneNumber = phoneInput.getText().toString().trim();
                String userId = SessionHelper.getUserId(getApplicationContext());
                // The amount is the trimmed text of the field and is sent without parsing; an
                // empty field sends an empty string.
                String spinnerAm = getSpinnerInput(MobilAirtimePopUpPageMtn.this).getText().toString().trim();
                /*INITIALIZE JWT*/
                String jwt =SessionHelper.getToken(getApplicationContext());
                String newJWT = jwt;
                Log.d("TESTER=", "JWT==<redacted>");

                /*SETUP NETWORK*/
                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder httpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                // The session token is the Authorization header value as stored, and it is also
                // passed as the last argument of the request.
                httpClientBuilder.addHeader("Authorization", newJWT);
                OkHttpClient client = httpClientBuilder.buildClient();

                // Retrofit requires the trailing slash so that endpoint paths resolve under api/.
                Retrofit retrofit2 = new Retrofit.Builder()
                        .baseUrl("https://topup.example/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService apiService = retrofit2.create(ApiService.class);
                apiServiceHolder.setService(apiService);
                ApiService service = ApiServiceFactory.create(ApiService.class, getApplication(), "https://topup.example/api/");
                // The arguments go in this order: network name, phone, amount, user id, then the
                // token.
                Call<BillResponse> call = apiService.buyMobileNetworkTopUp("MTN",phoneNumber,spinnerAm,userId,newJWT);
                // The progress bar is shown after the call is built; both callbacks hide it.
                showProgressFrom(MobilAirtimePopUpPageMtn.this);

                call.enqueue(new Callback<BillResponse>() {
                    @Override
                    public void onFailure(Call<BillResponse> call, Throwable t) {
                        // A transport failure restores the button so the user can submit again.
                        showButtonFrom(MobilAirtimePopUpPageMtn.this);
                        hideProgressFrom(MobilAirtimePopUpPageMtn.this);
                        Toast.makeText(MobilAirtimePopUpPageMtn.this, "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {

                        showButtonFrom(MobilAirtimePopUpPageMtn.this);
                        hideProgressFrom(MobilAirtimePopUpPageMtn.this);
                        BillResponse res = response.body();
                        Toast toast;

                        // isSuccessful is true only for HTTP 2xx statuses. Any other status shows
                        // the fixed text "Error exist" in place of a server message.
                        if (response.isSuccessful()){
                            boolean tr = res.getData().getStatus();
                            // The text shown comes from the data object inside the response body.
                            String msg = res.getData().getMessage();

                            toast = Toast.makeText(MobilAirtimePopUpPageMtn.this, msg, Toast.LENGTH_LONG);}
                        else{
                            toast = Toast.makeText(MobilAirtimePopUpPageMtn.this, "Error exist", Toast.LENGTH_LONG);
                        }
                        toast.show();

                    }
                });

            }
        });
    }
    // </editor-fold>

}
