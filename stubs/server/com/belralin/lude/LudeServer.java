// Stand-in for the app's backend (http://203.0.113.10/lude/...), which no machine here can reach: a small
// HTTP server on 127.0.0.1 with its content from stubs/server/data.json and the readings it is sent kept in
// memory. It serves one user (userId is accepted and not used). The JVM's http.proxyHost/http.proxyPort send
// the app's http:// requests here; the request line then carries the whole URL and this server matches its path.
package com.belralin.lude;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LudeServer {
	private static final String BASE = "http://203.0.113.10";
	private final Gson gson = new Gson();
	private JsonObject content;
	private HttpServer server;
	/** Readings sent to the server, in memory: each a map of the bean field names. */
	private final List<Map<String, Object>> bloodPressures = new ArrayList<>();
	private final List<Map<String, Object>> bloodGlucoses = new ArrayList<>();

	public int start() throws IOException {
		content = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
				StandardCharsets.UTF_8), JsonObject.class);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = params(ex.getRequestURI().getRawQuery());
		p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		try {
			if (path.startsWith("/lude/upload/")) {
				send(ex, "image/png", Files.readAllBytes(Paths.get("stubs/server/upload.png")));
			} else if (path.endsWith(".jsp") || path.endsWith("Detail.htm") || path.endsWith("Intro.htm")
					|| path.endsWith("seekDoctor/index.htm")) {
				send(ex, "text/html; charset=UTF-8", ("<html><body>" + page(path, p) + "</body></html>")
						.getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, "application/json; charset=UTF-8", gson.toJson(answer(path, p)).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(ex, "application/json; charset=UTF-8", gson.toJson(result(0, "参数错误：" + e.getMessage(), null))
					.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The JSON endpoints. */
	private Map<String, Object> answer(String path, Map<String, String> p) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		switch (name) {
		case "getBloodPressureIndexApp.htm": {
			List<Map<String, Object>> list = newestFirst(bloodPressures);
			return list.isEmpty() ? result(0, "暂无血压数据", null) : result(1, "成功", list.get(0));
		}
		case "insertBloodPressure.htm": {
			Map<String, Object> r = new LinkedHashMap<>();
			int close, open, pulse;
			try {
				close = Integer.parseInt(p.get("bloodPressureClose").trim());
				open = Integer.parseInt(p.get("bloodPressureOpen").trim());
				pulse = Integer.parseInt(p.get("pulse").trim());
			} catch (RuntimeException e) {
				return result(0, "血压数据不正确", null);
			}
			r.put("pulse", pulse);
			r.put("bloodPressureClose", close);
			r.put("bloodPressureOpen", open);
			r.put("healthNumber", Math.max(0, 100 - Math.abs(close - 120) - Math.abs(open - 80)));
			r.put("measureTime", measureTime(p));
			bloodPressures.add(r);
			return result(1, "血压数据已保存", null);
		}
		case "getBloodPressureHisApp.htm": {
			List<Map<String, Object>> list = newestFirst(bloodPressures);
			return list.isEmpty() ? result(0, "暂无血压数据", null) : result(1, "成功", list);
		}
		case "insertBloodGlucose.htm": {
			double value;
			try {
				value = Double.parseDouble(p.get("bloodGlucoseValue").trim());
			} catch (RuntimeException e) {
				return result(0, "血糖数据不正确", null);
			}
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("bloodGlucoseId", bloodGlucoses.size() + 1);
			r.put("bloodGlucoseValue", value);
			r.put("measureTime", measureTime(p));
			r.put("state", value < 3.9 ? 1 : value <= 7.8 ? 2 : 3);
			bloodGlucoses.add(r);
			return result(1, "血糖数据已保存", null);
		}
		case "getBloodGlucoseHisLineChart.htm": {
			List<Map<String, Object>> list = newestFirst(inRange(p));
			int startNo = p.containsKey("startNo") ? Integer.parseInt(p.get("startNo")) : 0;
			int pageSize = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : list.size();
			list = list.subList(Math.min(startNo, list.size()), Math.min(startNo + pageSize, list.size()));
			if (list.isEmpty()) {
				return result(0, "暂无血糖数据", null);
			}
			Map<String, List<Map<String, Object>>> years = new LinkedHashMap<>();
			for (Map<String, Object> r : list) {
				years.computeIfAbsent(((String) r.get("measureTime")).substring(0, 4), y -> new ArrayList<>()).add(r);
			}
			List<Map<String, Object>> data = new ArrayList<>();
			for (Map.Entry<String, List<Map<String, Object>>> e : years.entrySet()) {
				Map<String, Object> year = new LinkedHashMap<>();
				year.put("yearTime", e.getKey());
				year.put("bloodGlucoseList", e.getValue());
				data.add(year);
			}
			return result(1, "成功", data);
		}
		case "getBloodGlucoseMinAndMaxDate.htm": {
			List<Map<String, Object>> list = newestFirst(bloodGlucoses);
			if (list.isEmpty()) {
				return result(0, "暂无血糖数据", null);
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("min", time(list.get(list.size() - 1)).getTime());
			data.put("max", time(list.get(0)).getTime());
			return result(1, "成功", data);
		}
		case "insertRiskEvalUserInfo.htm":
			return riskEval(p);
		case "getArticleInfoByList.htm": {
			JsonArray articles = content.getAsJsonArray("articles");
			int pageSize = Integer.parseInt(p.get("pageSize"));
			int from = (Integer.parseInt(p.get("pageNo")) - 1) * pageSize;
			JsonArray data = new JsonArray();
			for (int i = from; i < Math.min(from + pageSize, articles.size()); i++) {
				data.add(pick(articles.get(i).getAsJsonObject(), "articleId", "title", "summary", "picUrl"));
			}
			return data.size() == 0 ? result(0, "暂无资讯", null) : result(1, "成功", data);
		}
		case "getBannerInfoList.htm":
			return result(1, "成功", content.getAsJsonArray("banners"));
		case "getSeekDoctorLoginOrReg.htm":
			return result(1, BASE + "/lude/app/seekDoctor/index.htm?telephone="
					+ URLEncoder.encode(p.getOrDefault("telephoe", ""), StandardCharsets.UTF_8), null);
		case "getMedicationCatalogList.htm": {
			String superior = p.getOrDefault("superiorCatalogId", "0");
			JsonArray data = new JsonArray();
			for (JsonElement c : content.getAsJsonArray("catalogs")) {
				JsonObject catalog = c.getAsJsonObject().deepCopy();
				if (catalog.get("superior_catelog_id").getAsString().equals(superior)) {
					if ("2".equals(catalog.get("catalog_level").getAsString())) {
						catalog.addProperty("count", String.valueOf(medications("", catalog.get("catalog_id").getAsString()).size()));
					}
					data.add(catalog);
				}
			}
			return data.size() == 0 ? result(0, "暂无药品分类", null) : result(1, "成功", data);
		}
		case "getMedicationInfoSearch.htm": {
			JsonArray data = new JsonArray();
			for (JsonObject m : medications(p.getOrDefault("medicationName", ""), p.get("catalogId"))) {
				data.add(pick(m, "medication_id", "medication_name", "price", "company", "image_url"));
			}
			return data.size() == 0 ? result(0, "没有找到相关药品", null) : result(1, "成功", data);
		}
		default:
			return result(0, "没有此接口", null);
		}
	}

	/** The HTML pages. */
	private String page(String path, Map<String, String> p) {
		if (path.endsWith("getArticleInfoDetail.htm")) {
			JsonObject a = find("articles", "articleId", p.get("articleId"));
			return a == null ? "<p>文章不存在</p>" : "<h2>" + a.get("title").getAsString() + "</h2><p>" + a.get("content").getAsString() + "</p>";
		}
		if (path.endsWith("seekDoctor/index.htm")) {
			return "<h2>专家咨询</h2><p>手机号：" + p.getOrDefault("telephone", "") + "</p><p>请描述您的症状，医生将尽快回复。</p>";
		}
		if (path.endsWith("bloodGlucosePieCharts.jsp")) {
			int[] counts = new int[4];
			for (Map<String, Object> r : inRange(p)) {
				counts[(Integer) r.get("state")]++;
			}
			return "<h3>血糖分布 " + p.get("startTime") + " ~ " + p.get("endTime") + "</h3><p>偏低：" + counts[1]
					+ "次</p><p>正常：" + counts[2] + "次</p><p>偏高：" + counts[3] + "次</p>";
		}
		if (path.endsWith("bloodGlucoseResult.jsp")) {
			List<Map<String, Object>> list = newestFirst(inRange(p));
			StringBuilder rows = new StringBuilder("<h3>血糖记录</h3><table>");
			for (int i = list.size() - 1; i >= 0; i--) {
				rows.append("<tr><td>").append(list.get(i).get("measureTime")).append("</td><td>")
						.append(list.get(i).get("bloodGlucoseValue")).append(" mmol/L</td></tr>");
			}
			return rows.append("</table>").toString();
		}
		JsonObject m = find("medications", "medication_id", p.get("medicationId"));
		if (m == null) {
			return "<p>药品不存在</p>";
		}
		if (path.endsWith("getMedicationIntro.htm")) {
			return "<h2>" + m.get("medication_name").getAsString() + "</h2><img src=\"" + m.get("image_url").getAsString()
					+ "\"/><p>" + m.get("company").getAsString() + "</p><p>￥" + m.get("price").getAsString() + "</p><p>"
					+ m.get("summary").getAsString() + "</p>";
		}
		StringBuilder detail = new StringBuilder("<h2>用法用量</h2><p>" + m.get("usage").getAsString() + "</p>");
		for (Map.Entry<String, JsonElement> e : m.entrySet()) {
			if (!"usage".equals(e.getKey())) {
				detail.append("<p>").append(e.getKey()).append("：").append(e.getValue().getAsString()).append("</p>");
			}
		}
		return detail.toString();
	}

	/** Risk points as shared/NOTES.md §4 sets them. */
	private Map<String, Object> riskEval(Map<String, String> p) {
		int count;
		try {
			double age = Double.parseDouble(p.get("age"));
			double sbp = Double.parseDouble(p.get("SBP"));
			double height = Double.parseDouble(p.get("height")) / 100;
			double bmi = Double.parseDouble(p.get("weight")) / (height * height);
			double chol = Double.parseDouble(p.get("CHOL"));
			Double.parseDouble(p.get("DBP"));
			Double.parseDouble(p.get("BMP"));
			count = (age < 40 ? 0 : age < 50 ? 1 : age < 60 ? 2 : 3) + (sbp < 120 ? 0 : sbp < 140 ? 1 : sbp < 160 ? 2 : 3)
					+ (bmi < 24 ? 0 : bmi < 28 ? 1 : 2) + (chol < 5.2 ? 0 : chol < 6.2 ? 1 : 2)
					+ ("1".equals(p.get("smoking")) ? 2 : 0) + ("1".equals(p.get("DM")) ? 2 : 0) + ("男".equals(p.get("sex")) ? 1 : 0);
		} catch (RuntimeException e) {
			return result(0, "请填写正确的数字", null);
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("count", String.valueOf(count));
		data.put("result", count <= 3 ? "低危，请保持健康的生活方式。"
				: count <= 7 ? "中危，建议控制血压、体重和血脂，定期复查。" : "高危，建议尽快就医，在医生指导下干预。");
		return result(1, "成功", data);
	}

	private List<JsonObject> medications(String name, String catalogId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : content.getAsJsonArray("medications")) {
			JsonObject m = e.getAsJsonObject();
			if (m.get("medication_name").getAsString().contains(name)
					&& (catalogId == null || catalogId.isEmpty() || m.get("catalog_id").getAsString().equals(catalogId))) {
				list.add(m);
			}
		}
		return list;
	}

	private JsonObject find(String array, String key, String value) {
		for (JsonElement e : content.getAsJsonArray(array)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.add(k, from.get(k));
		}
		return o;
	}

	/** Glucose readings whose day lies between startTime and endTime (yyyy-MM-dd, inclusive; either may be empty). */
	private List<Map<String, Object>> inRange(Map<String, String> p) {
		String start = day(p.get("startTime")), end = day(p.get("endTime"));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> r : bloodGlucoses) {
			String d = ((String) r.get("measureTime")).substring(0, 10);
			if ((start == null || d.compareTo(start) >= 0) && (end == null || d.compareTo(end) <= 0)) {
				list.add(r);
			}
		}
		return list;
	}

	/** A query date, read leniently ("2026-0-16" is 2025-12-16), as yyyy-MM-dd; null when empty. */
	private static String day(String s) {
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return f.format(f.parse(s.trim()));
		} catch (ParseException e) {
			throw new IllegalArgumentException(s);
		}
	}

	private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> readings) {
		List<Map<String, Object>> list = new ArrayList<>(readings);
		Collections.reverse(list);
		list.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("measureTime")).reversed());
		return list;
	}

	private static String measureTime(Map<String, String> p) {
		String t = p.get("measureTime");
		return t == null || t.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) : t;
	}

	private static Date time(Map<String, Object> r) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse((String) r.get("measureTime"));
		} catch (ParseException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, Object> result(int status, String msg, Object data) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", status);
		r.put("msg", msg);
		r.put("data", data);
		return r;
	}

	private static Map<String, String> params(String query) {
		Map<String, String> p = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				p.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
