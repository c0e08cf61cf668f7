/*
 * Gson top-level reply whose "data" object becomes a ProductData holding the product list.
 */
package app.valvavio.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductResponse {
    @SerializedName("data")
    @Expose
    public ProductData data;

    public ProductData getData() {
        return data;
    }
}
