/*
 * Runs the NECO exam-pin purchase screen. onCreate binds the views, calls fetchAmount and then
 * attaches the pay handler. fetchAmount builds a Retrofit client that carries the session token,
 * asks the server for the exam list, keeps the first item's id and price in the static cardId and
 * price, and shows the price in amountView. A tap on the pay button reads those two statics along
 * with the phone and quantity fields. It then sends buyExamPin with the "Neco" tag, with the
 * button hidden and the progress bar shown until a callback restores them.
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

public class NecoExam extends OptionMenu {

    public TextView titleView;
    public TextView amountView;
    public EditText phoneInput;
    public EditText quantityInput;
    public Button payButton;
    public ProgressBar progressBar;
    /**
     * Static, so every instance of this screen shares one value. Each fetch clears it, and only
     * the fetch callback fills it.
     */
    public static String cardId;
    /**
     * Price text of the chosen exam item, sent unchanged as the price argument of buyExamPin. It
     * is cleared and set together with cardId, so both are null until a fetch succeeds.
     */
    public static String price;

    /**
     * Starts one exam-list request and returns before it completes. Retrofit on Android delivers
     * the callback on the main thread, so the callback may write to views directly.
     */
    public final void fetchAmount(){
        /*FETCH USER ID*/
        String userId = SessionHelper.getUserId(getApplicationContext());
        // amountView is bound here, before the request is enqueued, so it is set by the time the
        // callback writes the price into it.
        amountView = findViewById(R.id.amount);
        String jwt =SessionHelper.getToken(getApplicationContext());
        String newJWT = jwt;
        Log.d("TESTER=", "JWT==<redacted>");

        /*SETUP NETWORK*/
        ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        // The same holder is handed to the client builder here and receives the created service
        // below at setService.
        OkHttpClientBuilder httpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
        // The session token is used as the Authorization header value exactly as stored; no prefix
        // is added in this code.
        httpClientBuilder.addHeader("Authorization", newJWT);
        OkHttpClient client = httpClientBuilder.buildClient();

        // The base URL ends in a slash, which Retrofit requires so that relative endpoint paths
        // resolve under api/.
        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl("https://topup.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        ApiService apiService = retrofit2.create(ApiService.class);
        apiServiceHolder.setService(apiService);
        ApiService service = ApiServiceFactory.create(ApiService.class, getApplication(), "https://topup.example/api/");
        // A failed fetch leaves no price to buy at
        cardId = null;
        price = null;
        // The token goes both in the header and as an argument of fetchExamTypes, next to the user
        // id.
        apiService.fetchExamTypes(userId,newJWT).enqueue(new Callback<ExamResponse>() {
           @Override
           public void onFailure(Call<ExamResponse> call, Throwable throwable) {
               Toast.makeText(NecoExam.this.getApplicationContext(),"NO INTERNET CONNECTION",Toast.LENGTH_LONG).show();
           }

           @Override
           public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
               ExamResponse res = response.body();
               // Index 0 is taken as the NECO entry, so the order of items in the server list
               // decides which exam is bought. An error status or an empty list leaves no price.
               if (res == null || res.getData().getExamItems().isEmpty()) {
                   Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                   return;
               }
               List<ExamItem> examItems = res.getData().getExamItems();
                // The price stays as the server's text and is displayed as is; nothing here parses
                // or formats it.
                price = examItems.get(0).getExamPrice();
               cardId = examItems.get(0).getExamId();
               String carType = examItems.get(0).getCardType();
               amountView.setText(price);
           }
       });
    }

    /**
     * These static wrappers let the anonymous listener and callbacks reach the visibility methods;
     * every call in this class passes NecoExam.this.
     */
    public static void hideButtonFrom(NecoExam necoExam) {
        necoExam.hideButton();
    }

    public static void showProgressFrom(NecoExam necoExam) {
        necoExam.showProgress();
    }

    public static void hideProgressFrom(NecoExam necoExam) {
        necoExam.hideProgress();
    }

    public static void showButtonFrom(NecoExam necoExam) {
        necoExam.showButton();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the bar keeps its place in the layout and nothing
     * shifts. A bar that is already hidden is left as it is.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * An invisible button receives no taps, and that is what stops a second purchase from being
     * sent while one is in flight.
     */
    public final void hideButton() {
        if (payButton.getVisibility() == View.VISIBLE)
            payButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WaecExam uses this layout too; only the title text set below tells the two screens
        // apart.
        setContentView(R.layout.activity_waec_exam);

        // Shows the up arrow in the action bar. This requires the theme to supply a support action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = findViewById(R.id.txt_waec);
        titleView.setText("NECO");

        phoneInput = findViewById(R.id.edt_input_candidate_phone_number);
        quantityInput = findViewById(R.id.edt_input_quantity);
        payButton = findViewById(R.id.btn_click);
        progressBar = findViewById(R.id.progressBarrecy);

        // The purchase listener is attached straight after this call; a tap made before the
        // fetch returns, or after it failed, sends nothing.
        fetchAmount();

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardId == null || price == null) {
                    Toast.makeText(getApplicationContext(), "Exam price not available, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // Phone and quantity are sent as trimmed text without parsing, so an empty field
                // reaches the server as an empty string.
                String phoneNumber = phoneInput.getText().toString().trim();
                String quantity = quantityInput.getText().toString().trim();
                String userId = SessionHelper.getUserId(getApplicationContext());
                // The button is hidden before any network set-up. It stays hidden until one of the
                // two callbacks shows it again.
                hideButtonFrom(NecoExam.this);
                // The statics are copied at tap time, so this request uses the values read here
                // even if a later fetch clears the statics.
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
                ApiService service = ApiServiceFactory.create(ApiService.class, getApplication(), "https://topup.example/api/");
                // The arguments go in this order: user id, phone, quantity, card id, price, the
                // exam tag "Neco", then the token.
                Call<ExamPinResponse> call = apiService.buyExamPin(userId,phoneNumber,quantity,newCardId,newPrice,"Neco",newJWT);
                // The progress bar appears only once the call exists, and both callbacks hide it
                // again.
                showProgressFrom(NecoExam.this);
                call.enqueue(new Callback<ExamPinResponse>() {
                    @Override
                    public void onFailure(Call<ExamPinResponse> call, Throwable throwable) {
                        // After a transport failure the screen is restored, so the user can tap
                        // again.
                        hideProgressFrom(NecoExam.this);
                        showButtonFrom(NecoExam.this);
                        Toast.makeText(getApplicationContext(),"ERROR IN NETWORK CONNECTION CONNECTION",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<ExamPinResponse> call, Response<ExamPinResponse> response) {

                        // A null body or a null result throws inside this block, and the catch
                        // then reports the failure. The button is shown again first, so that the
                        // user can retry.
                        try {
                            hideProgressFrom(NecoExam.this);
                            showButtonFrom(NecoExam.this);
                            ExamPinResponse examPinResponse = response.body();
                            String msg = examPinResponse.getResult().getMessage();
                            Toast toast;
                            // A null message asks for the wallet to be funded.
                            if (msg != null){
                                // The server's message uses the short duration, while the wallet
                                // prompt below uses the long one.
                                toast = Toast.makeText(NecoExam.this,msg,Toast.LENGTH_SHORT);
                            }else {
                                toast = Toast.makeText(NecoExam.this, "Please Fund wallet", Toast.LENGTH_LONG);
                            }
                            toast.show();
                        }catch(Exception e ){

                            Toast.makeText(NecoExam.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();

                        }

                    }
                });
            }
        });
    }

    /**
     * Unlike hideProgress there is no state check here, because setting VISIBLE on a visible bar
     * changes nothing.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void showButton() {
        payButton.setVisibility(View.VISIBLE);
    }
}
