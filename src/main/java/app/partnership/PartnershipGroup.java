/*
 * Named group of items of any type T; the count is a stored field, not worked out from the items
 * list, so the two can disagree.
 */
package app.partnership;

import java.util.List;

public class PartnershipGroup<T> {

    public int count;

    public String name;

    public List<T> items;

    public List<T> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }


}
