package app.packages;

import java.util.List;

/**
 * Holder of the package list inside the "data" envelope.
 */
public abstract class PackageData {
        public abstract List<PackageItem> getPackages();
}
