package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's order paths: the home's two lists, the grab-order hall (free orders by runType:
 * "1" real-time, "0" appointment), locking (grabbing) an order, which makes it the driver's and
 * puts the driver in a trip (a second grab fails), and an order's car-pool list.
 */
final class OrderApi {

    /** How long the platform assesses the driver's capacity after a grab; the result is asked for that often. */
    private static final int CAPACITY_SECONDS = 1;

    /** The text of each order status (by its number) that the order lists show. */
    private static final String[] STATUS = {"", "待接单", "已接单", "去接乘客", "已到达上车点", "行程中", "", "已到达目的地", "已取消", "", "待支付", "已完成"};

    private OrderApi() {
    }

    static void register(ApiServer s) {
        // The driver's orders under way, and the orders no driver has taken yet.
        s.route("/driver/order/commitList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : orders(s, req.driver().get("driverId"))) rows.add(row(e.getAsJsonObject()));
            return rows;
        });
        s.route("/driver/order/doList", req -> {
            req.driver();
            return orders(s, null);
        });
        s.route("/driver/order/hall", req -> {
            req.driver();
            JsonArray realtime = new JsonArray();
            JsonArray subscribe = new JsonArray();
            for (JsonElement e : orders(s, null)) {
                JsonObject order = e.getAsJsonObject();
                (order.has("runType") && "0".equals(order.get("runType").getAsString()) ? subscribe : realtime).add(order);
            }
            JsonObject hall = new JsonObject();
            hall.addProperty("realtimeOrders", realtime.size());
            hall.add("realtimeOrderList", realtime);
            hall.addProperty("subscribeOrders", subscribe.size());
            hall.add("subscribeOrderList", subscribe);
            hall.addProperty("missOrders", 0);
            hall.add("missOrderList", new JsonArray());
            hall.addProperty("allOrders", realtime.size() + subscribe.size());
            return hall;
        });
        s.route("/driver/order/orderLock", req -> {
            JsonObject driver = req.driver();
            JsonObject order = s.find("orders", "orderNo", req.str("tripOrderNo"));
            if (order == null) throw new ApiServer.ApiError(2631, "订单不存在");
            if (!free(order) && !driver.get("driverId").equals(order.get("driverId"))) throw new ApiServer.ApiError(2632, "订单已被抢");
            order.add("driverId", driver.get("driverId"));
            order.addProperty("orderStatus", "2");
            order.addProperty("acceptTime", req.str("grabTime"));
            order.addProperty("plateNo", req.str("plateNo"));
            driver.addProperty("workStatus", "1");
            order.addProperty("assessedAt", System.currentTimeMillis() + CAPACITY_SECONDS * 1000L);
            JsonObject lock = new JsonObject();
            lock.addProperty("capacityAssessmentSeconds", CAPACITY_SECONDS);
            return lock;
        });
        // The driver's orders, a page at a time: orderType "2" lists finished and cancelled ones, others those under way.
        s.route("/driver/order/list", req -> req.page(listed(s, req), "pageNo"));
        // The same for a taxi driver, with the count and the sum of the orders listed.
        s.route("/driver/order/listV2", req -> {
            JsonArray all = listed(s, req);
            double amount = 0;
            for (JsonElement e : all) {
                // A taxi order's row (type 3) shows what was paid, others their amount.
                String shown = "3".equals(e.getAsJsonObject().get("orderType").getAsString()) ? "actualPayAmount" : "orderAmount";
                amount += e.getAsJsonObject().has(shown) ? e.getAsJsonObject().get(shown).getAsDouble() : 0;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("orderAmount", String.format("%.2f", amount));
            answer.addProperty("orderCount", String.valueOf(all.size()));
            answer.add("orders", req.page(all, "pageNo"));
            return answer;
        });
        // Cancelling an order of the driver's with a reason from the cancel-reason list.
        s.route("/driver/order/cancelParty", req -> {
            req.driver();
            return s.list("cancelReasons");
        });
        s.route("/driver/order/orderCancel", req -> {
            JsonObject driver = req.driver();
            JsonObject order = s.find("orders", "orderNo", req.str("tripOrderNo"));
            if (order == null || !driver.get("driverId").equals(order.get("driverId"))) throw new ApiServer.ApiError(2630, "订单已失效");
            if (order.has("cancelReason")) throw new ApiServer.ApiError(2633, "订单已取消");
            order.addProperty("cancelReason", req.str("reason"));
            order.addProperty("orderStatus", "8");
            driver.addProperty("workStatus", "0");
            return null;
        });
        // The numbers the driver calls the passenger with: one number (no choice offered), or two when someone
        // else booked the ride (the order's userMobile), the rider first unless the order says priorityContact 2.
        s.route("/driver/order/driverPsgContact", req -> {
            JsonObject driver = req.driver();
            JsonObject order = s.find("orders", "orderNo", req.str("tripOrderNo"));
            if (order == null) throw new ApiServer.ApiError(2631, "订单不存在");
            JsonObject contact = new JsonObject();
            contact.add("driverMobile", driver.get("mobile"));
            contact.add("driverPsgMobile", order.get("passengerPhone"));
            boolean booker = order.has("userMobile") && !order.get("userMobile").equals(order.get("passengerPhone"));
            if (booker) contact.add("driverUserMobile", order.get("userMobile"));
            contact.addProperty("priorityContact", order.has("priorityContact") ? order.get("priorityContact").getAsInt() : 1);
            contact.addProperty("multiplePhone", booker ? 1 : 0);
            return contact;
        });
        // Chat with the passengers of an order: the messages persist; the driver reading marks the passengers' read.
        s.route("/driver/driverPsgChat/expressionsList", req -> {
            req.driver();
            return s.list("chatExpressions");
        });
        s.route("/driver/driverPsgChat/chatContents", req -> {
            req.driver();
            JsonArray chat = new JsonArray();
            for (JsonElement e : s.list("chatMessages")) {
                if (req.str("tripOrderNo").equals(e.getAsJsonObject().get("tripOrderNo").getAsString())) chat.add(e);
            }
            return chat;
        });
        s.route("/driver/driverPsgChat/sendMsg", req -> {
            req.driver();
            if (s.find("orders", "orderNo", req.str("tripOrderNo")) == null) throw new ApiServer.ApiError(2631, "订单不存在");
            JsonObject message = new JsonObject();
            message.addProperty("tripOrderNo", req.str("tripOrderNo"));
            message.addProperty("content", req.str("content"));
            message.addProperty("userType", 1);
            message.addProperty("viewStatus", 0);
            message.addProperty("createTime", ApiServer.now());
            s.list("chatMessages").add(message);
            return null;
        });
        s.route("/driver/driverPsgChat/notViewCount", req -> {
            req.driver();
            int unread = 0;
            for (JsonElement e : s.list("chatMessages")) {
                JsonObject message = e.getAsJsonObject();
                if (req.str("tripOrderNo").equals(message.get("tripOrderNo").getAsString()) && message.get("userType").getAsInt() == 2
                        && message.get("viewStatus").getAsInt() == 0) unread++;
            }
            return unread;
        });
        s.route("/driver/driverPsgChat/updateViewStatus", req -> {
            req.driver();
            for (JsonElement e : s.list("chatMessages")) {
                JsonObject message = e.getAsJsonObject();
                if (req.str("tripOrderNo").equals(message.get("tripOrderNo").getAsString()) && message.get("userType").getAsInt() == 2) {
                    message.addProperty("viewStatus", 1);
                }
            }
            return null;
        });
        // Cities whose name holds the key word (all for none).
        s.route("/driver/order/searchCityList", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("cities")) {
                if (e.getAsJsonObject().get("cityName").getAsString().contains(req.str("keyWord"))) found.add(e);
            }
            return found;
        });
        // A pushed order the driver turned down keeps who rejected it.
        s.route("/driver/order/orderReject", req -> {
            JsonObject driver = req.driver();
            JsonObject order = s.find("orders", "orderNo", req.str("tripOrderNo"));
            if (order == null) throw new ApiServer.ApiError(2631, "订单不存在");
            if (!order.has("rejectedBy")) order.add("rejectedBy", new JsonArray());
            order.getAsJsonArray("rejectedBy").add(driver.get("driverId"));
            return null;
        });
        // A dispatched order: confirmResult 2 refuses it, which frees it again.
        s.route("/driver/order/assignOrderConfirm", req -> {
            JsonObject driver = req.driver();
            JsonObject order = s.find("orders", "carPoolNo", req.str("tripOrderNo"));
            if (order == null || !driver.get("driverId").equals(order.get("driverId"))) throw new ApiServer.ApiError(2630, "订单已失效");
            if ("2".equals(req.str("confirmResult"))) {
                order.remove("driverId");
                order.addProperty("orderStatus", "1");
                driver.addProperty("workStatus", "0");
            }
            return null;
        });
        // A passenger's ride code that the driver scans ("#RY_ONLINE_ORDER_PUSH#" and the order number, then "|" and the
        // driver's push id): the passenger's waiting order is dispatched to the driver.
        s.route("/driver/dispatch/driver/qrcode", req -> {
            JsonObject driver = req.driver();
            String code = req.str("qrcode").split("\\|")[0];
            String mark = "#RY_ONLINE_ORDER_PUSH#";
            JsonObject order = code.contains(mark) ? s.find("orders", "orderNo", code.substring(code.indexOf(mark) + mark.length())) : null;
            if (order == null || !free(order)) throw new ApiServer.ApiError(2633, "乘车码已失效");
            order.add("driverId", driver.get("driverId"));
            order.addProperty("orderStatus", "2");
            return null;
        });
        // The capacity check runs (0) until its time after the grab is up; it then passes while the order is still the driver's.
        ApiServer.Handler assessment = req -> {
            JsonObject driver = req.driver();
            JsonObject order = s.find("orders", "carPoolNo", req.str("tripOrderNo"));
            JsonObject result = new JsonObject();
            boolean mine = order != null && driver.get("driverId").equals(order.get("driverId"));
            boolean running = mine && order.has("assessedAt") && System.currentTimeMillis() < order.get("assessedAt").getAsLong();
            result.addProperty("result", running ? 0 : mine ? 1 : 2);
            result.addProperty("tripOrderNo", req.str("tripOrderNo"));
            if (!mine) result.addProperty("remark", "订单已改派");
            return result;
        };
        s.route("/driver/order/capacityAssessmentResult", assessment);
        s.route("/driver/dispatch/driver/capacityAssessment/result", assessment);
        // takingType 0 shows a free order before grabbing; 1 the driver's own orders of the car pool.
        s.route("/driver/order/carPoolNoList", req -> {
            JsonObject driver = req.driver();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                String pool = order.has("carPoolNo") ? order.get("carPoolNo").getAsString() : order.get("orderNo").getAsString();
                boolean mine = driver.get("driverId").equals(order.get("driverId"));
                if (pool.equals(req.str("carPoolNo")) && ("0".equals(req.str("takingType")) ? free(order) : mine)) list.add(order);
            }
            if (list.size() == 0) throw new ApiServer.ApiError(2630, "订单已失效");
            JsonArray orderNos = new JsonArray();
            JsonArray toPickUp = new JsonArray();
            JsonArray toSetDown = new JsonArray();
            for (JsonElement e : list) {
                orderNos.add(e.getAsJsonObject().get("orderNo"));
                // Below 5 (行程中) the passenger is still to be picked up; up to 7 (已到达目的地) still to be set down.
                int status = e.getAsJsonObject().has("orderStatus") ? e.getAsJsonObject().get("orderStatus").getAsInt() : 1;
                if (status < 5) toPickUp.add(e.getAsJsonObject().get("orderNo"));
                if (status <= 7) toSetDown.add(e.getAsJsonObject().get("orderNo"));
            }
            JsonObject answer = new JsonObject();
            answer.add("workStatus", driver.get("workStatus"));
            answer.add("schedulingName", list.get(0).getAsJsonObject().get("schedulingName"));
            answer.add("tripDayStr", list.get(0).getAsJsonObject().get("tripDayStr"));
            answer.add("orderList", list);
            answer.add("orderNoNow", orderNos);
            answer.add("onAddressOrderList", toPickUp);
            answer.add("offAddressOrderList", toSetDown);
            return answer;
        });
    }

    /** The driver's orders: finished and cancelled ones for orderType "2", else those under way. */
    private static JsonArray listed(ApiServer s, ApiServer.Req req) {
        JsonElement driverId = req.driver().get("driverId");
        boolean history = "2".equals(req.str("orderType"));
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            boolean done = order.has("finishTime") || order.has("cancelReason");
            if (driverId.equals(order.get("driverId")) && done == history) {
                mine.add(row(order));
            }
        }
        return mine;
    }

    /** A copy of the order with the text of its status, as the order lists show it. */
    private static JsonObject row(JsonObject order) {
        JsonObject row = order.deepCopy();
        int status = order.get("orderStatus").getAsInt();
        row.addProperty("orderStatusStr", status < STATUS.length ? STATUS[status] : "");
        // A charter's renewal the passenger asked for (1) or early return (2), 0 for none.
        row.addProperty("renewalStatus", order.has("renewalDays") && order.get("renewalDays").getAsInt() > 0 ? "1"
                : order.has("inAdvanceDays") && order.get("inAdvanceDays").getAsInt() > 0 ? "2" : "0");
        return row;
    }

    private static boolean free(JsonObject order) {
        JsonElement holder = order.get("driverId");
        return holder == null || holder.isJsonNull() || holder.getAsString().isEmpty();
    }

    /** Orders not yet finished held by the driver (or by nobody when driverId is null). */
    private static JsonArray orders(ApiServer s, JsonElement driverId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!order.has("finishTime") && !order.has("cancelReason")
                    && (driverId == null ? free(order) : driverId.equals(order.get("driverId")))) list.add(order);
        }
        return list;
    }
}
