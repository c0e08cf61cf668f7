/*
 * Lists one TV provider's plans in a spinner and buys the selected one for the entered number.
 * loadPlans fetches the plans asynchronously. Its callback fills the spinner and installs a
 * listener that stores the chosen plan's amount and package name in SessionHelper. The buy button
 * reads those stored values, together with the user id and token, and sends the purchase. Progress
 * and button visibility are switched around each request through static helpers that the anonymous
 * callbacks call with StarTime.this. This screen also shows the stored amount in a toast and logs
 * it, with the package name, before buying.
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
 * Activity that lists Startimes plans and buys one. The selected plan is kept in SessionHelper
 * and read back when the button is tapped.
 */
public class StarTime extends OptionMenu {


    /**
     * These fields stay null until onCreate binds them; loadPlans and the click handler rely on
     * that binding.
     */
    public TextView txtTvType;
    public TextView txtEnterTVNumber;
    public EditText edtNumber;
    public Spinner spPlans;
    public Button btnClick;
    public ProgressBar progressBar;
    /**
     * Each static helper forwards to the matching instance method; the anonymous callbacks pass
     * StarTime.this to reach this activity.
     */
    public static void hideButtonOf(StarTime object){

        object.hideButton();
    }
    public static void showProgressOf(StarTime object){
        object.showProgress();

    }public static void hideProgressOf(StarTime object){
        object.hideProgress();
    }public static void showButtonOf(StarTime object){object.showButton();}
    /**
     * The bar is hidden only when it is visible, so a repeated call does nothing. INVISIBLE keeps
     * its layout space.
     */
    public final void  hideProgress(){

        if(this.progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * The button is made INVISIBLE only when visible. While hidden it cannot be tapped, so a
     * pending purchase is not sent twice.
     */
    public final void hideButton(){
        if(this.btnClick.getVisibility() == View.VISIBLE){

            this.btnClick.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Queues the plan request and returns. The spinner is filled later, inside onResponse.
     */
    public final void loadPlans(){

        // The token serves both as the Authorization header value and as an argument of the fetch
        // call.
        String jwt = SessionHelper.getToken(getApplicationContext());

        Log.d("OLIVER=","JWT==[hidden]");

        // The holder is given to the client builder while still empty and receives the service
        // once Retrofit has created it.
        ApiServiceHolder holder = new ApiServiceHolder();

        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(getApplicationContext(),holder);
        clientBuilder.addHeader("Authorization",jwt);
        // Building our OkHttpClient
        OkHttpClient client = clientBuilder.buildClient();

        // This Retrofit combines the authorised client with a Gson converter for the
        // PackageResponse reply.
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
        // The provider string here differs from the label set in onCreate; it is the value sent to
        // the server.
        Call<PackageResponse> call = service2.fetchCableSubscription("Startimes", jwt,userId);
        // The bar is shown before enqueue; both callbacks hide it.
        showProgress();




        call.enqueue(new Callback<PackageResponse>() {
            @Override
            public void onResponse(Call<PackageResponse> call, Response<PackageResponse> response) {


                // Hiding the bar before the null check clears it on every response path.
                hideProgressOf(StarTime.this);


                // An error status comes without a body: it is reported, and no plan is listed.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // The plans are nested: the body's data object holds the list in its own data
                // field.
                final List<PackageItem> planList = response.body().getData().getData();
                final String[] amounts = new String[planList.size()];
                final String[] price = new String[planList.size()];


                for (int i = 0; i < planList.size();i++){
                    amounts[i] = planList.get(i).getAmount();
                    price[i] = planList.get(i).getAmount();

                }


                // The adapter uses the same planList that the listener indexes, so spinner
                // position i maps to planList item i.
                PackageAdapter adapter = new PackageAdapter(StarTime.this,R.layout.custom_row_gotv,R.id.title,planList);


                spPlans.setAdapter(adapter);
                spPlans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Amount and package are saved from the same position, so they always
                        // match.
                        SessionHelper.savePPrice(planList.get(i).getAmount(),getApplicationContext());
                        SessionHelper.savePname(planList.get(i).getPackageName(),getApplicationContext());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            }

            // Transport and conversion failures arrive here. The bar is hidden and an error toast
            // is shown; the spinner is left unchanged.
            @Override
            public void onFailure(Call<PackageResponse> call, Throwable t) {

                hideProgressOf(StarTime.this);
                Toast.makeText(getApplicationContext(),"Error in network connection",Toast.LENGTH_LONG).show();

            }
        });

    }
    /**
     * Unlike hideButton, this sets VISIBLE without checking the current state.
     */
    public final void showButton(){

        this.btnClick.setVisibility(View.VISIBLE);
    }
    /**
     * Shown without a guard; setting VISIBLE on a bar that is already visible has no further
     * effect.
     */
    public final void  showProgress(){

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * progressBar and spPlans are bound before loadPlans, which uses both. btnClick is bound after
     * it, which works because loadPlans never reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_tv);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        txtTvType = findViewById(R.id.txt_tv_type);
        txtEnterTVNumber = findViewById(R.id.txt_enter_tv_no);
        edtNumber = (EditText)findViewById(R.id.edt_tv_number);
        progressBar = (ProgressBar)findViewById(R.id.progressBarLogin);
        // These label texts are for display only; the requests send their own provider string.
        txtTvType.setText("STAR TIME");
        txtEnterTVNumber.setText("Enter Star Time Number");
       spPlans = (Spinner)findViewById(R.id.spinner_tv_plan);
       loadPlans();

        btnClick = (Button)findViewById(R.id.btn_click);

        btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The typed number is trimmed before use.
                final String number = edtNumber.getText().toString().trim();

                // The amount is the one the spinner listener last saved, read back from
                // SessionHelper rather than from the spinner.
                String amount = SessionHelper.getPPrice(getApplicationContext());

                // Shows the stored amount on screen before the purchase is sent.
                Toast.makeText(StarTime.this, "HelloSam=="+amount, Toast.LENGTH_LONG).show();

                Log.d("TAG","MY AMMOUNT=="+amount);

                String userId = SessionHelper.getUserId(getApplicationContext());

                // Unlike the other two screens, the button is hidden only after the amount and
                // user id are read. It is still hidden before any request is sent.
                hideButtonOf(StarTime.this);


                // The package name is read from the same SessionHelper store, so it comes from the
                // same saved selection as the amount.
                String cpack = SessionHelper.getPname(getApplicationContext());

                Log.d("Package_Name","mName== "+cpack);


                String jwtToken = SessionHelper.getToken(getApplicationContext());

                Log.d("OLIVER=","JWT==[hidden]");

                // Every tap builds a new holder, client and Retrofit, in the same way as
                // loadPlans.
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
                Call<LookupResponse> call = service2.buyCableSubscription ("Startimes",number,amount,userId,cpack,jwtToken);
                // The bar is shown after the call is created and before it is queued.
                showProgressOf(StarTime.this);



                call.enqueue(new Callback<LookupResponse>() {
                    @Override
                    public void onResponse(Call<LookupResponse> call, Response<LookupResponse> response) {
                        // The bar and the button are restored before any message is chosen.
                        hideProgressOf(StarTime.this);
                        showButtonOf(StarTime.this);
                        String message;
                        StarTime result;
                        // With a successful status, the server's message is kept only when the
                        // data code is 1; any other code shows the fixed not-available text. For
                        // example, code 1 with message "OK" shows "OK", while code 3 shows the
                        // fixed text. A non-success status shows the generic text.
                        if (response.isSuccessful()) {
                            LookupResponse myCableTvTransactionResponse = response.body();
                            String responseMessage = myCableTvTransactionResponse.getData().getMessage();
                            message = responseMessage;
                            int responseCode = myCableTvTransactionResponse.getData().getCode();
                            if (responseCode == 1) {
                                result = StarTime.this;
                            }else{
                                result = StarTime.this;
                                message = "Subscription package not availabe";
                            }

                        } else {
                            message = "Something went wrong, please try again later";
                            result = StarTime.this;
                        }


                        // result is StarTime.this on every branch, so the toast always uses this
                        // activity.
                        Toast.makeText(result, message, Toast.LENGTH_LONG).show();

                    }

                    // On a network failure the bar is hidden and the button shown again, so the
                    // user can retry.
                    @Override
                    public void onFailure(Call<LookupResponse> call, Throwable t) {
                        hideProgressOf(StarTime.this);
                        showButtonOf(StarTime.this);
                        Toast.makeText(getApplicationContext(),"ERROR IN NETWORK CONNECTION",Toast.LENGTH_LONG).show();
                    }
                });


            }
        });

    }
}
