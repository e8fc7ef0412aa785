/*
 * Sends a single SOAP 1.1 operation, customerMain, whose one parameter is a JSON string. getData
 * builds the request and getCommon posts it, returning the response body, or null when the call
 * fails or the response is empty.
 */
package com.quavovel.baidumap.net;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName : WebService
 */
public class WebService {

	private static final String TAG = "WebService";

	  private static final String serviceURL = "http://203.0.113.10:8080/appApi/services/customerService";

	private static final String serviceNameSpace = "http://controller.service.example/";

	/**
	 * The SOAPAction is the namespace followed by interfaceName, so this name must match the
	 * operation the request was built for. IOException and XmlPullParserException are printed and
	 * yield null, so callers need a null check.
	 */
	private static SoapObject getCommon(SoapObject request, String interfaceName) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.bodyOut = request;
		envelope.dotNet = true;

		// 设置自定义序列化对象，解决Base64数据无法传递的问题
		new MarshalBase64().register(envelope);
		// 实例化HttpTransportSE
		HttpTransportSE ht = new HttpTransportSE(serviceURL);
		try {
			ht.call(serviceNameSpace + interfaceName, envelope);
			if (envelope.getResponse() != null) {
				// 通过SoapObject读取返回结果对象
				return (SoapObject) envelope.bodyIn;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static SoapObject getData(String jsonData) {
		String methodName = "customerMain";
		SoapObject request = new SoapObject(serviceNameSpace, methodName);
		// 设置调用方法的参数，有几个设置几个

		request.addProperty("param", jsonData);

		return getCommon(request, methodName);

	}
}
