/*
 * Buys NABTEB exam pins the same way JambExam buys JAMB pins, but reads entry 2 of the exam list
 * instead of entry 3. onCreate starts the price fetch, binds the form and installs the submit
 * handler; the fetch stores the id and price in static fields that the handler checks before
 * sending. The purchase runs asynchronously with the button hidden and the progress bar shown, and
 * both callbacks restore them and report the outcome in a toast.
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

import app.product.response.exam.ExamItem;
import app.product.response.exam.ExamResponse;

import app.data.ApiServiceFactory;
import app.data.SessionHelper;

import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import h.b.a.result.ExamPinResponse;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Buys NABTEB pins. The product code and the amount sent come from entry 2 of the exam list.
 */
public class NabtebExam extends OptionMenu {
    public EditText quantityInput, phoneInput;
    public Button submitButton;
    public TextView titleText;
    public TextView amountText;
    /**
     * These static fields are shared across instances and stay null until the exam list arrives.
     */
    public static String code, price;
    public ProgressBar progressBar;
    /**
     * Sent as the exam name in each purchase request.
     */
    public String examName = "Nabteb";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waec_exam);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText = (TextView) findViewById(R.id.txt_waec);
        // Started before the form views are bound. The reply cannot arrive until onCreate has
        // returned, since callbacks run on the main thread, and fetchAmount binds amountText
        // itself.
        fetchAmount();
        titleText.setText("NABTEB");
        phoneInput = (EditText) findViewById(R.id.edt_input_candidate_phone_number);
        quantityInput = (EditText) findViewById(R.id.edt_input_quantity);
        submitButton = (Button) findViewById(R.id.btn_click);
        progressBar = (ProgressBar) findViewById(R.id.progressBarrecy);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses to send while the fetch is pending or has failed, or when the list was
                // too short; each of these leaves code or price null.
                if (code == null || price == null) {
                    Toast.makeText(getApplicationContext(), "Exam price not available, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                String phoneNumber = phoneInput.getText().toString().trim();
                String quantity = quantityInput.getText().toString().trim();
                final String identity = SessionHelper.getUserId(getApplicationContext());
                // Taken from the static field at tap time; the price is read straight from its
                // field in the call below.
                String productCode = code;
                // Hiding the button stops repeat taps from sending duplicate purchases until a
                // callback shows it again.
                hideSubmitButton();

                String jwt = SessionHelper.getJwt(getApplicationContext());
                Log.d("PAT=", "JWT==<redacted>");

                // Each tap builds a new client with the session token in its Authorization header.
                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                okHttpClientBuilder.addHeader("Authorization", jwt);
                OkHttpClient okkHttpclient = okHttpClientBuilder.buildClient();

                Retrofit.Builder retrofit = new Retrofit.Builder();
                retrofit.baseUrl("https://payments.example/api/");
                retrofit.addConverterFactory(GsonConverterFactory.create());
                retrofit.client(okkHttpclient);
                ApiService service = retrofit.build().create(ApiService.class);
                // The holder given to the client builder is empty until this point.
                apiServiceHolder.setService(service);

                ApiService myApi = ApiServiceFactory.create(ApiService.class, NabtebExam.this.getApplication(), "https://payments.example/api/");
                // The amount is the fetched price shown on screen.
                Call<ExamPinResponse> call = service.buyExamPin(identity, phoneNumber, quantity, productCode, price, examName, jwt);
                // Shown only after the call is built; both callbacks hide it.
                showProgress();
                call.enqueue(new Callback<ExamPinResponse>() {
                    @Override
                    public void onFailure(Call<ExamPinResponse> call, Throwable t) {
                        hideProgress();
                        showSubmitButton();
                        // Retrofit reports here when no reply could be obtained or decoded; the
                        // bar and button were restored just above.
                        Toast.makeText(NabtebExam.this.getApplicationContext(),"ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<ExamPinResponse> call, Response<ExamPinResponse> response) {
                        try {
                            hideProgress();
                            // Restored before the body is read, so a throw below cannot leave the
                            // form stuck hidden.
                            showSubmitButton();
                            // A null body throws, and the catch reports the failure; a null
                            // message asks for the wallet to be funded.
                            String message = response.body().getResult().getMessage();

                            // A short toast shows the server's message; the fallback stays on
                            // screen longer.
                            Toast toast = (message != null) ? Toast.makeText(NabtebExam.this, message, Toast.LENGTH_SHORT)
                                    : Toast.makeText(NabtebExam.this, "Please Fund wallet", Toast.LENGTH_LONG);
                            toast.show();

                        } catch (Exception e) {
                            Toast.makeText(NabtebExam.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
    public final void hideProgress() {
        // Hides only a visible bar, using INVISIBLE so the layout does not shift.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void hideSubmitButton() {
        // INVISIBLE keeps the button's space, so the form does not move while a purchase is
        // pending.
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
    /**
     * Fetches the exam list, displays the price of entry 2 and keeps it with the id for the
     * purchase.
     */
    public final void fetchAmount() {

        // Reads the user id and token directly and builds the same kind of client the purchase
        // uses.
        String ident = SessionHelper.getUserId(getApplicationContext());



        String jwt = SessionHelper.getJwt(getApplicationContext());
        Log.d("PAT=", "JWT==<redacted>");

        ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
        okHttpClientBuilder.addHeader("Authorization", jwt);
        OkHttpClient okkHttpclient = okHttpClientBuilder.buildClient();

        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl("https://payments.example/api/");
        retrofit.addConverterFactory(GsonConverterFactory.create());
        retrofit.client(okkHttpclient);
        ApiService service = retrofit.build().create(ApiService.class);
        apiServiceHolder.setService(service);

        amountText = (TextView) findViewById(R.id.amount);
        ApiService myApi = ApiServiceFactory.create(ApiService.class, this.getApplication(), "https://payments.example/api/");
        Call<ExamResponse> call = service.fetchExamTypes(ident, jwt);
        // Cleared before the request, so until the reply arrives the submit guard rejects taps
        // instead of sending a price from an earlier fetch.
        code = null;
        price = null;

        call.enqueue(new Callback<ExamResponse>() {
            @Override
            public void onFailure(Call<ExamResponse> call, Throwable t) {
                // On failure no price is shown and code and price stay unset.
                Toast.makeText(NabtebExam.this.getApplicationContext(),"NO INTERNET CONNECTION", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
                ExamResponse data = response.body();
                // At least three entries are needed because index 2 is read. For example, a
                // two-entry list shows an error and leaves code and price null, while a four-entry
                // list uses its third entry.
                if (data == null || data.getData().getExams().size() < 3) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                List<ExamItem> examItems = data.getData().getExams();
                // this exam's price and id are read from the entry at index 2
                price = examItems.get(2).getExamPrice();
                code = examItems.get(2).getExamId();
                String cardName = examItems.get(2).getCardType();
                // The price string is shown exactly as received.
                amountText.setText(price);
            }
        });
    }
}
