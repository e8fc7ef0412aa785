/*
 * Client for a SOAP 1.1 service whose operation names come from the shared Constant.methodName
 * table. Each public request method builds a SoapObject named methodName[index] and adds its
 * properties. All of them except getUserLogin then add a jm signature, computed by secretStr from
 * a chosen subset of the arguments in a fixed order. The request and the same index go to
 * getCommon, which makes the blocking HTTP call and returns the response body, or null on I/O or
 * parse errors or an empty response. Apart from static constants, no state is kept between calls.
 */
package com.quavovel.baidumap.net;

import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.model.SettingElement;
import com.quavovel.baidumap.util.SystemUtil;

import java.io.IOException;
import java.util.Calendar;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName : WebService2
 */
public class WebService2 {
	private static final String TAG = "WebService";
	private static final String serviceURL = "http://api.gps-service.example/";
	private static final String serviceNameSpace = "http://tempuri.org/";

	// 将参数以&拼接并加上签名盐，取SHA1大写作为校验值
	public static String secretStr(String[] strs){
		// Example: strs {"a","b"} hashes a&b& followed by the salt. Every element, including the
		// last, is followed by &, so an empty array hashes the salt alone, and a null element adds
		// the text null through string concatenation. The digest depends on element order, so
		// reordering an array changes jm.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strs.length; i++) {
			sb.append(strs[i]+"&");
		}
		sb.append("SIGN_SALT_PLACEHOLDER");
		// The digest comes from SystemUtil.jdkSha1 and is written to standard output, then
		// returned upper-cased.
		String jm = SystemUtil.jdkSha1(sb.toString());
		System.out.println("jm:"+jm.toUpperCase());
		return jm.toUpperCase();
	}

	/**
	 * The only request here with no jm property. method indexes Constant.methodName, so an index
	 * past its end throws ArrayIndexOutOfBoundsException before any network call.
	 */
	public static SoapObject getUserLogin(String userData, String pwdData, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("UserName", userData);
		request.addProperty("PassWord", pwdData);
		return getCommon(request, method);
	}

	public static SoapObject getData(SettingElement se, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("pageSize", se.getPageSize());
		request.addProperty("currentPage", se.getCurrentPage());
		request.addProperty("VipID", se.getVipID());
		request.addProperty("order", se.getOrder());
		request.addProperty("search", se.getSearch());
		// The signature order (VipID, pageSize, currentPage, order, search) differs from the order
		// the properties are added; jm follows this array, not the property list.
		String[] strs = {se.getVipID(),se.getPageSize(),se.getCurrentPage(),se.getOrder(),se.getSearch()};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getCityList(Car car, String dateTime, int method) {
		// dateTime must hold start and end separated by a comma: "s,e" gives starttime s and
		// endtime e, and extra fields are ignored. Input with no comma, or with nothing after it
		// (split drops trailing empty strings), makes msgs[1] throw
		// ArrayIndexOutOfBoundsException.
		String[] msgs = dateTime.split(",");
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		String starttime = msgs[0];
		String endtime = msgs[1];
		request.addProperty("sn", car.getSn());
		request.addProperty("timestart", starttime);
		request.addProperty("timeend", endtime);
		String[] strs = {car.getSn(),starttime,endtime};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getTrackMessage(String sn, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sn", sn);
		// The signature covers sn alone.
		String[] strs = {sn};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getAddressMessage(String latitude, String longitude,  int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("lat", latitude);
		request.addProperty("lng", longitude);
		// Signed in the order latitude, longitude, matching the order of the lat and lng
		// properties.
		String[] strs = {latitude,longitude};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	/**
	 * The caller names the request with methodName[method], and here the SOAPAction is the
	 * namespace plus that same name, so both must use one index. Every envelope gets dotNet set
	 * and MarshalBase64 registered. bodyIn is returned only when getResponse is non-null;
	 * IOException and XmlPullParserException are printed and give null.
	 */
	private static SoapObject getCommon(SoapObject request, int method) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		// 解决Base64的无法序列化
		new MarshalBase64().register(envelope);
		HttpTransportSE ht = new HttpTransportSE(serviceURL);
		try {
			ht.call(serviceNameSpace + Constant.methodName[method], envelope);
			if (envelope.getResponse() != null) {
				return (SoapObject) envelope.bodyIn;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static SoapObject sendCommand(String name, String sn, String comm, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("name", name);
		request.addProperty("sn", sn);
		request.addProperty("comm", comm);

		// The signature covers name, sn and comm in the same order as the properties.
		String[] strs = {name,sn,comm};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getAutoFh(String cname, String sn, String comm, String isSend, String spro, String cpro, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("cname", cname);
		request.addProperty("sn", sn);
		request.addProperty("comm", comm);
		request.addProperty("isSend", isSend);
		request.addProperty("spro", spro);
		request.addProperty("cpro", cpro);

		// All six arguments are signed, in parameter order.
		String[] strs = {cname,sn,comm,isSend,spro,cpro};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);

		return getCommon(request, method);
	}

	public static SoapObject getFence(String tid, String sn, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("t_id", tid);
		request.addProperty("sn", sn);

		String[] strs = {tid,sn};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject updateFence(String tid, String latitude, String longitude, String radius, String aco, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("t_id", tid);
		request.addProperty("lat", latitude);
		request.addProperty("lon", longitude);
		request.addProperty("rad", radius);
		request.addProperty("aco", aco);
		// All five values are signed in parameter order, under the property keys t_id, lat, lon,
		// rad and aco.
		String[] strs = {tid,latitude,longitude,radius,aco};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);

		return getCommon(request, method);
	}

	public static SoapObject insertFence(String tid, String tel, String email, String type, String vip_id, String sn, String tname, String alert, String i, String rad, String lon, String lat, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("t_id", tid);
		request.addProperty("tel", tel);
		request.addProperty("email", email);
		request.addProperty("typ", type);
		request.addProperty("vip_id", vip_id);
		request.addProperty("sn", sn);
		request.addProperty("tname", tname);
		request.addProperty("aco", alert);
		request.addProperty("i", i);
		request.addProperty("rad", rad);
		request.addProperty("lon", lon);
		request.addProperty("lat", lat);
		// Of the twelve properties, only lon and lat feed the signature; tel, email, sn and the
		// rest are sent unsigned.
		String[] strs = {lon,lat};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject addTerminal(String snValue, String vipId, String tname, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sn", snValue);
		request.addProperty("vip_id", vipId);
		request.addProperty("tname", tname);
		String[] strs = {snValue,vipId,tname};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject addVip(String user, String password, String email, String tel, String domain, String ip) {
		// The operation index is fixed at 12 rather than passed in, and the same 12 must be given
		// to getCommon below.
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[12]);
		request.addProperty("username", user);
		request.addProperty("password", password);
		request.addProperty("email", email);
		request.addProperty("tel", tel);
		request.addProperty("domain", domain);
		request.addProperty("ip", ip);
		String[] strs = {user,password,email,tel,domain,ip};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, 12);
	}

	public static SoapObject upter(String sn, String tel, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sn", sn);
		request.addProperty("tel", tel);

		String[] strs = {sn,tel};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject upInfo(String t_id, String tname, String sim, String simpwd, String chepai, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("t_id", t_id);
		// Sent under the key tName; the signature uses the same tname value in second place.
		request.addProperty("tName", tname);
		request.addProperty("sim", sim);
		request.addProperty("simpwd", simpwd);
		request.addProperty("chepai", chepai);
		String[] strs = {t_id,tname,sim,simpwd,chepai};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject upChange(String sn, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sn", sn);
		String[] strs = {sn};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getJz(String t_id, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("t_id", t_id);
		String[] strs = {t_id};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject addinfophone(String vip_id, String contents, int method){
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", vip_id);
		request.addProperty("contents", contents);
		String[] strs = {vip_id,contents};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getChildId(String vip_id, int method){
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", vip_id);
		String[] strs = {vip_id};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject transferTerminal(String tid, String vipId, int method) {
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", vipId);
		request.addProperty("t_id", tid);
		// Parameters come as tid, vipId, but both the properties and the signature put vipId
		// first.
		String[] strs = {vipId,tid};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject addChildVip(String vname, String md5pwd, String vemail, String vtel,  String domain,
	                                     String lastIP, String parent) {
		// Indices 20 through 37 are hard-coded, one per method from here to the end of the class,
		// and must stay aligned with the entries of Constant.methodName.
		int method = 20;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("username", vname);
		request.addProperty("password", md5pwd);
		request.addProperty("email", vemail);
		request.addProperty("tel", vtel);
		request.addProperty("domain", domain);
		request.addProperty("ip", lastIP);
		request.addProperty("parent", parent);
		// The password is sent and signed exactly as passed; nothing here hashes it.
		String[] strs = {vname,md5pwd,vemail,vtel,domain,lastIP,parent};
		String str = secretStr(strs);
		request.addProperty("jm", str);
		return getCommon(request, method);
	}

	public static SoapObject addLonLat(String lon, String lat) {
		int method = 21;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("lon", lon);
		request.addProperty("lat", lat);
		String[] strs = {lon,lat};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}
	
	public static SoapObject feedback(String sn, String cname) {
		int method = 22;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sn", sn);
		request.addProperty("cName", cname);
		String[] strs = {sn,cname};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject selTerm(String search, String userID) {
		int method = 23;

		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("search", search);
		request.addProperty("vip_id", userID);
		String[] strs = {search,userID};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getAddress(String lat, String lon, String info) {
		int method = 24;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("lat", lat);
		request.addProperty("lon", lon);
		request.addProperty("info", info);
		// Prints the current hour of day; that value is not added to the request or the signature.
		System.out.println(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		String[] strs = {lat,lon,info};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getSleep(String sn) {
		int method = 25;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sn", sn);
		String[] strs = {sn};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getPushState(String vipId) {
		int method = 26;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", vipId);
		String[] strs = {vipId};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject setPushState(String type, String vipId) {
		int method = 27;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		// type is sent under the key kg and signed first.
		request.addProperty("kg", type);
		request.addProperty("vip_id", vipId);
		String[] strs = {type,vipId};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject updateCarId(String sn, int carid) {
		int method = 28;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sn", sn);
		request.addProperty("car_id", carid);
		// carid goes out as an int property but is signed as its decimal string; for example, 7
		// becomes "7" in the array.
		String[] strs = {sn,String.valueOf(carid)};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getAlarmState(String vipId) {
		int method = 29;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", vipId);
		String[] strs = {vipId};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject setAlarmState(String sn) {
		int method = 30;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sn", sn);
		String[] strs = {sn};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject callSleep(String sim, String str) {
		int method = 31;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("Mobile", sim);
		request.addProperty("Content", str);
		// Only sim is signed; the Content text is sent unsigned.
		String[] strs = {sim};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject ad_road(String vipId) {
		int method = 32;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", vipId);
		String[] strs = {vipId};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject ad_content(String vipId) {
		int method = 33;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", vipId);
		String[] strs = {vipId};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject appPay(String vip_id, String sn, String order_id, String buyerName, String type,
								  String price,String years,String sim) {
		int method = 34;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", vip_id);
		request.addProperty("sn", sn);
		request.addProperty("order_id", order_id);
		request.addProperty("buyername", buyerName);
		request.addProperty("type", type);
		request.addProperty("price", price);
		request.addProperty("years", years);
		request.addProperty("sim", sim);
		// bz is always the literal android.
		request.addProperty("bz", "android");
		// Only order_id is signed; price, years, sim and the other fields are sent unsigned.
		String[] strs = {order_id};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject CardPrice(String sim) {
		int method = 35;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("sim", sim);
		String[] strs = {sim};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getMessageList(String userID,int currentPage, int pageSize) {
		int method = 36;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", userID);
		// page and rowcount go out as int properties that the signature doesn't cover; only userID
		// is signed.
		request.addProperty("page", currentPage);
		request.addProperty("rowcount", pageSize);
		String[] strs = {userID};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}

	public static SoapObject getRechargeList(String userID,int currentPage, int pageSize) {
		// Same request shape as getMessageList; only the operation index, 37, differs.
		int method = 37;
		SoapObject request = new SoapObject(serviceNameSpace, Constant.methodName[method]);
		request.addProperty("vip_id", userID);
		request.addProperty("page", currentPage);
		request.addProperty("rowcount", pageSize);
		String[] strs = {userID};
		String jm = secretStr(strs);
		request.addProperty("jm", jm);
		return getCommon(request, method);
	}
}
