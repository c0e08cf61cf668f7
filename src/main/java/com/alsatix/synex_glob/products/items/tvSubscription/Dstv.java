/*
 * Loads one TV provider's subscription plans into a spinner, then buys the chosen plan for the
 * number the user types. onCreate binds the views, starts loadPlans and wires the buy button.
 * loadPlans fetches the plan list asynchronously and, each time a spinner row is selected, writes
 * that plan's amount and package name into SessionHelper. The button handler reads those saved
 * values back, together with the user id and token, and sends the purchase request. The progress
 * bar and the button are toggled around each request through static helpers, which the anonymous
 * callbacks call with the enclosing instance.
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
 * The public view fields stay null until onCreate binds them, and both loadPlans and the click
 * handler depend on that binding having happened.
 */
public class Dstv extends OptionMenu {

    public TextView txtTvType;
    public TextView txtEnterTVNumber;
    public EditText edtNumber;
    public Spinner spPlans;
    public Button btnClick;
    /**
     * Must be bound before loadPlans runs, because loadPlans shows it straight away.
     */
    public ProgressBar progressBar;
    /**
     * These static forwarders only call the matching instance method; the callbacks pass Dstv.this
     * to reach this activity from inside anonymous classes.
     */
    public static void hideButtonOf(Dstv object){

        object.hideButton();
    }
    public static void showProgressOf(Dstv object){
        object.showProgress();

    }public static void hideProgressOf(Dstv object){
        object.hideProgress();
    }
    public static void showButtonOf(Dstv object){object.showButton();}
    /**
     * The bar is hidden only when it is currently visible, and calling this twice does nothing
     * more the second time. INVISIBLE keeps the bar's space in the layout, so the views around it
     * do not shift.
     */
    public final void  hideProgress(){

        if(this.progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Uses the same visibility guard as hideProgress. While the button is INVISIBLE it cannot be
     * tapped, so no second purchase can start.
     */
    public final void hideButton(){
        if(this.btnClick.getVisibility() == View.VISIBLE){

            this.btnClick.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Returns as soon as the request is queued. The spinner is filled, and its selection listener
     * installed, only later in onResponse.
     */
    public final void loadPlans(){

        // The token is used twice: as the Authorization header value and as an argument to the
        // fetch call.
        String jwt = SessionHelper.getToken(getApplicationContext());

        Log.d("OLIVER=","JWT==[hidden]");

        // The holder is handed to the client builder before any service exists, and it is filled
        // with the service once Retrofit has built one.
        ApiServiceHolder holder = new ApiServiceHolder();

        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(getApplicationContext(),holder);
        clientBuilder.addHeader("Authorization",jwt);
        // Building our OkHttpClient
        OkHttpClient client = clientBuilder.buildClient();

        // The Retrofit instance is tied to the client above, and Gson turns the response JSON into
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
        // The provider string, token and user id are the call's arguments; nothing is sent until
        // enqueue runs below.
        Call<PackageResponse> call = service2.fetchCableSubscription("DSTV", jwt,userId);
        // The bar is shown before enqueue, and each callback path hides it again.
        showProgress();




        call.enqueue(new Callback<PackageResponse>() {
            @Override
            public void onResponse(Call<PackageResponse> call, Response<PackageResponse> response) {


                // Progress is hidden before the body is checked, so the bar goes away on both the
                // error branch and the list branch.
                hideProgressOf(Dstv.this);
                hideProgressOf(Dstv.this);

                // An error status comes without a body: it is reported, and no plan is listed.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // The plan items sit two levels down: the response's data object holds the list
                // under its own data.
                final List<PackageItem> planList = response.body().getData().getData();
                final String[] amounts = new String[planList.size()];
                final String[] price = new String[planList.size()];


                for (int i = 0; i < planList.size();i++){
                    amounts[i] = planList.get(i).getAmount();
                    price[i] = planList.get(i).getAmount();

                }


                // Rows use custom_row_gotv with the title view. The adapter and the listener share
                // planList, so spinner position i is item i of the list.
                PackageAdapter adapter = new PackageAdapter(Dstv.this,R.layout.custom_row_gotv,R.id.title,planList);


                spPlans.setAdapter(adapter);
                spPlans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Amount and package are saved together from the same position, so the
                        // purchase always reads a matching pair.
                        SessionHelper.savePPrice(planList.get(i).getAmount(),getApplicationContext());
                        SessionHelper.savePname(planList.get(i).getPackageName(),getApplicationContext());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            }

            // Transport failures and responses that cannot be converted land here. Only the bar is
            // hidden; the spinner keeps whatever adapter it already had.
            @Override
            public void onFailure(Call<PackageResponse> call, Throwable t) {

                hideProgressOf(Dstv.this);
                Toast.makeText(getApplicationContext(),"ERROR IN NETWORK CONNECTION",Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Unlike hideButton, this sets VISIBLE without checking the current state.
     */
    public final void showButton(){
        this.btnClick.setVisibility(View.VISIBLE);
    }
    public final void  showProgress(){

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters here: progressBar and spPlans are bound before loadPlans, which uses both.
     * btnClick is bound afterwards, which works because loadPlans never touches it.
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
        txtTvType.setText("DSTV");
        txtEnterTVNumber.setText("Enter DSTV Number");


       spPlans = (Spinner)findViewById(R.id.spinner_tv_plan);
       loadPlans();

        btnClick = (Button)findViewById(R.id.btn_click);

        btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The number is trimmed, so leading and trailing spaces typed by the user are not
                // sent.
                final String number = edtNumber.getText().toString().trim();


                // The button is hidden before the request is built so that a second tap cannot
                // start another purchase; both callbacks show it again.
                hideButtonOf(Dstv.this);


                // The amount and package come from the values the spinner listener last saved in
                // SessionHelper, not from the spinner itself.
                String amount = SessionHelper.getPPrice(getApplicationContext());
                String userId = SessionHelper.getUserId(getApplicationContext());
                String cpack = SessionHelper.getPname(getApplicationContext());

                String jwtToken = SessionHelper.getToken(getApplicationContext());

                Log.d("OLIVER=","JWT==[hidden]");

                // A new holder, client and Retrofit are built on every tap, in the same way as in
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
                // Argument order is provider, number, amount, user id, package, token.
                Call<LookupResponse> call = service2.buyCableSubscription ("DSTV",number,amount,userId,cpack,jwtToken);
                // Progress is shown after the call object exists but before it is queued.
                showProgressOf(Dstv.this);



                call.enqueue(new Callback<LookupResponse>() {
                    @Override
                    public void onResponse(Call<LookupResponse> call, Response<LookupResponse> response) {
                        // The bar and the button are restored first, whatever outcome follows.
                        hideProgressOf(Dstv.this);

                        Dstv.showButtonOf(Dstv.this);
                        String message;
                        Dstv result;
                        // With a successful HTTP status, the server's message is kept when its
                        // code is 1; any other code replaces it with the fixed not-available text.
                        // For example, code 1 with message "Done" shows "Done", while code 0 shows
                        // the fixed text. A non-success status always gets the generic text.
                        if (response.isSuccessful()) {
                            LookupResponse myCableTvTransactionResponse = response.body();
                            String responseMessage = myCableTvTransactionResponse.getData().getMessage();
                            message = responseMessage;
                            int responseCode = myCableTvTransactionResponse.getData().getCode();
                            if (responseCode == 1) {
                                result = Dstv.this;
                            }else{
                                result = Dstv.this;
                                message = "Subscription package not availabe";
                            }

                        } else {
                            message = "Something went wrong please try again later";
                            result = Dstv.this;
                        }


                        // The activity itself is the toast's context; result holds this activity
                        // on every branch.
                        Toast.makeText(result, message, Toast.LENGTH_LONG).show();

                    }

                    // On a failure the button is shown again, so the user can retry the purchase.
                    @Override
                    public void onFailure(Call<LookupResponse> call, Throwable t) {

                        hideProgressOf(Dstv.this);
                        showButtonOf(Dstv.this);
                        Toast.makeText(getApplicationContext(),"ERROR IN NETWORK CONNECTION",Toast.LENGTH_LONG).show();
                    }
                });


            }
        });

    }
}
