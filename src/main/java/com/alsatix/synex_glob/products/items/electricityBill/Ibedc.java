package com.alsatix.synex_glob.products.items.electricityBill;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatix.synex_glob.OptionMenu;
import com.alsatix.synex_glob.R;

import app.product.response.bill.BillResponse;

import app.base.common.ApiServiceFactory;
import app.base.common.SessionHelper;

import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;

import l.a0;

import o.d_2;
import o.f_2;
import o.s;
import o.t;

/**
 * Pays an electricity bill with the provider name "IBEDC". It reuses the Nepa layout and changes
 * only the title text.
 */
public class Ibedc extends OptionMenu {
    public EditText accountNumberInput, amountInput;
    public Button submitButton;
    public TextView titleText;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must define every id looked up below, or the matching field is null and the
        // first use throws.
        setContentView(R.layout.activity_nepa);
        y().s(true);
        accountNumberInput = (EditText) findViewById(R.id.edt_input_customer_account_number);
        amountInput = (EditText) findViewById(R.id.edt_ammount);
        titleText = (TextView) findViewById(R.id.txt_electricity_bill);
        submitButton = (Button) findViewById(R.id.btn_click);
        progressBar = (ProgressBar) findViewById(R.id.mloadprogress);

        titleText.setText("IBEDC");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Named phoneNumber, but this is the customer account number typed by the user. It
                // is sent trimmed, with no check for empty input.
                String phoneNumber = accountNumberInput.getText().toString().trim();
                String amount = amountInput.getText().toString().trim();
                final String ident = SessionHelper.getIdentity(getApplicationContext());
                // The button stays hidden until a callback restores it. This blocks a second
                // submit while a request is in flight.
                hideSubmitButton();


                String jwt = SessionHelper.getJwt(getApplicationContext());
                Log.d("PAT=", "JWT==<redacted>");

                ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
                OkHttpClientBuilder okHttpClientBuilder = new OkHttpClientBuilder(getApplicationContext(), apiServiceHolder);
                // The JWT goes both into the Authorization header here and as the last argument of
                // payElectricityBill.
                okHttpClientBuilder.addHeader("Authorization", jwt);
                a0 okkHttpclient = okHttpClientBuilder.buildClient();

                // A new client and service are built on every tap, so nothing is shared between
                // submits.
                t.b retrofit = new t.b();
                retrofit.b("https://payments.example/api/");
                retrofit.a(o.y.a.a.f());
                retrofit.f(okkHttpclient);
                ApiService service = retrofit.d().b(ApiService.class);
                apiServiceHolder.setService(service);

                // myApi is never used; only service sends the request.
                ApiService myApi = ApiServiceFactory.create(ApiService.class, Ibedc.this.getApplication(), "https://payments.example/api/");
                d_2<BillResponse> call = service.payElectricityBill(ident, phoneNumber, amount, "IBEDC", jwt);
                showProgress();
                // The request runs asynchronously. a is the failure path, b the response path, and
                // each restores the button and hides the progress bar.
                call.G(new f_2<BillResponse>() {
                    @Override
                    public void a(d_2<BillResponse> call, Throwable t) {
                        showSubmitButton();
                        hideProgress();
                        Toast.makeText(Ibedc.this, "Error in network connection" , Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void b(d_2<BillResponse> call, s<BillResponse> response) {
                        try {
                            hideProgress();
                            showSubmitButton();
                            // response.a() may be null for a non-success reply. The dereference
                            // below then throws, and the catch shows the wallet message.
                            BillResponse data = response.a();
                            String message = data.getData().getMessage();

                            // equals(null) never returns true on a non-null string, and a null
                            // message throws instead. So the "Please Fund wallet" branch of this
                            // ternary is reached only through the catch.
                            Toast toast = (!data.getData().getMessage().equals(null)) ? Toast.makeText(Ibedc.this, message, Toast.LENGTH_SHORT)
                                    : Toast.makeText(Ibedc.this, "Please Fund wallet", Toast.LENGTH_LONG);
                            toast.show();

                        } catch (Exception e) {
                            Toast.makeText(Ibedc.this, "Please Fund wallet", Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        });

    }

    /**
     * Hides only when visible, so repeated calls are harmless. INVISIBLE keeps the layout space.
     */
    public final void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void hideSubmitButton() {
        if (submitButton.getVisibility() == View.VISIBLE) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void showSubmitButton() {
        submitButton.setVisibility(View.VISIBLE);
    }

}
