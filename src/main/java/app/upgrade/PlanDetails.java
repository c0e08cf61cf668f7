/*
 * Plain holder of four String plan fields with no Gson annotations. UpgradeAdapter reads it
 * through getMoney, getPlanName and getPercent for each row.
 */
package app.upgrade;

public class PlanDetails {


    public String getDescription() {
        return percent;
    }

    public String description;
    public String planName;
    public String percent;

    public String getPlanName()
    {
        return description;
    }

    public String getPercent()
    {
        return money;
    }

    public String getMoney() {
        return planName;
    }

    public String money;
}
