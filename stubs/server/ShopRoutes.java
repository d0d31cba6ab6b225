/* Stand-in for the shop's JSON API server: the route table and the handlers of every call the app makes. */
package server;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ShopServer.dec;
import static server.ShopServer.fmt;
import static server.ShopServer.m2;
import static server.ShopServer.map;
import static server.ShopServer.now;
import static server.ShopServer.num;
import static server.ShopServer.str;

/** The API routes of {@link ShopServer} (api.md endpoints marked L, M and U). Paths match without regard to case. */
class ShopRoutes {
    static final String[] MONEY = {"money", "profit", "cashprofit", "cashprofit_frozen", "cashprofit_total", "rebate_commission",
            "rebate_xfzb", "buyer_xfzb", "special_money", "user_cash_coupon_money"};
    static final int PUB = 0, AUTH = 1, OPT = 2;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    interface H { Object run(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        List<Object[]> parts = new ArrayList<>();
        Map<String, Object> user;
        String token;
        String msg = "操作成功";
        int code = 1;
        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return !get(k).isEmpty(); }
        int i(String k, int def) { return has(k) ? num(get(k)) : def; }
        Object uid() { return user.get("id"); }
    }

    private final ShopServer s;
    private final List<Object[]> table = new ArrayList<>();
    private final Map<String, Set<String>> readMsgs = new HashMap<>();
    private final Map<String, Long> captchaOk = new HashMap<>(), payOk = new HashMap<>();

    ShopRoutes(ShopServer server) {
        s = server;
        account();
        home();
        mine();
        money();
        settings();
    }

    private void on(String pattern, int mode, H h) { table.add(new Object[]{pattern.split("/", -1), mode, h}); }

    // ---------------------------------------------------------------- dispatch

    String dispatch(String method, String rel, String query, String ctype, byte[] body, String tokenHeader, String auth) {
        String[] segs = rel.split("/", -1);
        for (int i = 0; i < segs.length; i++) segs[i] = ShopServer.decode(segs[i]);
        Req r = new Req();
        Object[] route = null;
        for (Object[] t : table) {
            String[] pat = (String[]) t[0];
            if (pat.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{")) vars.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                else ok = pat[i].equalsIgnoreCase(segs[i].trim());
            }
            if (ok) {
                route = t;
                r.p.putAll(vars);
                break;
            }
        }
        if (route == null) return env(404, "接口不存在: " + rel, null);
        Map<String, String> vars = new HashMap<>(r.p);
        r.p.putAll(ShopServer.parseForm(query));
        String ct = ctype == null ? "" : ctype.toLowerCase();
        if (ct.contains("x-www-form-urlencoded")) r.p.putAll(ShopServer.parseForm(new String(body, StandardCharsets.UTF_8)));
        else if (ct.contains("json") && body.length > 0) {
            try {
                for (Map.Entry<String, Object> e : map(ShopServer.GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class)).entrySet())
                    r.p.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : str(ShopServer.norm(e.getValue())));
            } catch (Exception e) {
                return env(0, "请求格式错误", null);
            }
        } else if (ct.contains("multipart/")) {
            r.parts = ShopServer.parseMultipart(ctype, body);
            for (Object[] part : r.parts)
                if (part[1] == null && part[0] != null) r.p.put((String) part[0], new String((byte[]) part[3], StandardCharsets.UTF_8));
        }
        r.p.putAll(vars);
        r.token = tokenHeader != null && !tokenHeader.isEmpty() ? tokenHeader
                : auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.get("token");
        Map<String, Object> tk = s.tokens.get(r.token);
        if (tk != null) r.user = s.userBy("id", tk.get("user_id"));
        if ((Integer) route[1] == AUTH && r.user == null) return env(401, "请先登录", null);
        String out;
        try {
            Object data = ((H) route[2]).run(r);
            out = env(r.code, r.msg, data);
        } catch (Fail f) {
            out = env(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = env(0, "服务器错误", null);
        }
        if (System.getProperty("shop.log") != null) System.out.println("[shop-server] " + method + " /api/" + rel + " -> " + out);
        return out;
    }

    static String env(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return ShopServer.GSON.toJson(m);
    }

    static Fail fail(String msg) { return new Fail(0, msg); }

    // ---------------------------------------------------------------- accounts, tokens, SMS

    private void account() {
        on("login/login", PUB, r -> login(r, r.get("account"), r.p.get("password"), 1));
        on("user/login/account/{account}/password/{password}", PUB, r -> login(r, r.get("account"), r.p.get("password"), 200));
        on("sms/send/mobile/{mobile}/event/{event}", PUB, r -> {
            String m = mobileOk(r.get("mobile")), e = r.get("event");
            if (!e.matches("register|resetpwd|binding")) throw fail("短信类型错误");
            boolean known = s.userBy("mobile", m) != null;
            if (e.equals("register") && known) throw fail("该手机号已注册");
            if (e.equals("resetpwd") && !known) throw fail("该手机号未注册");
            String code = String.format("%04d", s.rnd.nextInt(10000)); // VerificationCodeActivity accepts 4-digit codes only
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("code", code);
            rec.put("expires", now() + num(s.settings.get("sms_ttl_seconds")));
            rec.put("used", false);
            s.sms.put(m + "|" + e, rec);
            s.smsLog.add(m + " " + e + " " + code);
            System.out.println("[shop-server] SMS to " + m + " (" + e + "): " + code);
            r.msg = "发送成功";
            return null;
        });
        on("login/register", PUB, r -> {
            String m = mobileOk(r.get("mobile"));
            if (s.userBy("mobile", m) != null) throw fail("该手机号已注册");
            String pwd = pwdOk(r.p.get("password"));
            Map<String, Object> inv = inviter(r.get("invite_code"), null);
            smsOk(m, "register", r.get("code"));
            Map<String, Object> u = s.newUser(m);
            u.put("password", pwd);
            u.put("p_id", inv == null ? 0L : inv.get("id"));
            u.put("is_first", 1L);
            u.put("jpush_id", r.get("devid"));
            s.users.add(u);
            r.msg = "注册成功";
            return null;
        });
        on("user/resetpwd/mobile/{mobile}/captcha/{captcha}/newpassword/{newpassword}", PUB, r -> {
            Map<String, Object> u = s.userBy("mobile", mobileOk(r.get("mobile")));
            if (u == null) throw fail("该手机号未注册");
            String pwd = pwdOk(r.p.get("newpassword"));
            smsOk(r.get("mobile"), "resetpwd", r.get("captcha"));
            u.put("password", pwd);
            r.msg = "密码已重置";
            return null;
        });
        on("auth/wechat", PUB, r -> {
            String openid = r.get("openid");
            if (openid.isEmpty() || !r.has("access_token")) throw fail("微信授权失败");
            Map<String, Object> u = s.userBy("wx_openid", openid);
            if (u == null) {
                u = s.newUser("");
                u.put("wx_openid", openid);
                s.users.add(u);
            }
            if (str(u.get("mobile")).isEmpty() || str(u.get("password")).isEmpty()) {
                Map<String, Object> pending = new LinkedHashMap<>(), pu = new LinkedHashMap<>();
                pu.put("id", str(u.get("id"))); // a string, as the client reads it (a number would come back as "12.0")
                Map<String, Object> parent = s.userBy("id", u.get("p_id"));
                pu.put("invite_code", parent == null ? "" : parent.get("invite_code"));
                pending.put("success", 1);
                pending.put("user", pu);
                pending.put("groups", null);
                pending.put("o2o", null);
                return pending;
            }
            return signIn(r, u, 0);
        });
        on("auth/wechat/checkmobile", PUB, r -> {
            Map<String, Object> w = wxUser(r.get("user_id"));
            String m = mobileOk(r.get("mobile"));
            Map<String, Object> acc = s.userBy("mobile", m);
            if (acc != null && acc != w && !str(acc.get("wx_openid")).isEmpty()) throw fail("该手机号已绑定其他微信");
            smsOk(m, "binding", r.get("code"));
            if (acc != null && acc != w) {
                acc.put("wx_openid", w.get("wx_openid"));
                acc.put("wx_unionid", w.get("wx_unionid"));
                s.users.remove(w);
                r.msg = "绑定成功";
                return signIn(r, acc, 1);
            }
            w.put("bind_mobile", m);
            return signIn(r, w, 0);
        });
        on("auth/wechat/login", PUB, r -> {
            Map<String, Object> w = wxUser(r.get("user_id"));
            String m = mobileOk(r.get("mobile"));
            if (!m.equals(str(w.get("bind_mobile")))) throw fail("请先验证手机号");
            Map<String, Object> other = s.userBy("mobile", m);
            if (other != null && other != w) throw fail("该手机号已注册");
            String pwd = pwdOk(r.p.get("password"));
            Map<String, Object> inv = inviter(r.get("invite_code"), w);
            w.put("mobile", m);
            w.put("password", pwd);
            if (inv != null) w.put("p_id", inv.get("id"));
            w.put("is_first", 1L);
            w.remove("bind_mobile");
            r.msg = "注册成功";
            return signIn(r, w, 1);
        });
        on("user/logout", OPT, r -> {
            s.tokens.remove(r.token);
            r.msg = "已退出";
            return null;
        });
    }

    private Object login(Req r, String account, String pwd, int code) {
        Map<String, Object> u = s.userBy("mobile", account);
        if (u == null || str(u.get("password")).isEmpty() || !str(u.get("password")).equals(pwd)) throw fail("账号或密码错误");
        Object info = signIn(r, u, 0);
        r.code = code;
        r.msg = "登录成功";
        return info;
    }

    private Map<String, Object> signIn(Req r, Map<String, Object> u, int isRegister) {
        if (r.has("devid")) u.put("jpush_id", r.get("devid"));
        String token = s.hex(16);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("user_id", u.get("id"));
        t.put("ticket", s.hex(12));
        t.put("v20_ticket", s.hex(12));
        t.put("seq", (long) ++s.seq);
        s.tokens.put(token, t);
        Map<String, Object> user = mineBean(u);
        user.put("token", token);
        user.put("access_token", token);
        user.put("is_first", u.get("is_first"));
        user.put("jpush_id", u.get("jpush_id"));
        Map<String, Object> groups = new LinkedHashMap<>();
        groups.put("login_url", s.settings.get("groups_login_url"));
        for (String k : new String[]{"group_rid", "room_id", "appkey", "group_role", "forward_flag", "nopost_flag", "message_notice"}) groups.put(k, "");
        Map<String, Object> o2o = new LinkedHashMap<>();
        o2o.put("ticket", t.get("ticket"));
        o2o.put("v20_ticket", t.get("v20_ticket"));
        o2o.put("buyer_id", str(u.get("id")));
        o2o.put("buyer_token", token);
        o2o.put("group_id", "");
        o2o.put("groupkey", "");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user", user);
        info.put("groups", groups);
        info.put("o2o", o2o);
        info.put("is_register", isRegister);
        info.put("success", 0);
        u.put("is_first", 0L);
        return info;
    }

    private Map<String, Object> wxUser(String id) {
        Map<String, Object> w = s.userBy("id", id);
        if (w == null || str(w.get("wx_openid")).isEmpty()) throw fail("微信用户不存在");
        return w;
    }

    private Map<String, Object> inviter(String code, Map<String, Object> self) {
        if (code.isEmpty()) return null;
        Map<String, Object> inv = s.userBy("invite_code", code.toUpperCase());
        if (inv == null) inv = s.userBy("mobile", code);
        if (inv == null || inv == self || str(inv.get("password")).isEmpty()) throw fail("邀请码不存在");
        return inv;
    }

    static String mobileOk(String m) {
        if (m == null || !m.trim().matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m.trim();
    }

    static String pwdOk(String p) {
        if (p == null || p.trim().length() < 6 || p.trim().length() > 20) throw fail("密码长度为6-20位");
        return p.trim();
    }

    private void smsOk(String phone, String event, String code) {
        Map<String, Object> m = s.sms.get(phone + "|" + event);
        if (code.isEmpty()) throw fail("请输入验证码");
        if (m == null || Boolean.TRUE.equals(m.get("used")) || ((Number) m.get("expires")).longValue() < now() || !code.equals(m.get("code")))
            throw fail("验证码错误或已失效");
        m.put("used", true);
    }

    // ---------------------------------------------------------------- home, goods, circle, share, articles

    private void home() {
        on("category", PUB, r -> {
            List<Object> out = new ArrayList<>();
            String pid = r.has("pid") ? r.get("pid") : "0";
            for (Map<String, Object> c : s.list("categories"))
                if ((!r.has("type") || r.get("type").equals(str(c.get("type")))) && pid.equals(str(c.get("pid"))))
                    out.add(pick(c, "id", "pid", "name", "image", "is_home"));
            return out;
        });
        on("goods/index", PUB, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            next:
            for (Map<String, Object> g : s.list("goods")) {
                for (String k : new String[]{"types", "is_recommend", "is_new", "is_hot", "category1", "category2", "category3", "is_welfare", "self_employed"})
                    if (r.has(k) && !r.get(k).equals(str(g.get(k)))) continue next;
                if (r.has("title") && !str(g.get("name")).contains(r.get("title"))) continue;
                String region = str(g.get("region"));
                if (!region.isEmpty() && !region.equals(r.get("province")) && !region.equals(r.get("city")) && !region.equals(r.get("district")))
                    continue;
                out.add(g);
            }
            final String field = r.get("sort_field");
            if (field.matches("score|commission_rate|shop_price")) {
                final int dir = r.has("sort_by") ? ("1".equals(r.get("sort_by")) ? 1 : -1) : field.equals("shop_price") ? 1 : -1;
                out.sort((a, b) -> dir * dec(a.get(field)).compareTo(dec(b.get(field))));
            }
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> g : page(out, r.i("page", 1), r.i("page_size", 10))) page.add(copyWithout(g, "region"));
            return obj("data", page, "total", out.size());
        });
        on("ad/index", PUB, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : s.list("banners"))
                if (r.get("sign").equalsIgnoreCase(str(b.get("sign")))) out.add(pick(b, "ad_image", "url"));
            return out;
        });
        on("index/index", PUB, r -> obj("notice", s.list("notices")));
        on("coupon/seckilltab", PUB, r -> s.list("seckill_tabs"));
        on("index/buyersharing", PUB, r -> str(s.settings.get("buyer_sharing_index")));
        on("index/getcode", PUB, r -> {
            double lng, lat;
            try {
                lng = Double.parseDouble(r.get("log"));
                lat = Double.parseDouble(r.get("lng"));
            } catch (Exception e) {
                throw fail("定位参数错误");
            }
            Map<String, Object> best = null;
            double bd = Double.MAX_VALUE;
            for (Map<String, Object> g : s.list("regions")) {
                if (num(g.get("level")) != 2) continue;
                double dx = lng - dec(g.get("lng")).doubleValue(), dy = lat - dec(g.get("lat")).doubleValue(), d = dx * dx + dy * dy;
                if (d < bd) {
                    bd = d;
                    best = g;
                }
            }
            if (best == null) throw fail("未找到所在城市");
            return str(best.get("code"));
        });
        on("app_upgrade", PUB, r -> {
            Map<String, Object> v = new LinkedHashMap<>(map(s.data.get("version")));
            if (compareVersion(r.get("version"), str(v.get("main_package_version"))) >= 0) {
                v.put("update_status", 3);
                v.put("package_url", "");
            } else v.put("update_status", compareVersion(r.get("version"), str(v.get("min_package_version"))) < 0 ? 1 : 2);
            return v;
        });
        on("library/areas", PUB, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : s.list("regions"))
                if ((!r.has("level") || r.get("level").equals(str(g.get("level")))) && (!r.has("pid") || r.get("pid").equals(str(g.get("pid")))))
                    out.add(pick(g, "code", "pid", "level", "area", "text", "is_hot"));
            return out;
        });
        on("coupon/sousuopopular", PUB, r -> {
            List<Map.Entry<String, Object>> words = new ArrayList<>(s.searchWords.entrySet());
            words.sort((a, b) -> num(b.getValue()) - num(a.getValue()));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Object> e : words.subList(0, Math.min(10, words.size()))) out.add(obj("word", e.getKey(), "hits", e.getValue()));
            return out;
        });
        on("user/searchadd", OPT, r -> {
            String w = r.get("word");
            if (w.isEmpty()) throw fail("请输入搜索内容");
            s.searchWords.put(w, (long) num(s.searchWords.get(w)) + 1);
            s.searches.add(obj("user_id", r.user == null ? 0L : r.uid(), "word", w, "time", now()));
            return null;
        });
        on("coupon/goodsshareparameter/id/{id}/types/{types}", OPT, r -> {
            String t = r.get("types"), id = r.get("id");
            if (t.equals("2") || t.equals("4")) {
                Map<String, Object> p = byId(s.list("posts"), id);
                if (p == null) throw fail("内容不存在");
                return obj("title", p.get("title"), "info", p.get("description"), "img", p.get("image"), "url", s.loadUrl() + "circle/info?id=" + id);
            }
            Map<String, Object> g = byId(s.list("goods"), id);
            if (g == null) throw fail("商品不存在");
            String code = s.hex(5).toUpperCase();
            s.shares.add(obj("code", code, "type", t.isEmpty() ? 0 : num(t), "goods_id", g.get("id"),
                    "user_id", r.user == null ? 0L : r.uid(), "time", now()));
            String info = str(s.settings.get("share_text")).replace("{name}", str(g.get("name")))
                    .replace("{price}", str(g.get("shop_price"))).replace("{code}", "￥" + code + "￥");
            String url = s.loadUrl() + (num(g.get("is_welfare")) == 1 ? "welfare" : "around") + "/goodsinfo?id=" + id
                    + "&title=" + enc(str(g.get("name"))) + (r.user == null ? "" : "&pid=" + r.uid());
            return obj("title", g.get("name"), "info", info, "img", g.get("thumbnail_image"), "url", url, "code", code);
        });
        on("share/read", OPT, r -> {
            String text = r.get("code").toUpperCase();
            for (int i = s.shares.size() - 1; i >= 0 && !text.isEmpty(); i--) {
                Map<String, Object> sh = s.shares.get(i);
                if (text.contains(str(sh.get("code"))))
                    return shareGood(num(sh.get("type")), byId(s.list("goods"), str(sh.get("goods_id"))), s.userBy("id", sh.get("user_id")));
            }
            throw fail("未识别到口令");
        });
        on("share/save", OPT, r -> {
            Map<String, Object> g = byId(s.list("goods"), r.get("goods_id"));
            if (g == null) throw fail("商品不存在");
            Map<String, Object> sharer = s.userBy("id", r.get("user_id"));
            s.shareSaves.add(obj("type", r.get("type"), "goods_id", g.get("id"), "sharer_id", sharer == null ? 0L : sharer.get("id"),
                    "user_id", r.user == null ? 0L : r.uid(), "time", now()));
            return shareGood(r.i("type", 0), g, sharer);
        });
        on("category/circlefirst", PUB, r -> s.list("circle_types"));
        on("category/circlesecond", PUB, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.list("circle_subcats"))
                if (!r.has("type") || r.get("type").equals(str(c.get("type")))) out.add(pick(c, "id", "type", "name"));
            return out;
        });
        on("coupon/newlistgoodspublish", PUB, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : s.list("posts"))
                if ((!r.has("type") || r.get("type").equals(str(p.get("type")))) && (!r.has("category_id") || r.get("category_id").equals(str(p.get("category_id")))))
                    found.add(p);
            found.sort((a, b) -> str(b.get("createtime")).compareTo(str(a.get("createtime"))));
            boolean media = "1".equals(r.get("type"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : page(found, r.i("page", 1), r.i("pagesize", 5))) {
                Map<String, Object> item = copyWithout(p, "goods_ids");
                List<Object> imgs = new ArrayList<>(), vids = new ArrayList<>(), goods = new ArrayList<>();
                for (Object u : (List<?>) p.get("images")) imgs.add(media ? obj("media_path", u) : u);
                for (Object u : (List<?>) p.get("vedios")) vids.add(obj("media_path", u));
                for (Object gid : (List<?>) p.get("goods_ids")) {
                    Map<String, Object> g = byId(s.list("goods"), str(gid));
                    if (g != null) goods.add(obj("id", g.get("id"), "title", g.get("name"), "pict_url", g.get("thumbnail_image"),
                            "zk_final_price", g.get("shop_price"), "recommend", p.get("recommendation"), "is_welfare", g.get("is_welfare")));
                }
                item.put("images", imgs);
                item.put("vedios", vids);
                item.put("goods", goods);
                out.add(item);
            }
            return obj("list", out, "count", found.size());
        });
        on("common/getcategorytype/types/{types}", PUB, r -> articleClasses(r.get("types")));
        on("index/articleclass/types/{types}", PUB, r -> articleClasses(r.get("types")));
        on("index/articlelist/page/{page}/pagesize/{pagesize}/category_id/{category_id}", PUB, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> f : s.list("faqs")) if (r.get("category_id").equals(str(f.get("category_id")))) found.add(f);
            return obj("list", page(found, r.i("page", 1), r.i("pagesize", 10)), "count", found.size());
        });
        on("index/articlesystem/types/{types}", PUB, r -> {
            for (Map<String, Object> a : s.list("articles"))
                if (r.get("types").equalsIgnoreCase(str(a.get("types"))))
                    return obj("title", a.get("title"), "content", a.get("content"), "createtime_date", str(a.get("createtime")).split(" ")[0]);
            throw fail("文章不存在");
        });
        on("userlevel/index", PUB, r -> s.list("levels"));
    }

    private Object shareGood(int type, Map<String, Object> g, Map<String, Object> sharer) {
        Map<String, Object> goods = pick(g, "id", "name", "shop_price", "cost_price", "commission", "thumbnail_image");
        Map<String, Object> user = sharer == null ? obj("id", 0, "username", "", "avatar", "")
                : obj("id", sharer.get("id"), "username", displayName(sharer), "avatar", sharer.get("avatar"));
        return obj("type", type, "json_data", obj("goods", goods, "user", user));
    }

    private List<Object> articleClasses(String types) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : s.list("article_classes"))
            if (types.equalsIgnoreCase(str(c.get("types")))) out.add(pick(c, "id", "name", "image"));
        return out;
    }

    // ---------------------------------------------------------------- mine: profile, team, messages, scan login

    private void mine() {
        on("user/show", AUTH, r -> mineBean(r.user));
        on("user/getuserinfo", AUTH, r -> obj("userinfo", pick(r.user, "id", "mobile", "nickname", "avatar", "zfb_card", "zfb_name",
                "cashprofit", "cashprofit_frozen", "cashprofit_total", "money", "profit")));
        on("user/achievement", AUTH, r -> pick(r.user, "cashprofit", "buyer_xfzb", "rebate_xfzb"));
        on("user/invite", AUTH, r -> obj("qrcode", s.rootUrl() + "img/invite/" + r.user.get("invite_code") + ".png",
                "path", posterUrl(r.user), "invite_code", r.user.get("invite_code")));
        on("user/fans", AUTH, r -> {
            String tag = r.get("tag"), kw = r.get("search");
            List<Map<String, Object>> direct = fansOf(r.uid()), found = new ArrayList<>(), today = new ArrayList<>(), yester = new ArrayList<>();
            List<Map<String, Object>> base = direct;
            if (tag.equals("2")) {
                base = new ArrayList<>();
                for (Map<String, Object> f : direct) base.addAll(fansOf(f.get("id")));
            }
            long day = startOfToday();
            for (Map<String, Object> f : direct) {
                long t = ((Number) f.get("createtime")).longValue();
                if (t >= day) today.add(f);
                else if (t >= day - 86400) yester.add(f);
            }
            if (tag.equals("today")) base = today;
            if (tag.equals("yester")) base = yester;
            for (Map<String, Object> f : base)
                if (kw.isEmpty() || displayName(f).contains(kw) || str(f.get("mobile")).contains(kw)) found.add(f);
            found.sort(newest());
            return obj("list", fanItems(page(found, r.i("page", 1), r.i("pagesize", 20))), "total", found.size(), "count", found.size(),
                    "straight", direct.size(), "today", fanItems(today), "yester", fanItems(yester));
        });
        on("user/fanslist/page/{page}/pagesize/{pagesize}/nickname/{nickname}", AUTH, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> f : fansOf(r.uid()))
                if (!r.has("nickname") || displayName(f).contains(r.get("nickname")) || str(f.get("mobile")).contains(r.get("nickname"))) found.add(f);
            found.sort(newest());
            return obj("list", fanItems(page(found, r.i("page", 1), r.i("pagesize", 20))), "count", found.size());
        });
        on("user/rankingtopthree", OPT, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : page(ranking(), 1, 3)) out.add(rankItem(u));
            return out;
        });
        on("user/rankinglist/page/{page}/pagesize/{pagesize}/profit/{profit}", OPT, r -> {
            List<Map<String, Object>> rest = ranking();
            rest = rest.subList(Math.min(3, rest.size()), rest.size());
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : rest)
                if (!r.has("profit") || dec(u.get("profit")).compareTo(dec(r.get("profit"))) <= 0) found.add(u);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : page(found, r.i("page", 1), r.i("pagesize", 10))) out.add(rankItem(u));
            return obj("list", out, "count", found.size());
        });
        on("user/newssystem/page/{page}/pagesize/{pagesize}", AUTH, r -> {
            List<Map<String, Object>> found = myMessages(r.user);
            Set<String> read = readSet(r.user);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : page(found, r.i("page", 1), r.i("pagesize", 10))) {
                read.add(str(m.get("id")));
                out.add(obj("id", m.get("id"), "title", m.get("title"), "content", m.get("content"), "createtime", fmt(m.get("createtime"), TIME)));
            }
            return obj("list", out, "count", found.size());
        });
        on("algorithm/newsprofit/page/{page}/pagesize/{pagesize}", AUTH, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> l : entries(r.user, "bill")) if (num(l.get("tag")) == 1) found.add(l);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : page(found, r.i("page", 1), r.i("pagesize", 10)))
                out.add(obj("id", l.get("id"), "title", l.get("status_memo"), "content", "收益 " + l.get("cashprofit") + " 元",
                        "money", l.get("cashprofit"), "source", l.get("source"), "createtime", fmt(l.get("createtime"), TIME)));
            return obj("list", out, "count", found.size());
        });
        on("algorithm/profitstatistics/source/{source}", AUTH, r -> {
            long day = startOfToday();
            int tn = 0, yn = 0;
            BigDecimal tm = BigDecimal.ZERO, ym = BigDecimal.ZERO;
            for (Map<String, Object> l : entries(r.user, "bill")) {
                if (num(l.get("tag")) != 1 || !r.get("source").equals(str(l.get("source")))) continue;
                long t = ((Number) l.get("createtime")).longValue();
                if (t >= day) { tn++; tm = tm.add(dec(l.get("cashprofit"))); }
                else if (t >= day - 86400) { yn++; ym = ym.add(dec(l.get("cashprofit"))); }
            }
            return obj("todayNumber", "" + tn, "todayMoney", m2(tm), "yesterNumber", "" + yn, "yesterMoney", m2(ym));
        });
        on("user/scancode", AUTH, r -> {
            Map<String, Object> sign = s.scanSigns.get(r.get("sign"));
            if (sign == null || "confirmed".equals(sign.get("status")) || now() - ((Number) sign.get("time")).longValue() > 600)
                throw fail("二维码已失效，请刷新后重试");
            sign.put("status", "scanned");
            sign.put("user_id", r.uid());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : admins(r.user, str(sign.get("type")))) list.add(pick(a, "id", "avatar", "nickname", "mobile"));
            return obj("type", num(sign.get("type")), "list", list);
        });
        on("user/scancodeloginadmin", AUTH, r -> {
            Map<String, Object> sign = s.scanSigns.get(r.get("sign"));
            if (sign == null || !"scanned".equals(sign.get("status")) || !str(r.uid()).equals(str(sign.get("user_id"))))
                throw fail("二维码已失效，请刷新后重试");
            for (Map<String, Object> a : admins(r.user, str(sign.get("type"))))
                if (str(a.get("id")).equals(r.get("admin_id"))) {
                    sign.put("status", "confirmed");
                    sign.put("admin_id", a.get("id"));
                    r.msg = "登录成功";
                    return null;
                }
            throw fail("无权登录该账号");
        });
    }

    Map<String, Object> mineBean(Map<String, Object> u) {
        Map<String, Object> m = pick(u, "id", "nickname", "mobile", "avatar", "level_id", "p_id", "contribution", "invite_code",
                "member_validity", "zfb_card", "zfb_name", "zfb_sfz", "verified_status", "is_verified", "is_verified_pay", "wx_number", "business_status");
        for (String k : MONEY) m.put(k, u.get(k));
        m.put("nickname", displayName(u));
        m.put("level_str", levelName(u.get("level_id")));
        m.put("fans", fansOf(u.get("id")).size());
        int unread = 0;
        Set<String> read = readSet(u);
        for (Map<String, Object> msg : myMessages(u)) if (!read.contains(str(msg.get("id")))) unread++;
        m.put("news_unread_count", unread);
        Map<String, Object> parent = s.userBy("id", u.get("p_id"));
        m.put("parent_mobile", parent == null ? null : parent.get("mobile"));
        m.put("puser_wx_number", parent == null ? "" : parent.get("wx_number"));
        for (int st = 1; st <= 4; st++) {
            int n = 0;
            for (Map<String, Object> o : s.list("shop_orders"))
                if (str(o.get("user_id")).equals(str(u.get("id"))) && num(o.get("status")) == st) n++;
            m.put("order_total_" + st, n);
        }
        m.put("buyer_sharing_index", str(s.settings.get("buyer_sharing_index")));
        m.put("is_bind_wx", str(u.get("wx_openid")).isEmpty() ? 0 : 1);
        m.put("poster_url", posterUrl(u));
        return m;
    }

    private String posterUrl(Map<String, Object> u) { return s.rootUrl() + "img/poster/" + u.get("invite_code") + ".png"; }

    private String levelName(Object id) {
        Map<String, Object> l = byId(s.list("levels"), str(id));
        return l == null ? "" : str(l.get("name"));
    }

    static String displayName(Map<String, Object> u) {
        String n = str(u.get("nickname")), m = str(u.get("mobile"));
        if (!n.isEmpty()) return n;
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : "用户" + u.get("id");
    }

    private List<Map<String, Object>> fansOf(Object id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : s.users)
            if (str(u.get("p_id")).equals(str(id)) && !str(u.get("mobile")).isEmpty()) out.add(u);
        return out;
    }

    private List<Object> fanItems(List<Map<String, Object>> fans) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : fans) {
            Map<String, Object> parent = s.userBy("id", f.get("p_id"));
            String name = displayName(f), time = fmt(f.get("createtime"), TIME), m = str(f.get("mobile"));
            out.add(obj("id", f.get("id"), "avatar", f.get("avatar"), "nickname", name, "nick_name", name,
                    "mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m, "createtime", time, "create_time", time,
                    "level_id", f.get("level_id"), "ulevel", f.get("level_id"), "level_str", levelName(f.get("level_id")),
                    "puser", parent == null ? "" : displayName(parent), "puser_wx_number", parent == null ? "" : parent.get("wx_number")));
        }
        return out;
    }

    private List<Map<String, Object>> ranking() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> u : s.users) if (!str(u.get("mobile")).isEmpty()) all.add(u);
        all.sort((a, b) -> dec(b.get("profit")).compareTo(dec(a.get("profit"))));
        return all;
    }

    private Object rankItem(Map<String, Object> u) {
        return obj("id", u.get("id"), "avatar", u.get("avatar"), "nickname", displayName(u), "profit", u.get("profit"));
    }

    private List<Map<String, Object>> myMessages(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : s.messages) if (num(m.get("user_id")) == 0 || str(m.get("user_id")).equals(str(u.get("id")))) out.add(m);
        out.sort(newest());
        return out;
    }

    private Set<String> readSet(Map<String, Object> u) {
        Set<String> set = readMsgs.get(str(u.get("id")));
        if (set == null) readMsgs.put(str(u.get("id")), set = new HashSet<>());
        return set;
    }

    private List<Map<String, Object>> admins(Map<String, Object> u, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : s.list("admins"))
            if (type.equals(str(a.get("type"))) && str(u.get("mobile")).equals(str(a.get("owner_mobile")))) out.add(a);
        return out;
    }

    // ---------------------------------------------------------------- money: orders, verification, withdrawals, ledgers, cards

    private void money() {
        on("user/verifiedpay", AUTH, r -> {
            if (num(r.user.get("is_verified_pay")) == 1) throw fail("认证费已支付");
            Map<String, Object> o = payOrder(r.user, 2, 0, str(s.settings.get("verify_fee")));
            return obj("id", o.get("id"), "amount", o.get("amount"), "pay_sn", o.get("pay_sn"));
        });
        on("user/upgrade/upto_levelid/{id}", AUTH, r -> {
            Map<String, Object> l = byId(s.list("levels"), r.get("id"));
            if (l == null) throw fail("等级不存在");
            if (num(l.get("id")) <= num(r.user.get("level_id"))) throw fail("您已是该等级或更高等级");
            Map<String, Object> o = payOrder(r.user, 1, num(l.get("id")), str(l.get("upgrade_money")));
            return obj("upgrade_money", l.get("upgrade_money"), "pay_id", str(o.get("id")), "is_openshop", l.get("is_openshop"));
        });
        on("payment/orderdispose", AUTH, r -> {
            for (Map<String, Object> o : s.orders) {
                if (!str(o.get("user_id")).equals(str(r.uid()))) continue;
                if (!r.get("pay_sn").equals(str(o.get("pay_sn"))) && !r.get("pay_sn").equals(str(o.get("id")))) continue;
                if (num(o.get("status")) == 1) {
                    r.msg = "订单已处理";
                    return null;
                }
                o.put("status", 1);
                o.put("status_str", "已支付");
                o.put("pay_type", r.get("pay_type"));
                o.put("paytime", now());
                if (num(o.get("tag")) == 2) r.user.put("is_verified_pay", 1L);
                if (num(o.get("tag")) == 1) r.user.put("level_id", (long) num(o.get("level_id")));
                r.msg = "支付成功";
                return null;
            }
            throw fail("订单不存在");
        });
        on("certification/gettoken", AUTH, r -> {
            if (!r.has("zfb_name")) throw fail("请输入姓名");
            if (!r.get("zfb_sfz").matches("\\d{17}[\\dXx]")) throw fail("身份证号格式错误");
            Map<String, Object> c = obj("bizid", s.hex(16), "token", s.hex(16), "user_id", r.uid(), "name", r.get("zfb_name"),
                    "id_no", r.get("zfb_sfz"), "status", "pending", "reason", "", "time", now());
            s.certs.add(c);
            r.user.put("verified_status", 3L);
            return obj("token", c.get("token"), "bizid", c.get("bizid"), "avatar", r.user.get("avatar"));
        });
        on("certification/bind", AUTH, r -> {
            Map<String, Object> c = cert(r);
            if (c == null) throw fail("认证记录不存在");
            if ("pending".equals(c.get("status"))) {
                // no verification provider answers here, so the face check is recorded as not passed
                c.put("status", "failed");
                c.put("reason", "未获得人脸认证通过结果");
                r.user.put("verified_status", 2L);
            }
            return null;
        });
        on("certification/newlogs", AUTH, r -> {
            Map<String, Object> last = null;
            for (Map<String, Object> c : s.certs) if (str(c.get("user_id")).equals(str(r.uid()))) last = c;
            return last == null ? obj("reason", "") : pick(last, "bizid", "status", "reason");
        });
        on("userreflect/zfbedit", AUTH, r -> {
            Map<String, Object> u = r.user, c = cert(r);
            boolean passed = c != null && "passed".equals(c.get("status"));
            if (!r.has("zfb_card")) {
                if (!passed) throw fail("实名认证未通过");
                u.put("zfb_name", r.get("zfb_name"));
                u.put("zfb_sfz", r.get("zfb_sfz"));
                u.put("is_verified", 1L);
                u.put("verified_status", 1L);
                return null;
            }
            if (!r.has("zfb_name") || !r.has("zfb_sfz")) throw fail("请填写姓名和身份证号");
            boolean verified = num(u.get("is_verified")) == 1 && r.get("zfb_name").equals(str(u.get("zfb_name")))
                    && r.get("zfb_sfz").equalsIgnoreCase(str(u.get("zfb_sfz")));
            if (!verified && !passed) throw fail("实名认证未通过");
            if (!r.get("mobile").equals(str(u.get("mobile")))) throw fail("请使用本人手机号");
            smsOk(r.get("mobile"), "resetpwd", r.get("captcha"));
            u.put("zfb_card", r.get("zfb_card"));
            u.put("zfb_name", r.get("zfb_name"));
            u.put("zfb_sfz", r.get("zfb_sfz"));
            r.msg = "绑定成功";
            return null;
        });
        on("userreflect/save/cashprofit/{cashprofit}/code/{code}/desc/{desc}", AUTH, r -> {
            BigDecimal amt = withdrawAmount(r);
            if (str(r.user.get("zfb_card")).isEmpty()) throw fail("请先绑定支付宝账号");
            smsOk(str(r.user.get("mobile")), "binding", r.get("code"));
            return withdraw(r, amt, "alipay", r.user.get("zfb_card"), "提现到支付宝");
        });
        // WithdrawActivity: to a bound bank card, with the pay password (its captcha is a fixed "0000": no SMS step)
        on("withdraw/apply", AUTH, r -> {
            BigDecimal amt = withdrawAmount(r);
            payPasswordOk(r);
            for (Map<String, Object> c : mineOf(s.bankcards, r.user))
                if (r.get("bankcard_id").equals(c.get("id"))) return withdraw(r, amt, "bank", c.get("card"), "提现到银行卡");
            throw fail("请选择银行卡");
        });
        on("userreflect/index", AUTH, r -> {
            List<Map<String, Object>> mine = mineOf(s.withdrawals, r.user);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : page(mine, r.i("page", 1), r.i("pagesize", 20))) {
                Map<String, Object> item = pick(w, "id", "totalsum", "rates", "status", "status_str", "desc", "channel", "account");
                item.put("createtime", str(w.get("createtime")));
                out.add(item);
            }
            return obj("data", out, "total", mine.size());
        });
        on("user/reflectlog/page/{page}/pagesize/{pagesize}", AUTH, r -> {
            List<Map<String, Object>> mine = mineOf(s.withdrawals, r.user);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : page(mine, r.i("page", 1), r.i("pagesize", 20))) {
                Map<String, Object> item = pick(w, "id", "totalsum", "rates", "status", "status_str", "desc", "channel", "account");
                item.put("createtime", fmt(w.get("createtime"), TIME));
                out.add(item);
            }
            return obj("list", out, "count", mine.size());
        });
        on("user/bill", AUTH, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> l : entries(r.user, "bill")) if (!r.has("tag") || r.get("tag").equals(str(l.get("tag")))) found.add(l);
            return obj("list", ledgerItems(page(found, r.i("page", 1), r.i("pagesize", 20))), "count", found.size());
        });
        on("user/userrebatelog/page/{page}/pagesize/{pagesize}", AUTH, r -> ledgerPage(r, entries(r.user, "rebate")));
        on("user/userspecialconsumptionlog/page/{page}/pagesize/{pagesize}", AUTH, r -> ledgerPage(r, entries(r.user, "special")));
        on("user/lastrebatelog", AUTH, r -> obj("buyer_sharingIndex", dec(s.settings.get("buyer_sharing_index")).doubleValue()));
        // change_type 2: a coupon received, 1: a coupon used (the app's tabs 收入记录 and 使用记录)
        on("user/cashcouponlog", AUTH, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> l : entries(r.user, "coupon"))
                if (!r.has("change_type") || r.get("change_type").equals(str(l.get("change_type")))) found.add(l);
            return obj("data", ledgerItems(page(found, r.i("page", 1), r.i("pagesize", 20))), "total", found.size());
        });
        on("withdraw/issetpassword", AUTH, r -> obj("status", str(r.user.get("cash_password")).isEmpty() ? 0 : 1));
        on("withdraw/captchacheck", AUTH, r -> {
            smsOk(str(r.user.get("mobile")), "binding", r.get("captcha"));
            captchaOk.put(str(r.uid()), now());
            r.msg = "验证成功";
            return null;
        });
        on("withdraw/passwordset", AUTH, r -> {
            Long t = captchaOk.get(str(r.uid()));
            if (t == null || now() - t > 600) throw fail("请先验证手机验证码");
            String p = r.get("cash_pasword");
            if (!p.matches("\\d{6}")) throw fail("支付密码为6位数字");
            if (!p.equals(r.get("confirm_password"))) throw fail("两次输入的密码不一致");
            r.user.put("cash_password", p);
            captchaOk.remove(str(r.uid()));
            r.msg = "设置成功";
            return null;
        });
        on("withdraw/passwordcheck", AUTH, r -> {
            payPasswordOk(r);
            payOk.put(str(r.uid()), now());
            return null;
        });
        on("bankcard/getlist", AUTH, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : mineOf(s.bankcards, r.user)) out.add(pick(c, "id", "card", "bank", "is_default"));
            return out;
        });
        on("bankcard/getdefault", AUTH, r -> {
            for (Map<String, Object> c : mineOf(s.bankcards, r.user)) if ("1".equals(c.get("is_default"))) return pick(c, "id", "card", "bank", "is_default");
            return null;
        });
        on("bankcard/bind", AUTH, r -> {
            Long t = payOk.get(str(r.uid()));
            if (t == null || now() - t > 600) throw fail("请先验证支付密码");
            String card = r.get("card").replace(" ", "");
            if (!card.matches("\\d{12,19}")) throw fail("请输入正确的银行卡号");
            List<Map<String, Object>> mine = mineOf(s.bankcards, r.user);
            for (Map<String, Object> c : mine) if (card.equals(c.get("card"))) throw fail("该银行卡已绑定");
            Object bank = map(s.settings.get("bank_bins")).get(card.substring(0, 6));
            s.bankcards.add(obj("id", "" + ++s.seq, "user_id", r.uid(), "card", card, "bank", bank == null ? "银行卡" : bank,
                    "is_default", mine.isEmpty() ? "1" : "0", "createtime", now()));
            r.msg = "绑定成功";
            return null;
        });
        H unbind = r -> {
            for (Map<String, Object> c : mineOf(s.bankcards, r.user))
                if (r.get("id").equals(c.get("id"))) {
                    s.bankcards.remove(c);
                    List<Map<String, Object>> rest = mineOf(s.bankcards, r.user);
                    if ("1".equals(c.get("is_default")) && !rest.isEmpty()) rest.get(0).put("is_default", "1");
                    r.msg = "解绑成功";
                    return null;
                }
            throw fail("银行卡不存在");
        };
        on("bankcard/unbind(", AUTH, unbind);
        on("bankcard/unbind", AUTH, unbind);
    }

    static String withdrawStatus(String st) {
        return "2".equals(st) ? "已到账" : "3".equals(st) ? "已驳回" : "审核中";
    }

    private Map<String, Object> payOrder(Map<String, Object> u, int tag, int level, String amount) {
        for (Map<String, Object> o : s.orders)
            if (str(o.get("user_id")).equals(str(u.get("id"))) && num(o.get("tag")) == tag && num(o.get("level_id")) == level && num(o.get("status")) == 0)
                return o;
        long id = ++s.seq;
        Map<String, Object> o = obj("id", id, "user_id", u.get("id"), "tag", tag, "level_id", level, "amount", amount,
                "status", 0, "status_str", "待支付", "pay_sn", "P" + now() + id, "createtime", now());
        s.orders.add(o);
        return o;
    }

    private Map<String, Object> cert(Req r) {
        for (Map<String, Object> c : s.certs)
            if (str(c.get("user_id")).equals(str(r.uid())) && r.has("bizid") && r.get("bizid").equals(c.get("bizid"))) return c;
        return null;
    }

    private List<Map<String, Object>> entries(Map<String, Object> u, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : mineOf(s.ledger, u)) if (kind.equals(l.get("kind"))) out.add(l);
        return out;
    }

    private Object ledgerPage(Req r, List<Map<String, Object>> found) {
        return obj("list", ledgerItems(page(found, r.i("page", 1), r.i("pagesize", 20))), "count", found.size());
    }

    private List<Object> ledgerItems(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : rows) {
            Map<String, Object> item = copyWithout(l, "user_id");
            item.put("money", l.get("cashprofit"));
            item.put("memo", l.get("status_memo"));
            item.put("createtime", fmt(l.get("createtime"), TIME));
            out.add(item);
        }
        return out;
    }

    private List<Map<String, Object>> mineOf(List<Map<String, Object>> rows, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) if (str(m.get("user_id")).equals(str(u.get("id")))) out.add(m);
        out.sort(newest());
        return out;
    }

    /** The amount asked for: two decimals at most, at least the minimum, at most the withdrawable balance. */
    private BigDecimal withdrawAmount(Req r) {
        BigDecimal amt;
        try {
            amt = new BigDecimal(r.get("cashprofit"));
        } catch (Exception e) {
            throw fail("请输入正确的提现金额");
        }
        if (amt.signum() <= 0 || amt.scale() > 2) throw fail("请输入正确的提现金额");
        if (amt.compareTo(dec(s.settings.get("withdraw_min"))) < 0) throw fail("最低提现" + s.settings.get("withdraw_min") + "元");
        if (amt.compareTo(dec(r.user.get("cashprofit"))) > 0) throw fail("可提现余额不足");
        return amt;
    }

    /** The request's cash_password is the user's pay password, which must be set. */
    private void payPasswordOk(Req r) {
        if (str(r.user.get("cash_password")).isEmpty()) throw fail("请先设置支付密码");
        if (!r.get("cash_password").equals(str(r.user.get("cash_password")))) throw fail("支付密码错误");
    }

    /** Moves the amount from the balance to frozen, records the withdrawal and its ledger line. */
    private Object withdraw(Req r, BigDecimal amt, String channel, Object account, String memo) {
        Map<String, Object> u = r.user;
        u.put("cashprofit", m2(dec(u.get("cashprofit")).subtract(amt)));
        u.put("cashprofit_frozen", m2(dec(u.get("cashprofit_frozen")).add(amt)));
        s.withdrawals.add(obj("id", (long) ++s.seq, "user_id", u.get("id"), "totalsum", m2(amt),
                "rates", m2(amt.multiply(dec(s.settings.get("withdraw_rate")))), "status", "1", "status_str", withdrawStatus("1"),
                "channel", channel, "account", account, "desc", r.get("desc"), "createtime", now()));
        s.ledger.add(obj("id", (long) ++s.seq, "user_id", u.get("id"), "kind", "bill", "tag", 2L, "source", 0L,
                "status_memo", memo, "cashprofit", "-" + m2(amt), "createtime", now()));
        r.msg = "提现申请已提交";
        return null;
    }

    // ---------------------------------------------------------------- settings, profile edits, feedback, uploads

    private void settings() {
        on("user/useredit/nickname/{nickname}", AUTH, r -> {
            String n = r.get("nickname");
            if (n.isEmpty() || n.length() > 20) throw fail("昵称为1-20个字");
            r.user.put("nickname", n);
            r.msg = "修改成功";
            return null;
        });
        on("user/useredit", AUTH, r -> {
            boolean any = false;
            for (String k : new String[]{"avatar", "wx_number", "nickname"})
                if (r.has(k)) {
                    r.user.put(k, r.get(k));
                    any = true;
                }
            if (!any) throw fail("没有要修改的内容");
            r.msg = "修改成功";
            return null;
        });
        on("user/wxbind", AUTH, r -> {
            if (!r.has("openid")) throw fail("微信授权失败");
            Map<String, Object> other = s.userBy("wx_openid", r.get("openid"));
            if (other != null && other != r.user) throw fail("该微信已绑定其他账号");
            r.user.put("wx_openid", r.get("openid"));
            r.user.put("wx_unionid", r.get("unionid"));
            if (str(r.user.get("nickname")).isEmpty()) r.user.put("nickname", r.get("nickname"));
            if (str(r.user.get("avatar")).isEmpty()) r.user.put("avatar", r.get("avatar"));
            r.msg = "绑定成功";
            return null;
        });
        on("user/passwordedit/y_newpassword/{old}/newpassword/{new}", AUTH, r -> {
            if (!str(r.user.get("password")).equals(r.p.get("old"))) throw fail("原密码错误");
            r.user.put("password", pwdOk(r.p.get("new")));
            r.msg = "修改成功";
            return null;
        });
        on("user/changemobile/mobile/{mobile}/captcha/{captcha}", AUTH, r -> {
            String m = mobileOk(r.get("mobile"));
            if (s.userBy("mobile", m) != null) throw fail("该手机号已注册");
            smsOk(m, "register", r.get("captcha"));
            r.user.put("mobile", m);
            r.msg = "修改成功";
            return null;
        });
        on("user/cash_paswordedit/cash_pasword/{cash_pasword}", AUTH, r -> {
            if (!r.get("cash_pasword").matches("\\d{6}")) throw fail("支付密码为6位数字");
            r.user.put("cash_password", r.get("cash_pasword"));
            r.msg = "修改成功";
            return null;
        });
        on("user/feedback", AUTH, r -> {
            if (!r.has("info")) throw fail("请输入反馈内容");
            s.feedbacks.add(obj("id", (long) ++s.seq, "user_id", r.uid(), "info", r.get("info"), "system", r.get("system"),
                    "model", r.get("model"), "image", r.get("image"), "createtime", now()));
            r.msg = "感谢您的反馈";
            return null;
        });
        on("common/upload/type/{type}", AUTH, r -> {
            List<String> urls = store(r);
            if (urls.isEmpty()) throw fail("请选择文件");
            r.msg = "上传成功";
            return obj("url", urls.get(0));
        });
        on("common/uploads", AUTH, r -> {
            List<String> urls = store(r);
            if (urls.isEmpty()) throw fail("请选择文件");
            r.msg = "上传成功";
            return obj("url", urls);
        });
    }

    private List<String> store(Req r) {
        List<String> urls = new ArrayList<>();
        for (Object[] part : r.parts) {
            if (part[1] == null) continue;
            String name = ShopServer.decode((String) part[1]).replaceAll("[^A-Za-z0-9._-]", "_");
            if (name.isEmpty()) name = "file";
            String type = (String) part[2], lower = name.toLowerCase();
            if (type.startsWith("multipart/") || type.startsWith("application/octet"))
                type = lower.endsWith(".png") ? "image/png" : lower.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            String key = ++s.seq + "/" + name;
            s.uploads.put(key, new Object[]{type, part[3]});
            urls.add(s.rootUrl() + "uploads/" + key);
        }
        return urls;
    }

    // ---------------------------------------------------------------- H5 pages

    String page(String path, String query) {
        Map<String, String> q = ShopServer.parseForm(query);
        String body;
        if (path.equalsIgnoreCase("/admin/scan")) {
            String type = q.containsKey("type") ? q.get("type") : "0101";
            body = "<p>扫码登录二维码内容:</p><pre id=\"qr\">" + esc(type + "," + s.newScanSign(type)) + "</pre>";
        } else {
            Map<String, Object> t = s.tokens.get(q.get("token"));
            Map<String, Object> u = t == null ? null : s.userBy("id", t.get("user_id"));
            body = "<p>" + esc(query == null ? "" : ShopServer.decode(query.replace("+", " "))) + "</p>"
                    + (u == null ? "" : "<p>用户: " + esc(displayName(u)) + "</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(path) + "</title></head><body><h1>" + esc(path)
                + "</h1>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> pick(Map<String, Object> src, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, src.get(k));
        return m;
    }

    static Map<String, Object> copyWithout(Map<String, Object> src, String key) {
        Map<String, Object> m = new LinkedHashMap<>(src);
        m.remove(key);
        return m;
    }

    static Map<String, Object> byId(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) if (str(m.get("id")).equals(id)) return m;
        return null;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    static Comparator<Map<String, Object>> newest() {
        return (a, b) -> Long.compare(((Number) b.get("createtime")).longValue(), ((Number) a.get("createtime")).longValue());
    }

    static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
