/*
 * Pairs two drawable resource ids, a product image and a logo, which ProductAdapter shows in each
 * row through setImageResource.
 */
package app.product;

public class ProductEntry {

    public int productImage;
    public int logoImage;

    public ProductEntry(int productImage, int logoImage) {
        this.productImage = productImage;
        this.logoImage = logoImage;
    }

    public int getProductImage() {
        return productImage;
    }

    public int getLogoImage() {
        return logoImage;
    }
}
