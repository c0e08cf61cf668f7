/*
 * Holds a checklist entry's name and int id, read through getters.
 */
package app.upgrade.checklist;

public class CheckItem {

    public String name;
    public int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
