package app.valvavio.plan;

/**
 * A plan as a label and value pair, both Strings.
 */
public abstract class PlanInfo {

        public abstract String getLabel();

        public abstract String getValue();

}
