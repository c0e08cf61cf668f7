/*
 * Gson fills six string fields from the reply's keys. None is parsed, so the amounts, percentage
 * and days stay as sent, and any key the reply lacks reads back as null.
 */
package app.partnership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One partnership plan's details and limits, as view_partnership_plan.php answers them.
 */
public class PayDetails2 {

    /**
     * Filled from the partnership_plan key, the same key PartnershipPlanItem reads into
     * partnershipPlan.
     */
    @Expose
    @SerializedName("partnership_plan")
    public String partnershipName;

    @Expose
    @SerializedName("min_amount")
    public String minAmount;

    @Expose
    @SerializedName("max_amount")
    public String maxAmount;

    @Expose
    @SerializedName("percentage")
    public String percentage;

    @Expose
    @SerializedName("working_days")
    public String workingDays;

    @Expose
    @SerializedName("profit")
    public String profit;

    public String getPartnershipName() {
        return partnershipName;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public String getProfit() {
        return profit;
    }
}
