// Stands in for the cloud wallet service (host 7: tokens, verification codes, wallets, balance payments, orders) and the payment switches (host 1).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static backend.Backend.RANDOM;
import static backend.Backend.codeOk;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.seed;
import static backend.Backend.sendCode;

final class WalletEndpoints {
    /** Same secret as the app's SignUtil. */
    private static final String SIGN_KEY = "yangxi-wallet-2017";
    private static final int TOKEN_MINUTES = 120;
    private static final Map<String, Long> TOKENS = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Set<String> VERIFIED = new HashSet<>();

    interface Call {
        Object handle(Map<String, Object> q) throws Exception;
    }

    static void register() {
        route("getToken", r -> {
            if (!String.valueOf(r.form.get("password")).equals(seed("walletclients").get(r.form.get("username"))))
                return fail("用户名或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put("Bearer " + token, System.currentTimeMillis() + TOKEN_MINUTES * 60000L);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("access_token", token);
            t.put("token_type", "Bearer");
            t.put("expires_in", String.valueOf(TOKEN_MINUTES));
            return ok(t);
        });
        wallet("getWallVcode", q -> {
            sendCode(CODES, (String) q.get("phone"));
            return ok(null);
        });
        wallet("checkWallVcode", q -> {
            if (!codeOk(CODES, q.get("phone"), q.get("vcode"))) return fail("验证码错误");
            VERIFIED.add((String) q.get("phone"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("haswallet", seed("wallets").containsKey(q.get("phone")) ? "1" : "0");
            return ok(m);
        });
        wallet("openWallet", q -> {
            String phone = (String) q.get("phone");
            if (!VERIFIED.contains(phone)) return fail("请先验证手机号");
            Map<String, Object> w = find(phone);
            if ("1".equals(q.get("bind"))) {
                if (w == null) return fail("该手机号未开通钱包");
            } else {
                if (w != null) return fail("该手机号已开通钱包");
                w = new LinkedHashMap<>();
                w.put("phone", phone);
                w.put("balance", "0.00");
                w.put("paypwd", q.get("paypwd"));
                seed("wallets").put(phone, w);
            }
            w.put("username", q.get("username"));
            VERIFIED.remove(phone);
            CODES.remove(phone);
            return ok(info(w));
        });
        wallet("getWalletinfo", q -> {
            for (Object w : seed("wallets").values())
                if (q.get("username") != null && q.get("username").equals(((Map<?, ?>) w).get("username")))
                    return ok(info((Map<?, ?>) w));
            return fail("未开通钱包");
        });
        // each paid order is kept (order number -> amount); an order is paid once
        wallet("walletCast", q -> {
            Map<String, Object> w = find(q.get("phone"));
            if (seed("orders").containsKey(q.get("outtradeno"))) return fail("该订单已支付");
            Object err = pay(w, q);
            if (err != null) return err;
            seed("orders").put((String) q.get("outtradeno"), q.get("money"));
            return ok(info(w));
        });
        wallet("wallerExcept", q -> {
            Map<String, Object> from = find(q.get("fromuserphone")), to = find(q.get("touserphone"));
            Object err = pay(from, q);
            if (err != null) return err;
            if (to != null) to.put("balance", money(to.get("balance")).add(money(q.get("money"))).toPlainString());
            return ok(info(from));
        });
        wallet("walletEdpwd", q -> {
            Map<String, Object> w = find(q.get("phone"));
            if (w == null) return fail("未开通钱包");
            if (!codeOk(CODES, q.get("phone"), q.get("vcode"))) return fail("验证码错误");
            w.put("paypwd", q.get("paypwd"));
            CODES.remove(q.get("phone"));
            return ok(info(w));
        });
        wallet("wallerGetorder", q -> {
            String no = "W" + System.currentTimeMillis() + RANDOM.nextInt(1000);
            Map<String, Object> order = new LinkedHashMap<>();
            if ("alipay".equals(q.get("paytype"))) {
                String s = "out_trade_no=" + no + "&total_amount=" + money(q.get("money")) + "&busitype=" + q.get("busitype");
                order.put("payType", "1");
                order.put("signstr", s + "&sign=" + md5(s + "&key=" + SIGN_KEY));
            } else if ("wxpay".equals(q.get("paytype"))) {
                order.put("payType", "2");
                order.put("cfurl", "https://wallet.platform.example/wallet/cashier?orderno=" + no);
            } else {
                return fail("不支持的支付方式");
            }
            return ok(order);
        });
        route("getModeOfPaymentSwitch", r -> {
            Map<String, Object> item = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : seed("payswitch").entrySet()) {
                if (item.isEmpty() || !"1".equals(e.getValue())) {
                    item.put("pay_type", e.getKey());
                    item.put("pay_status", e.getValue());
                }
                if (!"1".equals(e.getValue())) break;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", item);
            return ok(bean);
        });
    }

    /** A wallet call: refused with HTTP 401 without a live token, and with a failure when the sign is wrong. */
    private static void wallet(String name, Call c) {
        route(name, r -> {
            Long until = TOKENS.get(String.valueOf(r.header("Authorization")));
            if (until == null || until < System.currentTimeMillis()) throw new Backend.HttpError(401, "401");
            Map<String, Object> q = r.json();
            return sign(q).equals(q.get("sign")) ? c.handle(q) : fail("签名错误");
        });
    }

    /** MD5 (upper-case hex) of the keys sorted, "k=v&" joined, then "key=" secret; the sign key itself is left out. */
    private static String sign(Map<String, Object> q) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(q).entrySet())
            if (!"sign".equals(e.getKey())) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        return md5(sb.append("key=").append(SIGN_KEY).toString());
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) hex.append(String.format("%02X", b & 0xff));
        return hex.toString();
    }

    /** Checks the pay password, the amount (above zero) and the balance, then lowers the balance; answers the failure or null. */
    private static Object pay(Map<String, Object> w, Map<String, Object> q) {
        if (w == null) return fail("未开通钱包");
        if (!String.valueOf(w.get("paypwd")).equals(q.get("paypwd"))) return fail("支付密码错误");
        BigDecimal balance = money(w.get("balance")), amount = money(q.get("money"));
        if (amount.signum() <= 0) return fail("支付金额须大于0");
        if (balance.compareTo(amount) < 0) return fail("余额不足");
        w.put("balance", balance.subtract(amount).toPlainString());
        return null;
    }

    private static BigDecimal money(Object v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Object phone) {
        return (Map<String, Object>) seed("wallets").get(phone);
    }

    private static Map<String, Object> info(Map<?, ?> w) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", w.get("phone"));
        m.put("username", w.get("username"));
        m.put("balance", w.get("balance"));
        return m;
    }
}
