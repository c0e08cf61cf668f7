/*
 * Fetches the e-commerce packages when the screen opens and keeps them in packages, the same list
 * whose labels fill the spinner in the same order. order maps the spinner's selected position back
 * to a PackageItem and posts the nine trimmed form fields with that package's code and price. Both
 * requests go through a freshly built service and carry the session user id and token. The
 * progress bar shows while a request is in flight, and during an order the submit button is hidden
 * as well.
 */
package com.alsatix.synex_glob.products.items.eCommerce;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

import app.data.SessionHelper;
import app.product.response.lookup.LookupResponse;
import app.product.response.packages.PackageItem;
import app.product.response.packages.PackagesResponse;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the e-commerce packages in the spinner and orders a product with the chosen package; the
 * reply's message is shown.
 */
public class Ecommerce extends OptionMenu {

    public Spinner packageSpinner;
    public EditText firstnameInput, lastnameInput, link1Input, link2Input, link3Input;
    public EditText phoneInput, productInput, amountInput, addressInput;
    public Button submitButton;
    public ProgressBar progressBar;
    /**
     * Set only when a package reply arrives and null before that, which order checks. Index i here
     * matches spinner entry i.
     */
    public List<PackageItem> packages;

    /**
     * A service whose client carries the session token and signs in again on a 401.
     */
    public final ApiService service() {
        // The client is built around the holder before any service exists, so the holder is filled
        // in only after Retrofit creates one.
        ApiServiceHolder holder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(getApplicationContext(), holder);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientBuilder.buildClient())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // Hands the finished service back to the holder that the client was built with.
        holder.setService(service);
        return service;
    }

    /**
     * Fetches the packages and fills the spinner with each one's name and price.
     */
    public final void loadPackages() {
        // Read on every call, so a token saved by a later sign-in is picked up on the next load.
        String userId = SessionHelper.getUserId(getApplicationContext());
        String jwt = SessionHelper.getToken(getApplicationContext());
        progressBar.setVisibility(View.VISIBLE);
        service().fetchEcommerce(userId, jwt).enqueue(new Callback<PackagesResponse>() {
            @Override
            public void onResponse(Call<PackagesResponse> call, Response<PackagesResponse> response) {
                // Hidden first, so the bar goes away on every reply, including error codes and the
                // catch path below.
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    // Any missing level (no body on an error reply, no data, or no package list)
                    // throws NullPointerException, and the catch turns it into the same "No
                    // Package Available" message.
                    packages = response.body().getData().getPackages();
                    String[] names = new String[packages.size()];
                    for (int i = 0; i < packages.size(); i++) {
                        // Each label is name, dash, price: a package named Basic at 5000 shows as
                        // "Basic - 5000".
                        names[i] = packages.get(i).getPackageName() + " - " + packages.get(i).getPackagePrice();
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Ecommerce.this, android.R.layout.simple_spinner_item, names);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    packageSpinner.setAdapter(adapter);
                    // An empty list still installs an empty adapter, clearing earlier entries, and
                    // then tells the user there is nothing to pick.
                    if (packages.isEmpty()) {
                        Toast.makeText(Ecommerce.this, "No Package Available", Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(Ecommerce.this, "No Package Available", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PackagesResponse> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                // Only transport failures land here; HTTP error codes go to onResponse.
                Toast.makeText(getApplicationContext(), "NO INTERNET CONNECTION", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the order for the chosen package; the button is hidden until the reply comes.
     */
    public final void order() {
        // The Spinner reports -1 (INVALID_POSITION) when nothing is selected, for example after an
        // empty list.
        int position = packageSpinner.getSelectedItemPosition();
        // Refuses the order when packages never loaded, when nothing is selected, or when the
        // position is out of range.
        if (packages == null || position < 0 || position >= packages.size()) {
            Toast.makeText(this, "No Package Available", Toast.LENGTH_LONG).show();
            return;
        }
        PackageItem chosen = packages.get(position);
        String userId = SessionHelper.getUserId(getApplicationContext());
        String jwt = SessionHelper.getToken(getApplicationContext());
        // Hiding the button stops a second tap from sending a duplicate order while this one is
        // pending; both callbacks show it again.
        submitButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The arguments must follow purchaseEcommercePackage's parameter order; all of them are
        // strings, so a swap would still compile.
        service().purchaseEcommercePackage(userId, text(firstnameInput), text(lastnameInput),
                text(link1Input), text(link2Input), text(link3Input), text(phoneInput), text(productInput),
                text(amountInput), text(addressInput), chosen.getPackageCode(), chosen.getPackagePrice(), jwt)
                .enqueue(new Callback<LookupResponse>() {
                    @Override
                    public void onResponse(Call<LookupResponse> call, Response<LookupResponse> response) {
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setVisibility(View.VISIBLE);
                        // A 2xx reply with a body shows the server's own message; anything else
                        // shows a generic line.
                        String message = response.isSuccessful() && response.body() != null
                                ? response.body().getData().getMessage()
                                : "Something went wrong, please try again later";
                        Toast.makeText(Ecommerce.this, message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<LookupResponse> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setVisibility(View.VISIBLE);
                        // On a transport failure the form keeps its text, so the user can send it
                        // again.
                        Toast.makeText(getApplicationContext(), "ERROR IN NETWORK CONNECTION", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Trims surrounding spaces, so "  080 " is sent as "080" and a blank field as an empty string.
     */
    public static String text(EditText input) {
        return input.getText().toString().trim();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecommerce);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        packageSpinner = (Spinner) findViewById(R.id.spinner_package);
        firstnameInput = (EditText) findViewById(R.id.edt_firstname);
        lastnameInput = (EditText) findViewById(R.id.edt_lastname);
        link1Input = (EditText) findViewById(R.id.edt_link_1);
        link2Input = (EditText) findViewById(R.id.edt_link_2);
        link3Input = (EditText) findViewById(R.id.edt_link_3);
        phoneInput = (EditText) findViewById(R.id.edt_input_phone_number);
        productInput = (EditText) findViewById(R.id.edt_product);
        amountInput = (EditText) findViewById(R.id.edt_ammount);
        addressInput = (EditText) findViewById(R.id.edt_address);
        submitButton = (Button) findViewById(R.id.btn_click);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // The fetch starts before the listener is set. A tap that comes before the reply finds
        // packages null and is refused by order's guard.
        loadPackages();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order();
            }
        });
    }
}
