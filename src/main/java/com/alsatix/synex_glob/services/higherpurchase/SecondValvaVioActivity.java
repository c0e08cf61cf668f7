package com.alsatix.synex_glob.services.higherpurchase;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

import h.a.a.e_2;
import app.base.core.ApiServiceFactory;
import app.base.core.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.base.core.valvavio.products.ValvaVioDetail;
import app.valvavio.products.ValvaVioResponse;

import l.a0;

import o.d_2;
import o.f_2;
import o.s;
import o.t;

/**
 * Detail screen for one hire purchase product. Name, amount and image come from the launching
 * intent; repayment, phone, email and date come from a request.
 */
public class SecondValvaVioActivity extends OptionMenu {
    public String urlPrefix = "http://";
    public  ImageView productImage;
    public TextView productNameView, repayView,amountView,phoneView,emailView,dateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.second_higher_purchase_activity);
        super.onCreate(savedInstanceState);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.s(true);

        this.productImage = findViewById(R.id.img);
        this.amountView= findViewById(R.id.amt);
        this.productNameView= findViewById(R.id.pdt);
        this.repayView= findViewById(R.id.repay);
        this.phoneView = findViewById(R.id.phone);
        this.emailView =findViewById(R.id.email);
        this.dateView= findViewById(R.id.datepub);

        // The caller must supply the extras product_image, product_name, product_amount and
        // product_id. These are read straight from the bundle.
        Bundle bundle= getIntent().getExtras();
        String productImage = bundle.getString("product_image");
        String productName =  bundle.getString("product_name");
        String productAmount= bundle.getString("product_amount");
        String productId =  bundle.getString("product_id");
        String userId = SessionHelper.getUserId(getApplicationContext());


        this.amountView.setText(productAmount);
        this. productNameView.setText(productName);
        h.a.a.a tt= e_2.r (this).t(this.urlPrefix + productImage);
        // Drawable sc is set as the placeholder on the image request before it is bound to the
        // ImageView.
        tt.H(R.drawable.sc);
        tt.n(this.productImage);

        String jwt = SessionHelper.getJwt(getApplicationContext());
        Log.d("APP=", "JWT loaded");
        ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(this, apiServiceHolder);
        // The JWT goes in the Authorization header and is also passed to fetchValvaVioDetails.
        clientBuilder.addHeader("Authorization", jwt);
        a0 client = clientBuilder.build();

        t.b retrofit = new t.b();
        retrofit.b("https://shop.example/api/");
        retrofit.a(o.y.a.a.f());
        retrofit.f(client);
        t apiInterface = retrofit.d();

        ApiService service = apiInterface.b(ApiService.class);
        apiServiceHolder.setService(service);

        ApiService mApiService = ApiServiceFactory.create(ApiService.class, getApplicationContext(), "https://shop.example/api/");
        // The request is keyed by the logged-in user's id and the product_id extra.
        d_2<ValvaVioResponse> call= service.fetchValvaVioDetails(userId,productId, jwt);
        call.G(new f_2<ValvaVioResponse>() {
            @Override
            public void a(d_2<ValvaVioResponse> call, Throwable e) {
                Toast.makeText(getApplicationContext(), "Error IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();

            }

            @Override
            public void b(d_2<ValvaVioResponse> call, s<ValvaVioResponse> response) {
                // Unlike the product list, this path reads the body without first checking
                // response.d().
                ValvaVioDetail detail = response.a().getData().getDetail();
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
