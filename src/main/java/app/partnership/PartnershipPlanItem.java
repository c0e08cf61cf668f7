/*
 * Gson maps a partnership plan's JSON keys onto seven string fields. Every value stays text, so
 * amounts, percentages and day counts are neither parsed nor checked here, and a missing key reads
 * back as null.
 */
package app.partnership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One partnership plan as listed by partnership_plans.php. The list row and the screen it opens
 * read the same values under different getter names.
 */
public class PartnershipPlanItem {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("partnership_plan")
    public String partnershipPlan;

    /**
     * The min_amount key lands in amount, so getAmount and getMoney both return the minimum, not
     * one fixed price.
     */
    @Expose
    @SerializedName("min_amount")
    public String amount;

    @Expose
    @SerializedName("max_amount")
    public String maxAmount;

    @Expose
    @SerializedName("percentage")
    public String percentage;

    @Expose
    @SerializedName("working_days")
    public String workingDay;

    @Expose
    @SerializedName("profit")
    public String profit;

    public String getId() {
        return id;
    }

    public String getPartnershipPlan() {
        return partnershipPlan;
    }

    /**
     * Reads the same field as getPartnershipPlan; change both together or the two readers
     * disagree.
     */
    public String getPlan() {
        return partnershipPlan;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the minimum amount, exactly as getAmount does.
     */
    public String getMoney() {
        return amount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMaxMoney() {
        return maxAmount;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getWorkingDay() {
        return workingDay;
    }

    /**
     * Returns the same working_days text as getWorkingDay.
     */
    public String getDays() {
        return workingDay;
    }

    public String getProfit() {
        return profit;
    }
}
