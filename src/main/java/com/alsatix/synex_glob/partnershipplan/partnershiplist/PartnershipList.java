/*
 * Lists the signed-in user's partnership plans and lets the user delete one or open it for
 * payment. On create, a Retrofit service fetches the plans in the background. Only a successful
 * response fills the shared `partnerships` list and creates the adapter, whose subscribe and
 * delete callbacks lead back to `onSubscribe` and `onDelete`. Deleting takes the row out of the
 * list at once and then asks the server to delete it. If that request fails or is refused,
 * `restore` puts the row back.
 */
package com.alsatix.synex_glob.partnershipplan.partnershiplist;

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

import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.partnership.plan.PlanAdapter;
import app.partnership.plan.PlanInfo;
import app.partnership.plan.PlanEntry;
import app.partnership.plan.PlanResponse;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two listener interfaces are implemented here, but the adapter is wired up with lambdas that
 * call the same methods.
 */
public class PartnershipList extends AppCompatActivity implements PlanAdapter.OnSubscribeListener, PlanAdapter.OnDeleteListener {

    RecyclerView recyclerView;
    /**
     * Stays null until the first fetch succeeds; the adapter is built on this same list object, so
     * edits to it show up after `refreshAdapter`.
     */
    List<PlanEntry> partnerships;
    PlanAdapter adapter;
    ProgressBar progressBar;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * INVISIBLE, not GONE, so the bar keeps its layout space and the list does not shift when
     * loading ends.
     */
    private void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs `adapter` to exist, so it can only be reached after a successful fetch; it redraws
     * every row rather than one item.
     */
    private void refreshAdapter() {
        adapter.items = partnerships;
        adapter.notifyDataSetChanged();
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscribe(int position) {
        // The position comes from the adapter and indexes the same list, so every field of the
        // tapped plan is passed as a string extra under the keys the detail screen reads.
        PlanEntry item = partnerships.get(position);
        Intent intent = new Intent(this, TablePartnershipCheck.class);
        intent.putExtra("package_type", item.getPackageType());
        intent.putExtra("package_name", item.getPackageName());
        intent.putExtra("package_price", item.getPackagePrice());
        intent.putExtra("package_details", item.getPackageDetails());
        intent.putExtra("package_feedback", item.getPackageFeedback());
        intent.putExtra("start_date", item.getStartDate());
        intent.putExtra("status", item.getStatus());
        intent.putExtra("transaction_id", item.getTransactionId());
        startActivity(intent);
    }

    @Override
    public void onDelete(int position) {
        PlanEntry item = partnerships.get(position);
        String transactionID = item.getTransactionId();
        String userID = SessionHelper.getUserId(getApplicationContext());
        // Removes the row before the server answers, so the list updates without waiting; `item`
        // and `position` are kept for `restore`.
        partnerships.remove(item);
        refreshAdapter();
        String jwt = SessionHelper.getToken(getApplicationContext());
        // Logs only whether a token exists, never its value.
        Log.d("ROBIN=", "JWT==" + (jwt == null ? "null" : "[hidden]"));
        final Retrofit.Builder retrofitBuilder ;
        final Retrofit retrofit ;
        final ApiService service;
        // The holder goes to the client builder before any service exists and is filled at
        // `setService`, so the client and the service share it.
        ApiServiceHolder mServiceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(this, mServiceHolder);
        // The token is sent both as this header and as an argument to the delete call.
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();

        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://api.example/api/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);

        retrofit = retrofitBuilder.build();
        service = retrofit.create(ApiService.class);
        mServiceHolder.setService(service);

        // The call runs in the background and Retrofit delivers both callbacks on the main thread,
        // so they can touch views and the list directly.
        Call<PlanInfo> call = service.deletePartnershipPlan(userID, transactionID, jwt);
        showProgress();
        call.enqueue(new Callback<PlanInfo>() {
            @Override
            public void onResponse(Call<PlanInfo> call, Response<PlanInfo> response) {
                hideProgress();
                Toast toast;
                if (response.isSuccessful()) {
                    PlanInfo entry = response.body();
                    entry.getCount();
                    toast = Toast.makeText(PartnershipList.this,entry.getName(), Toast.LENGTH_LONG);
                } else {
                    // A refused delete puts the plan back at its old index.
                    restore(position, item);
                    toast = Toast.makeText(PartnershipList.this, "Something went wrong, please try again later", Toast.LENGTH_LONG);
                }
                toast.show();
            }

            @Override
            public void onFailure(Call<PlanInfo> call, Throwable t) {
                hideProgress();
                // A network failure also restores the removed plan.
                restore(position, item);
                Toast.makeText(PartnershipList.this, "Error in network connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Puts back a plan whose delete the server did not take. */
    private void restore(int position, PlanEntry item) {
        // Clamping keeps the index within 0..size. For example, in a list of 3 whose item 2 was
        // deleted, size is 2 and the plan returns at 2. If another delete has shrunk the list to 1
        // meanwhile, min(2, 1) = 1 puts it at the end instead of throwing.
        partnerships.add(Math.min(position, partnerships.size()), item);
        refreshAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partnership_list);
        // Must be found before the fetch below calls `showProgress`.
        progressBar =findViewById(R.id.progressBar4);

        recyclerView =  findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String userID = SessionHelper.getUserId(getApplicationContext());
        String jwt = SessionHelper.getToken(getApplicationContext());
        Log.d("ROBIN=", "JWT==" + (jwt == null ? "null" : "[hidden]"));
        final Retrofit.Builder retrofitBuilder ;
        final Retrofit retrofit ;
        final ApiService service;
        ApiServiceHolder mServiceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(this, mServiceHolder);
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();

        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://api.example/api/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);

        retrofit = retrofitBuilder.build();
        service = retrofit.create(ApiService.class);
        mServiceHolder.setService(service);

        Call<PlanResponse<PlanEntry>> call = service.fetchMyPartnershipPlans(userID, jwt);
        showProgress();
        call.enqueue(new Callback<PlanResponse<PlanEntry>>() {
            @Override
            public void onResponse(Call<PlanResponse<PlanEntry>> call, Response<PlanResponse<PlanEntry>> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    PlanResponse<PlanEntry> entry = response.body();
                    // The adapter is built only here, so subscribe and delete cannot be reached
                    // before the plans arrive.
                    partnerships =entry.getItems();
                    adapter = new PlanAdapter(PartnershipList.this,partnerships);
                    recyclerView.setAdapter(adapter);
                    adapter.setSubscribeListener(position -> onSubscribe(position));
                    adapter.setDeleteListener(position->onDelete(position));
                    refreshAdapter();
                } else {
                    Toast.makeText(PartnershipList.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PlanResponse<PlanEntry>> call, Throwable t) {
                hideProgress();
                Toast.makeText(PartnershipList.this, "Error in network connection", Toast.LENGTH_LONG).show();
            }
        });
    }
}
