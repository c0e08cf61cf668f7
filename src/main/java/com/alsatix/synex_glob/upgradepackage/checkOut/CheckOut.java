/*
 * Lists the user's package plans from the backend and lets each row be opened for payment or
 * cancelled. onCreate builds an authorized Retrofit client and fetches the list. When the response
 * status is 1, it installs a CheckAdapter with this activity as both subscribe and cancel
 * listener. onSubscribe hands the chosen row's fields to TableCheck as string extras. onCancel
 * removes the row at once and asks the server to delete it, then puts the row back through restore
 * if the server refuses or the call fails. The packages list is shared with the adapter through
 * updateAdapter, which assumes the adapter already exists.
 */
package com.alsatix.synex_glob.upgradepackage.checkOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import app.upgrade.checklist.CheckAdapter;
import app.upgrade.checklist.CheckGroup;
import app.upgrade.checklist.CheckItem;
import app.upgrade.checklist.CheckOption;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


public class CheckOut extends AppCompatActivity implements  CheckAdapter.CancelListener, CheckAdapter.SubscribeListener {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public CheckAdapter adapter;
    public ProgressBar progressBar;

    /**
     * Filled from the fetch response and handed to the adapter by reference; adapter positions
     * index straight into this list.
     */
    public List<CheckOption> packages;


    @Override
    public void onSubscribe(final int position) {

        // position comes from the adapter, so it is an index into packages as it stands when the
        // row is tapped.
        CheckOption packg = packages.get(position);

        String serialNo = packg.getSerialNo();
      String packageName = packg.getName();
        String price = packg.getPrice();
        String details = packg.getDetails();
        String feedback = packg.getFeedback();
        String date = packg.getStartDate();
        String status = packg.getStatus();
        String transactionId = packg.getTransactionId();

        // The extra keys must match, letter for letter, the keys TableCheck reads with
        // getStringExtra, or it gets null.
        Intent intnt = new Intent(CheckOut.this, TableCheck.class);
        intnt.putExtra("seria_no",serialNo);
        intnt.putExtra("package_name",packageName);
        intnt.putExtra("package_price",price);
        intnt.putExtra("package_details",details);
        intnt.putExtra("package_feedback",feedback);
        intnt.putExtra("start_date",date);
        intnt.putExtra("status", status);
        intnt.putExtra("transaction_id",transactionId);

        // The session now holds the selected package's transaction id before the payment screen
        // opens.
        SessionHelper.saveTransactionId(transactionId,this.getApplicationContext());
        startActivity(intnt);

    }

    @Override
    public void onCancel(final int position) {

        // Captured as an object, not an index, so the callbacks below can reinsert this exact row
        // after packages has changed.
        CheckOption packg = packages.get(position);

        String user_id = SessionHelper.getUserId(getApplicationContext());
        // The id is written to the session and read back, so the request below uses the same value
        // the session now holds.
        SessionHelper.saveTransactionId(packg.getTransactionId(), getApplicationContext());
        String transactionId = SessionHelper.getTransactionId(getApplicationContext());
        // The row is removed before the server answers, so the list updates at once; every failure
        // path below calls restore to undo this.
        packages.remove(packg);

        updateAdapter();

        String jwt = SessionHelper.getJwt(getApplicationContext());

        ApiServiceHolder serviceHolder = new ApiServiceHolder();
        // The client builder gets the holder before the service exists; the holder is filled in
        // after Retrofit creates the service.
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(this, serviceHolder);
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://backend.example/api/");
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);
        Retrofit retrofit = builder.build();

        ApiService api_service = retrofit.create(ApiService.class);
        serviceHolder.setService(api_service);

        // The token travels both as the Authorization header set above and as a call argument.
        Call<CheckItem> call = api_service.deletePackageWithStatus(user_id,transactionId,jwt);

        // Fire off the call
        Context context = this;
        showProgress();
        call.enqueue(new Callback<CheckItem>() {
            @Override
            public void onResponse(Call<CheckItem> call, Response<CheckItem> response) {
                Toast toast;
                // Progress is hidden first so that every branch below leaves the spinner off.
                hideProgress();

                if (response.isSuccessful()) {

                    CheckItem result = response.body();
                    // A body id of 1 means the delete succeeded, and the server's message arrives
                    // in the name field; any other id puts the row back.
                    if (result.getId() == 1) {

                        String msg = result.getName();
                        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                    }
                    else {
                        restore(position, packg);
                        toast =  Toast.makeText(context, "Error ", Toast.LENGTH_SHORT);
                    }
                }
                else {
                    restore(position, packg);
                    toast =  Toast.makeText(context, "Something went wrong, Please try again later", Toast.LENGTH_LONG);
                }

                toast.show();
            }

            @Override
            public void onFailure(Call<CheckItem> call, Throwable t) {
                hideProgress();
                restore(position, packg);
                Toast toast = Toast.makeText(context, "Error in network connection", Toast.LENGTH_LONG);
                toast.show();
            }
        });


    }

    /** Puts back a row whose cancel the server did not take. */
    public final void restore(int position, CheckOption packg) {
        // Math.min clamps the index in case the list shrank meanwhile, e.g. position 3 with size 2
        // inserts at 2 (the end) instead of throwing IndexOutOfBoundsException.
        packages.add(Math.min(position, packages.size()), packg);
        updateAdapter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);


        progressBar= findViewById(R.id.progressBar4);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCheck);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The up arrow is handled by onSupportNavigateUp, which finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String user_id = SessionHelper.getUserId(getApplicationContext());

        String jwt = SessionHelper.getJwt(getApplicationContext());


        ApiServiceHolder serviceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(this, serviceHolder);
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://backend.example/api/");
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);
        Retrofit retrofit = builder.build();

        final ApiService api_service = retrofit.create(ApiService.class);
        serviceHolder.setService(api_service);

        Call<CheckGroup<CheckOption>> call = api_service.fetchPackagePlansList(user_id,jwt);
        final Context context = this;
        showProgress();

        call.enqueue(new Callback<CheckGroup<CheckOption>>() {
            @Override
            public void onResponse(Call<CheckGroup<CheckOption>> call, Response<CheckGroup<CheckOption>> response) {
                Toast toast;
                hideProgress();
                // packages is replaced whenever a body is present, even if the status check below
                // then fails.
                CheckGroup<CheckOption> json = response.body();
                if (json != null) {
                    packages = json.getItems();
                }
                 if (response.isSuccessful()) {

                    // Only status 1 creates the adapter; otherwise no adapter exists and only a
                    // toast is shown.
                    if (response.body().getStatus() == 1) {

                        adapter = new CheckAdapter(CheckOut.this,packages);
                        recyclerView.setAdapter(adapter);

                        // The method reference and the plain this both register this activity as
                        // the listener.
                        adapter.setSubscribeListener(CheckOut.this::onSubscribe);
                        adapter.setCancelListener(CheckOut.this);
                        updateAdapter();

                    } else {

                        toast = Toast.makeText(context, "Error", Toast.LENGTH_SHORT);

                        toast.show();
                   }
                } else {
                        toast  = Toast.makeText(context, "Something went wrong, Please try again", Toast.LENGTH_LONG);
                         toast.show();
               }

           }

            @Override
            public void onFailure(Call<CheckGroup<CheckOption>> call, Throwable t) {
                hideProgress();
               Toast toast = Toast.makeText(context, "Error in network connection", Toast.LENGTH_LONG);
               toast.show();
           }
       });

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

      public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

     public final void hideProgress() {
        // The spinner is only changed when it is visible, so repeated calls do nothing.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateAdapter() {
        // The adapter gets the same list object, then a full refresh redraws every row.
        adapter.items = packages;
        adapter.notifyDataSetChanged();
    }


}
