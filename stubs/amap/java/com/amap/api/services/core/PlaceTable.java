// Part of the AMap SDK stand-in (no SDK counterpart): the small table of places that the
// stand-in geocoder and place search answer from, in place of AMap's servers.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlaceTable {
	public static final List<PoiItem> PLACES = Arrays.asList(
			place("天安门广场", "北京市东城区东长安街", "北京市", "010", 39.9055, 116.3976),
			place("北京西站", "北京市丰台区莲花池东路118号", "北京市", "010", 39.8949, 116.3220),
			place("三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", "010", 39.9346, 116.4551),
			place("岳麓书院", "长沙市岳麓区麓山南路", "长沙市", "0731", 28.1823, 112.9372),
			place("五一广场", "长沙市芙蓉区五一大道", "长沙市", "0731", 28.1960, 112.9770),
			place("长沙火车站", "长沙市芙蓉区车站中路", "长沙市", "0731", 28.1946, 113.0133),
			place("橘子洲", "长沙市岳麓区橘子洲头", "长沙市", "0731", 28.1750, 112.9600),
			place("人民广场", "上海市黄浦区人民大道", "上海市", "021", 31.2304, 121.4737),
			place("外滩", "上海市黄浦区中山东一路", "上海市", "021", 31.2400, 121.4900),
			place("上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "021", 31.1944, 121.3206),
			place("广州塔", "广州市海珠区阅江西路222号", "广州市", "020", 23.1065, 113.3245),
			place("北京路步行街", "广州市越秀区北京路", "广州市", "020", 23.1255, 113.2690));

	private static PoiItem place(String name, String address, String city, String cityCode, double lat, double lon) {
		return new PoiItem(new LatLonPoint(lat, lon), name, address, city, cityCode);
	}

	/**
	 * Returns the closest fixed place however far away the point is, and null only for an empty
	 * table. Distance is in squared degrees with longitude differences scaled by cos(latitude): at
	 * latitude 60, one degree of longitude counts as half.
	 */
	public static PoiItem nearest(LatLonPoint point) {
		PoiItem nearest = null;
		double best = Double.MAX_VALUE;
		for (PoiItem place : PLACES) {
			double dLat = place.getLatLonPoint().getLatitude() - point.getLatitude();
			double dLon = (place.getLatLonPoint().getLongitude() - point.getLongitude()) * Math.cos(Math.toRadians(point.getLatitude()));
			double distance = dLat * dLat + dLon * dLon;
			if (distance < best) {
				best = distance;
				nearest = place;
			}
		}
		return nearest;
	}

	/** Places in the city (“长沙市” or “长沙”; null or empty for all) whose name or address contains the keyword. */
	public static ArrayList<PoiItem> search(String keyword, String city) {
		ArrayList<PoiItem> found = new ArrayList<PoiItem>();
		String key = keyword == null ? "" : keyword;
		for (PoiItem place : PLACES) {
			boolean inCity = city == null || city.isEmpty() || place.getCityName().equals(city) || place.getCityName().equals(city + "市");
			if (inCity && (place.getTitle().contains(key) || place.getSnippet().contains(key))) {
				found.add(place);
			}
		}
		return found;
	}
}
