/*
 * Collects a shipment request, with pickup and destination details plus package data, and submits
 * it to the logistics API when the submit button is tapped. Each tap reads the session's user id
 * and token, builds a fresh authorised Retrofit client, trims every form field and sends them all
 * in one call while a progress bar is shown. On success, the returned message is toasted, and the
 * tracking id is shown and saved to the session together with the package information and special
 * instruction. Other outcomes end in a toast.
 */
package com.alsatix.synex_glob.services.logistics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alsatix.synex_glob.R;

import app.data.ApiServiceFactory;
import app.data.SessionHelper;
import h.b.a.network.ApiService;
import h.b.a.network.ApiServiceHolder;
import h.b.a.network.OkHttpClientBuilder;
import app.valvavio.logistics.LogisticsResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentLogistics extends Fragment {
    public Button submitButton;
    public TextView trackIdView;
    /**
     * Fifteen form fields, each bound to its own view id in onCreateView; all must be found there
     * before the submit listener reads them.
     */
    public EditText pickUpState,pickUpAddress,pickUpZip,pickUpCity,pickUpTel,destinationCity,
            destinationState,destinationZip,destinationTel,destinationEmail,destinationAddress,packageInfo,quantity,weight,specialInstruction;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.activity_fragment_logistics,container,false);


        this.pickUpAddress=
                view.findViewById(R.id.edt_pick_up_address);
        this.pickUpZip = view.findViewById(R.id.edit_pick_up_zip);
        this.pickUpTel = view.findViewById(R.id.pickup_tel);
        this.destinationAddress = view.findViewById(R.id.dest_address);
        this.destinationZip = view.findViewById(R.id.edit_destination_zip);
        destinationCity = view.findViewById(R.id.edit_destination_city);
        this.destinationState = view.findViewById(R.id.edit_destination_state);
        this.destinationTel = view.findViewById(R.id.dest_tel);
        this.destinationEmail= view.findViewById(R.id.dest_email);
        this.packageInfo = view.findViewById(R.id.edt_package_information);
        this.quantity = view.findViewById(R.id.qtty);
        this.weight= view.findViewById(R.id.edt_weight);
        this.specialInstruction = view.findViewById(R.id.edt_special_instruction);
        this.trackIdView = view.findViewById(R.id.trackId);

        this.pickUpCity= view.findViewById(R.id.pickupCity);
        this.progressBar = view.findViewById(R.id.progess_bar);
        this.pickUpState= view.findViewById(R.id.edit_pick_up_state);
        submitButton = view.findViewById(R.id.btn_submit);



        // The client, Retrofit instance and service are rebuilt on every tap, so the token read at
        // that moment is the one sent.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String userId = SessionHelper.getUserId(getContext());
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
                apiServiceHolder.setService(service);


                // Values are trimmed but not validated, so an empty field is sent as an empty
                // string.
                String pickUpCityVal= pickUpCity.getText().toString().trim();
                String pickUpAddressVal = pickUpAddress.getText().toString().trim();
                String pickupZipVal = pickUpZip.getText().toString().trim();
                String pickupTelVal = pickUpTel.getText().toString().trim();
                String destAddressVal = destinationAddress.getText().toString().trim();
                String destZipCode = destinationZip.getText().toString().trim();
                String destCityVal = destinationCity.getText().toString().trim();
                String destStateVal = destinationState.getText().toString().trim();
                String destTelVal = destinationTel.getText().toString().trim();
                String destEmailVal = destinationEmail.getText().toString().trim();
                // packageInfoVal and specialInstVal are final because the anonymous callback below
                // captures them and saves them on success.
                final String packageInfoVal= packageInfo.getText().toString().trim();
                String quantityVal = quantity.getText().toString().trim();
                String weightVal = weight.getText().toString().trim();
                final String specialInstVal= specialInstruction.getText().toString().trim();
                String pickupStateVal =  pickUpState.getText().toString().trim();

                ApiService mApiService = ApiServiceFactory.create(ApiService.class, getActivity(), "https://shop.example/api/");
                // The argument order follows submitLogistics, which takes the pickup city before
                // the pickup state and ends with quantity, weight, special instruction and the
                // token, so any new field must go in at the matching position.
                Call<LogisticsResponse> call = service.submitLogistics(userId,pickUpAddressVal,pickupZipVal,pickUpCityVal,pickupStateVal,pickupTelVal,
                        destAddressVal,destZipCode,destCityVal,
                        destStateVal,destTelVal,destEmailVal,packageInfoVal,quantityVal,weightVal,specialInstVal, jwt);

                // Shown before enqueue and hidden first thing in both callbacks.
                showProgressBar();
                call.enqueue(new Callback<LogisticsResponse>() {
                    @Override
                    public void onFailure(Call<LogisticsResponse> call, Throwable e) {
                        hideProgressBar();
                        // The failure toast shows the throwable's own message rather than a fixed
                        // text.
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(Call<LogisticsResponse> call, Response<LogisticsResponse> response) {
                        hideProgressBar();
                        // Starts null; every path that reaches toast.show() below assigns it
                        // first, either in the catch or in the error-status branch.
                        Toast toast = null;
                        if (response.isSuccessful()) {
                            // Any exception thrown while reading the body or saving to the
                            // session, for example from a body without a data object, lands in the
                            // catch below.
                            try {
                                LogisticsResponse logisticsResponse = response.body();
                                String message = logisticsResponse.getData().getMessage();
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                // The same tracking id is shown in the view and then persisted
                                // through SessionHelper.
                                trackIdView.setText(logisticsResponse.getData().getTrackingId());
                                SessionHelper.saveTrackId(logisticsResponse.getData().getTrackingId(), getActivity());
                                // These are the trimmed values captured when the button was
                                // tapped, not what the fields hold when the response arrives.
                                SessionHelper.saveProductInfo( packageInfoVal, getActivity());
                                SessionHelper.saveSpecialInstruction( specialInstVal, getActivity());
                                // Skips the shared toast.show() below, since the success toast
                                // has already been shown.
                                return;

                            } catch (Exception e) {
                                // A successful status whose body could not be processed is
                                // reported with this message.
                                toast = Toast.makeText(getActivity(), "Order already exist", Toast.LENGTH_SHORT);
                            }
                        } else {
                            // Non-2xx statuses land here.
                            toast = Toast.makeText(getActivity(), "Something went wrong, please try again later", Toast.LENGTH_LONG);
                        }
                        toast.show();
                    }
                });


            }
        });

        return  view;
    }



    /**
     * Same rule as in ValvaVio: only a VISIBLE bar is changed, and INVISIBLE keeps its layout
     * space.
     */
    public final void hideProgressBar() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE );
        }
    }

    /**
     * Sets VISIBLE unconditionally, so it also restores a bar that was INVISIBLE or GONE.
     */
    public final void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }


}
