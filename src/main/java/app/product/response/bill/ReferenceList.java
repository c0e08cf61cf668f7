package app.product.response.bill;

import java.util.List;

/**
 * Abstract; a subclass supplies the reference strings.
 */
public abstract class ReferenceList {

    public abstract List<String> getReferences();
}
