package h.b.a.network;

import app.LoginResponse;
import app.LogoutResponse;
import app.SignupResponse;
import app.TrackingResponse;
import app.WalletBalance;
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

import o.z.e_2;
import o.z.l_2;
import o.z.q;

public interface ApiService {

    @o.z.d_2
    @l_2("/api/user-login.php")
    o.d_2<LoginResponse> login(@o.z.b("email") String email, @o.z.b("password") String password);

    @o.z.d_2
    @l_2("user-signup.php")
    o.d_2<SignupResponse> signUp(@o.z.b("username") String username, @o.z.b("firstname") String firstname,
                                @o.z.b("lastname") String lastname, @o.z.b("email") String email,
                                @o.z.b("password_1") String password1, @o.z.b("password_2") String password2,
                                @o.z.b("phone_no") String phone, @o.z.b("country") String country,
                                @o.z.b("gender") String gender, @o.z.b("dob") String dob,
                                @o.z.b("address") String address, @o.z.b("referral_link") String referrallink);

    @e_2("user-logout.php")
    o.d_2<LogoutResponse> logout(@q("user_token") String token, @q("jwt") String jwt);


    @e_2("wallet-balance.php")
    o.d_2<WalletBalance> fetchWalletBalance(@q("userid") String userid, @q("jwt") String jwt);


    @e_2("partnership_plans.php")
    o.d_2<PartnershipGroup<PartnershipPlanItem>> fetchAllPartnershipPlans(@q("userid") String userId, @q("jwt") String jwt);


    @e_2("view_partnership_plan.php")
    o.d_2<PartnershipResult> fetchPartnershipPlan(@q("userid") String userId,
                                                 @q("partnershipid") String partnershipId,
                                                 @q("jwt") String jwt);


    @e_2("my_partnership_plans.php")
    o.d_2<PlanResponse<PlanEntry>> fetchMyPartnershipPlans(@q("userid") String userId,
                                                          @q("jwt") String jwt);

    @o.z.d_2
    @l_2("submit_partnership_plan_amount.php")
    o.d_2<PartnershipDetail> submitPartnershipAmount(@o.z.b("userid") String userId,
                                                    @o.z.b("partnership_id") String partnershipId,
                                                    @o.z.b("patnership_plan_name") String planName,
                                                    @o.z.b("partnership_plan_min_price") String minPrice,
                                                    @o.z.b("partnership_plan_max_price") String maxPrice,
                                                    @o.z.b("partnership_plan_price_submitted") String price,
                                                    @o.z.b("jwt") String jwt);
    @o.z.d_2
    @l_2("package_checkout.php")
    o.d_2<UpgradeOption> purchasePackage(@o.z.b("userid") String userId,
                                        @o.z.b("packageid") String packageId,
                                        @o.z.b("packagename") String packageName,
                                        @o.z.b("packageprice") String packagePrice,
                                        @o.z.b("jwt") String jwt);

    @o.z.d_2
    @l_2("package_checkout.php")
    o.d_2<MessageResponse> checkoutPackage(@o.z.b("userid") String userId,
                                          @o.z.b("packageid") String packageId,
                                          @o.z.b("packagename") String packageName,
                                          @o.z.b("jwt") String jwt, @o.z.b("packageprice") String packagePrice);

    @e_2("delete_partnership_plan.php")
    o.d_2<PlanInfo> deletePartnershipPlan(@q("userid") String userId,
                                         @q("transactionid") String transactionId,
                                         @q("jwt") String jwt);


    @e_2("view_package.php")
    o.d_2<PackageDetailResponse> fetchPackageDetails(@q("userid") String userId,
                                                    @q("packageid") String packageId,
                                                    @q("jwt") String jwt);


    @e_2("delete_package.php")
    o.d_2<StatusResponse> deletePackage(@q("userid") String userId,
                                       @q("transactionid") String transactionId,
                                       @q("jwt") String jwt);


    @e_2("delete_package.php")
    o.d_2<CheckItem> deletePackageWithStatus(@q("userid") String userId,
                                            @q("transactionid") String transactionId,
                                            @q("jwt") String jwt);


    @e_2("my_package_plans.php?")
    o.d_2<CheckGroup<CheckOption>> fetchPackagePlansList(@q("userid") String userId,
                                                        @q("jwt") String jwt);

    @e_2("my_package_plans.php")
    o.d_2<PlanListResponse<PlanItem>> fetchPackagePlans(@q("userid") String userId,
                                                       @q("jwt") String jwt);

    @e_2("view_package.php")
    o.d_2<PlanGroup> fetchPackageSummary(@q("userid") String userId,
                                        @q("packageid") String packageId,
                                        @q("jwt") String jwt);

    @o.z.d_2
    @l_2("electricity-bill.php")
    o.d_2<BillResponse> payElectricityBill(@o.z.b("userid") String userId,
                                          @o.z.b("customer_number") String customer,
                                          @o.z.b("amount") String amout,
                                          @o.z.b("bill_company") String billCompany,
                                          @o.z.b("jwt") String jwt);


    @e_2("exam-type.php")
    o.d_2<ExamResponse> fetchExamTypes(@q("userid") String userId,
                                      @q("jwt") String jwt);

    @e_2("hire-purchase-single.php")
    o.d_2<ValvaVioResponse> fetchValvaVioProduct(@q("userid") String userId,
                                                        @q("productid") String productId,
                                                        @q("jwt") String jwt);

    @e_2("all_packages.php")
    o.d_2<ListResponse<PackageItem>> fetchAllPackages(@q("userid") String userId,
                                                     @q("jwt") String jwt);

    @e_2("packages.php")
    o.d_2<PlanList<PlanDetails>> fetchPackages(@q("userid") String userId,
                                              @q("jwt") String jwt);

    @o.z.d_2
    @l_2("ecommerce.php")
    o.d_2<PackagesResponse> fetchEcommerce(@o.z.b("userid") String userId,
                                          @o.z.b("jwt") String jwt);

    @e_2("tv-cable-sub.php")
    o.d_2<PackageResponse> fetchCableSubscription(@q("cable_type") String cableType,
                                                 @q("jwt") String jwt,
                                                 @q("userid") String userId);

    @o.z.d_2
    @l_2("ecommerce-package-purchase.php")
    o.d_2<LookupResponse> purchaseEcommercePackage(@o.z.b("userid") String userId,
                                                  @o.z.b("firstname") String firstname,
                                                  @o.z.b("lastname ") String lastname,
                                                  @o.z.b("link_1") String link1,
                                                  @o.z.b("link_2") String link2,
                                                  @o.z.b("link_3") String link3,
                                                  @o.z.b("phone_number") String phoneNumber,
                                                  @o.z.b("product") String product,
                                                  @o.z.b("amount") String amount,
                                                  @o.z.b("address") String address,
                                                  @o.z.b("package_id") String packageId,
                                                  @o.z.b("package_price") String pacakgePrice,
                                                  @o.z.b("jwt") String jwt);

    @o.z.d_2
    @l_2("tv-cable-sub-final.php")
    o.d_2<LookupResponse> buyCableSubscription(@o.z.b("cable_type") String cableType,
                                              @o.z.b("number") String number,
                                              @o.z.b("package_amount") String packageAmount,
                                              @o.z.b("userid") String userId,
                                              @o.z.b("sub_package") String subPackage,
                                              @o.z.b("jwt") String jwt);

    @o.z.d_2
    @l_2("exam-pin.php")
    o.d_2<ExamPinResponse> buyExamPin(@o.z.b("userid") String userId,
                                     @o.z.b("phone_number") String phoneNumber,
                                     @o.z.b("qtty") String qtty,
                                     @o.z.b("card_id") String cardId,
                                     @o.z.b("price") String price,
                                     @o.z.b("exam_type") String examType,
                                     @o.z.b("jwt") String jwt);

    @o.z.d_2
    @l_2("data-bundle-topup-final.php")
    o.d_2<LookupResponse> buyDataBundleFinal(@o.z.b("network") String network,
                                            @o.z.b("phone_number") String phoneNumber,
                                            @o.z.b("airtime_amount") String airtimeAmout,
                                            @o.z.b("userid") String userId,
                                            @o.z.b("jwt") String jwt);

    @o.z.d_2
    @l_2("data-bundle-topup.php")
    o.d_2<ReferencesResponse> buyDataBundle(@o.z.b("network") String network,
                                           @o.z.b("jwt") String jwt,
                                           @q("userid") String userId);

    @o.z.d_2
    @l_2("mobile-network-topup-final.php")
    o.d_2<BillResponse> buyMobileNetworkTopUp(@o.z.b("network") String network,
                                             @o.z.b("phone_number") String phoneNumber,
                                             @o.z.b("airtime_amount") String airtimeAmount,
                                             @o.z.b("userid") String userId,
                                             @o.z.b("jwt") String jwt);

    @o.z.d_2
    @l_2("logistics.php")
    o.d_2<LogisticsResponse> submitLogistics(@o.z.b("userid") String userId,
                                       @o.z.b("pickup_address") String pickUpAddress,
                                       @o.z.b("pickup_zip") String pickupZip,
                                       @o.z.b("pickup_city") String pickupCity,
                                       @o.z.b("pickup_state") String pickupState,
                                       @o.z.b("pickup_tel") String pickupTel,
                                       @o.z.b("dest_address") String destAddress,
                                       @o.z.b("dest_zip") String destZip,
                                       @o.z.b("dest_city") String destCity,
                                       @o.z.b("dest_state") String destState,
                                       @o.z.b("dest_tel") String destTel,
                                       @o.z.b("dest_email") String destMail,
                                       @o.z.b("package_info") String packageInfo,
                                       @o.z.b("qtty") String qtty,
                                       @o.z.b("weight") String weight,
                                       @o.z.b("special_instrtn") String speciallInstr,
                                       @o.z.b("jwt") String jwt);

    @e_2("hire-purchase.php")
     o.d_2<ProductResponse> fetchHirePurchases(@q("userid") String userId,
                                              @q("jwt")String jwt);

    @e_2("track-logistics.php")
    o.d_2<TrackingResponse> trackLogistics(@q("userid") String userId,
                                          @q("track_id") String trackId,
                                          @q("jwt") String jwt);

}
