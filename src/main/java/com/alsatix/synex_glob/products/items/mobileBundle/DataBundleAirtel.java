/*
 * Lists one network's data plans in a spinner and buys the chosen plan for the typed phone number.
 * onCreate binds the views and calls loadDataPlans, which fetches the plans asynchronously and
 * sets them as the spinner's adapter. The submit listener then builds its own Retrofit service and
 * sends the purchase. Each request authenticates with the session token from SessionHelper, both
 * as an Authorization header and as a call argument, and names the network with the same fixed
 * string. The purchase reply's message, or Please Fund wallet when it has none, is shown as a
 * toast.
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
 * The view fields stay null until onCreate runs findViewById, and the helpers and callbacks assume
 * they are bound.
 */
public class DataBundleAirtel extends OptionMenu {

    /**
     * Declare needed variable
     */
    public EditText phoneInput;
    public TextView networkTypeText;
    public Button submitButton;
    public ProgressBar progressBar;
    public Spinner dataSpinner;


    /** Implementing progress bar **/
    public final void showProgress() {

        progressBar.setVisibility(View.VISIBLE);

    }


    /**
     * Only a VISIBLE bar is changed. INVISIBLE, unlike GONE, leaves the bar's space in the layout.
     */
    public final void hideProgress() {


        if (progressBar.getVisibility() == View.VISIBLE)

            progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Leaves a GONE button untouched. The button is hidden while a purchase runs so the same
     * purchase can't be sent twice.
     */
    public final void hideButton() {


        if (submitButton.getVisibility() == View.VISIBLE)

            submitButton.setVisibility(View.INVISIBLE);

    }

    public final void showButton() {

        submitButton.setVisibility(View.VISIBLE);

    }


    /**
     * Returns before the plans arrive. The spinner stays empty until the callback sets an adapter,
     * and it stays empty for good if the request fails or the reply has no list.
     */
    public final void loadDataPlans() {

        // The token read here goes into the Authorization header and is also passed to
        // buyDataBundle.
        final String jwtToken = SessionHelper.getToken(getApplicationContext());

        Log.d("MARTIN=", "JWT==[redacted]");

        final String BASE_URL = "https://service.example/api/";
        // The holder is given to the client builder first and gets its service only after
        // retrofit.create below, so keep this order.
        final ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        final OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
        okHttpClientBuilder.addHeader("Authorization", jwtToken);
        final OkHttpClient client = okHttpClientBuilder.buildClient();
        // Retrofit requires the trailing slash on the base URL to resolve ApiService paths.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        ApiService service = retrofit.create(ApiService.class);
        apiServiceHolder.setService(service);

        String username = SessionHelper.getUserId(getApplicationContext());

        ApiServiceFactory.create(ApiService.class, this.getApplication(), BASE_URL);

        // Uses the same fixed network string as the purchase below, so both requests name one
        // network.
        Call<ReferencesResponse> dataList = service
                .buyDataBundle("Airtel", jwtToken, username);


        dataList.enqueue(new Callback<ReferencesResponse>() {
            // Under Retrofit on Android these callbacks arrive on the main thread, which is why
            // they can show toasts and set the adapter directly.
            @Override
            public void onFailure(Call<ReferencesResponse> call, Throwable error) {
                Toast.makeText(getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(Call<ReferencesResponse> call, Response<ReferencesResponse> response) {


                // The NullPointerException catch covers a null body (Retrofit's result for non-2xx
                // replies), a null data object, or a null list, which first fails at plans.size().
                try {
                    final List<String> plans;
                    plans = response.body().getData().getPlans();
                    // The array copy keeps the order of plans: a reply with three plans gives
                    // spinner positions 0, 1 and 2.
                    String dataStore[] = new String[plans.size()];
                    for (int i = 0; i < plans.size(); i++) {
                        dataStore[i] = plans.get(i);
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(DataBundleAirtel.this, android.R.layout.simple_spinner_item, dataStore);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataSpinner.setAdapter(dataAdapter);
                    dataSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // position maps straight into plans because the adapter array has the
                            // same order.
                            Toast.makeText(getApplicationContext(), "You selected " + plans.get(position), Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } catch (NullPointerException e) {
                    Toast.makeText(DataBundleAirtel.this, "No Data Plan  Available", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * setContentView runs first so findViewById can find the views. All five views are bound
     * before loadDataPlans, because its callback uses dataSpinner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_bundle_mtn);

        // Relies on the theme having an action bar; otherwise getSupportActionBar returns null.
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
        networkTypeText.setText("AIRTEL");


        /**  Click submit to enquire the data **/
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showProgress(); //Implementing the progress bar when button is clicked
                hideButton(); //hide the button when button is click

                try {

                    String phoneNumber = phoneInput.getText().toString().trim(); //Assigning your phone number to a String varianle
                    // Null when the spinner has no items, for example when plans failed to load.
                    // toString then throws, and the outer catch restores the button.
                    String dataPlan = dataSpinner.getSelectedItem().toString().trim(); //Assigning your spinner value to string variable
                    String username = SessionHelper.getUserId(getApplicationContext());
                    // The token and user id are read again from SessionHelper on each tap rather
                    // than reused from loadDataPlans.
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


                    ApiServiceFactory.create(ApiService.class, DataBundleAirtel.this.getApplication(), BASE_URL);

                    // Sends, in this order, the network name, trimmed phone number, selected plan
                    // text, user id and token. An empty phone field is sent as an empty string.
                    Call<LookupResponse> purchaseCall = service
                            .buyDataBundleFinal("Airtel", phoneNumber,
                                    dataPlan,username, jwtToken);

                    showProgress();
                    purchaseCall.enqueue(new Callback<LookupResponse>() {
                        @Override
                        public void onFailure(Call<LookupResponse> call, Throwable t) {

                            // On failure the progress bar is hidden and the button comes back
                            // for a retry.
                            hideProgress();
                            showButton();
                            Toast.makeText(getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();


                        }

                        @Override
                        public void onResponse(Call<LookupResponse> call, Response<LookupResponse> response) {

                            // hideProgress and showButton come first inside the try, so the screen
                            // is restored even when reading the body throws below.
                            try {
                                // The button comes back after a reply, for the next purchase.
                                hideProgress();
                                showButton();
                                Toast toast = null;


                                LookupResponse purchaseResponse = response.body();
                                // Reading the message before the null check means a null body or
                                // null data throws here, not at the check.
                                String message = purchaseResponse.getData().getMessage();

                                // A reply without a message shows Please Fund wallet; otherwise
                                // the server's text is shown as it is.
                                if (purchaseResponse.getData().getMessage() == null) {

                                    toast = Toast.makeText(DataBundleAirtel.this, "Please Fund wallet", Toast.LENGTH_LONG);
                                } else {
                                    toast = Toast.makeText(DataBundleAirtel.this, message, Toast.LENGTH_SHORT);
                                }

                                toast.show();

                            } catch (Exception e) {
                                // Any exception, such as a missing body or data, ends here.
                                Toast.makeText(DataBundleAirtel.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();

                            }
                        }
                    });


                } catch (NullPointerException e) {
                    // No request was sent, so the busy state set at the top of onClick is undone
                    // here.
                    hideProgress();
                    showButton();
                    Toast.makeText(getApplicationContext(), "No Data bundle", Toast.LENGTH_LONG).show();
                }
            }
        });


    }
}
