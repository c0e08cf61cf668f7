/*
 * Generic wrapper around a list of items of type T, read through getItems.
 */
package app.partnership.plan;

import java.util.List;

public class PlanResponse<T> {


    public List<T> items;

    public List<T> getItems() {
        return items;
    }
}
