/*
 * Five public string fields, each returned unchanged by its getter. Nothing here parses the money
 * or profit text, and unset fields read null.
 */
package h.b.a.packages.details;

public class PackageInfo {
    public String availability;
    public String maxMoney;
    public String partnership;
    public String pincode;
    public String profit;

    public String getAvailability() {
        return availability;
    }

    public String getMaxMoney() {
        return maxMoney;
    }

    public String getPartnership() {
        return partnership;
    }

    public String getPincode() {
        return pincode;
    }

    public String getProfit() {
        return profit;
    }
}
