/*
 * Pairs an UpgradeData option with an int id and an int status. getOption and getDetails return
 * the same option field.
 */
package app.upgrade;

public class PlanGroup {

        public UpgradeData option;
        public int id;
        public int status;

        public UpgradeData getOption() {
            return option;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public UpgradeData getDetails() {
            return option;
        }
}
