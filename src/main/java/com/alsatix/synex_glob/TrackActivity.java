/*
 * Looks up a shipment by a typed tracking id and shows the server's status message. All the work
 * happens in the track button's listener set up in onCreate. It reads the id and the stored user
 * id and JWT from SessionHelper, builds an OkHttp client that adds the JWT as an Authorization
 * header, and wraps it in a Retrofit service for the portal API. It then enqueues trackLogistics.
 * The progress bar is shown before the call and hidden first in either callback, and a new client
 * and service are built on every tap.
 */
package com.alsatix.synex_glob;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.data.ApiServiceFactory;
import app.data.SessionHelper;
import app.data.TrackingResponse;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackActivity extends Optiontrack {
    public EditText trackIdView;
    public Button trackButton;
    public ProgressBar progressBar;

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
        setContentView(R.layout.activity_track);
        trackIdView = (EditText) findViewById(R.id.editTextr);
        trackButton = (Button) findViewById(R.id.trck);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking id is read at tap time and trimmed, so surrounding spaces never
                // reach the server.
                String track_id = trackIdView.getText().toString().trim();
                String uid = SessionHelper.getUserId(getApplicationContext());
                String jwt = SessionHelper.getJwt(getApplicationContext());
                Log.d("ALEX=","JWT==<redacted>");
                //make network request

                ApiServiceHolder di = new ApiServiceHolder();
                OkHttpClientBuilder b = new OkHttpClientBuilder(getApplicationContext(), di);

                // The JWT travels twice: here as the Authorization header, and again as the last
                // argument of trackLogistics.
                b.addHeader("Authorization", jwt);
                OkHttpClient client = b.buildClient();

                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl("https://portal.example/api/");
                // Gson turns the JSON body into a TrackingResponse. Without a converter, Retrofit
                // cannot produce that type.
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

                retrofitBuilder.client(client);
                Retrofit retrofit = retrofitBuilder.build();

                ApiService apiService = retrofit.create(ApiService.class);

                //hand the built api service to the holder
                di.setService(apiService);


                ApiService signupService = ApiServiceFactory.create(ApiService.class, TrackActivity.this.getApplication(), "https://portal.example/api/");

                // Uses the service built above with the authorized client, not the one from
                // ApiServiceFactory.
                Call<TrackingResponse> call = apiService.trackLogistics(uid, track_id, jwt);
                showProgress();
                call.enqueue(new Callback<TrackingResponse>() {
                    @Override
                    public void onResponse(Call<TrackingResponse> call, Response<TrackingResponse> response) {
                        hideProgress();
                        // An error status is reported as such. A body without data throws inside
                        // the block below, and the catch reports it as an incorrect track id.
                        if (!response.isSuccessful()) {
                            Toast.makeText(TrackActivity.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                            return;
                        }
                        try {
                            TrackingResponse trackingResponse = response.body();
                            String message = trackingResponse.getData().getMessage();
                            // A non-null message is shown briefly. A null message shows "pending"
                            // for longer instead.
                            if (trackingResponse.getData().getMessage() != null) {
                                Toast.makeText(TrackActivity.this,message, Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(TrackActivity.this, "pending", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(TrackActivity.this, "Incorrect Track_id" , Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TrackingResponse> call, Throwable t) {
                        hideProgress();
                        // Unlike the fixed texts above, this shows the Throwable's own message,
                        // which can be null.
                        Toast.makeText(TrackActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
    }

}
