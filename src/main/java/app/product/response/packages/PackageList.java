package app.product.response.packages;

import java.util.List;

/**
 * Abstract, so a concrete subclass must supply the packages.
 */
public abstract class PackageList {

    public abstract List<PackageItem> getPackages();

}
