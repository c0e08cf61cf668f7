package app.product.response.lookup;

import java.util.List;

/**
 * Abstract lookup result: a label, a count and a list of codes.
 */
public abstract class LookupDetail {

    public abstract String getLabel();
    public abstract int getCount();
    public abstract List<String> getCodes();
}
