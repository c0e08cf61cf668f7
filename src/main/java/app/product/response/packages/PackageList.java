/*
 * Gson fills the list from the JSON "packages" array; the field stays null when that key is
 * absent.
 */
package app.product.response.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the packages.
 */
public class PackageList {

    @SerializedName("packages")
    @Expose
    public List<PackageItem> packages;

    public List<PackageItem> getPackages() {
        return packages;
    }

}
