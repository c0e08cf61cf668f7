/*
 * Home screen that loads the user's wallet balance from the logistics API and sends taps on its
 * four image tiles to the service, tracking, product and about screens. Both onCreate and
 * fetchAccountBalance read the user id and JWT from SessionHelper, build an OkHttp client that
 * carries the JWT as an Authorization header, wrap it in Retrofit, and enqueue a
 * fetchWalletBalance call while the progress bar shows. A successful body writes its balance
 * string into acctBalance. Their network steps differ only on a non-success response: onCreate
 * offers a retry dialog that calls fetchAccountBalance, while fetchAccountBalance itself just
 * shows a toast. The logout menu comes from OptionMenu.
 */
package com.alsatix.synex_glob;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatix.synex_glob.products.Products;
import com.alsatix.synex_glob.services.Service;
import com.alsatix.synex_glob.upgradepackage.PackageActivity;

import app.data.ApiServiceFactory;
import app.data.SessionHelper;
import app.data.WalletBalance;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeActivity extends OptionMenu {

    public ImageView imgService;
    public ImageView imgTracker;
    public ImageView imgProduct;
    public ImageView imgAboutUs;
    public TextView acctBalance;
    public TextView nairaLabel;
    public ProgressBar progressBar;

    /**
     * Hides the spinner only if it is currently visible; INVISIBLE rather than GONE keeps its
     * layout space reserved, so the surrounding views do not shift.
     */
    public final void hideProgress() {
        if ( progressBar.getVisibility() == View.VISIBLE ) {
            progressBar.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * Repeats the balance request with the same steps as onCreate and is the target of the retry
     * dialog; on a non-success response it shows a toast instead of that dialog, so a failed retry
     * ends there.
     */
    public final void fetchAccountBalance() {

        // step 1
        // get user id
        String userId = SessionHelper.getUserId( getApplicationContext() );
        String jwt = SessionHelper.getJwt( getApplicationContext() );
        // Only whether a JWT exists is logged, never the token itself, giving either
        // "JWT==[hidden]" or "JWT==null".
        Log.d( "JANE=", "JWT==" + ( jwt != null ? "[hidden]" : "null" ) );

        // step 2
        // build the okhttp
        ApiServiceHolder holder = new ApiServiceHolder();
        // The builder receives the holder while it is still empty; setService fills it only after
        // Retrofit has created the service below, so the holder ends up pointing at the service
        // built on this same client.
        OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder( this, holder );
        // The JWT goes out as an Authorization header here and is also passed as an argument to
        // fetchWalletBalance below.
        okHttpClientBuilder.addHeader( "Authorization", jwt );
        OkHttpClient okHttpClient = okHttpClientBuilder.buildClient();


        // step 3
        // build retrofit
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so the trailing slash
        // after api is required.
        builder.baseUrl( "https://logistics.example/api/" );
        builder.addConverterFactory( GsonConverterFactory.create() );
        builder.client( okHttpClient );
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create( ApiService.class );
        holder.setService( service );

        // Factory-built service; not used below
        ApiService svc = ApiServiceFactory.create( ApiService.class, getApplication(), "https://logistics.example/api/" );


        // step 4
        // call the api and get the callback
        Call<WalletBalance> walletCall = service.fetchWalletBalance( userId, jwt );

        // step 5
        showProgress();

        // step 6
        walletCall.enqueue( new Callback<WalletBalance>() {
            @Override
            public void onFailure(Call<WalletBalance> call, Throwable t) {
                // On Android, Retrofit runs enqueue callbacks on the main thread, which lets both
                // branches touch views directly; the spinner is hidden first on every outcome.
                hideProgress();
                Toast.makeText( HomeActivity.this, "ERROR IN NETWORK CONNECTION",
                        Toast.LENGTH_LONG ).show();
            }

            @Override
            public void onResponse(Call<WalletBalance> call, Response<WalletBalance> response) {
                hideProgress();

                // isSuccessful covers HTTP 2xx codes; a 401 or 500, for example, falls to the else
                // branch.
                if ( response.isSuccessful() ) {
                    WalletBalance walletBalance = response.body();

                    // A 2xx response with an empty body returns early and leaves the previous
                    // balance text as it was.
                    if ( walletBalance == null ) {
                        return;
                    }

                    // get the balance
                    String balance = walletBalance.getData().getBalance();
                    acctBalance.setText( balance );
                } else {
                    Toast.makeText( HomeActivity.this, "Something went wrong, please try again later",
                            Toast.LENGTH_LONG ).show();
                }
            }
        });


    }

    public final void showProgress() {
        progressBar.setVisibility( View.VISIBLE );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // setContentView must come before the findViewById calls, or each lookup returns null.
        setContentView( R.layout.activity_home );
        TextView welcomeView = findViewById( R.id.text );
        imgService = findViewById( R.id.imgService );
        imgProduct = findViewById( R.id.imgProduct );
        imgAboutUs = findViewById( R.id.imgAboutUs );
        imgTracker = findViewById( R.id.imgTracker );
        acctBalance = findViewById( R.id.acctbal );
        progressBar = findViewById( R.id.progressBar4 );
        nairaLabel = findViewById( R.id.naira );
        nairaLabel.setText( getResources().getString( R.string.Rs ) );

        // step 1
        // get user id
        String userId = SessionHelper.getUserId( getApplicationContext() );
        String jwt = SessionHelper.getJwt( getApplicationContext() );
        Log.d( "JANE=", "JWT==" + ( jwt != null ? "[hidden]" : "null" ) );

        // step 2
        // build the okhttp
        ApiServiceHolder holder = new ApiServiceHolder();
        OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder( this, holder );
        okHttpClientBuilder.addHeader( "Authorization", jwt );
        OkHttpClient okHttpClient = okHttpClientBuilder.buildClient();


        // step 3
        // build retrofit
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl( "https://logistics.example/api/" );
        builder.addConverterFactory( GsonConverterFactory.create() );
        builder.client( okHttpClient );
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create( ApiService.class );
        holder.setService( service );

        // Factory-built service; not used below
        ApiService svc = ApiServiceFactory.create( ApiService.class, getApplication(), "https://logistics.example/api/" );


        // step 4
        // call the api and get the callback
        Call<WalletBalance> walletCall = service.fetchWalletBalance( userId, jwt );

        // step 5
        showProgress();

        // step 6
        walletCall.enqueue( new Callback<WalletBalance>() {
            @Override
            public void onFailure(Call<WalletBalance> call, Throwable t) {
                hideProgress();
                Toast.makeText( HomeActivity.this, "ERROR IN NETWORK CONNECTION",
                        Toast.LENGTH_LONG ).show();
            }

            @Override
            public void onResponse(Call<WalletBalance> call, Response<WalletBalance> response) {
                hideProgress();

                if ( response.isSuccessful() ) {
                    WalletBalance walletBalance = response.body();

                    if ( walletBalance == null ) {
                        return;
                    }

                    // get the balance
                    String balance = walletBalance.getData().getBalance();
                    acctBalance.setText( balance );
                } else {

                    // On a non-success response the user chooses between retrying the fetch and
                    // leaving for PackageActivity.
                    final SweetAlertDialog dialog = new SweetAlertDialog( HomeActivity.this, SweetAlertDialog.WARNING_TYPE );
                    dialog.setTitleText( "Something went wrong" );
                    dialog.setContentText( "Please try again later" );
                    dialog.setConfirmText( "Retry" );
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Retry starts a fresh request through fetchAccountBalance, which
                            // builds its own client and, if the server fails again, reports by
                            // toast rather than reopening this dialog.
                            fetchAccountBalance();
                            dialog.dismissWithAnimation();
                        }
                    });

                    dialog.setCancelButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Ok opens PackageActivity and finishes this activity, so Back will
                            // not return to the home screen.
                            Intent reviewPackage = new Intent(HomeActivity.this, PackageActivity.class);
                            startActivity(reviewPackage);
                            finish();
                            dialog.dismissWithAnimation();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Each tile opens its screen on top of this one without finishing it, so Back returns
        // here.
        imgService.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secondPage = new Intent( HomeActivity.this,
                        Service.class);
                startActivity(secondPage);
            }
        } );


        imgTracker.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secondPage = new Intent( HomeActivity.this,
                        TrackActivity.class);
                startActivity(secondPage);
            }
        } );


        imgProduct.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secondPage = new Intent( HomeActivity.this,
                        Products.class);
                startActivity(secondPage);
            }
        } );

        imgAboutUs.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent secondPage = new Intent( HomeActivity.this,
                        About.class);
                startActivity(secondPage);
            }
        } );
    }
}
