/*
 * One package parsed by Gson from Package_name and Package_price, both kept as Strings.
 * getPackageName returns the same field as getName, and getAmount the same as getPrice.
 */
package app.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageItem {

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPackageName() {
        return name;
    }

    public String getAmount() {
        return price;
    }

    @SerializedName("Package_name")
    @Expose
    public String name;
    @SerializedName("Package_price")
    @Expose
    public String price;

}
