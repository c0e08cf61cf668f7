/*
 * One package entry as Strings: money, plan, profit, period and packageid, the last read through
 * getPackageId. PackageAdapter displays money, plan and profit.
 */
package h.b.a.packages;

public class PackageItem {


    public String money;
    public String plan;
    public String profit;
    public String packageid;

    public String getPeriod() {
        return period;
    }

    public String period;


    public String getPlan() {
        return plan;
    }

    public String getProfit() {
        return profit;
    }

    public String getMoney() {
        return money;
    }

    public String getPackageId() {
        return packageid;
    }
}
