/* Part of the backend stand-in (see Backend.java): the package catalogue, one package's details and checkout. */
package synex.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PackageRoutes {

    static void register(Backend backend) {
        backend.route("all_packages.php", false, req -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, String> row : Backend.table("package_catalogue")) {
                items.add(Backend.map("packageid", row.get("packageid"), "plan", row.get("plan"),
                        "money", row.get("money"), "profit", row.get("profit"), "period", row.get("period")));
            }
            return Backend.map("code", 1, "items", items);
        });
        // read by AllPackDetails (code, data) and by UpgradePackage (status, option)
        backend.route("view_package.php", false, req -> {
            Map<String, String> row = Backend.find("package_catalogue", "packageid", req.get("packageid"));
            return Backend.map("code", 1, "status", 1,
                    "data", Backend.map("availability", row.get("availability"), "maxMoney", row.get("max_money"),
                            "partnership", row.get("partnership"), "pincode", row.get("pincode"), "profit", row.get("profit")),
                    "option", Backend.map("availability", row.get("availability"), "packageCode", row.get("pincode"),
                            "percentage", row.get("percentage"), "partnershipPlan", row.get("partnership"), "amount", row.get("money")));
        });
        // A checkout books the package as the user's pending plan, paid later by card; the posted price must be the
        // package's and the wallet must cover it.
        // Read by AllPackDetails (code, message) and by UpgradePay (status, message).
        backend.route("package_checkout.php", false, req -> {
            Map<String, String> row = Backend.find("package_catalogue", "packageid", req.get("packageid"));
            List<Map<String, String>> plans = backend.records(req.userId, "packages");
            for (Map<String, String> plan : plans) {
                if (plan.get("status").equals("Pending")) {
                    throw new Backend.Refused(409, "You have a pending package");
                }
            }
            if (Backend.amount(req.get("packageprice")) != Backend.amount(row.get("money"))) {
                throw new Backend.Refused(200, "The price does not match the package");
            }
            if (Backend.amount(row.get("money")) > backend.wallet(req.userId)) {
                throw new Backend.Refused(200, "Insufficient fund in your wallet");
            }
            String id = backend.newId();
            plans.add(new LinkedHashMap<>(Map.of("transactionId", id, "serialNo", row.get("pincode") + "-" + id,
                    "name", row.get("plan"), "price", row.get("money"), "type", row.get("partnership"),
                    "details", row.get("profit") + " profit over " + row.get("period"), "feedback", "Awaiting payment",
                    "startDate", LocalDate.now().toString(), "status", "Pending")));
            String message = row.get("plan") + " package booked: pay " + row.get("money") + " to activate it";
            return Backend.map("code", 1, "status", 1, "message", message);
        });
    }
}
