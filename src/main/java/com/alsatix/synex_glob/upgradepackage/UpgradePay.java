/*
 * Shows the chosen package's details and submits its purchase. onCreate reads cashback percentage,
 * availability and code from the intent extras, and user id, package id, amount and plan from
 * SessionHelper as UpgradePackage saved them, then fills the text views. Tapping the checkout
 * layout builds a Retrofit service whose client sends the session JWT, and enqueues
 * purchasePackage. Status 1 and any HTTP error both open CheckOut; a reply with any other status
 * stays here and shows the server's message.
 */
package com.alsatix.synex_glob.upgradepackage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.upgradepackage.checkOut.CheckOut;

import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.upgrade.UpgradeOption;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpgradePay extends AppCompatActivity {
    public TextView percentText;
    public ProgressBar progressBar;
    public LinearLayout checkoutLayout;
    public TextView partnershipText;
    public TextView moneyText;
    public TextView stockText;
    public TextView codeText;
    /**
     * Integer form of the session amount, set in onCreate after commas are removed; in the shown
     * code it is only logged.
     */
    public int amount;





    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);

        }
    }
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_pay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        percentText = findViewById(R.id.per);

        progressBar = findViewById(R.id.progressBar4);
        checkoutLayout = findViewById(R.id.layout_checkout);
        partnershipText = findViewById(R.id.txt_partnership);
        moneyText = findViewById(R.id.txt_money);
        stockText = findViewById(R.id.txt_instock);
        codeText = findViewById(R.id.txt_code);



        Intent intent = getIntent();
        String package_percentage_cashback= intent.getStringExtra("package_percentage_cashback");
        String availability = intent.getStringExtra("availability");
        String package_code= intent.getStringExtra("package_code");



        // Read once and made final so the click listener can capture them; session changes after
        // onCreate are not seen on click.
        final String user_id=  SessionHelper.getUserId(getApplicationContext());
        final String package_id =SessionHelper.getPackId(getApplicationContext());
        final String ammount =SessionHelper.getAmount(getApplicationContext());
        final String partnership_plan = SessionHelper.getPartnershipPlan(getApplicationContext());

        percentText.setText(package_percentage_cashback);
        moneyText.setText(ammount);
        partnershipText.setText(partnership_plan);
        stockText.setText(availability);
        codeText.setText(package_code);
        Log.d("TAG", "MY_Email==" +SessionHelper.getEmail(getApplicationContext()));
        // parseInt rejects grouping commas, so "12,000" becomes "12000" and then 12000; a decimal
        // point or other non-digit text makes parseInt throw NumberFormatException.
        String newNumber = ammount.replaceAll(",","");
        amount = Integer.parseInt(newNumber);

        Log.d("TAG_NUM", "number=="+amount);




        // Each tap builds a new client and enqueues a new purchase request.
        checkoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("TEXT_TAG", "uid"+user_id);
                Log.d("TEXT_TAG","package_id"+package_id);
                Log.d("TEXT_TAG","partnership_plan"+partnership_plan);
                Log.d("TEXT_TAG", "ammount"+ammount);

                String jwt = SessionHelper.getJwt(getApplicationContext());
                Log.d("AUTH=", "JWT loaded");

                ApiServiceHolder holder = new ApiServiceHolder();
                OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(UpgradePay.this.getApplicationContext(), holder);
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

                // The amount sent is the session string with its commas, not the parsed int field.
                Call<UpgradeOption> call = service.purchasePackage(user_id, package_id,
                        partnership_plan, ammount, jwt);
                showProgress();
                call.enqueue(new Callback<UpgradeOption>() {
                    @Override
                    public void onResponse(Call<UpgradeOption> call, Response<UpgradeOption> response) {
                        hideProgress();
                        // Read before the success check; it is dereferenced only inside the
                        // successful branch, where Retrofit supplies a body.
                        UpgradeOption upgradeOption= response.body();

                        if (response.isSuccessful()) {

                            int status = upgradeOption.getStatus();
                            // On status 1 the server's message is shown and CheckOut opens,
                            // leaving this screen on the back stack.
                            if(status == 1){
                                Toast.makeText(UpgradePay.this,
                                        upgradeOption.getMessage(), Toast.LENGTH_LONG).show();

                                    Intent intent=new Intent(UpgradePay.this, CheckOut.class);
                                    startActivity(intent);

                            }else{
                                // Any other status shows the server's message after the fixed
                                // "Insufficient fund==" prefix.
                                String message = response.body().getMessage();
                                Toast.makeText(UpgradePay.this, "Insufficient fund=="+
                                        message, Toast.LENGTH_LONG).show();

                            }


                        } else {
                            // Every non-2xx reply is reported as a pending upgrade and still opens
                            // CheckOut.
                            Toast.makeText(UpgradePay.this, "You have pending package upgrade",Toast.LENGTH_LONG).show();
                            Intent intent=new Intent(UpgradePay.this, CheckOut.class);
                            startActivity(intent);
                        }



                    }

                    @Override
                    public void onFailure(Call<UpgradeOption> call, Throwable t) {
                        // Covers transport errors and replies that cannot be turned into an
                        // UpgradeOption.
                        hideProgress();
                        Toast.makeText(UpgradePay.this,
                                "Error in network connection", Toast.LENGTH_SHORT).show();

                    }

                });
            }
        });


    }
}
