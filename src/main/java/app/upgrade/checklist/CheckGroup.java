/*
 * Generic holder of a list of T with an int id and an int status, each returned unchanged by its
 * getter.
 */
package app.upgrade.checklist;

import java.util.List;

public class CheckGroup<T> {
    
        public List<T> items;
        public int id;
        public int status;

        public List<T> getItems() {
            return items;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
}
