/*
 * Gson model of one hire purchase product. It maps the product_id, product_image, product_brand,
 * product_description and product_price keys onto String fields. ProductAdapter shows the brand
 * and price, builds the image URL from image, and passes image, description, price and id to the
 * detail screen.
 */
package app.valvavio.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("product_id")
    @Expose
    public String productId;
    @SerializedName("product_image")
    @Expose
    public String image;
    @SerializedName("product_brand")
    @Expose
    public String brand;
    @SerializedName("product_description")
    @Expose
    public String description;
    @SerializedName("product_price")
    @Expose
    public String price;

    public String getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public String getProductId() {
        return productId;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }
}
