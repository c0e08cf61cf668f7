/*
 * Lists the plans open to the signed-in user and hands the chosen one to PartnershipPay. onCreate
 * and loadPlans each build a Retrofit service that sends the session token as the Authorization
 * header, and each fetches the same plan list. A reply whose count is 1 replaces the plans field
 * and puts a new PartnershipAdapter on the RecyclerView; the adapter then reports clicked
 * positions back through onItemClick. The two fetch paths differ only in error handling:
 * onCreate's failures offer a retry dialog that calls loadPlans, while loadPlans itself only shows
 * toasts.
 */
package com.alsatix.synex_glob.partnershipplan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import app.partnership.PartnershipAdapter;
import app.partnership.PartnershipGroup;
import app.partnership.PartnershipPlanItem;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PartnershipPlan extends AppCompatActivity implements PartnershipAdapter.OnPartnershipClickListener {
    /**
     * Stays null until a fetch returns count 1. The adapter is created in that same step, so
     * clicks can only arrive once the field is set, and they always index the latest fetched list.
     */
    public ArrayList<PartnershipPlanItem> plans;
    public PartnershipAdapter planAdapter;
    public RecyclerView planList;
    /**
     * Shows the group name taken from the reply.
     */
    public TextView totalText;
    public ProgressBar progressBar;

    /**
     * The up arrow, switched on in onCreate, closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
       finish();
        return true;
    }
    /**
     * Called first in every callback, so the spinner goes away whichever branch follows.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility()== View.VISIBLE){
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Shown just before each enqueue, so a retry shows it again.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partnership_plan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progressBar4);

        planList = findViewById(R.id.recycle_upgrade);
        // Declares that item changes don't alter the RecyclerView's own size, which lets it skip
        // remeasuring itself.
        planList.setHasFixedSize(true);
        planList.setLayoutManager(new LinearLayoutManager(this));
        totalText = findViewById(R.id.txt_m);

        String uid= SessionHelper.getUserId(getApplicationContext());
        Log.d("TAG", "UID==" + uid);
        String jwt = SessionHelper.getJwt(getApplicationContext());

        ApiServiceHolder serviceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(PartnershipPlan.this, serviceHolder);
        // The same token is also passed as an argument to the fetch below.
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient okHttpClient = clientBuilder.buildClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        ApiService service = retrofit.create(ApiService.class);
        // The holder receives the service only after Retrofit has built it on the client that the
        // holder was already given to.
        serviceHolder.setService(service);
        Call<PartnershipGroup<PartnershipPlanItem>> call = service.fetchAllPartnershipPlans(uid,jwt);

        showProgress();

        call.enqueue(new Callback<PartnershipGroup<PartnershipPlanItem>>() {
            @Override public void onResponse(Call<PartnershipGroup<PartnershipPlanItem>> call, Response<PartnershipGroup<PartnershipPlanItem>> response) {
                hideProgress();
                // For a non-2xx reply, Retrofit's body() returns null, so getCount throws here and
                // the NullPointerException catch below shows the retry dialog.
                try {
                    int count = response.body().getCount();
                    if (response.isSuccessful()) {
                        // Any count other than 1 shows "No response" and leaves any list already
                        // shown in place.
                        if (count == 1) {
                            totalText.setText(response.body().getName());
                            plans = (ArrayList<PartnershipPlanItem>) response.body().getItems();
                            // Each successful fetch builds a new adapter over the new list instead
                            // of updating the old one, so a retry swaps in a fresh list.
                            planAdapter = new PartnershipAdapter(PartnershipPlan.this, plans);
                            planList.setAdapter(planAdapter);
                            // Clicks on items call onItemClick with the adapter position.
                            planAdapter.setListener(PartnershipPlan.this::onItemClick);
                        } else {
                            Toast toastr = Toast.makeText(PartnershipPlan.this,"No response",Toast.LENGTH_LONG);
                            toastr.show();
                        }
                    }else {
                        // Offers a retry or a way back to the package screen
                        SweetAlertDialog dialog = new SweetAlertDialog(PartnershipPlan.this, SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("Something went wrong");
                        dialog.setContentText("Please try again later");
                        dialog.setConfirmText("Retry");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alert) {
                                // Retry calls loadPlans, which only shows toasts on error, so a
                                // second failure does not reopen this dialog.
                                PartnershipPlan.this.loadPlans();
                                alert.dismissWithAnimation();
                            }
                        });
                        dialog.setCancelButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog alert) {
                                // Ok leaves for PackageActivity and finishes this screen, so
                                // pressing back does not return to an empty list.
                                Intent intent = new Intent(PartnershipPlan.this, PackageActivity.class);
                                PartnershipPlan.this.startActivity(intent);
                                PartnershipPlan.this.finish();
                                alert.dismissWithAnimation();
                            }
                        });
                        dialog.show();
                    }
                }catch(NullPointerException e){
                    // Same dialog as above, for a reply with no body.
                    SweetAlertDialog dialog = new SweetAlertDialog(PartnershipPlan.this, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("Something went wrong");
                    dialog.setContentText("Please try again later");
                    dialog.setConfirmText("Retry");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog alert) {
                            PartnershipPlan.this.loadPlans();
                            alert.dismissWithAnimation();
                        }
                    });
                    dialog.setCancelButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog alert) {
                            Intent intent = new Intent(PartnershipPlan.this, PackageActivity.class);
                            PartnershipPlan.this.startActivity(intent);
                            PartnershipPlan.this.finish();
                            alert.dismissWithAnimation();
                        }
                    });
                    dialog.show();
                }
            }
            // A network or conversion failure gets only a toast here; no retry dialog is offered.
            @Override public void onFailure(Call<PartnershipGroup<PartnershipPlanItem>> call, Throwable t) {
                hideProgress();
                Toast.makeText(PartnershipPlan.this, "Error in Network Connection", Toast.LENGTH_LONG).show();
            }

        });



    }

    /**
     * Repeats onCreate's request with the same client and service wiring. It differs only in that
     * every error ends in a toast. It is called from the retry button.
     */
    public final void loadPlans() {
        String uid= SessionHelper.getUserId(getApplicationContext());
        Log.d("TAG", "UID==" + uid);
        String jwt = SessionHelper.getJwt(getApplicationContext());

        ApiServiceHolder serviceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(PartnershipPlan.this, serviceHolder);
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient okHttpClient = clientBuilder.buildClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        ApiService service = retrofit.create(ApiService.class);
        serviceHolder.setService(service);

        Call<PartnershipGroup<PartnershipPlanItem>> call = service.fetchAllPartnershipPlans(uid,jwt);

        showProgress();
        call.enqueue(new Callback<PartnershipGroup<PartnershipPlanItem>>() {
            @Override
            public void onResponse(Call<PartnershipGroup<PartnershipPlanItem>> call, Response<PartnershipGroup<PartnershipPlanItem>> response) {
                hideProgress();
                try {
                    // As in onCreate, a missing body throws here and lands in the catch below.
                    int count = response.body().getCount();
                    if (response.isSuccessful()) {
                        if (count == 1) {
                            // Success is handled exactly as in onCreate and replaces plans, which
                            // onItemClick then reads.
                            totalText.setText(response.body().getName());
                            plans = (ArrayList<PartnershipPlanItem>) response.body().getItems();
                            planAdapter = new PartnershipAdapter(PartnershipPlan.this, plans);
                            planList.setAdapter(planAdapter);
                            planAdapter.setListener(PartnershipPlan.this::onItemClick);
                        } else {
                            Toast toastr = Toast.makeText(PartnershipPlan.this,"No response",Toast.LENGTH_LONG);
                            toastr.show();
                        }
                    }else {
                        Toast toastBuilder = Toast.makeText(PartnershipPlan.this,"Something went wrong, please try again later",Toast.LENGTH_LONG);
                        toastBuilder.show();
                    }
                }catch(NullPointerException e){
                    Toast toastBuilder = Toast.makeText(PartnershipPlan.this,"Something went wrong, please try again later",Toast.LENGTH_LONG);
                    toastBuilder.show();
                }
            }
            @Override public void onFailure(Call<PartnershipGroup<PartnershipPlanItem>> call, Throwable t) {
                hideProgress();
                Toast.makeText(PartnershipPlan.this, "Error in Network Connection", Toast.LENGTH_LONG).show();
            }

        });


    }

    /**
     * position comes from the adapter that was built over plans, so it indexes the same list.
     */
    @Override
    public void onItemClick(int position) {
        PartnershipPlanItem clickItem = plans.get(position);
        Intent intent = new Intent(PartnershipPlan.this, PartnershipPay.class);
        // Of these extras, PartnershipPay reads only "partnershipid"; the rest travel with the
        // intent unused by it.
        intent.putExtra("ammount", clickItem.getAmount());
        intent.putExtra("max_ammount", clickItem.getMaxAmount());
        intent.putExtra("percentage", clickItem.getPercentage());
        intent.putExtra("workin_day", clickItem.getWorkingDay());
        intent.putExtra("partnership_plan", clickItem.getPartnershipPlan());
        intent.putExtra("partnershipid", clickItem.getId());
        // The plan id is also stored in the session alongside the intent extra.
        SessionHelper.savePartnershipId(clickItem.getId(),PartnershipPlan.this.getApplicationContext());
        startActivity(intent);
    }
}
