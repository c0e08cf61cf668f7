/*
 * Declares the Retrofit endpoints the app calls, each returning a Call that the caller runs with
 * execute() or enqueue(). GET methods put their arguments in the query string, and @FormUrlEncoded
 * POST methods send them as a form body; Retrofit leaves out any @Query or @Field argument passed
 * as null. Every method except login and signUp also sends the session jwt as a parameter,
 * alongside the Authorization header that OkHttpClientBuilder's interceptor adds. Several paths
 * are shared by two methods that differ only in the model the reply is read into, so the caller
 * picks the method whose model its screen uses.
 */
package h.b.a.network;

import app.data.LoginResponse;
import app.data.LogoutResponse;
import app.data.SignupResponse;
import app.data.TrackingResponse;
import app.data.WalletBalance;
import h.b.a.packages.ListResponse;
import h.b.a.packages.PackageItem;
import h.b.a.packages.details.MessageResponse;
import h.b.a.packages.details.PackageDetailResponse;
import h.b.a.packages.plans.model.PlanItem;
import h.b.a.packages.plans.model.PlanListResponse;
import h.b.a.packages.plans.model.StatusResponse;
import h.b.a.result.ExamPinResponse;

import app.partnership.PartnershipDetail;
import app.partnership.PartnershipGroup;
import app.partnership.PartnershipPlanItem;
import app.partnership.PartnershipResult;
import app.partnership.plan.PlanEntry;
import app.partnership.plan.PlanInfo;
import app.partnership.plan.PlanResponse;
import app.product.response.bill.BillResponse;
import app.product.response.bill.ReferencesResponse;
import app.packages.PackageResponse;
import app.product.response.exam.ExamResponse;
import app.product.response.lookup.LookupResponse;
import app.product.response.packages.PackagesResponse;
import app.valvavio.logistics.LogisticsResponse;
import app.valvavio.products.ValvaVioResponse;
import app.valvavio.products.ProductResponse;
import app.upgrade.PlanDetails;
import app.upgrade.PlanGroup;
import app.upgrade.PlanList;
import app.upgrade.UpgradeOption;
import app.upgrade.checklist.CheckGroup;
import app.upgrade.checklist.CheckItem;
import app.upgrade.checklist.CheckOption;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Posts email and password as a form. TokenAuthenticator also calls this synchronously with
     * the stored credentials to get a new token after a 401. The leading slash makes Retrofit keep
     * only the host of the base URL and drop its path, unlike the relative paths of every other
     * method here.
     */
    @FormUrlEncoded
    @POST("/api/user-login.php")
    Call<LoginResponse> login(@Field("email") String email, @Field("password") String password);

    /**
     * Sends all twelve registration values as form fields in the order the parameters are listed.
     * Both password_1 and password_2 are sent as given, and a null referral argument leaves
     * referral_link out of the body.
     */
    @FormUrlEncoded
    @POST("user-signup.php")
    Call<SignupResponse> signUp(@Field("username") String username, @Field("firstname") String firstname,
                                @Field("lastname") String lastname, @Field("email") String email,
                                @Field("password_1") String password1, @Field("password_2") String password2,
                                @Field("phone_no") String phone, @Field("country") String country,
                                @Field("gender") String gender, @Field("dob") String dob,
                                @Field("address") String address, @Field("referral_link") String referrallink);

    /**
     * Ends the session with a GET, so user_token and jwt both travel in the query string rather
     * than a body.
     */
    @GET("user-logout.php")
    Call<LogoutResponse> logout(@Query("user_token") String token, @Query("jwt") String jwt);


    /**
     * Reads the wallet balance for userid; both values go in the query string.
     */
    @GET("wallet-balance.php")
    Call<WalletBalance> fetchWalletBalance(@Query("userid") String userid, @Query("jwt") String jwt);


    /**
     * Lists partnership plans, with the reply read as a PartnershipGroup whose element type is
     * PartnershipPlanItem.
     */
    @GET("partnership_plans.php")
    Call<PartnershipGroup<PartnershipPlanItem>> fetchAllPartnershipPlans(@Query("userid") String userId, @Query("jwt") String jwt);


    /**
     * Fetches a single partnership plan chosen by partnershipid.
     */
    @GET("view_partnership_plan.php")
    Call<PartnershipResult> fetchPartnershipPlan(@Query("userid") String userId,
                                                 @Query("partnershipid") String partnershipId,
                                                 @Query("jwt") String jwt);


    /**
     * Reads my_partnership_plans.php for userid into a PlanResponse of PlanEntry items, a
     * different model from the one fetchAllPartnershipPlans uses.
     */
    @GET("my_partnership_plans.php")
    Call<PlanResponse<PlanEntry>> fetchMyPartnershipPlans(@Query("userid") String userId,
                                                          @Query("jwt") String jwt);

    /**
     * Submits a partnership amount together with the plan's name and its min and max prices as
     * form fields. Every value is a String, so the caller formats the numbers before calling.
     */
    @FormUrlEncoded
    @POST("submit_partnership_plan_amount.php")
    Call<PartnershipDetail> submitPartnershipAmount(@Field("userid") String userId,
                                                    @Field("partnership_id") String partnershipId,
                                                    @Field("patnership_plan_name") String planName,
                                                    @Field("partnership_plan_min_price") String minPrice,
                                                    @Field("partnership_plan_max_price") String maxPrice,
                                                    @Field("partnership_plan_price_submitted") String price,
                                                    @Field("jwt") String jwt);
    /**
     * Posts the package checkout form. checkoutPackage sends the same five fields to the same path
     * and differs only in reading the reply as MessageResponse instead of UpgradeOption.
     */
    @FormUrlEncoded
    @POST("package_checkout.php")
    Call<UpgradeOption> purchasePackage(@Field("userid") String userId,
                                        @Field("packageid") String packageId,
                                        @Field("packagename") String packageName,
                                        @Field("packageprice") String packagePrice,
                                        @Field("jwt") String jwt);

    /**
     * Same request as purchasePackage. The reply is read as a MessageResponse holding a code and a
     * message.
     */
    @FormUrlEncoded
    @POST("package_checkout.php")
    Call<MessageResponse> checkoutPackage(@Field("userid") String userId,
                                          @Field("packageid") String packageId,
                                          @Field("packagename") String packageName,
                                          @Field("packageprice") String packagePrice, @Field("jwt") String jwt);

    /**
     * Deletes a partnership plan with a GET. The entry to remove is named by transactionid, not by
     * the partnership id.
     */
    @GET("delete_partnership_plan.php")
    Call<PlanInfo> deletePartnershipPlan(@Query("userid") String userId,
                                         @Query("transactionid") String transactionId,
                                         @Query("jwt") String jwt);


    /**
     * Fetches one package by packageid. fetchPackageSummary requests the same path with the same
     * parameters but reads the reply as a PlanGroup.
     */
    @GET("view_package.php")
    Call<PackageDetailResponse> fetchPackageDetails(@Query("userid") String userId,
                                                    @Query("packageid") String packageId,
                                                    @Query("jwt") String jwt);


    /**
     * Deletes the package entry named by transactionid. deletePackageWithStatus makes an identical
     * request and reads the reply as a CheckItem instead of a StatusResponse.
     */
    @GET("delete_package.php")
    Call<StatusResponse> deletePackage(@Query("userid") String userId,
                                       @Query("transactionid") String transactionId,
                                       @Query("jwt") String jwt);


    @GET("delete_package.php")
    Call<CheckItem> deletePackageWithStatus(@Query("userid") String userId,
                                            @Query("transactionid") String transactionId,
                                            @Query("jwt") String jwt);


    /**
     * Reads the user's package plans as a CheckGroup of CheckOption. fetchPackagePlans reads the
     * same endpoint into a PlanListResponse of PlanItem, the element type PlanAdapter takes.
     */
    @GET("my_package_plans.php?")
    Call<CheckGroup<CheckOption>> fetchPackagePlansList(@Query("userid") String userId,
                                                        @Query("jwt") String jwt);

    @GET("my_package_plans.php")
    Call<PlanListResponse<PlanItem>> fetchPackagePlans(@Query("userid") String userId,
                                                       @Query("jwt") String jwt);

    @GET("view_package.php")
    Call<PlanGroup> fetchPackageSummary(@Query("userid") String userId,
                                        @Query("packageid") String packageId,
                                        @Query("jwt") String jwt);

    /**
     * Pays an electricity bill by sending customer_number, amount and bill_company as form fields.
     * The amount is a String that the caller has already formatted.
     */
    @FormUrlEncoded
    @POST("electricity-bill.php")
    Call<BillResponse> payElectricityBill(@Field("userid") String userId,
                                          @Field("customer_number") String customer,
                                          @Field("amount") String amout,
                                          @Field("bill_company") String billCompany,
                                          @Field("jwt") String jwt);


    /**
     * Lists exam types into an ExamResponse.
     */
    @GET("exam-type.php")
    Call<ExamResponse> fetchExamTypes(@Query("userid") String userId,
                                      @Query("jwt") String jwt);

    /**
     * Fetches one hire-purchase product by productid into a ValvaVioResponse. fetchHirePurchases
     * lists them instead.
     */
    @GET("hire-purchase-single.php")
    Call<ValvaVioResponse> fetchValvaVioProduct(@Query("userid") String userId,
                                                        @Query("productid") String productId,
                                                        @Query("jwt") String jwt);

    /**
     * Lists packages into a ListResponse of PackageItem, the element type PackageAdapter binds.
     */
    @GET("all_packages.php")
    Call<ListResponse<PackageItem>> fetchAllPackages(@Query("userid") String userId,
                                                     @Query("jwt") String jwt);

    /**
     * Reads packages.php into a PlanList of PlanDetails, a different path and model from
     * fetchAllPackages.
     */
    @GET("packages.php")
    Call<PlanList<PlanDetails>> fetchPackages(@Query("userid") String userId,
                                              @Query("jwt") String jwt);

    /**
     * Loads e-commerce data with a form POST that carries only userid and jwt.
     */
    @FormUrlEncoded
    @POST("ecommerce.php")
    Call<PackagesResponse> fetchEcommerce(@Field("userid") String userId,
                                          @Field("jwt") String jwt);

    /**
     * Parameter order here is cable type, jwt, then userid, unlike most methods, which put userid
     * first.
     */
    @GET("tv-cable-sub.php")
    Call<PackageResponse> fetchCableSubscription(@Query("cable_type") String cableType,
                                                 @Query("jwt") String jwt,
                                                 @Query("userid") String userId);

    /**
     * Places an e-commerce package order, sending buyer names, three links, phone, product,
     * amount, address, package id and price as form fields. A null link argument leaves that field
     * out.
     */
    @FormUrlEncoded
    @POST("ecommerce-package-purchase.php")
    Call<LookupResponse> purchaseEcommercePackage(@Field("userid") String userId,
                                                  @Field("firstname") String firstname,
                                                  @Field("lastname ") String lastname,
                                                  @Field("link_1") String link1,
                                                  @Field("link_2") String link2,
                                                  @Field("link_3") String link3,
                                                  @Field("phone_number") String phoneNumber,
                                                  @Field("product") String product,
                                                  @Field("amount") String amount,
                                                  @Field("address") String address,
                                                  @Field("package_id") String packageId,
                                                  @Field("package_price") String pacakgePrice,
                                                  @Field("jwt") String jwt);

    /**
     * Argument order is cable type, number, amount, userid, sub_package, then jwt, matching the
     * order of the form fields.
     */
    @FormUrlEncoded
    @POST("tv-cable-sub-final.php")
    Call<LookupResponse> buyCableSubscription(@Field("cable_type") String cableType,
                                              @Field("number") String number,
                                              @Field("package_amount") String packageAmount,
                                              @Field("userid") String userId,
                                              @Field("sub_package") String subPackage,
                                              @Field("jwt") String jwt);

    /**
     * Sends phone_number, qtty, card_id, price and exam_type as form fields. The reply's result
     * carries the message text.
     */
    @FormUrlEncoded
    @POST("exam-pin.php")
    Call<ExamPinResponse> buyExamPin(@Field("userid") String userId,
                                     @Field("phone_number") String phoneNumber,
                                     @Field("qtty") String qtty,
                                     @Field("card_id") String cardId,
                                     @Field("price") String price,
                                     @Field("exam_type") String examType,
                                     @Field("jwt") String jwt);

    /**
     * The amount goes under the airtime_amount key, and the reply is read as a LookupResponse.
     */
    @FormUrlEncoded
    @POST("data-bundle-topup-final.php")
    Call<LookupResponse> buyDataBundleFinal(@Field("network") String network,
                                            @Field("phone_number") String phoneNumber,
                                            @Field("airtime_amount") String airtimeAmout,
                                            @Field("userid") String userId,
                                            @Field("jwt") String jwt);

    @FormUrlEncoded
    @POST("data-bundle-topup.php")
    Call<ReferencesResponse> buyDataBundle(@Field("network") String network,
                                           @Field("jwt") String jwt,
                                           @Query("userid") String userId);

    /**
     * Sends network, phone_number and airtime_amount as form fields and reads the reply as a
     * BillResponse.
     */
    @FormUrlEncoded
    @POST("mobile-network-topup-final.php")
    Call<BillResponse> buyMobileNetworkTopUp(@Field("network") String network,
                                             @Field("phone_number") String phoneNumber,
                                             @Field("airtime_amount") String airtimeAmount,
                                             @Field("userid") String userId,
                                             @Field("jwt") String jwt);

    /**
     * Sends seventeen form fields: userid, five pickup values, six destination values,
     * package_info, qtty, weight, special_instrtn and jwt, in the same order as the parameters.
     */
    @FormUrlEncoded
    @POST("logistics.php")
    Call<LogisticsResponse> submitLogistics(@Field("userid") String userId,
                                       @Field("pickup_address") String pickUpAddress,
                                       @Field("pickup_zip") String pickupZip,
                                       @Field("pickup_city") String pickupCity,
                                       @Field("pickup_state") String pickupState,
                                       @Field("pickup_tel") String pickupTel,
                                       @Field("dest_address") String destAddress,
                                       @Field("dest_zip") String destZip,
                                       @Field("dest_city") String destCity,
                                       @Field("dest_state") String destState,
                                       @Field("dest_tel") String destTel,
                                       @Field("dest_email") String destMail,
                                       @Field("package_info") String packageInfo,
                                       @Field("qtty") String qtty,
                                       @Field("weight") String weight,
                                       @Field("special_instrtn") String speciallInstr,
                                       @Field("jwt") String jwt);

    /**
     * Lists hire-purchase products into a ProductResponse.
     */
    @GET("hire-purchase.php")
     Call<ProductResponse> fetchHirePurchases(@Query("userid") String userId,
                                              @Query("jwt")String jwt);

    /**
     * Looks up an entry by track_id and reads the reply into a TrackingResponse.
     */
    @GET("track-logistics.php")
    Call<TrackingResponse> trackLogistics(@Query("userid") String userId,
                                          @Query("track_id") String trackId,
                                          @Query("jwt") String jwt);

}
