/* Part of the backend stand-in (see Backend.java): upgrade plans and the user's package plans. */
package synex.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpgradeRoutes {

    static void register(Backend backend) {
        // PlanDetails' getters read other fields than their names: getDescription (the package id)
        // reads "percent", getPlanName "description", getPercent "money", getMoney "planName".
        backend.route("packages.php", false, req -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, String> row : Backend.table("package_catalogue")) {
                items.add(Backend.map("percent", row.get("packageid"), "description", row.get("plan"),
                        "money", row.get("percentage"), "planName", row.get("money")));
            }
            return Backend.map("items", items);
        });
        // read by CheckOut (status, items) and PlanAdapter's PlanListResponse (items)
        backend.route("my_package_plans.php", false, req ->
                Backend.map("status", 1, "items", backend.records(req.userId, "packages")));
        // read by CheckOut's CheckItem (id, name) and StatusResponse (code, message)
        backend.route("delete_package.php", false, req -> {
            if (!backend.records(req.userId, "packages").removeIf(plan -> plan.get("transactionId").equals(req.get("transactionid")))) {
                throw new Backend.Refused(200, "No such package plan");
            }
            String message = "Package plan " + req.get("transactionid") + " deleted";
            return Backend.map("code", 1, "message", message, "id", 1, "name", message);
        });
    }
}
