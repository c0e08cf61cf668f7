/*
 * Shows the data plans one network offers and buys the chosen plan for a typed phone number.
 * onCreate binds the views and calls loadDataPlans, which fetches the plan list in the background
 * and fills the spinner when the reply arrives. The submit listener then reads the typed number
 * and the selected spinner item and sends a purchase request. Both requests build their own
 * Retrofit service with the session token, and both pass the same fixed network name string. While
 * a purchase runs, the progress bar is shown and the button is hidden; every reply, failure or
 * early exit of that request brings the button back.
 */
package com.alsatix.synex_glob.products.items.mobileBundle;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.data.ApiServiceFactory;
import app.data.SessionHelper;
import app.product.response.bill.ReferencesResponse;
import app.product.response.lookup.LookupResponse;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The five view fields are null until onCreate binds them, and the helpers and every callback
 * below read them, so none of these may run earlier.
 */
public class DataBundle9Mobile extends OptionMenu {


    public EditText phoneInput;
    public TextView networkTypeText;
    public Button submitButton;
    public ProgressBar progressBar;
    public Spinner dataSpinner;


    public final void showProgress() {

        progressBar.setVisibility(View.VISIBLE);

    }


    /**
     * Changes the bar only when it is VISIBLE, so a GONE bar stays GONE. INVISIBLE keeps the bar's
     * layout space, so the views around it don't shift.
     */
    public final void hideProgress() {


        if (progressBar.getVisibility() == View.VISIBLE)

            progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Follows the same rule as hideProgress, for the submit button. The button stays hidden while
     * a purchase is in flight, so a second tap can't send another.
     */
    public final void hideButton() {


        if (submitButton.getVisibility() == View.VISIBLE)

            submitButton.setVisibility(View.INVISIBLE);

    }

    public final void showButton() {

        submitButton.setVisibility(View.VISIBLE);

    }


    /**
     * Returns at once, because enqueue runs the request in the background and the callback fills
     * dataSpinner later. If the request fails or the reply has no list, the spinner keeps the
     * adapter it had, which right after onCreate means none.
     */
    public final void loadDataPlans() {

        // The session token is used twice: as the Authorization header and as an argument of the
        // request itself.
        final String jwtToken = SessionHelper.getToken(getApplicationContext());

        Log.d("MARTIN=", "JWT==[redacted]");

        final String BASE_URL = "https://service.example/api/";
        // The holder is given to the client builder here but only gets its service from setService
        // after retrofit.create, so these steps must keep this order.
        final ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        final OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
        okHttpClientBuilder.addHeader("Authorization", jwtToken);
        final OkHttpClient client = okHttpClientBuilder.buildClient();
        // Retrofit requires a base URL that ends in a slash, and the relative endpoint paths of
        // ApiService are resolved against it.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        ApiService service = retrofit.create(ApiService.class);
        apiServiceHolder.setService(service);

        String username = SessionHelper.getUserId(getApplicationContext());


        ApiServiceFactory.create(ApiService.class, this.getApplication(), BASE_URL);

        // The fixed first argument names the network for this screen; the token and user id come
        // from the session.
        Call<ReferencesResponse> dataList = service
                .buyDataBundle("Etisalat", jwtToken, username);



        dataList.enqueue(new Callback<ReferencesResponse>() {
            // Retrofit on Android runs both callbacks on the main thread, so they may touch views
            // and show toasts directly.
            @Override
            public void onFailure(Call<ReferencesResponse> call, Throwable error) {
                Toast.makeText(getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(Call<ReferencesResponse> call, Response<ReferencesResponse> response) {
                // A null anywhere on the way to the list lands in the catch. Retrofit gives a null
                // body for non-2xx replies, and data or plans may also be absent, which fails at
                // plans.size().
                try {
                    final List<String> plans;
                    plans = response.body().getData().getPlans();
                    // Copies the list into the array that ArrayAdapter takes. For plans ["A",
                    // "B"], the spinner shows A at position 0 and B at position 1.
                    String dataStore[] = new String[plans.size()];
                    for (int i = 0; i < plans.size(); i++) {
                        dataStore[i] = plans.get(i);
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(DataBundle9Mobile.this, android.R.layout.simple_spinner_item, dataStore);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataSpinner.setAdapter(dataAdapter);
                    dataSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // position can index plans directly because the array keeps the list's
                            // order; picking position 1 in the example above shows You selected B.
                            Toast.makeText(getApplicationContext(), "You selected " + plans.get(position), Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } catch (NullPointerException e) {
                    Toast.makeText(DataBundle9Mobile.this, "No Data Plan  Available", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    /**
     * Order matters here. setContentView must run before findViewById, and the view fields must be
     * bound before loadDataPlans, whose callback writes to dataSpinner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three network screens use this same layout; only the header text set below differs.
        setContentView(R.layout.activity_data_bundle_mtn);

        // Needs a theme with an action bar, since getSupportActionBar returns null without one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /** Declare activity variable and assign to their respective xml (match your id's in the xml)  **/
        networkTypeText = findViewById(R.id.txt_network_type);

        phoneInput = findViewById(R.id.edt_input_phone_number);

        submitButton = findViewById(R.id.btn_click);

        progressBar = findViewById(R.id.progress);

        dataSpinner = findViewById(R.id.spinner_data);

       /** This is how to call the loadDataPlan method that loads the data bundles
        *  remember that's How we are initialising our APIService **/
        loadDataPlans();

        /** setting your the header text dynamically**/
        networkTypeText.setText("9-MOBILE");


        /**  Click submit to enquire the data **/
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The busy state is set before any work, so every exit below calls hideProgress
                // and showButton to undo it.
                showProgress();
                hideButton();


                try {

                    String phoneNumber = phoneInput.getText().toString().trim();
                    // getSelectedItem is null when the spinner has no items, as when the plan list
                    // never loaded. toString then throws, and the catch at the end restores the
                    // button and shows No Data bundle.
                    String dataPlan = dataSpinner.getSelectedItem().toString().trim();
                    String username = SessionHelper.getUserId(getApplicationContext());
                    final String jwtToken = SessionHelper.getToken(getApplicationContext());

                    Log.d("MARTIN=", "JWT==[redacted]");

                    final String BASE_URL = "https://service.example/api/";
                    final ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                    final OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                    okHttpClientBuilder.addHeader("Authorization", jwtToken);
                    final OkHttpClient client = okHttpClientBuilder.buildClient();
                    final Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();

                    ApiService service = retrofit.create(ApiService.class);
                    apiServiceHolder.setService(service);

                    ApiServiceFactory.create(ApiService.class, DataBundle9Mobile.this.getApplication(), BASE_URL);

                    // Sends, in this order, the network name, trimmed phone number, selected plan
                    // text, user id and token. An empty phone field is sent as an empty string.
                    Call<LookupResponse> purchaseCall = service
                            .buyDataBundleFinal("Etisalat", phoneNumber,
                                    dataPlan, username, jwtToken);

                    purchaseCall.enqueue(new Callback<LookupResponse>() {
                        @Override
                        public void onFailure(Call<LookupResponse> call, Throwable t) {

                            // After a transport failure the screen goes back to idle so the
                            // purchase can be retried.
                            hideProgress();
                            showButton();
                            Toast.makeText(getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();


                        }

                        @Override
                        public void onResponse(Call<LookupResponse> call, Response<LookupResponse> response) {
                            Toast toast = null;

                            try {
                                // The progress bar goes and the button comes back.
                                hideProgress();
                                showButton();
                                final LookupResponse purchaseResponse = response.body();
                                final String message = purchaseResponse.getData().getMessage();
                                final List<String> plans;
                                // The purchase reply may carry no plan list; its message is
                                // shown all the same.
                                plans = response.body().getData().getPlans();
                                // A null list gives a zero-length array, so the loop copies
                                // nothing instead of throwing.
                                String dataStore[] = new String[plans == null ? 0 : plans.size()];

                                for (int i = 0; i < dataStore.length; i++) {
                                    dataStore[i] = plans.get(i);
                                }

                                // The server's message is shown when present; a null message is
                                // shown as Please Fund wallet.
                                if (purchaseResponse.getData().getMessage() == null) {

                                    toast = Toast.makeText(DataBundle9Mobile.this, "Please Fund wallet", Toast.LENGTH_LONG);
                                } else {
                                    toast = Toast.makeText(DataBundle9Mobile.this, message, Toast.LENGTH_SHORT);
                                }

                                toast.show();

                            } catch (Exception e) {
                                // A null body, such as from a non-2xx reply, or null data lands
                                // here. The button is already back because showButton ran first in
                                // the try.
                                Toast.makeText(DataBundle9Mobile.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();

                            }
                        }
                    });


                } catch (NullPointerException e) {
                    // Undoes the showProgress and hideButton at the start of onClick, because no
                    // request was sent.
                    hideProgress();
                    showButton();
                    Toast.makeText(getApplicationContext(), "No Data bundle", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

}
