/*
 * Four public string fields for a plan's name, price, type and status, each returned unchanged by
 * its getter.
 */
package h.b.a.packages.plans.model;

public class PlanItem {
    public String name;
    public String price;
    public String type;
    public String status;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
