// Stands in for the app's backend: a small HTTP server on loopback (the JDK's HttpServer), state in memory,
// seeded from /server-data.json on the class path; every start() builds fresh state.
//
// API: StubServer.start(int port) (0 = a free port, bound to 127.0.0.1), url() -> "http://127.0.0.1:PORT/",
// seed() -> the seed data it answers from, stop(), main(args) (port args[0], default 8090; prints the url, runs
// until killed).
// Sms.lastCode(phone) gives the last code sent; Payment.setPaid(boolean) (unpaid by default).
//
// POST /NAME with a JSON body holding "token"; answer {"error_code":0,"data":{...}} or
// {"error_code":N,"error_message":"..."}. [L] = needs a login token, else 10003.
//   create {telephone} -> {}; 10011 when a code went to that phone less than 60 s ago
//   login {telephone, vcode} -> {token}; 10005 wrong code; a new phone becomes a new user (balance 0.00, 0 points)
//   loginout [L] -> {}                       push [L] {user_id, channel_id, type} -> {}
//   me [L] -> {telephone, total:"0.00", point:int, cars:[car]}
//     car = {id, nickName, carNum, color, sex, pic, brandId, brandName, seriesId, seriesName, fullName}
//   car/add [L] {nickName, carNum, color, sex, brandId, seriesId, pic?}, car/update [L] {id, same},
//   car/del [L] {id} -> {total, cars}
//   brand -> {list:[{id, name, pinyin, models:[{id, name, pinyin, brandId}]}]}
//   news -> {list:[{title, content, pic, link}]}      banner -> {list:[{pic, link, title}]}
//   setting -> {h5Links:{law, question, service, kefu}, cityCodes:[...], pointList:[5 strings]}
//   signin/check [L] -> {signin:0|1}
//   signin [L] -> {days, add, point}; 10010 when already signed in today; day n earns pointList[min(n,5)-1]
//   order/before {cityCode, lon, lat} -> {isok:1, message, yuji_at} or {isok:0, message:reason}; no room = the city's
//     capacity (5) of open orders (status 0-3) reached; yuji_at "yyyy-MM-dd HH:mm" = now + 60 min + 30 min per open order
//   price [L] {cityCode, carId?} -> {isFirst:1|0, xcdqPrice, xcscPrice, ctdqPrice, ctscPrice, nsdqPrice,
//     nsscPrice, dldqPrice, dlscPrice} (strings; dq = charged, sc = list price); 10007 city not served
//   order/create [L] {cityCode, addr, lon, lat, remark, xcyNum, carId, cleanTire, cleanIn, cleanDl, total, isFirst,
//     photos?} -> {id, sn, total}; charges xcdq + ctdq*cleanTire + nsdq*cleanIn + dldq*cleanDl;
//     10008 balance too small, 10006 unknown car, 10007 city not served or no room
//   order = {id, sn, status, addr, cityCode, lon, lat, remark, xcyNum, carId, carInfo, fuwu, total, isFirst,
//     photos, yuji_at, create_at, send_at, start_at, over_at, pic_before, pic_after, xcytell, kefutell,
//     iscomment, comment:{content, fwPoint, smPoint, tdPoint, pic}}
//   order/list [L] {pageNum, status?} -> {list:[order]} newest first
//   order/detail [L] {id} -> order          order/cancel [L] {id} -> {total}; status 0/1 only, then 9 + refund
//   order/comment [L] {id, content, fwPoint, smPoint, tdPoint, pic?} -> {}; status 4 and not yet rated
//   shop {pageNum} -> {list:[{id, title, pic, point, price}]}
//   point/buy [L] {id} -> {point}; 10009 too few points
//   point/history [L] {pageNum} -> {list:[{id, title, point, create_at, nid}]}
//   point/convert [L] {point} -> {total, point}; point/100 units out of the balance, into points
//   recharge/list -> {list:[{price, addPrice}]}
//   recharge [L] {price, source} -> {total}; credits price + addPrice; 20001 "支付未完成" unless Payment paid
//   recharge/history [L] {pageNum} -> {list:[{nid, total, source, create_at}]}
//   cleaner/next {id} -> order; the cleaners' side: status 0->1 (xcytell, send_at) ->2 ->3 (start_at,
//     pic_before) ->4 (over_at, pic_after)
// POST /upload (image bytes, header token) [L] -> {url}; GET /images/NAME serves it (and the seed images);
// GET /h5/law, /h5/question, /h5/service, /h5/news serve the help pages. Lists are pages of 10 (pageNum from 0).
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class StubServer {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	private static final int PAGE = 10;

	private final HttpServer http;
	private final String url;
	private final JSONObject data;
	private final Random random = new Random();
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, User> tokens = new HashMap<String, User>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, Long> codeSentAt = new HashMap<String, Long>();
	private final Map<Integer, JSONObject> orders = new LinkedHashMap<Integer, JSONObject>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private int nextId = 1;

	private static class User {
		final String phone;
		long cents;
		int points;
		LocalDate signDate;
		int signDays;
		JSONObject push;
		final List<JSONObject> cars = new ArrayList<JSONObject>();
		final List<JSONObject> orders = new ArrayList<JSONObject>();
		final List<JSONObject> recharges = new ArrayList<JSONObject>();
		final List<JSONObject> pointRecords = new ArrayList<JSONObject>();

		User(String phone) {
			this.phone = phone;
		}
	}

	private static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private StubServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		try (InputStream in = StubServer.class.getResourceAsStream("/server-data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{url}", url));
		}
		JSONArray brands = data.getJSONArray("brands");
		for (int i = 0; i < brands.length(); i++) {
			JSONArray models = brands.getJSONObject(i).getJSONArray("models");
			for (int j = 0; j < models.length(); j++) {
				models.getJSONObject(j).put("brandId", brands.getJSONObject(i).getInt("id"));
			}
		}
		http.createContext("/", this::handle);
	}

	public static StubServer start(int port) throws Exception {
		Sms.clear();
		StubServer server = new StubServer(port);
		server.http.start();
		return server;
	}

	public String url() {
		return url;
	}

	/** The seed data this server answers from (news, banners, shop, cities...); a test may change it. */
	public JSONObject seed() {
		return data;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).url());
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		try {
			if (path.startsWith("images/")) {
				byte[] image = image(path.substring(7));
				send(ex, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
				return;
			}
			if (path.startsWith("h5/")) {
				JSONObject page = data.getJSONObject("pages").optJSONObject(path.substring(3));
				String html = page == null ? "" : "<html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
						+ "</title></head><body><h3>" + page.getString("title") + "</h3><p>" + page.getString("body") + "</p></body></html>";
				send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			JSONObject answer;
			try {
				synchronized (this) {
					if (path.equals("upload")) {
						login(tokens.get(ex.getRequestHeaders().getFirst("token")));
						answer = ok(upload(body));
					} else {
						JSONObject p = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
						JSONObject result = call(path, p, tokens.get(p.optString("token")));
						if (result == null) {
							send(ex, 404, "application/json; charset=utf-8", error(10004, "接口不存在").toString().getBytes(StandardCharsets.UTF_8));
							return;
						}
						answer = ok(result);
					}
				}
			} catch (Fail f) {
				answer = error(f.code, f.getMessage());
			} catch (JSONException e) {
				answer = error(10004, "参数错误");
			}
			send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8", "{\"error_code\":10001,\"error_message\":\"服务器异常\"}".getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject call(String path, JSONObject p, User u) throws Exception {
		switch (path) {
		case "create": {
			String phone = p.optString("telephone").trim();
			if (phone.isEmpty())
				throw new Fail(10004, "请输入手机号码");
			Long at = codeSentAt.get(phone);
			if (at != null && System.currentTimeMillis() - at < 60000)
				throw new Fail(10011, "你发送的太过频繁，请一分钟后再试");
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(phone, code);
			codeSentAt.put(phone, System.currentTimeMillis());
			Sms.send(phone, code);
			return new JSONObject();
		}
		case "login": {
			String phone = p.optString("telephone").trim();
			if (phone.isEmpty() || !p.optString("vcode").trim().equals(codes.get(phone)))
				throw new Fail(10005, "验证码错误");
			codes.remove(phone);
			User user = users.get(phone);
			if (user == null)
				users.put(phone, user = new User(phone));
			String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
			tokens.put(token, user);
			return obj("token", token);
		}
		case "brand":
			return obj("list", data.getJSONArray("brands"));
		case "news":
			return obj("list", data.getJSONArray("news"));
		case "banner":
			return obj("list", data.getJSONArray("banners"));
		case "setting":
			return obj("h5Links", obj("law", url + "h5/law", "question", url + "h5/question", "service", url + "h5/service",
					"kefu", data.getString("kefu")), "cityCodes", data.getJSONObject("cities").names(),
					"pointList", data.getJSONArray("pointList"));
		case "recharge/list":
			return obj("list", data.getJSONArray("recharges"));
		case "shop":
			return obj("list", page(list(data.getJSONArray("shop")), p));
		case "order/before": {
			JSONObject city = data.getJSONObject("cities").optJSONObject(p.optString("cityCode"));
			if (city == null)
				return obj("isok", 0, "message", "该城市暂未开通服务");
			int open = open(p.optString("cityCode"));
			if (open >= city.getInt("capacity"))
				return obj("isok", 0, "message", "附近洗车员繁忙，请稍后下单");
			String yuji = yuji(open);
			return obj("isok", 1, "message", "预计" + yuji.substring(11) + "前完成洗车", "yuji_at", yuji);
		}
		case "cleaner/next":
			return next(p.optInt("id"));
		}
		User user = login(u);
		switch (path) {
		case "loginout":
			tokens.remove(p.optString("token"));
			return new JSONObject();
		case "push":
			user.push = obj("user_id", p.optString("user_id"), "channel_id", p.optString("channel_id"), "type", p.optInt("type"));
			return new JSONObject();
		case "me":
			return obj("telephone", user.phone, "total", money(user.cents), "point", user.points, "cars", new JSONArray(user.cars));
		case "car/add":
			user.cars.add(car(nextId, p));
			nextId++;
			return obj("total", money(user.cents), "cars", new JSONArray(user.cars));
		case "car/update":
			user.cars.set(user.cars.indexOf(find(user.cars, p.optInt("id"), "车辆不存在")), car(p.optInt("id"), p));
			return obj("total", money(user.cents), "cars", new JSONArray(user.cars));
		case "car/del":
			user.cars.remove(find(user.cars, p.optInt("id"), "车辆不存在"));
			return obj("total", money(user.cents), "cars", new JSONArray(user.cars));
		case "signin/check":
			return obj("signin", LocalDate.now().equals(user.signDate) ? 1 : 0);
		case "signin": {
			LocalDate today = LocalDate.now();
			if (today.equals(user.signDate))
				throw new Fail(10010, "今天已签到");
			user.signDays = today.minusDays(1).equals(user.signDate) ? user.signDays + 1 : 1;
			user.signDate = today;
			JSONArray pointList = data.getJSONArray("pointList");
			int add = Integer.parseInt(pointList.getString(Math.min(user.signDays, pointList.length()) - 1));
			user.points += add;
			return obj("days", user.signDays, "add", add, "point", user.points);
		}
		case "price": {
			JSONObject result = new JSONObject(prices(p.optString("cityCode")).toString());
			return result.put("isFirst", user.orders.isEmpty() ? 1 : 0);
		}
		case "order/create":
			return create(user, p);
		case "order/list": {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject order : user.orders) {
				if (!p.has("status") || order.getInt("status") == p.optInt("status"))
					list.add(order);
			}
			return obj("list", page(list, p));
		}
		case "order/detail":
			return find(user.orders, p.optInt("id"), "订单不存在");
		case "order/cancel": {
			JSONObject order = find(user.orders, p.optInt("id"), "订单不存在");
			if (order.getInt("status") > 1)
				throw new Fail(10007, "订单当前状态不能取消");
			order.put("status", 9);
			user.cents += cents(order.getString("total"));
			return obj("total", money(user.cents));
		}
		case "order/comment": {
			JSONObject order = find(user.orders, p.optInt("id"), "订单不存在");
			if (order.getInt("status") != 4 || order.getInt("iscomment") == 1)
				throw new Fail(10007, "该订单不能评价");
			order.put("comment", obj("content", p.optString("content"), "fwPoint", p.optInt("fwPoint"), "smPoint", p.optInt("smPoint"),
					"tdPoint", p.optInt("tdPoint"), "pic", p.optString("pic")));
			order.put("iscomment", 1);
			return new JSONObject();
		}
		case "point/buy": {
			JSONObject item = find(list(data.getJSONArray("shop")), p.optInt("id"), "物品不存在");
			if (user.points < item.getInt("point"))
				throw new Fail(10009, "积分不足");
			user.points -= item.getInt("point");
			user.pointRecords.add(0, obj("id", nextId++, "title", item.getString("title"), "point", item.getInt("point"),
					"create_at", now(), "nid", "P" + LocalDateTime.now().format(STAMP) + String.format("%04d", nextId++)));
			return obj("point", user.points);
		}
		case "point/history":
			return obj("list", page(user.pointRecords, p));
		case "point/convert": {
			double asked;
			try {
				asked = Double.parseDouble(p.optString("point").trim());
			} catch (NumberFormatException e) {
				asked = 0;
			}
			int points = (int) asked;
			if (points <= 0 || points != asked)
				throw new Fail(10004, "请输入有效的兑换积分数量");
			if (points > user.cents)
				throw new Fail(10008, "洗车币不足");
			user.cents -= points;
			user.points += points;
			return obj("total", money(user.cents), "point", user.points);
		}
		case "recharge": {
			JSONObject option = null;
			JSONArray options = data.getJSONArray("recharges");
			for (int i = 0; i < options.length(); i++) {
				if (options.getJSONObject(i).getString("price").equals(p.optString("price")))
					option = options.getJSONObject(i);
			}
			if (option == null)
				throw new Fail(10004, "充值金额无效");
			if (!Payment.pay(option.getString("price"), p.optInt("source")))
				throw new Fail(20001, "支付未完成");
			user.cents += cents(option.getString("price")) + cents(option.getString("addPrice"));
			user.recharges.add(0, obj("nid", "R" + LocalDateTime.now().format(STAMP) + String.format("%04d", nextId++), "total", option.getString("price"),
					"source", p.optInt("source"), "create_at", now()));
			return obj("total", money(user.cents));
		}
		case "recharge/history":
			return obj("list", page(user.recharges, p));
		}
		return null;
	}

	private JSONObject create(User user, JSONObject p) throws Exception {
		String cityCode = p.optString("cityCode");
		JSONObject prices = prices(cityCode);
		int open = open(cityCode);
		if (open >= data.getJSONObject("cities").getJSONObject(cityCode).getInt("capacity"))
			throw new Fail(10007, "附近洗车员繁忙，请稍后下单");
		JSONObject car = find(user.cars, p.optInt("carId"), "请选择有效的车辆信息");
		JSONObject services = data.getJSONObject("services");
		long total = cents(prices.getString("xcdqPrice"));
		String fuwu = services.getString("xc");
		String[][] options = { { "cleanTire", "ct" }, { "cleanIn", "ns" }, { "cleanDl", "dl" } };
		for (String[] option : options) {
			if (p.optInt(option[0]) == 1) {
				total += cents(prices.getString(option[1] + "dqPrice"));
				fuwu += "、" + services.getString(option[1]);
			}
		}
		if (user.cents < total)
			throw new Fail(10008, "洗车币不足");
		user.cents -= total;
		int id = nextId++;
		JSONObject order = obj("id", id, "sn", LocalDateTime.now().format(STAMP) + String.format("%04d", id), "status", 0,
				"addr", p.optString("addr"), "cityCode", cityCode, "lon", p.optDouble("lon", 0), "lat", p.optDouble("lat", 0),
				"remark", p.optString("remark"), "xcyNum", p.optString("xcyNum"), "carId", car.getInt("id"),
				"carInfo", car.getString("carNum") + " " + car.getString("fullName"), "fuwu", fuwu, "total", money(total),
				"isFirst", user.orders.isEmpty() ? 1 : 0, "photos", p.has("photos") ? p.getJSONArray("photos") : new JSONArray(),
				"yuji_at", yuji(open), "create_at", now(), "send_at", "", "start_at", "", "over_at", "", "pic_before", "",
				"pic_after", "", "xcytell", "", "kefutell", data.getString("kefu"), "iscomment", 0);
		user.orders.add(0, order);
		orders.put(id, order);
		return obj("id", id, "sn", order.getString("sn"), "total", money(user.cents));
	}

	private JSONObject next(int id) throws Exception {
		JSONObject order = orders.get(id);
		if (order == null)
			throw new Fail(10006, "订单不存在");
		switch (order.getInt("status")) {
		case 0:
			JSONArray cleaners = data.getJSONArray("cleaners");
			order.put("xcytell", cleaners.getString((id - 1) % cleaners.length())).put("send_at", now());
			break;
		case 1:
			break;
		case 2:
			order.put("start_at", now()).put("pic_before", data.getJSONObject("photos").getString("before"));
			break;
		case 3:
			order.put("over_at", now()).put("pic_after", data.getJSONObject("photos").getString("after"));
			break;
		default:
			throw new Fail(10007, "订单已结束");
		}
		return order.put("status", order.getInt("status") + 1);
	}

	private JSONObject upload(byte[] body) throws Exception {
		if (body.length == 0)
			throw new Fail(10004, "图片为空");
		String name = "u" + nextId++ + ".jpg";
		images.put(name, body);
		return obj("url", url + "images/" + name);
	}

	private synchronized byte[] image(String name) throws Exception {
		String color = data.getJSONObject("images").optString(name, null);
		if (!images.containsKey(name) && color != null) {
			BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = image.getGraphics();
			g.setColor(Color.decode(color));
			g.fillRect(0, 0, 320, 160);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", out);
			images.put(name, out.toByteArray());
		}
		return images.get(name);
	}

	private JSONObject car(int id, JSONObject p) throws Exception {
		JSONObject brand = find(list(data.getJSONArray("brands")), p.optInt("brandId"), "车系不存在");
		JSONObject series = find(list(brand.getJSONArray("models")), p.optInt("seriesId"), "车系不存在");
		if (p.optString("nickName").trim().isEmpty() || p.optString("carNum").trim().isEmpty() || p.optString("color").trim().isEmpty())
			throw new Fail(10004, "车辆信息不完整");
		return obj("id", id, "nickName", p.optString("nickName").trim(), "carNum", p.optString("carNum").trim(),
				"color", p.optString("color").trim(), "sex", p.optInt("sex", 1), "pic", p.optString("pic"),
				"brandId", brand.getInt("id"), "brandName", brand.getString("name"), "seriesId", series.getInt("id"),
				"seriesName", series.getString("name"), "fullName", brand.getString("name") + " " + series.getString("name"));
	}

	private JSONObject prices(String cityCode) throws Exception {
		JSONObject city = data.getJSONObject("cities").optJSONObject(cityCode);
		if (city == null)
			throw new Fail(10007, "该城市暂未开通服务");
		return city.getJSONObject("prices");
	}

	private int open(String cityCode) throws Exception {
		int open = 0;
		for (JSONObject order : orders.values()) {
			if (order.getString("cityCode").equals(cityCode) && order.getInt("status") < 4)
				open++;
		}
		return open;
	}

	private String yuji(int open) throws Exception {
		return LocalDateTime.now().plusMinutes(data.getInt("serviceMinutes") + open * data.getInt("queueMinutes")).format(TIME);
	}

	private static User login(User user) {
		if (user == null)
			throw new Fail(10003, "请先登录");
		return user;
	}

	private static JSONObject find(List<JSONObject> list, int id, String missing) throws Exception {
		for (JSONObject item : list) {
			if (item.getInt("id") == id)
				return item;
		}
		throw new Fail(10006, missing);
	}

	private static List<JSONObject> list(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	private static JSONArray page(List<JSONObject> list, JSONObject p) {
		int from = Math.max(0, p.optInt("pageNum")) * PAGE;
		return new JSONArray(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
	}

	private static JSONObject obj(Object... pairs) throws Exception {
		JSONObject object = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2)
			object.put((String) pairs[i], pairs[i + 1]);
		return object;
	}

	private static JSONObject ok(JSONObject data) throws Exception {
		return obj("error_code", 0, "data", data);
	}

	private static JSONObject error(int code, String message) throws Exception {
		return obj("error_code", code, "error_message", message);
	}

	private static long cents(String money) {
		return Math.round(Double.parseDouble(money) * 100);
	}

	private static String money(long cents) {
		return String.format("%d.%02d", cents / 100, cents % 100);
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
