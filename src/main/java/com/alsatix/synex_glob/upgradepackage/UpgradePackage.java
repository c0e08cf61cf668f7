/*
 * Lists the upgrade packages the backend offers and, when one is picked, fetches its summary and
 * opens UpgradePay with those details. onCreate sets up the list, then builds a Retrofit service
 * whose OkHttp client sends the session JWT in an Authorization header, and enqueues
 * fetchPackages. A successful reply fills the packages field and a new UpgradeAdapter, which
 * reports taps back to onUpgrade by position. onUpgrade stores the chosen id, plan and amount in
 * SessionHelper before starting UpgradePay, which reads them back from there. showProgress and
 * hideProgress bracket each request.
 */
package com.alsatix.synex_glob.upgradepackage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.upgrade.PlanDetails;
import app.upgrade.PlanGroup;
import app.upgrade.PlanList;
import app.upgrade.UpgradeAdapter;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpgradePackage extends AppCompatActivity implements UpgradeAdapter.UpgradeListener {
    public RecyclerView recyclerView;
    public UpgradeAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Backs the current adapter, and onUpgrade indexes it by adapter position, so it is replaced
     * together with the adapter on every successful load.
     */
    public ArrayList<PlanDetails> packages;
    /**
     * The Up arrow enabled in onCreate closes this screen, and returning true marks the navigation
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's layout space, so the list does not shift when
     * loading ends.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Sends the same list request as onCreate but reports an HTTP error with a short Toast, so a
     * failed Retry from the dialog does not open another dialog.
     */
    public final void loadPackages(){
        String user_id=  SessionHelper.getUserId(getApplicationContext());
        String jwt = SessionHelper.getJwt(getApplicationContext());
        Log.d("AUTH=", "JWT loaded");

        ApiServiceHolder holder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(UpgradePackage.this, holder);
        // The JWT travels twice: as this header on every request of the client and as an argument
        // of fetchPackages.
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();
        Retrofit.Builder Builder = new Retrofit.Builder();
        Builder.baseUrl("https://backend.example/api/");
        Builder.addConverterFactory(GsonConverterFactory.create());
        Builder.client(client);
        Retrofit retrofit = Builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // the holder receives the service once it has been created
        holder.setService(service);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they may touch views directly.
        Call<PlanList<PlanDetails>> call = service.fetchPackages(user_id, jwt);
        showProgress();
        call.enqueue(new Callback<PlanList<PlanDetails>>() {
            @Override
            public void onResponse(Call<PlanList<PlanDetails>> call, Response<PlanList<PlanDetails>> response) {
                // Hidden before branching so that success, HTTP error and failure all clear the
                // spinner.
                hideProgress();
                if (response.isSuccessful()) {
                    // A fresh adapter is built for each load instead of updating the old one,
                    // keeping adapter and packages paired for onUpgrade.
                    packages = (ArrayList<PlanDetails>) response.body().getItems();
                    adapter = new UpgradeAdapter(UpgradePackage.this, packages);
                    recyclerView.setAdapter(adapter);
                    // Set after setAdapter, and each tap then calls onUpgrade with a position into
                    // packages.
                    adapter.setListener(UpgradePackage.this);
                } else {
                    Toast.makeText(UpgradePackage.this, "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<PlanList<PlanDetails>> call, Throwable t) {
                hideProgress();
                // Reached for transport errors or when the reply cannot be turned into a PlanList,
                // not for HTTP error codes.
                Toast.makeText(UpgradePackage.this, "Error in network connection", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_package);
        recyclerView = findViewById(R.id.recycle_upgrade);
        // Tells RecyclerView that item changes never change its own size, letting it skip some
        // layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progressBar4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The first load is written out here rather than calling loadPackages, because its HTTP
        // error path opens a Retry/Ok dialog instead of a Toast.
        String user_id=  SessionHelper.getUserId(getApplicationContext());
        String jwt = SessionHelper.getJwt(getApplicationContext());
        Log.d("AUTH=", "JWT loaded");

        ApiServiceHolder holder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(UpgradePackage.this, holder);
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();
        Retrofit.Builder Builder = new Retrofit.Builder();
        Builder.baseUrl("https://backend.example/api/");
        Builder.addConverterFactory(GsonConverterFactory.create());
        Builder.client(client);
        Retrofit retrofit = Builder.build();
        ApiService service = retrofit.create(ApiService.class);
        holder.setService(service);

        Call<PlanList<PlanDetails>> call = service.fetchPackages(user_id, jwt);
        showProgress();
        call.enqueue(new Callback<PlanList<PlanDetails>>() {
            @Override
            public void onResponse(Call<PlanList<PlanDetails>> call, Response<PlanList<PlanDetails>> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    packages = (ArrayList<PlanDetails>) response.body().getItems();
                    adapter = new UpgradeAdapter(UpgradePackage.this, packages);
                    recyclerView.setAdapter(adapter);
                    adapter.setListener(UpgradePackage.this);
                } else {
                    // Only non-2xx replies reach this dialog; network failures still go to
                    // onFailure's Toast.
                    SweetAlertDialog alertDialog = new SweetAlertDialog(UpgradePackage.this, SweetAlertDialog.WARNING_TYPE);

                    alertDialog.setTitleText("Something went wrong");
                    alertDialog.setContentText("Please try again later");
                    alertDialog.setConfirmText("Retry");
                    alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Retry starts a new request through loadPackages and dismisses the
                            // dialog at once, without waiting for the result.
                            UpgradePackage.this.loadPackages();
                            dialog.dismissWithAnimation();
                        }
                    });
                    alertDialog.setCancelButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Ok opens PackageActivity and finishes this screen, so Back from
                            // there does not return to the empty list.
                            Intent intent=new Intent(UpgradePackage.this, PackageActivity.class);
                            startActivity(intent);
                            finish();
                            dialog.dismissWithAnimation();
                        }
                    });

                    alertDialog.show();
                }


            }

            @Override
            public void onFailure(Call<PlanList<PlanDetails>> call, Throwable t) {
                hideProgress();
                Toast.makeText(UpgradePackage.this, "Error in network connection", Toast.LENGTH_LONG).show();
            }
        });



    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called by UpgradeAdapter with the row's position, which is only valid against the packages
     * list that adapter was built with.
     */
    @Override
    public void onUpgrade(int position) {
        // The id sent to the server is the chosen plan's description field.
        String package_id = packages.get(position).getDescription();


        // Stored so UpgradePay can read it back with getPackId when it submits the purchase.
        SessionHelper.savePackId(package_id, getApplicationContext());
        String user_id=  SessionHelper.getUserId(getApplicationContext());
        Log.d("Tags", "package_id=="+package_id);


        String jwt = SessionHelper.getJwt(getApplicationContext());
        Log.d("AUTH=", "JWT loaded");

        ApiServiceHolder holder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(UpgradePackage.this, holder);
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();
        Retrofit.Builder Builder = new Retrofit.Builder();
        Builder.baseUrl("https://backend.example/api/");
        Builder.addConverterFactory(GsonConverterFactory.create());
        Builder.client(client);
        Retrofit retrofit = Builder.build();
        ApiService service = retrofit.create(ApiService.class);
        holder.setService(service);

        // Fetches details of the chosen package; the JWT goes both in the header and as an
        // argument, as in the list request.
        Call<PlanGroup> call = service.fetchPackageSummary(user_id, package_id, jwt);
        showProgress();
        call.enqueue(new Callback<PlanGroup>() {
            @Override
            public void onResponse(Call<PlanGroup> call, Response<PlanGroup> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    PlanGroup planGroup= response.body();
                    int status = planGroup.getStatus();
                    // Only status 1 opens the payment screen; any other status shows "Not
                    // successful" and stays here.
                    if(status == 1){
                        String availability = planGroup.getDetails().getAvailability();
                        String package_code =planGroup.getDetails().getPackageCode();
                        String package_percentage_cashback = planGroup.getDetails().getPercentage();
                        String partnership_plan = planGroup.getDetails().getPartnershipPlan();
                        String amount = planGroup.getDetails().getAmount();

                        // UpgradePay fills its amount and plan views from SessionHelper, so these
                        // two must be saved before it starts.
                        SessionHelper.savePartnershipPlan(partnership_plan, getApplicationContext());
                        SessionHelper.saveAmount(amount, getApplicationContext());


                        // The keys package_percentage_cashback, availability and package_code must
                        // match what UpgradePay reads with getStringExtra, or its views show null.
                        Intent intent=new Intent(UpgradePackage.this, UpgradePay.class);
                        intent.putExtra("ammount", amount);
                        intent.putExtra("partnership_plan", partnership_plan);
                        intent.putExtra("package_percentage_cashback", package_percentage_cashback);
                        intent.putExtra("availability", availability);
                        intent.putExtra("package_code", package_code);
                        startActivity(intent);
                    }else{
                        Toast.makeText(UpgradePackage.this, "Not successful", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(UpgradePackage.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<PlanGroup> call, Throwable t) {
                hideProgress();
                Toast.makeText(UpgradePackage.this, "Error in network connection", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
