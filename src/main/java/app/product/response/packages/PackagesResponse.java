/*
 * Gson wrapper whose JSON key "data" holds the PackageList of a packages reply.
 */
package app.product.response.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackagesResponse {

    @SerializedName("data")
    @Expose
    public PackageList data;

    public PackageList getData() {
        return data;
    }
}
