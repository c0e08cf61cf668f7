/*
 * Plain holder of a name and a count, read back through getters.
 */
package app.partnership.plan;

public class PlanInfo {


    public int count;

    public String name;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
