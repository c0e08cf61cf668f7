package app.data;

public abstract class ProductData {

    public abstract String getValue();
}
