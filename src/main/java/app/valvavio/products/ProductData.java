package app.valvavio.products;

import java.util.List;

/**
 * Holder of the product list inside the "data" envelope.
 */
public abstract class ProductData {

    public abstract List<Product> getProducts();

}
