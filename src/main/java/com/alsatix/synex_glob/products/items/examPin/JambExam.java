/*
 * Buys JAMB exam pins. On creation it binds the form and asks the server for the exam list, then
 * keeps the product id and price of the entry at index 3 in two static fields and shows the price.
 * A tap on submit sends the phone number, quantity, that id and that price as an asynchronous
 * purchase, hiding the button and showing progress until a callback restores them. The static
 * fields are the only link between the fetch and the purchase, so a purchase is refused until the
 * fetch has filled both.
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

public class JambExam extends OptionMenu {
    public EditText quantityInput, phoneInput;
    public Button submitButton;
    public TextView titleText;
    public TextView amountText;
    /**
     * Static, so every JambExam instance shares them; fetchAmount clears both to null before each
     * request and sets them only on a usable reply.
     */
    public static String code, amount;
    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the WAEC screen layout; the title below names the exam.
        setContentView(R.layout.activity_waec_exam);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText = (TextView) findViewById(R.id.txt_waec);
        titleText.setText("JAMB");
        phoneInput = (EditText) findViewById(R.id.edt_input_candidate_phone_number);
        quantityInput = (EditText) findViewById(R.id.edt_input_quantity);
        submitButton = (Button) findViewById(R.id.btn_click);
        progressBar = (ProgressBar) findViewById(R.id.progressBarrecy);
        // Called after all views are bound. The request is asynchronous, so code and amount may
        // still be null when the button is tapped; nothing is sent then.
        fetchAmount();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the purchase while the fetch is pending, has failed or returned too short
                // a list, since all three leave the fields null.
                if (code == null || amount == null) {
                    Toast.makeText(getApplicationContext(), "Exam price not available, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                String phoneNumber = phoneInput.getText().toString().trim();
                String quantity = quantityInput.getText().toString().trim();
                final String identity = SessionHelper.getUserId(getApplicationContext());
                // Read at tap time, once the fetch has set them.
                String productCode = code;
                hideSubmitButton();
                final String amountToPay = amount;

                String jwt = SessionHelper.getJwt(getApplicationContext());
                Log.d("PAT=", "JWT==<redacted>");

                // A fresh client and service per tap, with the session token in the Authorization
                // header.
                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                okHttpClientBuilder.addHeader("Authorization", jwt);
                OkHttpClient okkHttpclient = okHttpClientBuilder.buildClient();

                Retrofit.Builder retrofit = new Retrofit.Builder();
                retrofit.baseUrl("https://payments.example/api/");
                // Gson turns the JSON reply into ExamPinResponse, whose result carries the message
                // shown to the user.
                retrofit.addConverterFactory(GsonConverterFactory.create());
                retrofit.client(okkHttpclient);
                ApiService service = retrofit.build().create(ApiService.class);
                // The holder, given to the client builder while still empty, gets the service only
                // now.
                apiServiceHolder.setService(service);

                ApiService myApi = ApiServiceFactory.create(ApiService.class, JambExam.this.getApplication(), "https://payments.example/api/");
                // The exam name "Jamb" and the fetched id and price go with the user's phone
                // number and quantity; the token is also passed as the last argument.
                Call<ExamPinResponse> call = service.buyExamPin(identity, phoneNumber, quantity, productCode, amountToPay, "Jamb", jwt);
                showProgress();
                call.enqueue(new Callback<ExamPinResponse>() {
                    @Override
                    public void onFailure(Call<ExamPinResponse> call, Throwable t) {
                        hideProgress();
                        showSubmitButton();
                        Toast.makeText(JambExam.this.getApplicationContext(),"ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<ExamPinResponse> call, Response<ExamPinResponse> response) {
                        try {
                            hideProgress();
                            // Restored first, before the reply is read, so a throw below still
                            // leaves the form usable.
                            showSubmitButton();
                            // A null body or result throws here, and the catch reports the
                            // failure; a null message asks for the wallet to be funded.
                            String message = response.body().getResult().getMessage();

                            Toast toast = (message != null) ? Toast.makeText(JambExam.this, message, Toast.LENGTH_SHORT)
                                    : Toast.makeText(JambExam.this, "Please Fund wallet", Toast.LENGTH_LONG);
                            toast.show();

                        } catch (Exception e) {
                            Toast.makeText(JambExam.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
    /**
     * Sets INVISIBLE, not GONE, so the layout keeps the bar's space.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void hideSubmitButton() {
        if (submitButton.getVisibility() == View.VISIBLE) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called just before enqueue; both purchase callbacks hide the bar again.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void showSubmitButton() {
        submitButton.setVisibility(View.VISIBLE);
    }
    /**
     * Builds its own client exactly as the tap handler does and requests the exam list; it also
     * binds amountText, which onResponse writes to.
     */
    public final void fetchAmount() {

        String ident = SessionHelper.getUserId(getApplicationContext());
        amountText = (TextView) findViewById(R.id.amount);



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

        ApiService myApi = ApiServiceFactory.create(ApiService.class, this.getApplication(), "https://payments.example/api/");
        Call<ExamResponse> call = service.fetchExamTypes(ident, jwt);
        // Cleared before the request, so a price left by an earlier instance is not used while
        // this fetch is in flight.
        code = null;
        amount = null;

        // Callbacks arrive on the main thread, so the response handler may set amountText
        // directly.
        call.enqueue(new Callback<ExamResponse>() {
            @Override
            public void onFailure(Call<ExamResponse> call, Throwable t) {
                // On failure, code and amount stay null.
                Toast.makeText(JambExam.this.getApplicationContext(),"NO INTERNET CONNECTION", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
                ExamResponse data = response.body();
                // At least four entries are needed because index 3 is read below. For example, a
                // list of three shows an error toast and leaves the fields null, while a list of
                // five uses its fourth entry.
                if (data == null || data.getData().getExams().size() < 4) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                List<ExamItem> examItems = data.getData().getExams();
                // this exam's price and id are read from the entry at index 3
                amount = examItems.get(3).getExamPrice();
                code = examItems.get(3).getExamId();
                String cardName = examItems.get(3).getCardType();
                // The raw price string is shown as is, with no formatting.
                amountText.setText(amount);
            }
        });
    }
}
