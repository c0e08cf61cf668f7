/*
 * Gson fills eight string fields from the reply's keys, and each getter returns its field
 * unchanged. Several getters are aliases of one field, so the row and the payment hand-off read
 * the same values under their own names.
 */
package app.partnership.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's partnership plans, as my_partnership_plans.php lists them. The row shows the
 * amount, name, plan and status; subscribing passes the package fields on to the payment screen.
 */
public class PlanEntry {

    @Expose
    @SerializedName("transaction_id")
    public String transactionId;

    @Expose
    @SerializedName("package_name")
    public String packageName;

    @Expose
    @SerializedName("package_type")
    public String packageType;

    @Expose
    @SerializedName("package_price")
    public String packagePrice;

    @Expose
    @SerializedName("package_details")
    public String packageDetails;

    @Expose
    @SerializedName("package_feedback")
    public String packageFeedback;

    /**
     * Kept as the raw string from the reply; no date parsing happens here.
     */
    @Expose
    @SerializedName("start_date")
    public String startDate;

    @Expose
    @SerializedName("status")
    public String status;

    public String getTransactionId() {
        return transactionId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns packageName, the name the row shows.
     */
    public String getName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    /**
     * The row's plan is the package_type value; there is no separate plan key.
     */
    public String getPlan() {
        return packageType;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    /**
     * The row's amount is the package_price text as sent, neither parsed nor formatted.
     */
    public String getAmount() {
        return packagePrice;
    }

    public String getPackageDetails() {
        return packageDetails;
    }

    public String getPackageFeedback() {
        return packageFeedback;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }
}
