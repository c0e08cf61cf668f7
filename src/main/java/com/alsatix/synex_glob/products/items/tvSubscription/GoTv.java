/*
 * Shows one TV provider's plan list in a spinner and buys the chosen plan for the typed number.
 * loadPlans requests the plans; its callback fills the spinner and installs a listener that stores
 * the selected plan's amount and package name in SessionHelper. The buy button reads those stored
 * values, the user id and the token, and sends them in a purchase request. Around each request,
 * the progress bar and the button are shown or hidden through static wrappers that the anonymous
 * callbacks call with GoTv.this.
 */
package com.alsatix.synex_glob.products.items.tvSubscription;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

import app.data.ApiServiceFactory;
import app.data.SessionHelper;
import app.packages.PackageItem;
import app.packages.PackageAdapter;
import app.packages.PackageResponse;
import app.product.response.lookup.LookupResponse;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity that lists GOTV plans and buys one. The selected plan is kept in SessionHelper and
 * read back when the button is tapped.
 */
public class GoTv extends OptionMenu {


    /**
     * These view fields are null until onCreate binds them; the request code and the callbacks
     * assume that binding is done.
     */
    public TextView txtTvType;
    public TextView txtEnterTVNumber;
    public EditText edtNumber;
    public Spinner spPlans;
    public Button btnClick;
    public ProgressBar progressBar;

    /**
     * The static wrappers forward to the instance methods of the activity passed in, which lets
     * the callback classes reach GoTv.this.
     */
    public static void hideButtonOf(GoTv object){

        object.hideButton();
    }
    public static void showProgressOf(GoTv object){
        object.showProgress();

    }public static void hideProgressOf(GoTv object){
        object.hideProgress();
    }public static void showButtonOf(GoTv object){
        object.showButton();
    }
    /**
     * The bar is changed only if it is visible, so a repeated call is a no-op. INVISIBLE, unlike
     * GONE, keeps the bar's layout space.
     */
    public final void  hideProgress(){

        if(this.progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Hiding the button while a purchase is pending stops a second tap from starting another
     * request.
     */
    public final void hideButton(){
        if(this.btnClick.getVisibility() == View.VISIBLE){

            this.btnClick.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Only queues the plan request; the spinner contents and the selection listener are set when
     * the response arrives.
     */
    public final void loadPlans(){

        // The same token goes both into the Authorization header and into the fetch call's
        // arguments.
        String jwt = SessionHelper.getToken(getApplicationContext());

        Log.d("OLIVER=","JWT==[hidden]");

        // The holder goes into the client builder before a service exists; it receives the
        // Retrofit service after the client is built.
        ApiServiceHolder holder = new ApiServiceHolder();

        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(getApplicationContext(),holder);
        clientBuilder.addHeader("Authorization",jwt);
        // Building our OkHttpClient
        OkHttpClient client = clientBuilder.buildClient();

        // This Retrofit uses the authorised client and a Gson converter to map the JSON reply to
        // PackageResponse.
        Retrofit.Builder b = new Retrofit.Builder();
        b.baseUrl("https://tvpay.example/api/");
        b.addConverterFactory(GsonConverterFactory.create());
        b.client(client);
        Retrofit retrofit = b.build();
        ApiService service2 = retrofit.create(ApiService.class);

        // Setting our ApiService
        holder.setService(service2);
        String userId = SessionHelper.getUserId(getApplicationContext());
        ApiService service = ApiServiceFactory.create(ApiService.class,getApplication(),"https://tvpay.example/api/");
        // The call is only created here; enqueue below sends it.
        Call<PackageResponse> call = service2.fetchCableSubscription("GOTV", jwt,userId);
        // The progress bar is shown before the request goes out and hidden in both callbacks.
        showProgress();




        call.enqueue(new Callback<PackageResponse>() {
            @Override
            public void onResponse(Call<PackageResponse> call, Response<PackageResponse> response) {


                // Progress is hidden first, so the bar goes away even when the body is missing.
                hideProgressOf(GoTv.this);


                // An error status comes without a body: it is reported, and no plan is listed.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // The list is nested: the body's data object carries the plan list in its own data
                // field.
                final List<PackageItem> planList = response.body().getData().getData();
                final String[] amounts = new String[planList.size()];
                final String[] price = new String[planList.size()];


                for (int i = 0; i < planList.size();i++){
                    amounts[i] = planList.get(i).getAmount();
                    price[i] = planList.get(i).getAmount();

                }


                // The adapter and the listener read the same planList, so the row at spinner
                // position i is planList item i.
                PackageAdapter adapter = new PackageAdapter(GoTv.this,R.layout.custom_row_gotv,R.id.title,planList);


                spPlans.setAdapter(adapter);
                spPlans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Amount and package are taken from the same position, so they always
                        // match.
                        SessionHelper.savePPrice(planList.get(i).getAmount(),getApplicationContext());
                        SessionHelper.savePname(planList.get(i).getPackageName(),getApplicationContext());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            }

            // Reached on a transport or conversion failure. Only the bar is hidden, and this path
            // uses a short toast with different wording.
            @Override
            public void onFailure(Call<PackageResponse> call, Throwable t) {


                hideProgressOf(GoTv.this);
                Toast.makeText(getApplicationContext(),"NO INTERNET CONNECTION",Toast.LENGTH_SHORT).show();


            }
        });

    }
    /**
     * Sets VISIBLE unconditionally, unlike the guarded hideButton.
     */
    public final void showButton(){

        this.btnClick.setVisibility(View.VISIBLE);
    }
    public final void  showProgress(){

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * progressBar and spPlans are bound before loadPlans because loadPlans shows the bar and its
     * callback fills the spinner. btnClick is bound after it; loadPlans does not use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_tv);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        txtTvType = findViewById(R.id.txt_tv_type);
        txtEnterTVNumber = findViewById(R.id.txt_enter_tv_no);
        edtNumber = (EditText)findViewById(R.id.edt_tv_number);
        txtTvType.setText("GOTV");
        txtEnterTVNumber.setText("Enter GOTV Number");

        progressBar = (ProgressBar)findViewById(R.id.progressBarLogin);

       spPlans = (Spinner)findViewById(R.id.spinner_tv_plan);
       loadPlans();

        btnClick = (Button)findViewById(R.id.btn_click);

        btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Spaces around the typed number are trimmed before sending.
                final String number = edtNumber.getText().toString().trim();

                // The button stays hidden until one of the purchase callbacks shows it again.
                hideButtonOf(GoTv.this);

                // The amount and package name are the ones the spinner listener last saved, read
                // back from SessionHelper.
                String amount = SessionHelper.getPPrice(getApplicationContext());

                // Logs the stored amount, which shows what will be sent.
                Log.d("MY GO TV","spinner ammount=="+amount);
                String userId = SessionHelper.getUserId(getApplicationContext());
                String cpack = SessionHelper.getPname(getApplicationContext());

                String jwtToken = SessionHelper.getToken(getApplicationContext());

                Log.d("OLIVER=","JWT==[hidden]");

                // Each tap builds its own holder, client and Retrofit, just as loadPlans does.
                ApiServiceHolder holder = new ApiServiceHolder();

                OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(getApplicationContext(),holder);
                clientBuilder.addHeader("Authorization",jwtToken);
                // Building our OkHttpClient
                OkHttpClient client = clientBuilder.buildClient();

                Retrofit.Builder b = new Retrofit.Builder();
                b.baseUrl("https://tvpay.example/api/");
                b.addConverterFactory(GsonConverterFactory.create());
                b.client(client);
                Retrofit retrofit = b.build();
                ApiService service2 = retrofit.create(ApiService.class);

                // Setting our ApiService
                holder.setService(service2);
                ApiService service = ApiServiceFactory.create(ApiService.class,getApplication(),"https://tvpay.example/api/");
                // Arguments are provider, number, amount, user id, package, token, in that
                // order.
                Call<LookupResponse> call = service2.buyCableSubscription ("GOTV",number,amount,userId,cpack,jwtToken);
                // The bar is shown once the call object exists, just before it is queued.
                showProgressOf(GoTv.this);



                call.enqueue(new Callback<LookupResponse>() {
                    @Override
                    public void onResponse(Call<LookupResponse> call, Response<LookupResponse> response) {
                        // The bar and the button are restored before the message is chosen,
                        // whatever the result.
                        hideProgressOf(GoTv.this);

                        showButtonOf(GoTv.this);
                        String message;
                        GoTv result;
                        // With a successful HTTP status and data code 1, the server's message is
                        // shown; any other code swaps in the fixed not-available text. For
                        // example, code 1 with message "Paid" shows "Paid", while code 2 shows the
                        // fixed text. A failed status shows the generic retry text.
                        if (response.isSuccessful()) {
                            LookupResponse myCableTvTransactionResponse = response.body();
                            String responseMessage = myCableTvTransactionResponse.getData().getMessage();
                            message = responseMessage;
                            int responseCode = myCableTvTransactionResponse.getData().getCode();
                            if (responseCode == 1) {
                                result = GoTv.this;
                            }else{
                                result = GoTv.this;
                                message = "Subscription package  not availabe";
                            }

                        } else {
                            message = "Something went wrong, please try again later";
                            result = GoTv.this;
                        }


                        // result is GoTv.this on every branch, so the toast always uses this
                        // activity as its context.
                        Toast.makeText(result, message, Toast.LENGTH_LONG).show();

                    }

                    // On a network failure the button comes back, so the purchase can be tried
                    // again.
                    @Override
                    public void onFailure(Call<LookupResponse> call, Throwable t) {
                        hideProgressOf(GoTv.this);

                        showButtonOf(GoTv.this);
                        Toast.makeText(getApplicationContext(),"ERROR IN NETWORK CONNECTION",Toast.LENGTH_LONG).show();

                    }
                });


            }
        });

    }
}
