/*
 * Shows one package passed in through CheckOut's intent extras and, when its status is "Pending",
 * lets the user pay for it by card through the Paystack SDK. onCreate fills the text views and
 * starts an endless background pulse on the status view. It also parses the price into an int. The
 * pay button calls submitCardPayment, which checks the four card fields, builds a Charge and hands
 * it to startPaymentFlow. Those callbacks close the progress dialog; on success they open
 * SuccessfulPackage and finish this screen. onDestroy stops the pulse animation.
 */
package com.alsatix.synex_glob.upgradepackage.checkOut;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsatix.synex_glob.R;
import com.alsatix.synex_glob.partnershipplan.SuccessfulPackage;

import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.Paystack;

import app.data.SessionHelper;

import java.util.Calendar;

import org.json.JSONException;

public class TableCheck extends AppCompatActivity {
    public TextView packageNameView, detailsView, feedbackView, dateView, statusView, transactionIdView, priceView;
    public EditText cardNumberInput, expiryMonthInput, expiryYearInput,cvvInput;

    public Button payButton;
    /**
     * Whole-number price parsed from the price extra with commas stripped, then passed unchanged
     * as the charge amount.
     */
    public int price;

    /**
     * A new Charge is built on each valid submit; startPaymentFlow reads this field, so it must be
     * set first.
     */
    public Charge paymentClient;
    public ProgressDialog progressDialog;

    /**
     * Set in beforeValidate and again in onSuccess, so it holds the latest transaction the SDK
     * reported.
     */
    public Transaction transaction;
    public ObjectAnimator colorFade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_check);

        // The SDK is initialized here, before chargeCard can be called from the pay button.
        PaystackSdk.initialize(this.getApplicationContext());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        packageNameView = (TextView)findViewById(R.id.txtPackageName);
        detailsView = (TextView)findViewById(R.id.txtDetails);
        feedbackView = (TextView)findViewById(R.id.txtPackageFeedBack);
        dateView = (TextView)findViewById(R.id.txtDate);
        statusView = (TextView)findViewById(R.id.txt_status);
        transactionIdView = (TextView)findViewById(R.id.txt_transcation_id);
        priceView = (TextView)findViewById(R.id.packageUnitPrice);
        payButton = (Button)findViewById(R.id.btn_pay);
        Button deleteButton = (Button)findViewById(R.id.btn_delet);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);


        cardNumberInput = (EditText) findViewById(R.id.edt_cardNumber);
        expiryMonthInput = (EditText) findViewById(R.id.edt_exp_month);
        expiryYearInput = (EditText) findViewById(R.id.edt_exp_year);
        cvvInput = (EditText) findViewById(R.id.edt_cvv);

        Intent intnt = getIntent();

        String pkg_serial_no = intnt.getStringExtra("seria_no");
        String pkg_name = intnt.getStringExtra("package_name");
        String pkg_price = intnt.getStringExtra("package_price");
        String pkg_details = intnt.getStringExtra("package_details");
        String pkg_feedback = intnt.getStringExtra("package_feedback");
        String pkg_date = intnt.getStringExtra("start_date");
        String pkg_status = intnt.getStringExtra("status");
        String transactionId = intnt.getStringExtra("transaction_id");

        String user_id = SessionHelper.getUserId(getApplicationContext());

        packageNameView.setText(pkg_name);
        detailsView.setText(pkg_details);
        feedbackView.setText(pkg_feedback);
        dateView.setText(pkg_date);
        statusView.setText(pkg_status);
        transactionIdView.setText(transactionId);
        priceView.setText(pkg_price);

        // pulse the status background color
        colorFade = ObjectAnimator.ofInt(statusView, "backgroundColor", Color.WHITE, Color.TRANSPARENT, Color.WHITE);
        // Each pass lasts 1500 ms; REVERSE with INFINITE repeats keep it running until onDestroy
        // cancels it.
        colorFade.setDuration(1500);
        // ArgbEvaluator blends the colour channels; without it the packed colour ints would be
        // interpolated as plain numbers.
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatMode(ObjectAnimator.REVERSE);
        colorFade.setRepeatCount(ValueAnimator.INFINITE);
        colorFade.start();

        // "1,500" becomes 1500; a value with a decimal point or any other non-digit makes parseInt
        // throw NumberFormatException.
        price = Integer.parseInt(pkg_price.replaceAll(",", ""));

        // Only the exact string "Pending" shows and wires the pay button; any other status leaves
        // the button as the layout defines it.
        if(pkg_status.equals("Pending")){

            showPayButton();
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitCardPayment();
                }
            });
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        colorFade.cancel();
        super.onDestroy();
    }

    public final void showPayButton() {

        payButton.setVisibility(View.VISIBLE);
    }

    public final void submitCardPayment() {
        // The card number is not trimmed, unlike the other three fields.
        String rawCardNumber = cardNumberInput.getText().toString();
        String rawExpiryMonth = expiryMonthInput.getText().toString().trim();
        String rawExpiryYear = expiryYearInput.getText().toString().trim();
        String rawCvv = cvvInput.getText().toString().trim();

        View focusView = null;

        // Fields are checked in order, and only the first empty one gets an error and the focus.
        if (rawCardNumber.isEmpty()) {
            cardNumberInput.setError("Card number is required");
            focusView = cardNumberInput;
        } else if (rawExpiryMonth.isEmpty()) {
            expiryMonthInput.setError("Expiring month is required");
            focusView = expiryMonthInput;
        } else if (rawExpiryYear.isEmpty()) {
            expiryYearInput.setError("Expiring year is required");
            focusView = expiryYearInput;
        } else if (rawCvv.isEmpty()) {
            cvvInput.setError("CVV number is required");
            focusView = cvvInput;
        } else {

            // Month and year must be plain digits here, or parseInt throws.
            int expiryMonth = Integer.parseInt(rawExpiryMonth);
            int expiryYear = Integer.parseInt(rawExpiryYear);


            Card card = new Card(rawCardNumber, expiryMonth, expiryYear, rawCvv);

            // isValid checks the card details locally, before any network charge starts.
            if (card.isValid()) {
                paymentClient = new Charge();
                paymentClient.setCard(card);

                progressDialog = new ProgressDialog(TableCheck.this);
                progressDialog.setMessage("Performing transaction... please wait");
                progressDialog.show();

                Log.d("TAG_NUM","number=="+price);

                paymentClient.setAmount(price);

                paymentClient.setEmail(SessionHelper.getEmail(this.getApplicationContext()));

                // The current time in milliseconds gives each attempt its own reference, e.g.
                // ChargedFromAndroid_ followed by the epoch millis.
                paymentClient.setReference("ChargedFromAndroid_" + Calendar.getInstance().getTimeInMillis());

                try {
                    // putMetadata declares JSONException; it is caught so that the charge still
                    // proceeds without the metadata.
                    paymentClient.putMetadata("Charged From", "Android SDK");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                startPaymentFlow();
            } else {
                Toast.makeText(TableCheck.this, "Invalid card details", Toast.LENGTH_LONG).show();
            }
        }

        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    /** Starts the payment flow with the prepared payment client. */
    public final void startPaymentFlow() {
        // chargeCard returns at once; the result arrives later through these callbacks.
        PaystackSdk.chargeCard(this, paymentClient, new Paystack.TransactionCallback() {
            @Override
            public void beforeValidate(Transaction transaction) {
                TableCheck.this.transaction = transaction;
                // The reference is stored and shown before the SDK's validation step.
                Toast.makeText(TableCheck.this,transaction.getReference(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable t, Transaction transaction) {
                // The dialog is closed and the SDK's error message is shown; the user stays on
                // this screen to try again.
                TableCheck.this.dismissProgress();
                Toast.makeText(TableCheck.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Transaction transaction) {
                TableCheck.this.dismissProgress();

                TableCheck.this.transaction = transaction;

                Intent intnt = new Intent(TableCheck.this,SuccessfulPackage.class);

                startActivity(intnt);
                // Finishing removes this screen, so pressing back from the success screen does not
                // return to the payment form.
                finish();

                Log.d("Money","Succes=="+transaction.getReference());


            }

        });
    }

    public final void dismissProgress() {
        // The dialog is only created after a valid card, so it may be null; the isShowing check
        // avoids dismissing it twice.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
