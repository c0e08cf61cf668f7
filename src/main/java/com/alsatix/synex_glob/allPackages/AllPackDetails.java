/*
 * Shows one package's details and lets the user check it out. onCreate reads the package id from
 * the launching intent's "packageid" extra and the user id and JWT from SessionHelper, builds an
 * authorized Retrofit service and enqueues fetchPackageDetails. A code of 1 fills the five text
 * views and stores the partnership and maximum amount through SessionHelper. Tapping the checkout
 * layout builds a second service and sends checkoutPackage with the package name and price already
 * held by SessionHelper, and code 1 opens PayDetails. The progress bar and checkout layout are
 * toggled around each request.
 */
package com.alsatix.synex_glob.allPackages;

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
import com.alsatix.synex_glob.allPackages.pay.PayDetails;

import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import h.b.a.packages.details.MessageResponse;
import h.b.a.packages.details.PackageDetailResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AllPackDetails extends AppCompatActivity {
    //declare fields
    public TextView pincodeView, availabilityView, partnershipView, maxMoneyView, profitView;
    public LinearLayout checkoutLayout;
    public ProgressBar progressBar;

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

    /**
     * INVISIBLE views receive no touches, so hiding the layout during checkout stops a second tap
     * from sending another request.
     */
    public final void hideCheckout() {
        if (checkoutLayout.getVisibility() == View.VISIBLE) {
            checkoutLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void showCheckout() {
        checkoutLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pack_details);

        pincodeView = (TextView) findViewById(R.id.txt_pincode);
        availabilityView = (TextView) findViewById(R.id.txt_availability);
        partnershipView = (TextView) findViewById(R.id.txt_partnership);
        maxMoneyView = (TextView) findViewById(R.id.txt_money_max);
        profitView = (TextView) findViewById(R.id.txt_profit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar4);
        checkoutLayout = (LinearLayout) findViewById(R.id.layout_checkout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get package clicked
        final String packageId = getIntent().getStringExtra("packageid");

        //get uid
        String uid = SessionHelper.getUserId(getApplicationContext());
        String jwt = SessionHelper.getJwt(getApplicationContext());
        Log.d("ALEX=","JWT==<redacted>");
        //make network request

        ApiServiceHolder di = new ApiServiceHolder();
        OkHttpClientBuilder b = new OkHttpClientBuilder(this, di);

        // The JWT is attached to every request through this client as the Authorization header,
        // and also passed as an explicit argument to each service call.
        b.addHeader("Authorization", jwt);
        OkHttpClient client = b.buildClient();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://portal.example/api/");
        // Gson converts the JSON bodies into PackageDetailResponse and MessageResponse.
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        ApiService apiService = retrofit.create(ApiService.class);

        //hand the built api service to the holder
        di.setService(apiService);


        //endpoint that will be called
        Call<PackageDetailResponse> call = apiService.fetchPackageDetails(uid, packageId, jwt);
        showProgress();
        call.enqueue(new Callback<PackageDetailResponse>() {
            @Override
            public void onResponse(Call<PackageDetailResponse> call, Response<PackageDetailResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    PackageDetailResponse packageDetails = response.body();
                    // Only code 1 counts as success. Any other code shows "Error exist" and leaves
                    // the text views as they were.
                    if (packageDetails.getCode() == 1) {
                        availabilityView.setText(packageDetails.getData().getAvailability());
                        maxMoneyView.setText((packageDetails.getData().getMaxMoney()));
                        partnershipView.setText(packageDetails.getData().getPartnership());
                        pincodeView.setText(packageDetails.getData().getPincode());
                        profitView.setText(packageDetails.getData().getProfit());


                        //save the partnership and the max_money
                        SessionHelper.savePartnershipPlan(packageDetails.getData().getPartnership(), getApplicationContext());
                        SessionHelper.saveAmountMax(packageDetails.getData().getMaxMoney(), getApplicationContext());
                    } else {
                        Toast.makeText(AllPackDetails.this, "Error exist", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AllPackDetails.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<PackageDetailResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(AllPackDetails.this, "Error in network connection", Toast.LENGTH_LONG).show();
            }
        });

        //add listener to this checkout
        checkoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and price come from SessionHelper, not from the details response above, so
                // they must have been saved before this screen opened.
                String pname = SessionHelper.getPackageName(getApplicationContext());
                String pprice = SessionHelper.getPackagePrice(getApplicationContext());
                // The JWT is read again on each tap, so a token stored after onCreate is the one
                // sent.
                String jwt = SessionHelper.getJwt(getApplicationContext());
                Log.d("ALEX=","JWT==<redacted>");
                ApiServiceHolder di = new ApiServiceHolder();
                OkHttpClientBuilder b = new OkHttpClientBuilder(AllPackDetails.this, di);

                b.addHeader("Authorization", jwt);
                OkHttpClient client = b.buildClient();

                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl("https://portal.example/api/");
                retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

                retrofitBuilder.client(client);
                Retrofit retrofit = retrofitBuilder.build();

                ApiService apiService = retrofit.create(ApiService.class);

                //hand the built api service to the holder
                di.setService(apiService);

                // Thousands separators are removed before sending, so "1,500" goes out as "1500".
                String rPrice = pprice.replaceAll(",","");

                // The layout is hidden before the request and restored in both callbacks, so it
                // stays untappable only while the call is pending.
                hideCheckout();
                Log.d("allpack","uid "+uid);
                Log.d("allpack","packageid "+packageId);
                Log.d("allpack","pname "+pname);
                Log.d("allpack","price "+rPrice);
                Log.d("allpack","newJWT <redacted>");
                Call<MessageResponse> call = apiService.checkoutPackage(uid,packageId,pname,rPrice,jwt);

               showProgress();
                call.enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        hideProgress();
                        // Checkout becomes tappable again whatever the result, letting the user
                        // retry.
                        showCheckout();
                        if (response.isSuccessful()) {

                            MessageResponse message = response.body();
                            // Code 1 shows the server message and opens PayDetails. Code 0 shows
                            // only the message. Any other code shows nothing beyond the restored
                            // layout.
                            if (message.getCode() == 1) {
                                Toast.makeText(AllPackDetails.this, message.getMessage(), Toast.LENGTH_LONG).show();
                                Intent payDetails = new Intent(AllPackDetails.this, PayDetails.class);
                                startActivity(payDetails);
                            }

                            if (message.getCode() == 0) {
                                Toast.makeText(AllPackDetails.this, message.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Any non-2xx status is reported as a pending package upgrade,
                            // whatever the actual cause.
                            Toast.makeText(AllPackDetails.this, "You have pending package upgrade", Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        hideProgress();
                        showCheckout();
                        Toast.makeText(AllPackDetails.this, "Error in network connection", Toast.LENGTH_LONG).show();

                    }
                });
            }


        });

    }
}
