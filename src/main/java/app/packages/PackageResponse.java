/*
 * Gson top-level reply whose "data" object is parsed into a PackageData, which holds the package
 * list.
 */
package app.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageResponse {
        @SerializedName("data")
        @Expose
        public PackageData data;

        public PackageData getData() {
            return data;
        }
    }
