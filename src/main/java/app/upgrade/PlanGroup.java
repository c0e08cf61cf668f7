package app.upgrade;

/**
 * Pairs an UpgradeData option with a numeric id.
 */
public class PlanGroup {

        public UpgradeData option;
        public int id;

        public UpgradeData getOption() {
            return option;
        }

        public int getId() {
            return id;
        }
}
