/*
 * Registers the driver wallet routes on the given server and keeps their state only in its seeded
 * JSON lists, editing those objects in place so that later calls see earlier changes. register
 * first rewrites each seed bill's daysAgo into a dated time and then adds the ride-hail, income
 * and Alipay routes before the taxi ones. Balances are never stored: taxi and ride-hail balances
 * are recomputed on every call from the bills not marked disputed or problem. A withdrawal or rent
 * payment therefore takes effect by appending a negative bill. A wallet missing for a driver is
 * created empty on first access and added to its list. Bank cards are looked up by driver and card
 * number in the shared bankCards list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in's taxi-wallet paths: each driver's wallet (seed "taxiWallets": balance, rent due,
 * bills, some under dispute) and bank cards (seed "bankCards"). A withdrawal or rent payment lowers
 * the balance and adds a bill; bills are listed by day and read one by one; cards are listed, set
 * as default, checked and added (a card photo is read on upload) and deleted.
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(ApiServer s) {
        // Seed bills are dated relative to today: billTime is now less their daysAgo.
        for (JsonElement w : s.list("taxiWallets")) dateSeedBills(w.getAsJsonObject(), "billTime");
        for (JsonElement w : s.list("onlineCarWallets")) dateSeedBills(w.getAsJsonObject(), "time");
        registerOnlineCar(s);
        registerIncome(s);
        registerAlipay(s);
        s.route("/driver/settlement/balance", req -> {
            JsonObject wallet = wallet(s, req.driver());
            JsonObject answer = new JsonObject();
            String today = day(new Date());
            double todayIncome = 0;
            String lastWithdraw = "0.00";
            for (JsonElement e : wallet.getAsJsonArray("bills")) {
                JsonObject bill = e.getAsJsonObject();
                double amount = bill.get("amount").getAsDouble();
                if (bill.get("billTime").getAsString().startsWith(today) && amount > 0) todayIncome += amount;
                if (bill.get("billType").getAsInt() == 2) lastWithdraw = money(-amount);
            }
            answer.addProperty("balance", money(balance(wallet)));
            answer.addProperty("todayIncome", money(todayIncome));
            answer.addProperty("lastWithdrawAmount", lastWithdraw);
            answer.addProperty("disputeAmount", money(disputeTotal(wallet)));
            answer.addProperty("canWithdrawAmount", money(balance(wallet)));
            answer.addProperty("tips", "提现申请后1-3个工作日到账");
            answer.addProperty("showWithdrawBtn", true);
            answer.addProperty("showPayRentBtn", wallet.get("rentDue").getAsDouble() > 0);
            answer.addProperty("showAlipayWithdrawBtn", true);
            return answer;
        });
        // billType 1 all, 2 income, 3 expense, -1 withdrawals; dates yyyy-MM-dd inclusive; newest first.
        s.route("/driver/settlement/billsSummary", req -> {
            JsonObject wallet = wallet(s, req.driver());
            String type = req.str("billType");
            List<JsonObject> found = new ArrayList<>();
            double total = 0;
            JsonArray bills = wallet.getAsJsonArray("bills");
            for (int i = bills.size() - 1; i >= 0; i--) {
                JsonObject bill = bills.get(i).getAsJsonObject();
                String date = bill.get("billTime").getAsString().substring(0, 10);
                double amount = bill.get("amount").getAsDouble();
                boolean withdraw = bill.get("billType").getAsInt() == 2;
                boolean kept = "2".equals(type) ? amount > 0 : "3".equals(type) ? amount < 0 && !withdraw
                        : "-1".equals(type) ? withdraw : true;
                if (kept && !disputed(bill) && date.compareTo(req.str("startDate")) >= 0 && date.compareTo(req.str("endDate")) <= 0) {
                    found.add(bill);
                    total += amount;
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("billDateSummaries", byDay(req.page(found, "pageNo"), "billTime"));
            answer.addProperty("totalAmountText", signed(total));
            return answer;
        });
        s.route("/driver/settlement/billDetail", req -> {
            for (JsonElement e : wallet(s, req.driver()).getAsJsonArray("bills")) {
                if (e.getAsJsonObject().get("billId").getAsString().equals(req.str("billId"))) return e;
            }
            throw new ApiServer.ApiError(2601, "账单不存在");
        });
        s.route("/driver/settlement/disputeBill", req -> {
            JsonObject wallet = wallet(s, req.driver());
            JsonArray details = new JsonArray();
            for (JsonElement e : wallet.getAsJsonArray("bills")) if (disputed(e)) details.add(e);
            JsonObject answer = new JsonObject();
            answer.add("details", details);
            answer.addProperty("totalAmountText", signed(disputeTotal(wallet)));
            return answer;
        });
        s.route("/driver/settlement/payFeesConfirm", req -> {
            JsonObject driver = req.driver();
            JsonObject wallet = wallet(s, driver);
            JsonObject answer = new JsonObject();
            answer.addProperty("driverName", driver.get("name").getAsString());
            answer.addProperty("driverCertificate", wallet.get("driverCertificate").getAsString());
            answer.addProperty("idCardNum", wallet.get("idCardNum").getAsString());
            answer.addProperty("toBePaidAmount", balance(wallet));
            answer.addProperty("alipayWalletStatus", wallet.has("alipayAccount") ? 1 : 0);
            answer.addProperty("alipayAccount", wallet.has("alipayAccount") ? wallet.get("alipayAccount").getAsString() : "");
            return answer;
        });
        s.route("/driver/internal/bank/card/withdrawProtocol", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("name", "1".equals(req.str("type")) ? "提现协议" : "缴租协议");
            answer.addProperty("content", "申请提交后款项将按协议处理。");
            return answer;
        });
        // type 1 pays the rent due from the balance; type 2 withdraws the whole balance to one of the driver's cards.
        s.route("/driver/settlement/payRentOrWithdraw", req -> {
            JsonObject driver = req.driver();
            JsonObject wallet = wallet(s, driver);
            if ("2".equals(req.str("type"))) {
                JsonObject card = card(s, driver, req.str("bankCardNo"));
                if (card == null) throw new ApiServer.ApiError(2602, "请选择提现银行卡");
                return spend(s, wallet, balance(wallet), 2, "银行卡提现", card);
            }
            double rent = wallet.get("rentDue").getAsDouble();
            if (rent <= 0) throw new ApiServer.ApiError(2603, "暂无待缴租金");
            wallet.addProperty("rentDue", 0);
            return spend(s, wallet, rent, 3, "缴纳车租", null);
        });
        s.route("/driver/settlement/alipayWithdraw", req -> {
            JsonObject wallet = wallet(s, req.driver());
            if (!wallet.has("alipayAccount")) throw new ApiServer.ApiError(2655, "请先绑定支付宝账户");
            double amount = req.str("withdrawAmount").isEmpty() ? 0 : Double.parseDouble(req.str("withdrawAmount"));
            return spend(s, wallet, amount, 2, "支付宝提现", null);
        });
        s.route("/driver/internal/bank/card/list", req -> {
            JsonArray cards = new JsonArray();
            String driverId = req.driver().get("driverId").getAsString();
            for (JsonElement e : s.list("bankCards")) {
                if (e.getAsJsonObject().get("driverId").getAsString().equals(driverId)) cards.add(e);
            }
            return cards;
        });
        s.route("/driver/internal/bank/card/withdrawDefault", req -> {
            JsonObject driver = req.driver();
            JsonObject chosen = card(s, driver, req.str("cardNo"));
            if (chosen == null) throw new ApiServer.ApiError(2604, "银行卡不存在");
            for (JsonElement e : s.list("bankCards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("driverId").equals(driver.get("driverId"))) card.addProperty("withdrawDefault", card == chosen ? 1 : 0);
            }
            return "设置成功";
        });
        s.route("/driver/internal/bank/card/ocr", req -> {
            // No recognition engine: a photo stored on this server reads as blank, others are refused.
            String url = req.str("url").replaceAll("(?<!:)//+", "/"); // the app joins host and key with one more "/"
            for (JsonElement e : s.list("uploads")) {
                if (url.startsWith(e.getAsJsonObject().get("prefix").getAsString())) return new JsonObject();
            }
            throw new ApiServer.ApiError(2607, "图片不存在，无法识别");
        });
        s.route("/driver/internal/bank/card/verifyCard", req -> verifyCard(s, req.driver(), req.str("cardNo")));
        s.route("/driver/internal/bank/card/addCard", req -> {
            JsonObject driver = req.driver();
            JsonObject verified = verifyCard(s, driver, req.str("cardNo"));
            if (!verified.get("isVerified").getAsBoolean()) {
                throw new ApiServer.ApiError(2608, verified.getAsJsonArray("errorMsgList").get(0).getAsString());
            }
            JsonObject card = new JsonObject();
            card.add("driverId", driver.get("driverId"));
            card.add("cardNo", verified.get("cardNo"));
            card.add("bankName", verified.get("bankName"));
            card.add("bankLogo", verified.get("bankLogo"));
            card.add("cardType", verified.get("cardType"));
            card.addProperty("withdrawDefault", s.find("bankCards", "driverId", driver.get("driverId").getAsString()) == null ? 1 : 0);
            s.list("bankCards").add(card);
            return "添加成功";
        });
        s.route("/driver/internal/bank/card/delCard", req -> {
            JsonObject card = card(s, req.driver(), req.str("cardNo"));
            if (card == null) throw new ApiServer.ApiError(2604, "银行卡不存在");
            s.list("bankCards").remove(card);
            return "删除成功";
        });
    }

    /**
     * The ride-hail wallet (seed "onlineCarWallets"): walletStatus 0 frozen; bills with problem true are
     * the problem bills, left out of the balance. actionType 1 all, 2 income, 0 expense, 4 withdrawals.
     */
    static void registerOnlineCar(ApiServer s) {
        s.route("/driver/carpoolStatement/sumSharing", req -> {
            JsonObject wallet = onlineWallet(s, req.driver());
            double income = 0, today = 0, problem = 0;
            String last = "0.00";
            for (JsonElement e : wallet.getAsJsonArray("bills")) {
                JsonObject bill = e.getAsJsonObject();
                double amount = bill.get("amount").getAsDouble();
                if (bill.get("problem").getAsBoolean()) problem += amount;
                else if (amount > 0) income += amount;
                if (amount > 0 && bill.get("time").getAsString().startsWith(day(new Date()))) today += amount;
                if (bill.get("billType").getAsInt() == 2) last = money(-amount);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("walletStatus", wallet.get("walletStatus").getAsInt());
            answer.addProperty("sumAmount", money(income));
            answer.addProperty("nowIncome", money(today));
            answer.addProperty("lastTimeAmount", last);
            answer.addProperty("problemBillAmount", money(problem));
            answer.addProperty("balanceAmount", money(onlineBalance(wallet)));
            answer.addProperty("tips", "分账收入次日可提现");
            return answer;
        });
        s.route("/driver/carpoolStatement/sharingDetailList", req -> {
            String type = req.str("actionType");
            List<JsonObject> found = new ArrayList<>();
            double total = 0;
            JsonArray bills = onlineWallet(s, req.driver()).getAsJsonArray("bills");
            for (int i = bills.size() - 1; i >= 0; i--) {
                JsonObject bill = bills.get(i).getAsJsonObject();
                String date = bill.get("time").getAsString().substring(0, 10);
                double amount = bill.get("amount").getAsDouble();
                boolean withdraw = bill.get("billType").getAsInt() == 2;
                boolean kept = "2".equals(type) ? amount > 0 : "0".equals(type) ? amount < 0 && !withdraw : "4".equals(type) ? withdraw : true;
                if (kept && date.compareTo(req.str("startTime")) >= 0 && date.compareTo(req.str("endTime")) <= 0) {
                    found.add(bill);
                    total += amount;
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", byDay(req.page(found, "pageNo"), "time"));
            answer.addProperty("sumAmountText", signed(total));
            return answer;
        });
        s.route("/driver/carpoolStatement/payFeesConfirm", req -> {
            JsonObject driver = req.driver();
            JsonObject wallet = onlineWallet(s, driver);
            JsonObject answer = new JsonObject();
            answer.addProperty("driverName", driver.get("name").getAsString());
            answer.addProperty("toBePaidAmount", onlineBalance(wallet));
            answer.addProperty("alipayWalletStatus", wallet.has("alipayAccount") ? 1 : 0);
            answer.addProperty("alipayAccount", wallet.has("alipayAccount") ? wallet.get("alipayAccount").getAsString() : "");
            return answer;
        });
        s.route("/driver/carpoolStatement/alipayWithdraw", req -> {
            JsonObject wallet = onlineWallet(s, req.driver());
            if (!wallet.has("alipayAccount")) throw new ApiServer.ApiError(2655, "请先绑定支付宝账户");
            double amount = req.str("withdrawAmount").isEmpty() ? 0 : Double.parseDouble(req.str("withdrawAmount"));
            if (amount <= 0) throw new ApiServer.ApiError(2605, "提现金额不能为0");
            if (amount > onlineBalance(wallet) + 1e-9) throw new ApiServer.ApiError(2606, "余额不足");
            JsonObject bill = new JsonObject();
            bill.addProperty("id", s.newId("OC"));
            bill.addProperty("billType", 2);
            bill.addProperty("amount", money(-amount));
            bill.addProperty("amountText", signed(-amount));
            bill.addProperty("detail", "支付宝提现");
            bill.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            bill.addProperty("aliPayStatus", 0);
            bill.addProperty("aliPayStatusName", "提现中");
            bill.addProperty("problem", false);
            wallet.getAsJsonArray("bills").add(bill);
            return bill;
        });
        s.route("/driver/carpoolStatement/sharingProblemBillList", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : onlineWallet(s, req.driver()).getAsJsonArray("bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (!bill.get("problem").getAsBoolean()) continue;
                JsonObject row = new JsonObject();
                row.add("orderNo", bill.get("orderNo"));
                row.add("sharingStatusName", bill.get("sharingStatusName"));
                row.add("createTime", bill.get("time"));
                row.add("actualpayAmountText", bill.get("amountText"));
                found.add(row);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject row : req.page(found, "pageNo")) rows.add(row);
            return rows;
        });
    }

    /** Links an Alipay account (an 11-digit phone or an email) to the taxi or the ride-hail wallet; the answer's signUrl is where the driver signs. */
    static void registerAlipay(ApiServer s) {
        for (String path : new String[]{"/driver/settlement/addAlipayEmployee", "/driver/carpoolStatement/addAlipayEmployee"}) {
            s.route(path, req -> {
                String account = req.str("alipayAccount");
                if (!account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiServer.ApiError(2656, "支付宝账号格式不正确");
                JsonObject driver = req.driver();
                (path.contains("carpool") ? onlineWallet(s, driver) : wallet(s, driver)).addProperty("alipayAccount", account);
                JsonObject answer = new JsonObject();
                answer.addProperty("signUrl", s.baseUrl() + "/alipay/sign?account=" + account);
                return answer;
            });
        }
    }

    /** Income by period: the income bills of both wallets (problem bills left out) between two dates, newest first. */
    static void registerIncome(ApiServer s) {
        s.route("/driver/report/accountIncomeDetail", req -> {
            JsonObject driver = req.driver();
            List<JsonObject> found = new ArrayList<>();
            double total = 0;
            for (JsonElement e : wallet(s, driver).getAsJsonArray("bills")) if (!disputed(e)) total += income(found, e.getAsJsonObject(), "billTime", "projectText", "出租车", req);
            for (JsonElement e : onlineWallet(s, driver).getAsJsonArray("bills")) {
                if (!e.getAsJsonObject().get("problem").getAsBoolean()) total += income(found, e.getAsJsonObject(), "time", "detail", "网约车", req);
            }
            found.sort((a, b) -> b.get("incomeTime").getAsString().compareTo(a.get("incomeTime").getAsString()));
            JsonArray rows = new JsonArray();
            for (JsonObject row : req.page(found, "pageNo")) rows.add(row);
            JsonObject answer = new JsonObject();
            answer.addProperty("totalAmount", money(total));
            answer.add("incomeDetailList", rows);
            return answer;
        });
    }

    private static double income(List<JsonObject> found, JsonObject bill, String timeKey, String useKey, String terminal, ApiServer.Req req) {
        double amount = bill.get("amount").getAsDouble();
        String date = bill.get(timeKey).getAsString().substring(0, 10);
        if (amount <= 0 || date.compareTo(req.str("incomeTimeStart")) < 0 || date.compareTo((req.str("incomeTimeEnd") + "9999-99-99").substring(0, 10)) > 0) return 0;
        JsonObject row = new JsonObject();
        row.addProperty("amount", money(amount));
        row.add("incomeTime", bill.get(timeKey));
        row.addProperty("orderTerminalTypeText", terminal);
        row.add("useTypeText", bill.get(useKey));
        found.add(row);
        return amount;
    }

    /** Groups bills (newest first) into days: billDate, dateTotalAmountText, dailyList. */
    private static JsonArray byDay(List<JsonObject> bills, String timeKey) {
        JsonArray days = new JsonArray();
        JsonObject summary = null;
        double dayTotal = 0;
        for (JsonObject bill : bills) {
            String date = bill.get(timeKey).getAsString().substring(0, 10);
            if (summary == null || !summary.get("billDate").getAsString().equals(date)) {
                summary = new JsonObject();
                summary.addProperty("billDate", date);
                summary.add("dailyList", new JsonArray());
                days.add(summary);
                dayTotal = 0;
            }
            dayTotal += bill.get("amount").getAsDouble();
            summary.addProperty("dateTotalAmountText", signed(dayTotal));
            summary.getAsJsonArray("dailyList").add(bill);
        }
        return days;
    }

    static JsonObject onlineWallet(ApiServer s, JsonObject driver) {
        String driverId = driver.get("driverId").getAsString();
        JsonObject wallet = s.find("onlineCarWallets", "driverId", driverId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("driverId", driverId);
            wallet.addProperty("walletStatus", 1);
            wallet.add("bills", new JsonArray());
            s.list("onlineCarWallets").add(wallet);
        }
        return wallet;
    }

    static double onlineBalance(JsonObject wallet) {
        double sum = 0;
        for (JsonElement e : wallet.getAsJsonArray("bills")) {
            if (!e.getAsJsonObject().get("problem").getAsBoolean()) sum += e.getAsJsonObject().get("amount").getAsDouble();
        }
        return ApiServer.yuan(sum);
    }

    /** Takes amount from the balance as a bill of billType (2 withdrawal, 3 payment), refusing an empty amount or one above the balance. */
    private static JsonObject spend(ApiServer s, JsonObject wallet, double amount, int billType, String project, JsonObject card) {
        if (amount <= 0) throw new ApiServer.ApiError(2605, "提现金额不能为0");
        if (amount > balance(wallet) + 1e-9) throw new ApiServer.ApiError(2606, "余额不足");
        JsonObject bill = new JsonObject();
        bill.addProperty("billId", s.newId("B"));
        bill.addProperty("billType", billType);
        bill.addProperty("amount", money(-amount));
        bill.addProperty("amountText", signed(-amount));
        bill.addProperty("billTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        bill.addProperty("projectText", project);
        bill.addProperty("associatedId", "");
        bill.addProperty("status", billType == 2 ? 0 : 3);
        bill.addProperty("statusText", billType == 2 ? "已发起提现" : "");
        bill.addProperty("finishTime", "");
        if (card != null) {
            bill.add("bankCardNo", card.get("cardNo"));
            bill.add("bankName", card.get("bankName"));
        }
        wallet.getAsJsonArray("bills").add(bill);
        return bill;
    }

    private static void dateSeedBills(JsonObject wallet, String timeKey) {
        for (JsonElement e : wallet.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.has("daysAgo")) bill.addProperty(timeKey, new SimpleDateFormat("yyyy-MM-dd 09:30:00", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis() - bill.remove("daysAgo").getAsLong() * 86400000L)));
        }
    }

    /** The driver's wallet; a driver without one gets an empty wallet. */
    static JsonObject wallet(ApiServer s, JsonObject driver) {
        String driverId = driver.get("driverId").getAsString();
        JsonObject wallet = s.find("taxiWallets", "driverId", driverId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("driverId", driverId);
            wallet.addProperty("rentDue", 0);
            wallet.addProperty("driverCertificate", "");
            wallet.addProperty("idCardNum", "");
            wallet.add("bills", new JsonArray());
            s.list("taxiWallets").add(wallet);
        }
        return wallet;
    }

    static double disputeTotal(JsonObject wallet) {
        double sum = 0;
        for (JsonElement e : wallet.getAsJsonArray("bills")) if (disputed(e)) sum += e.getAsJsonObject().get("amount").getAsDouble();
        return sum;
    }

    /** The balance: the sum of the wallet's bills not under dispute. */
    static double balance(JsonObject wallet) {
        double sum = 0;
        for (JsonElement e : wallet.getAsJsonArray("bills")) {
            if (!disputed(e)) sum += e.getAsJsonObject().get("amount").getAsDouble();
        }
        return ApiServer.yuan(sum);
    }

    /** A bill under dispute: listed on the problem-bill page, held out of the balance and the lists. */
    static boolean disputed(JsonElement bill) {
        return bill.getAsJsonObject().has("dispute") && bill.getAsJsonObject().get("dispute").getAsBoolean();
    }

    /** Checks a card number: its bank is read from the first four digits; a card the driver already has is refused. */
    private static JsonObject verifyCard(ApiServer s, JsonObject driver, String cardNo) {
        String number = cardNo.replaceAll("\\s", "");
        String[][] banks = {{"6222", "中国工商银行"}, {"6228", "中国农业银行"}, {"6217", "中国建设银行"}};
        JsonObject answer = new JsonObject();
        JsonArray errors = new JsonArray();
        answer.addProperty("cardNo", number);
        answer.addProperty("bankLogo", "");
        answer.addProperty("bankName", "");
        answer.addProperty("cardType", "储蓄卡");
        for (String[] bank : banks) if (number.startsWith(bank[0])) answer.addProperty("bankName", bank[1]);
        if (!number.matches("\\d{16,19}")) errors.add("卡号格式不正确");
        else if (answer.get("bankName").getAsString().isEmpty()) errors.add("暂不支持该银行");
        if (card(s, driver, number) != null) errors.add("该卡已绑定");
        answer.addProperty("isVerified", errors.size() == 0);
        answer.add("errorMsgList", errors);
        return answer;
    }

    private static JsonObject card(ApiServer s, JsonObject driver, String cardNo) {
        for (JsonElement e : s.list("bankCards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("driverId").equals(driver.get("driverId")) && card.get("cardNo").getAsString().equals(cardNo)) return card;
        }
        return null;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static String signed(double amount) {
        return (amount > 0 ? "+" : "") + money(amount);
    }
}
