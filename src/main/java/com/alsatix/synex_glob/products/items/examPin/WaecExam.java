/*
 * Runs the WAEC exam-pin purchase screen on the same layout as the NECO screen. onCreate binds the
 * views, calls fetchAmount, and attaches a pay handler that sends nothing until the static cardId
 * and price are filled. fetchAmount builds a client that carries the session token, requests the
 * exam list, keeps the second item's id and price, and displays the price. A tap logs the request
 * fields, hides the pay button, sends buyExamPin with the "Waec" tag and shows a progress bar.
 * Either callback restores both views before it reports the outcome.
 */
package com.alsatix.synex_glob.products.items.examPin;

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
import h.b.a.result.ExamPinResponse;
import app.product.response.exam.ExamItem;
import app.product.response.exam.ExamResponse;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WaecExam extends OptionMenu {
    public TextView titleView;
    public EditText phoneInput;
    public EditText quantityInput;
    public ProgressBar progressBar;
    /**
     * Id of the chosen exam item, sent as the card id argument of buyExamPin. Each fetch clears it
     * together with price.
     */
    public static String cardId;
    /**
     * Static and shared by every WaecExam instance. fetchAmount clears it, and only its fetch
     * callback fills it.
     */
    public static String price;
    public TextView amountView;
    public Button payButton;

    /**
     * Starts one exam-list request and returns at once. The reply is handled later in the
     * callback, which Retrofit on Android runs on the main thread.
     */
    public final void fetchAmount(){
        /*FETCH USER ID*/
        String userId = SessionHelper.getUserId(getApplicationContext());

        String jwt =SessionHelper.getToken(getApplicationContext());
        String newJWT = jwt;
        Log.d("TESTER=", "JWT==<redacted>");

        /*SETUP NETWORK*/
        ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        OkHttpClientBuilder httpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
        // The session token is the Authorization header value as stored, and the same token is
        // also passed to fetchExamTypes below.
        httpClientBuilder.addHeader("Authorization", newJWT);
        OkHttpClient client = httpClientBuilder.buildClient();

        // The trailing slash on the base URL is required by Retrofit so that endpoint paths
        // resolve under api/.
        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl("https://topup.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        ApiService apiService = retrofit2.create(ApiService.class);
        apiServiceHolder.setService(apiService);
        // This is bound after the client set-up but before enqueue. The callback is posted to the
        // main thread and cannot run before this method returns, so amountView is set by the time
        // the price is written.
        amountView = findViewById(R.id.amount);
        ApiService service = ApiServiceFactory.create(ApiService.class, getApplication(), "https://topup.example/api/");
        // A failed fetch leaves no price to buy at
        cardId = null;
        price = null;
        // Sends the user id and the token with the exam-list request.
        apiService.fetchExamTypes(userId,newJWT).enqueue(new Callback<ExamResponse>() {
            @Override
            public void onFailure(Call<ExamResponse> call, Throwable throwable) {
                Toast.makeText(getApplicationContext(),"Error in network connection",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
                ExamResponse res = response.body();
                // Index 1 is taken as the WAEC entry, so the list must have at least two items. An
                // error status or a shorter list leaves no price.
                if (res == null || res.getData().getExamItems().size() < 2) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                List<ExamItem> examItems = res.getData().getExamItems();
                // For example, with items [A, B, C] this takes B's price and id; item A and any
                // item after B are not used.
                price = examItems.get(1).getExamPrice();
                cardId = examItems.get(1).getExamId();
                String carType = examItems.get(1).getCardType();
                amountView.setText(price);
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Helper functions">
    public static void hideButtonFrom(WaecExam waecExam) {
        // These static wrappers let the anonymous listener and callbacks call the visibility
        // methods on WaecExam.this.
        waecExam.hideButton();
    }

    public static void showProgressFrom(WaecExam waecExam) {
        waecExam.showProgress();
    }

    public static void hideProgressFrom(WaecExam waecExam) {
        waecExam.hideProgress();
    }

    public static void showButtonFrom(WaecExam waecExam) {
        waecExam.showButton();
    }
    /**
     * INVISIBLE keeps the bar's place in the layout, unlike GONE. A bar that is already hidden is
     * left alone.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * An invisible button takes no taps, so a purchase already in flight cannot be sent a second
     * time.
     */
    public final void hideButton() {
        if (payButton.getVisibility() == View.VISIBLE)
            payButton.setVisibility(View.INVISIBLE);
    }

    /**
     * No state check is needed, because setting VISIBLE twice has no further effect.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void showButton() {
        payButton.setVisibility(View.VISIBLE);
    }
    // </editor-fold>

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NecoExam uses this layout too; the title set below is what marks this screen as WAEC.
        setContentView(R.layout.activity_waec_exam);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = findViewById(R.id.txt_waec);
        titleView.setText("WAEC");

        phoneInput = findViewById(R.id.edt_input_candidate_phone_number);
        quantityInput = findViewById(R.id.edt_input_quantity);
        payButton = findViewById(R.id.btn_click);
        progressBar = findViewById(R.id.progressBarrecy);

        // The listener is set right after the fetch is started; an early tap, or one after the
        // fetch failed, finds cardId and price null and sends nothing.
        fetchAmount();


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardId == null || price == null) {
                    Toast.makeText(getApplicationContext(), "Exam price not available, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // The user id is read again at tap time, so the request carries the session's id
                // at the moment of purchase.
                String userId = SessionHelper.getUserId(getApplicationContext());
                // The button is hidden before the request is built and is shown again only by one
                // of the callbacks.
                hideButtonFrom(WaecExam.this);
                // Phone and quantity are sent as trimmed field text, so an empty field becomes an
                // empty string.
                String phoneNumber = phoneInput.getText().toString().trim();
                String quantity = quantityInput.getText().toString().trim();
                // The statics are copied now, so the request keeps these values even if a later
                // fetch clears the statics.
                String newCardId =cardId;
                String newPrice = price;
                /*INITIALIZE JWT*/
                String jwt =SessionHelper.getToken(getApplicationContext());
                String newJWT = jwt;
                Log.d("TESTER=", "JWT==<redacted>");

                /*SETUP NETWORK*/
                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder httpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                httpClientBuilder.addHeader("Authorization", newJWT);
                OkHttpClient client = httpClientBuilder.buildClient();

                Retrofit retrofit2 = new Retrofit.Builder()
                        .baseUrl("https://topup.example/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                ApiService apiService = retrofit2.create(ApiService.class);
                apiServiceHolder.setService(apiService);
                // Debug logs of each request field under the tag WAEC_EXAM, written before the
                // call is made.
                Log.d("WAEC_EXAM" , "id"+ userId);
                Log.d("WAEC_EXAM" , "phoneNo"+ phoneNumber);
                Log.d("WAEC_EXAM" , "quality"+ quantity);
                Log.d("WAEC_EXAM" , "card_id"+ newCardId);
                Log.d("WAEC_EXAM" , "price"+ newPrice);
                Log.d("WAEC_EXAM" , "examWaec");
                Log.d("WAEC_EXAM" , "newJWT<redacted>");
                ApiService service = ApiServiceFactory.create(ApiService.class, getApplication(), "https://topup.example/api/");
                // The arguments go in this order: user id, phone, quantity, card id, price, the
                // exam tag "Waec", then the token.
                Call<ExamPinResponse> call = apiService.buyExamPin(userId,phoneNumber,quantity,newCardId,newPrice,"Waec",newJWT);
                // Shown once the call exists; both callbacks hide it again.
                showProgressFrom(WaecExam.this);
                call.enqueue(new Callback<ExamPinResponse>() {
                    @Override
                    public void onFailure(Call<ExamPinResponse> call, Throwable throwable) {
                        // A transport failure restores the button and hides the bar, so the
                        // purchase can be tried again.
                        hideProgressFrom(WaecExam.this);
                        showButtonFrom(WaecExam.this);
                        Toast.makeText(getApplicationContext(),"ERROR IN NETWORK CONNECTION",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<ExamPinResponse> call, Response<ExamPinResponse> response) {

                        // A null message asks for the wallet to be funded; a null body or result
                        // ends in the catch. The progress bar and button are restored first.
                        try {
                            hideProgressFrom(WaecExam.this);
                            showButtonFrom(WaecExam.this);
                            ExamPinResponse examPinResponse = response.body();
                            String msg = examPinResponse.getResult().getMessage();
                            Toast toast;
                            if (msg != null) {
                                toast = Toast.makeText(WaecExam.this, msg, Toast.LENGTH_LONG);
                            }else {
                                toast = Toast.makeText(WaecExam.this, "Please Fund wallet", Toast.LENGTH_LONG);
                            }
                            toast.show();
                        }catch(Exception e ){

                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();

                        }

                    }
                });
            }
        });

    }
}
