/*
 * Shows the details of one hire-purchase product. The name, amount and image come straight from
 * the launching intent's extras. Repayment terms, contact phone, email and publication date are
 * fetched from the API for the signed-in user and the product id. The request runs asynchronously,
 * and its callback fills the remaining text views or shows a toast on failure or an empty body.
 */
package com.alsatix.synex_glob.services.higherpurchase;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.data.ApiServiceFactory;
import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.valvavio.products.Payload;
import app.valvavio.products.ValvaVioResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SecondValvaVioActivity extends OptionMenu {
    public String urlPrefix = "http://";
    public  ImageView productImage;
    public TextView productNameView, repayView,amountView,phoneView,emailView,dateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.second_higher_purchase_activity);
        super.onCreate(savedInstanceState);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        this.productImage = findViewById(R.id.img);
        this.amountView= findViewById(R.id.amt);
        this.productNameView= findViewById(R.id.pdt);
        this.repayView= findViewById(R.id.repay);
        this.phoneView = findViewById(R.id.phone);
        this.emailView =findViewById(R.id.email);
        this.dateView= findViewById(R.id.datepub);

        // The launching intent must carry product_image, product_name, product_amount and
        // product_id as string extras; the detail request below is keyed on the id.
        Bundle bundle= getIntent().getExtras();
        String productImage = bundle.getString("product_image");
        String productName =  bundle.getString("product_name");
        String productAmount= bundle.getString("product_amount");
        String productId =  bundle.getString("product_id");
        String userId = SessionHelper.getUserId(getApplicationContext());


        this.amountView.setText(productAmount);
        this. productNameView.setText(productName);
        // The image path from the extras is appended to urlPrefix, so a path like img/a.png
        // becomes urlPrefix followed by img/a.png; the placeholder drawable shows until Glide
        // finishes loading.
        RequestBuilder<Drawable> imageRequest= Glide.with (this).load(this.urlPrefix + productImage);
        imageRequest.placeholder(R.drawable.sc);
        imageRequest.into(this.productImage);

        String jwt = SessionHelper.getJwt(getApplicationContext());
        Log.d("APP=", "JWT loaded");
        // The holder starts empty and is handed to the client builder; it only receives the
        // service once Retrofit has been built further down.
        ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(this, apiServiceHolder);
        // The JWT goes in the Authorization header and is also passed to fetchValvaVioProduct.
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL that ends in a slash, as this one does.
        retrofitBuilder.baseUrl("https://shop.example/api/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        ApiService service = retrofit.create(ApiService.class);
        apiServiceHolder.setService(service);

        ApiService mApiService = ApiServiceFactory.create(ApiService.class, getApplicationContext(), "https://shop.example/api/");
        // The call goes through the service built here with the custom client, passing the user
        // id, the product id and the token.
        Call<ValvaVioResponse> call= service.fetchValvaVioProduct(userId,productId, jwt);
        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread, so the views can be set from them directly.
        call.enqueue(new Callback<ValvaVioResponse>() {
            @Override
            public void onFailure(Call<ValvaVioResponse> call, Throwable e) {
                Toast.makeText(getApplicationContext(), "Error IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(Call<ValvaVioResponse> call, Response<ValvaVioResponse> response) {
                // An error status comes without a body: it is reported, and nothing is read.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    return;
                }
                // A non-null body is read as holding a data object with a payload, without further
                // checks.
                Payload detail = response.body().getData().getPayload();
                String repay= detail.getRepayment();
                String  phone = detail.getPhone();
                String email= detail.getEmail();
                String date= detail.getDatePublished();



                repayView.setText(repay);
                phoneView.setText(phone);
                emailView.setText(email);
                dateView.setText(date);
            }
        });



    }
}
