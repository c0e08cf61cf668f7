/*
 * Reply model holding only a list of T items, with no code.
 */
package h.b.a.packages.plans.model;

import java.util.List;

public class PlanListResponse<T> {
    public List<T> items;
    public List<T> getItems(){
        return items;
    }
}
