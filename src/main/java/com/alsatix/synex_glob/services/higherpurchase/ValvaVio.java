/*
 * Lists the user's hire-purchase products in a three-column grid. When the view is created, it
 * reads the user id and token from the session, builds an authorised Retrofit client and requests
 * the products. A progress bar is shown while the request is pending and is hidden by either
 * callback. A successful response installs a ProductAdapter on the grid, while failures and error
 * statuses end in a toast.
 */
package com.alsatix.synex_glob.services.higherpurchase;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.R;

import app.data.ApiServiceFactory;
import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.valvavio.products.Product;
import app.valvavio.products.ProductAdapter;
import app.valvavio.products.ProductResponse;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public  class ValvaVio extends Fragment {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.activity_hire_purchase,container,false);
        recyclerView =view.findViewById(R.id.recyclerViewHigherPurchase);
        progressBar =view.findViewById(R.id.progressBarrecy);
        // Three spans per row, so a list of seven products fills two full rows and leaves one item
        // in the third.
        layoutManager=new GridLayoutManager(getActivity(),3);

        recyclerView.setLayoutManager(layoutManager);

        String userId = SessionHelper.getUserId(getContext());
        String jwt = SessionHelper.getJwt(getContext());
        Log.d("APP=", "JWT loaded");
        ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(getContext(), apiServiceHolder);
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://shop.example/api/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        ApiService service = retrofit.create(ApiService.class);
        // The service is set into the holder only after the client was built with that same
        // holder.
        apiServiceHolder.setService(service);

       ApiService mApiService = ApiServiceFactory.create(ApiService.class, getContext(), "https://shop.example/api/");
         Call<ProductResponse> call = service.fetchHirePurchases(userId,jwt);
             // Shown after the call is created but before it is enqueued, so the bar is up for the
             // whole time the request is in flight.
             showProgressBar ();

            call.enqueue(new Callback<ProductResponse>() {
                 @Override
                 public void onFailure(Call<ProductResponse> call, Throwable e) {
                     hideProgressBar ();
                     Toast.makeText(getContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();

                 }

                 @Override
                 public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                     hideProgressBar ();
                    // isSuccessful covers 2xx statuses only; the body is then read as holding data
                    // with a product list, without null checks.
                    if (response.isSuccessful()){
                        ProductResponse prod =response.body();
                        List<Product>products= prod.getData().getProducts();
                        // hideProgressBar has already made the bar INVISIBLE; GONE also removes
                        // the space it took in the layout.
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setAdapter(new ProductAdapter(getActivity(),products));
                    }else{
                        Toast.makeText(getContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                    }
                 }
             });

        return view;
    }

    /**
     * Leaves a GONE bar as it is, so the GONE set on success is not undone by a later call.
     */
    public final void hideProgressBar() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE );
        }
    }

    public final void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

}
