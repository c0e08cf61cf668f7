/*
 * Shows one partnership plan and lets the user submit an amount to invest in it. onCreate reads
 * the plan id from the launching intent and fetches that plan through a Retrofit service whose
 * OkHttp client sends the session token as an Authorization header. When the reply's count is 1 it
 * fills the text views. The plan's minimum, maximum and name reach the checkout click handler only
 * through SessionHelper, so checkout depends on that fetch having succeeded first. A checkout
 * click checks the typed amount against those limits and posts it through a second, newly built
 * service; a reply count of 1 opens the plan list.
 */
package com.alsatix.synex_glob.partnershipplan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.partnershipplan.partnershiplist.PartnershipList;

import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import app.partnership.PartnershipDetail;
import app.partnership.PartnershipResult;
import app.partnership.PayDetails2;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PartnershipPay extends AppCompatActivity {
    public EditText ammount;
    /**
     * These views are bound in onCreate before the fetch is enqueued, because the fetch callback
     * writes into them. They change only when a plan reply has count 1; otherwise they keep their
     * layout text.
     */
    public TextView percentage,workin_day,partnershipplan,minAmountView,profitView,maxMoneyView;
    public ProgressBar progressBar;
    public LinearLayout checkout;

    /**
     * The up arrow, switched on in onCreate, just closes this screen. Returning true tells the
     * action bar the event was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Every network callback calls this, on success and on failure, so the spinner never outlives
     * a request. INVISIBLE keeps the bar's space in the layout.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility()== View.VISIBLE){
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * No request count is kept. If two checkout requests overlap, the first callback to return
     * hides the spinner for both.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partnership_pay);
        // Needs a theme that provides an action bar; without one, getSupportActionBar returns null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        percentage = findViewById(R.id.txt_pincode);
        workin_day = findViewById(R.id.txt_working_days);
        partnershipplan = findViewById(R.id.txt_partnership);
        profitView = findViewById(R.id.txt_profit);
        minAmountView = findViewById(R.id.txt_money);
        maxMoneyView = findViewById(R.id.txt_money_max);
        ammount = findViewById(R.id.edt_ammount);
        progressBar = findViewById(R.id.progressBar4);
        checkout = findViewById(R.id.layout_checkout);
        Intent intent = getIntent();
        // Of the extras PartnershipPlan puts on the intent, only the plan id is read here; the
        // amounts and percentage are fetched fresh from the server instead. If the extra is
        // missing, null is sent as the id.
        String partnershipid = intent.getStringExtra("partnershipid");
        String uid= SessionHelper.getUserId(getApplicationContext());
        String jwt = SessionHelper.getJwt(getApplicationContext());

        ApiServiceHolder serviceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(PartnershipPay.this, serviceHolder);
        // The token goes into the header exactly as stored, with no scheme prefix added here. It
        // is also passed as a plain argument to each call below.
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient okHttpClient = clientBuilder.buildClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        ApiService service = retrofit.create(ApiService.class);
        // The holder is given to the client builder before the service exists, and it receives the
        // service only here, once Retrofit has built it on that client.
        serviceHolder.setService(service);
        // Limits stored for a plan viewed before are dropped: checkout waits for this plan's own.
        SessionHelper.saveMoney(null, getApplicationContext());
        SessionHelper.saveAmountMax(null, getApplicationContext());
        Call<PartnershipResult> call = service.fetchPartnershipPlan(uid,partnershipid,jwt);

        showProgress();
        // Retrofit delivers Android callbacks on the main thread, so the views can be updated
        // directly inside them.
        call.enqueue(new Callback<PartnershipResult>() {
            @Override public void onResponse(Call<PartnershipResult> call, Response<PartnershipResult> response) {
                Toast toast;
                hideProgress();
                if (response.isSuccessful()) {
                    PartnershipResult partnershipResult = response.body();
                    // Only a count of 1 counts as a found plan. Any other count shows a short
                    // "Error" toast and leaves the stored limits cleared, so a later checkout
                    // stops at the missing-limits check.
                    int bodyResp = partnershipResult.getCount();
                    PayDetails2 payDetails = partnershipResult.getPlan();
                    if (bodyResp == 1){
                        String percent = payDetails.getPercentage();
                        String partnershipName = payDetails.getPartnershipName();
                        String workingDays = payDetails.getWorkingDays();
                        String maxP = payDetails.getMaxAmount();
                        String minP = payDetails.getMinAmount();
                        String profit = payDetails.getProfit();
                        // The limits are stored in the session rather than in fields, and the
                        // checkout handler reads them back from there. Until this response arrives
                        // they are unset.
                        SessionHelper.saveMoney(minP,PartnershipPay.this.getApplicationContext());
                        SessionHelper.saveAmountMax(maxP,PartnershipPay.this.getApplicationContext());
                        // The plan name is sent back as pName in the checkout request.
                        SessionHelper.savePartName(partnershipName,PartnershipPay.this.getApplicationContext());
                        workin_day.setText(workingDays);
                        partnershipplan.setText(partnershipName);
                        profitView.setText(profit);
                        // The limits are shown exactly as the server sent them, commas included;
                        // commas are stripped only at checkout.
                        minAmountView.setText(minP);
                        maxMoneyView.setText(maxP);
                        percentage.setText(percent);
                    }else {
                        toast = Toast.makeText(PartnershipPay.this,"Error",Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    // A non-2xx reply stores nothing, so checkout stays blocked.
                    toast = Toast.makeText(PartnershipPay.this, "Something went wrong, please try again later", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
            // Called for a transport or conversion failure; the limits stay unset, as with a
            // non-2xx reply.
            @Override public void onFailure(Call<PartnershipResult> call, Throwable t) {
                hideProgress();
                Toast.makeText(PartnershipPay.this, "Error in network connection", Toast.LENGTH_LONG).show();
            }
        });




        // Each click reads the limits again from the session. A click that comes before the fetch
        // has answered therefore reaches the missing-limits toast instead of using stale numbers.
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty.
                String enteredAmount = ammount.getText().toString().trim();
                String minP = SessionHelper.getMoney(PartnershipPay.this.getApplicationContext());
                String maxP = SessionHelper.getAmountMax(PartnershipPay.this.getApplicationContext());
                String pName = SessionHelper.getPartName(PartnershipPay.this.getApplicationContext());
                if(enteredAmount.isEmpty()) {
                    ammount.setError("Enter ammount");
                    ammount.requestFocus();
                    return;
                }
                // Commas are stripped before parsing, so "1,500" gives 1500; decimals are taken
                // as they are. An amount that is no number is asked for again.
                double sumbitesdAmmount;
                try {
                    sumbitesdAmmount = Double.parseDouble(enteredAmount.replaceAll(",",""));
                } catch (NumberFormatException e) {
                    ammount.setError("Enter ammount");
                    ammount.requestFocus();
                    return;
                }
                // No limits yet: the plan has not come, or its request failed.
                if (minP == null || maxP.isEmpty()) {
                    Toast.makeText(PartnershipPay.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: minP "1,000" and maxP "10,000" give limits of 1000.0 and 10000.0.
                double minLimit = Double.parseDouble(minP.replaceAll(",",""));
                double maxLimit = Double.parseDouble(maxP.replaceAll(",",""));
                // The comma-free strings, not the doubles, are what gets sent. A typed "1,500.50"
                // goes out as "1500.50", not as a reformatted number.
                String minAmount = minP.replaceAll(",","");
                String maxAmount = maxP.replaceAll(",","");
                String amount = enteredAmount.replaceAll(",","");



                // The token is read again at click time, while uid and partnershipid are the
                // values captured when onCreate ran.
                String jwt = SessionHelper.getJwt(getApplicationContext());

                // A separate client and service are built on every click, wired the same way as in
                // onCreate.
                ApiServiceHolder serviceHolder = new ApiServiceHolder();
                OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(PartnershipPay.this.getApplicationContext(), serviceHolder);
                clientBuilder.addHeader("Authorization", jwt);
                OkHttpClient okHttpClient = clientBuilder.buildClient();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://backend.example/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();

                ApiService service = retrofit.create(ApiService.class);
                serviceHolder.setService(service);
                // The comma-free amount is saved to the session before the range check, whether or
                // not it passes.
                SessionHelper.saveAmount(amount,PartnershipPay.this.getApplicationContext());
                Log.d("AMMOUNTnnn==", "" + amount);
                Log.d("uid==", "" + uid);
                Log.d("partnershipPlan==", "" + partnershipid);
                Log.d("partName==", "" + pName);
                Log.d("minP==", "" + minAmount);
                Log.d("maxP==", "" + maxAmount);


                // Both bounds are inclusive. With limits 1000 and 10000, entries of 1000 and 10000
                // are sent, while 999.99 and 10000.01 are refused locally.
                if (sumbitesdAmmount >= minLimit && sumbitesdAmmount <= maxLimit) {
                    // The arguments go in this order: user, plan id, plan name, minimum, maximum,
                    // amount, token.
                    Call<PartnershipDetail> call = service.submitPartnershipAmount(uid,partnershipid,pName,minAmount,maxAmount,amount,jwt);

                    showProgress();
                    call.enqueue(new Callback<PartnershipDetail>() {
                        @Override public void onResponse(Call<PartnershipDetail> call, Response<PartnershipDetail> response) {
                            hideProgress();
                            Toast toast;
                            if (response.isSuccessful()) {
                                PartnershipDetail partnershipDetail = response.body();
                                int bodyResp = partnershipDetail.getCount();
                                // A count of 1 means the submission was accepted: the server's
                                // title is toasted and the plan list opens. This screen is not
                                // finished, so it stays on the back stack.
                                if (bodyResp ==1 ){
                                    toast = Toast.makeText(PartnershipPay.this,partnershipDetail.getTitle(),Toast.LENGTH_LONG);
                                    toast.show();
                                    Intent intent = new Intent(PartnershipPay.this,PartnershipList.class);
                                    startActivity(intent);
                                }
                                // A count of 0 shows the server's title and stays here. Any count
                                // other than 0 or 1 shows nothing.
                                if (bodyResp == 0){
                                    toast = Toast.makeText(PartnershipPay.this,partnershipDetail.title,Toast.LENGTH_LONG);
                                    toast.show();
                                }

                            } else {
                                // Every non-2xx reply shows this out-of-range message, whatever
                                // status came back.
                                toast = Toast.makeText(PartnershipPay.this, "Submitted amount is out of price range of the selected partnership plan", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                        @Override public void onFailure(Call<PartnershipDetail> call, Throwable t) {
                            hideProgress();
                            Toast.makeText(PartnershipPay.this, "Error in network connection", Toast.LENGTH_LONG).show();
                        }
                    });
                }else {
                    // Reached only by the local range check; no request is sent.
                    Toast.makeText(PartnershipPay.this,"Entered Ammount is Out of range",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
