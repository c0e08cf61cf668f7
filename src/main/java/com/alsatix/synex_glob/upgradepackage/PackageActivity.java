/*
 * onCreate builds a Retrofit service whose client is given the session token as an Authorization
 * header, fetches the packages and stores them in packages, so a click position maps back to its
 * item. A row click saves the item's plan name and price to the session, then passes its id as the
 * packageid extra. The options menu adds the package menu's items to OptionMenu's, starts the
 * matching screen for each known id and passes any other id up.
 */
package com.alsatix.synex_glob.upgradepackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatix.synex_glob.HomeActivity;
import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.Payment;
import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.ShowPackages;
import com.alsatix.synex_glob.WebViewupgrade;
import com.alsatix.synex_glob.WebviewActivity;
import com.alsatix.synex_glob.WebviewPatnership;
import com.alsatix.synex_glob.allPackages.AllPackDetails;
import com.alsatix.synex_glob.partnershipplan.PartnershipPlan;
import com.alsatix.synex_glob.partnershipplan.partnershiplist.PartnershipList;
import com.alsatix.synex_glob.upgradepackage.checkOut.PayUpGrade;

import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import h.b.a.packages.ListResponse;
import h.b.a.packages.PackageAdapter;
import h.b.a.packages.PackageItem;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The package screen sign-in leads to. Lists every package; a row opens AllPackDetails for that
 * package. Its options menu leads on to the other parts of the app.
 */
public class PackageActivity extends OptionMenu implements PackageAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public PackageAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Null until the first successful reply. The adapter gets this same list, so onItemClick
     * positions index it directly.
     */
    public List<PackageItem> packages;

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        // Only a visible bar is changed, so a bar set GONE stays GONE instead of turning
        // INVISIBLE.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        recyclerView = findViewById(R.id.recycle_package);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progressBar4);

        String user_id = SessionHelper.getUserId(getApplicationContext());
        // The same token goes into the Authorization header below and into the request arguments.
        String jwt = SessionHelper.getJwt(getApplicationContext());

        // The client needs the holder before the service exists, so the holder is given the
        // service only after Retrofit creates it.
        ApiServiceHolder holder = new ApiServiceHolder();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder(PackageActivity.this, holder);
        clientBuilder.addHeader("Authorization", jwt);
        OkHttpClient client = clientBuilder.buildClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        ApiService service = retrofit.create(ApiService.class);
        holder.setService(service);

        Call<ListResponse<PackageItem>> call = service.fetchAllPackages(user_id, jwt);
        // The bar shows just before enqueue, and both callbacks hide it, so it never stays up
        // after a reply or a failure.
        showProgress();
        call.enqueue(new Callback<ListResponse<PackageItem>>() {
            @Override
            public void onResponse(Call<ListResponse<PackageItem>> call, Response<ListResponse<PackageItem>> response) {
                hideProgress();
                // Only 2xx replies fill the list. Any other code shows a toast and leaves packages
                // null, so there is no row to click.
                if (response.isSuccessful()) {
                    packages = response.body().getItems();
                    // A new adapter on each successful reply. The listener is attached right
                    // after, and both steps run on the main thread, so no click can arrive in
                    // between.
                    adapter = new PackageAdapter(PackageActivity.this, packages);
                    recyclerView.setAdapter(adapter);
                    adapter.setListener(PackageActivity.this);
                } else {
                    Toast.makeText(PackageActivity.this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<PackageItem>> call, Throwable t) {
                hideProgress();
                // Transport failures only; HTTP error codes were handled in onResponse.
                Toast.makeText(PackageActivity.this, "Error in network connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter and indexes the same list it was given.
        PackageItem item = packages.get(position);
        // AllPackDetails reads the name and price back from the session at checkout.
        SessionHelper.savePackageName(item.getPlan(), getApplicationContext());
        SessionHelper.savePackagePrice(item.getMoney(), getApplicationContext());

        Intent intent = new Intent(PackageActivity.this, AllPackDetails.class);
        // The key packageid must match the one AllPackDetails reads.
        intent.putExtra("packageid", item.getPackageId());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the items OptionMenu adds and inflates the package menu's items into the same
        // menu.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.package_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id picks a screen class, and one startActivity below serves them all: for
        // example, menu_home picks HomeActivity.
        Class<?> screen;
        int id = item.getItemId();
        if (id == R.id.menu_upgrade) {
            screen = UpgradePackage.class;
        } else if (id == R.id.menu_partnership_plans) {
            screen = PartnershipPlan.class;
        } else if (id == R.id.menu_partnership_list) {
            screen = PartnershipList.class;
        } else if (id == R.id.menu_add_funds) {
            screen = WebviewActivity.class;
        } else if (id == R.id.menu_upgrade_page) {
            screen = WebViewupgrade.class;
        } else if (id == R.id.menu_partnership_page) {
            screen = WebviewPatnership.class;
        } else if (id == R.id.menu_home) {
            screen = HomeActivity.class;
        } else if (id == R.id.menu_payment) {
            screen = Payment.class;
        } else if (id == R.id.menu_show_packages) {
            screen = ShowPackages.class;
        } else if (id == R.id.menu_pay_upgrade) {
            screen = PayUpGrade.class;
        } else {
            // Ids not listed here, such as OptionMenu's own items, go to the parent to handle.
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(PackageActivity.this, screen));
        // True marks the selection as consumed.
        return true;
    }
}
