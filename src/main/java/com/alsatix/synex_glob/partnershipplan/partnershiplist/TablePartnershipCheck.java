/*
 * Shows one plan's details from intent extras and, for a plan whose status is "Pending", takes
 * card details and charges the plan's price through the card-payment SDK. The status label's
 * background pulses for as long as the screen lives. `submitPayment` checks the fields and builds
 * the `Charge` in `paymentTask`. `initPayment` then sends it, and the progress dialog created in
 * `submitPayment` is closed from the SDK callbacks. A successful charge opens the success screen
 * and closes this one.
 */
package com.alsatix.synex_glob.partnershipplan.partnershiplist;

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

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;

import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

import app.data.SessionHelper;

import java.util.Calendar;

import org.json.JSONException;

public class TablePartnershipCheck extends AppCompatActivity {
    TextView packageNameText,detailsText,feedbackText,packageTypeText,dateText,statusText,transactionIdText,priceText;EditText cardNumberField, expMonthField, expYearField, cvvField;
    ProgressDialog progressDialog;
    /**
     * `paymentTask` is filled by `submitPayment` just before `initPayment` reads it; `price` is
     * the charge amount parsed from the price extra.
     */
    Charge paymentTask; int price;
    Transaction transactionResult;Button payButton;
    ObjectAnimator anim;
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the endlessly repeating animator so it does not keep driving the label after the
        // screen is gone; `anim` is only set once `onCreate` reaches it.
        anim.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_partnership_check);
        // The SDK must be initialized before `chargeCard` is called.
        PaystackSdk.initialize(getApplicationContext());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        packageNameText = findViewById(R.id.txtPackageName);
        detailsText =  findViewById(R.id.txtDetails);
        feedbackText =  findViewById(R.id.txtPackageFeedBack);
        packageTypeText =  findViewById(R.id.txtPackageType);dateText =  findViewById(R.id.txtDate);
        statusText =findViewById(R.id.txt_status);
        transactionIdText = findViewById(R.id.txt_transcation_id);
        priceText=findViewById(R.id.packageUnitPrice);
        payButton = findViewById(R.id.btn_pay);
        ProgressBar progressBar =findViewById(R.id.progressBar);
        cardNumberField= findViewById(R.id.edt_cardNumber);
        expMonthField= findViewById(R.id.edt_exp_month);
        expYearField= findViewById(R.id.edt_exp_year);
        cvvField= findViewById(R.id.edt_cvv);
        // Commas are stripped before parsing, so "12,500" becomes 12500; a price extra with other
        // non-digit characters makes `parseInt` throw.
        price=Integer.parseInt(getIntent().getStringExtra("package_price").replaceAll(",", ""));
        Intent intent =getIntent();
        String packageType=intent.getStringExtra("package_type");
        String packageName=intent.getStringExtra ("package_name") ;
        String packagePrice=intent.getStringExtra ("package_price") ;
        String packageDetails=intent.getStringExtra ("package_details") ;
        String packageFeedback=intent.getStringExtra ("package_feedback") ;
        String startDate=intent.getStringExtra ("start_date") ;
        String status=intent.getStringExtra ("status") ;
        String transactionId=intent.getStringExtra ("transaction_id");
        packageNameText.setText(packageName);
        detailsText.setText(packageDetails);
        feedbackText.setText(packageFeedback);
        dateText.setText(startDate);
        statusText.setText(status);
        transactionIdText.setText(transactionId);
        priceText.setText(packagePrice);
        packageTypeText.setText(packageType);
        // Goes from white to transparent and back over 1500 ms, then reverses and repeats with no
        // end. `ArgbEvaluator` blends each colour channel instead of interpolating the raw ints.
        anim = ObjectAnimator.ofInt(statusText, "backgroundColor", Color.WHITE, Color.TRANSPARENT, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        // For any other status no click listener is set and the button keeps the visibility the
        // layout gives it.
        if(status.equals("Pending"))
        {
            showPayButton();
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitPayment();
                }
            });
        }

    }

    private void initPayment() {
        // Uses the `Charge` already stored in `paymentTask`. The callbacks come back on this
        // activity, and the dialog is closed on both error and success.
        PaystackSdk.chargeCard(this, paymentTask, new Paystack.TransactionCallback() {
            @Override
            public void beforeValidate(Transaction reference) {
                // Keeps the transaction and shows its reference before the SDK validates the
                // charge.
                transactionResult = reference;
                Toast.makeText(TablePartnershipCheck.this, reference.getReference(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable throwable, Transaction reference) {
                dismissProgressDialog();
                Toast.makeText(TablePartnershipCheck.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Transaction reference) {
                dismissProgressDialog();
                transactionResult = reference;
                Intent intent = new Intent(TablePartnershipCheck.this, SuccessfulPackage.class);
                startActivity(intent);
                // Closes this screen, so Back from the success screen skips the payment form; the
                // log line below still runs because `finish` does not return early.
                finish();

                Log.d("Money", "Succes==" + reference.getReference());
            }
        });
    }

    private void dismissProgressDialog() {
        // The dialog exists only after a submit with valid card details, hence the null check.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void showPayButton() {
        payButton.setVisibility(View.VISIBLE);
    }

    private void submitPayment() {
        Card cardDetails;
        View focusView = null;

        String cardNumberEntered = cardNumberField.getText().toString();
        String expMonthEntered = expMonthField.getText().toString().trim();
        String expYearEntered = expYearField.getText().toString().trim();
        String cvvEntered = cvvField.getText().toString().trim();


        // Fields are checked in order and only the first empty one gets an error and focus. The
        // card number is not trimmed but the other three are.
        if (cardNumberEntered.isEmpty()) {
            cardNumberField.setError("Card number is required");
            focusView = cardNumberField;
        } else if (expMonthEntered.isEmpty()) {
            expMonthField.setError("Expiring month is required");
            focusView = expMonthField;
        } else if (expYearEntered.isEmpty()) {
            expYearField.setError("Expiring year is required");
            focusView = expYearField;
        } else if (cvvEntered.isEmpty()) {
            cvvField.setError("CVV number is required");
            focusView = cvvField;
        }else {
            int expiryMonth, expiryYear;
            // Non-numeric month or year text makes `parseInt` throw here, before the card check
            // runs.
            expiryMonth = Integer.parseInt(expMonthEntered);
            expiryYear = Integer.parseInt(expYearEntered);

            cardDetails = new Card(
                    cardNumberEntered, expiryMonth, expiryYear, cvvEntered);

            if (cardDetails.isValid()) {
                paymentTask = new Charge();
                paymentTask.setCard(cardDetails);

                // The dialog is shown before the charge starts and is closed only by `onError` or
                // `onSuccess`.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Performing transaction... please wait");
                progressDialog.show();
                paymentTask.setAmount(price);
                Log.d("TAG_NUM","number=="+price);

                paymentTask.setEmail(SessionHelper.getEmail(getApplicationContext()));
                // The reference ends in the current time in milliseconds, so taps made in
                // different milliseconds get different references.
                paymentTask.setReference("ChargedFromAndroid_" + Calendar.getInstance().getTimeInMillis());

                try {
                    // `putCustomField` declares `JSONException`; if it is thrown, the trace is
                    // printed and the charge still goes ahead.
                    paymentTask.putCustomField("Charged From", "Android SDK");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initPayment();

            } else {
                // A rejected card shows a toast only; no field is marked, so `focusView` stays
                // null.
                Toast toast = Toast.makeText(TablePartnershipCheck.this, "Invalid card details", Toast.LENGTH_LONG);
                toast.show();
            }
        }

        if (focusView != null) {
            focusView.requestFocus();
        }
    }
}
