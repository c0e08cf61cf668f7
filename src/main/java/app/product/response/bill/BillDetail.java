package app.product.response.bill;

/**
 * Abstract bill detail: an integer amount and a reference string.
 */
public abstract class BillDetail{

    public abstract int getAmount();
    public abstract String getReference();
}
