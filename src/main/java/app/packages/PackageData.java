/*
 * Gson target for the object holding the "packages" array. getPackages and getData both return
 * that same list, or null when the key is absent.
 */
package app.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageData {
        @SerializedName("packages")
        @Expose
        public List<PackageItem> packages;

        public List<PackageItem> getPackages() {
            return packages;
        }

        public List<PackageItem> getData() {
            return packages;
        }
}
