/*
 * Generic wrapper holding a list of items of type T, which getItems returns as it is.
 */
package app.upgrade;

import java.util.List;

public class PlanList<T> {

        public List<T> items;

        public List<T> getItems() {
            return items;
        }
}
