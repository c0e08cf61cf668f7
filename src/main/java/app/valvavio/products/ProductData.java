/*
 * Gson target for the products array of the "data" object. It is returned as parsed, or null if
 * the key is missing.
 */
package app.valvavio.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductData {

    @SerializedName("products")
    @Expose
    public List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

}
