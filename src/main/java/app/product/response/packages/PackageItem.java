/*
 * One package entry parsed by Gson from package_code, package_name and package_price; the price
 * stays a string, so it must be parsed before any sum or comparison of amounts.
 */
package app.product.response.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageItem {

    @SerializedName("package_code")
    @Expose
    public String packageCode;

    @SerializedName("package_name")
    @Expose
    public String packageName;

    @SerializedName("package_price")
    @Expose
    public String packagePrice;

    public String getPackageCode() {
        return packageCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }
}
