/*
 * Builds and sends SOAP 1.1 requests to a single remote service for device commands, terminal and
 * fence settings, payments, login and password reset. Each public method fills a SoapObject whose
 * element and SOAPAction share the same namespace, usually adds a "jm" signature from secretStr
 * over one key field, and hands it to one of the two getCommon overloads. The int overload looks
 * the operation name up in Constant.methodName by index and uses the transport's default timeout,
 * while the String overload takes the name literally and sets a 10-second timeout. Every call
 * blocks until the reply arrives and yields the response SoapObject or null.
 */
package com.quavovel.baidumap.net;

import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.util.SystemUtil;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebService3 {

    /**
     * Every request goes to this one endpoint, whatever the operation.
     */
    private static final String serviceURL = "http://apiv3.gps-service.example/";
    /**
     * Serves both as the namespace of each request element and as the prefix of the SOAPAction
     * header, so changing it affects both at once.
     */
    private static final String serviceNameSpace = "http://tempuri.org/";
    private static final String TAG = "WebService";

    // Signs the parameters: each joined with "&", salted, SHA-1 hashed and upper-cased.
    public static String secretStr(String[] par) {
        // Every entry gets a trailing "&", the last one included: {"a","b"} becomes "a&b&"
        // followed by the salt, and a one-element array {"123"} becomes "123&" plus the salt. An
        // empty array hashes the salt alone, a null array throws at par.length, and a null entry
        // is appended as "null&" by string concatenation.
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < par.length; i++) {
            buff.append(par[i] + "&");
        }
        buff.append("YOUR_SIGNING_SALT");
        String jm = SystemUtil.jdkSha1(buff.toString());

        // Upper-casing makes the result the same whatever letter case jdkSha1 returns, so the
        // server must compare against upper-case text.
        return jm.toUpperCase();
    }

    /**
     * The index selects the operation name from Constant.methodName, so it must be inside that
     * array's bounds. The same entry must also match the element name the caller used when
     * building par, since each command method passes the same index for both.
     */
    private static SoapObject getCommon(SoapObject par, int method) {
        SoapSerializationEnvelope se = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        se.bodyOut = par;
        // dotNet makes ksoap2 write the request in the form .NET-style services expect, with the
        // namespace qualifying the parameters.
        se.dotNet = true;
        // Registering MarshalBase64 lets byte[] property values be written as base64 text; without
        // it such values could not be serialized.
        new MarshalBase64().register(se);
        // No timeout is given here, so this overload waits as long as the library default allows.
        HttpTransportSE ht = new HttpTransportSE(serviceURL);

        try {
            ht.call(serviceNameSpace + Constant.methodName[method], se);
            // A server fault is thrown by getResponse as a SoapFault, which extends IOException in
            // ksoap2, so it lands in the catch below and ends in null. Only a non-null response
            // returns bodyIn.
            if (se.getResponse() != null) {


                return (SoapObject) se.bodyIn;

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // Callers get null both on a failed call and on an empty response, and cannot tell the two
        // apart.
        return null;
    }

    /**
     * Same flow as the index-based overload, but the operation name is passed in literally and
     * prefixed with the namespace to form the SOAPAction.
     */
    private static SoapObject getCommon(SoapObject par, String method) {
        SoapSerializationEnvelope se = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        se.bodyOut = par;
        se.dotNet = true;
        new MarshalBase64().register(se);
        // The 10000 ms timeout means a slow server makes the call fail after about ten seconds and
        // return null.
        HttpTransportSE ht = new HttpTransportSE(serviceURL, 10000);

        try {
            ht.call(serviceNameSpace + method, se);
            if (se.getResponse() != null) {


                return (SoapObject) se.bodyIn;

            }

        } catch (IOException e) {
            e.printStackTrace();

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The command methods from here to commWorkModel use fixed indexes (44 to 50, then 52 to 54)
     * into Constant.methodName, so reordering that array changes which operation each one calls.
     */
    public static SoapObject commandRestart(String sn, String isSend) {
        int method = 44;
        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("issend", isSend);
        // The signature covers sn alone; issend and any other fields do not enter the hash.
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);
    }

    public static SoapObject commandOil(String sn, String type, String isSend) {
        int method = 45;
        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("type", type);
        par.addProperty("issend", isSend);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);
    }

    public static SoapObject commandEle(String sn, String type, String isSend) {
        int method = 46;
        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("type", type);
        par.addProperty("issend", isSend);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);
    }

    public static SoapObject commUpStat(String sn, String name, String parValue) {
        int method = 47;
        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("name", name);
        // The caller's parValue is sent under the key "par".
        par.addProperty("par", parValue);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);
    }

    public static SoapObject commShake(String sn, String parValue, String type, String isSend) {
        int method = 48;
        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("par", parValue);
        par.addProperty("type", type);
        par.addProperty("issend", isSend);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);
    }

    public static SoapObject commListener(String sn, String type, String isSend) {
        int method = 49;
        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("type", type);
        par.addProperty("issend", isSend);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);
    }

    public static SoapObject commSOS(String sn, String tel, String type, String isSend) {
        int method = 50;

        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("tel", tel);
        par.addProperty("type", type);
        par.addProperty("issend", isSend);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);
    }

    /**
     * Unlike the other command methods, this one sends no "issend" field.
     */
    public static SoapObject commUpTel(String sn, String tel, String type) {
        int method = 52;
        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("tel", tel);
        par.addProperty("type", type);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);
    }

    public static SoapObject selFeedback(String termID, String message) {
        int method = 53;

        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        // The terminal ID goes out under "sn" and the message under "cname", matching the keys the
        // service reads.
        par.addProperty("sn", termID);
        par.addProperty("cname", message);
        par.addProperty("jm", secretStr(new String[]{termID}));
        return getCommon(par, method);
    }

    public static SoapObject commWorkModel(String sn, String mode, String time, String isSend) {
        int method = 54;
        SoapObject par = new SoapObject(serviceNameSpace, Constant.methodName[method]);
        par.addProperty("sn", sn);
        par.addProperty("mode", mode);
        par.addProperty("time", time);
        par.addProperty("issend", isSend);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, method);

    }

    /**
     * Uses the literal operation "commXM" and, unlike the indexed commands, gets the 10-second
     * timeout.
     */
    public static SoapObject commSleep(String termID, String time, String type, String isSend) {


        String methodName = "commXM";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", termID);
        // The time value is sent under the generic key "par".
        par.addProperty("par", time);
        par.addProperty("type", type);
        par.addProperty("issend", isSend);
        par.addProperty("jm", secretStr(new String[]{termID}));
        return getCommon(par, methodName);

    }

    public static SoapObject getSleep(String termID) {

        String methodName = "selSDXM";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", termID);
        par.addProperty("jm", secretStr(new String[]{termID}));
        return getCommon(par, methodName);
    }

    /**
     * Only login sends no "jm" field, so nothing about it depends on secretStr.
     */
    public static SoapObject getUserLogin(String userName, String pwd, String domainName) {
        String methodName = "userLogin";

        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("username", userName);
        par.addProperty("password", pwd);
        par.addProperty("domain", domainName);
        return getCommon(par, methodName);


    }

    /**
     * The request is signed over vid.
     */
    public static SoapObject getTerminalList(String vid, String count, int page, String order, String search) {
        String methodName = "selTerListNoComm";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("vid", vid);
        par.addProperty("count", count);
        // page is an int and is added as an integer property, while count, order and search stay
        // strings.
        par.addProperty("page", page);
        par.addProperty("order", order);
        par.addProperty("search", search);
        par.addProperty("jm", secretStr(new String[]{vid}));
        return getCommon(par, methodName);

    }



    public static SoapObject upCarId(String sn, String name, String pass) {
        String methodName = "commUpCarID";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", sn);
        par.addProperty("name", name);
        par.addProperty("par", pass);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, methodName);
    }

    /**
     * Signed over vipID, which is sent under the key "vip_id".
     */
    public static SoapObject selWXBD(String vipID) {
        String methodName = "selWXBD";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("vip_id", vipID);
        par.addProperty("jm", secretStr(new String[]{vipID}));
        return getCommon(par, methodName);
    }

    public static SoapObject wxQRCode(String vipID, String types) {
        String methodName = "wxQRCode";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("vip_id", vipID);
        par.addProperty("types", types);
        par.addProperty("jm", secretStr(new String[]{vipID}));
        return getCommon(par, methodName);
    }

    public static SoapObject clientPayState(String sn) {
        String methodName = "clientPayState";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", sn);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, methodName);
    }

    /**
     * Nine fields are sent but the signature covers vip_id alone; order_id, price and the rest do
     * not affect "jm".
     */
    public static SoapObject clientPay(String vip_id, String sn, String order_id, String buyername, String type, String price, String years, String sim, String bz) {
        String methodName = "clientPay";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("vip_id", vip_id);
        par.addProperty("sn", sn);
        par.addProperty("order_id", order_id);
        par.addProperty("buyername", buyername);
        par.addProperty("type", type);
        par.addProperty("price", price);
        par.addProperty("years", years);
        par.addProperty("sim", sim);
        par.addProperty("bz", bz);
        par.addProperty("jm", secretStr(new String[]{vip_id}));
        return getCommon(par, methodName);
    }

    public static SoapObject selCS(String sn, String t_id) {
        String methodName = "selCS";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", sn);
        par.addProperty("t_id", t_id);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, methodName);

    }

    /**
     * Signed over t_id rather than sn, even though sn is also sent.
     */
    public static SoapObject upOrAddCS(String t_id, String vip_id, String sn, String tname, String iscs, String aco, String spe) {
        String methodName = "upOrAddCS";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", sn);
        par.addProperty("t_id", t_id);
        par.addProperty("vip_id", vip_id);
        par.addProperty("tname", tname);
        par.addProperty("iscs", iscs);
        par.addProperty("aco", aco);
        par.addProperty("spe", spe);
        par.addProperty("jm", secretStr(new String[]{t_id}));
        return getCommon(par, methodName);
    }

    /**
     * Sends the SIM number and SIM password in plain properties alongside the name and remark, all
     * signed over t_id alone.
     */
    public static SoapObject upTerInfo(String t_id, String tname, String sim, String simpwd, String bz) {
        String methodName = "upTerInfo";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("t_id", t_id);
        par.addProperty("tname", tname);
        par.addProperty("sim", sim);
        par.addProperty("simpwd", simpwd);
        par.addProperty("bz", bz);
        par.addProperty("jm", secretStr(new String[]{t_id}));
        return getCommon(par, methodName);
    }

    public static SoapObject selFence(String termID, String t_id) {
        String methodName = "selWL";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", termID);
        par.addProperty("t_id", t_id);
        par.addProperty("jm", secretStr(new String[]{termID}));
        return getCommon(par, methodName);
    }

    /**
     * aco and rad are ints, written as integer properties, while lon and lat are passed as
     * strings, so the caller chooses their text format.
     */
    public static SoapObject upFence(String t_id, int aco, int rad, String lon, String lat) {
        String methodName = "upWL";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("t_id", t_id);
        par.addProperty("aco", aco);
        par.addProperty("rad", rad);
        par.addProperty("lon", lon);
        par.addProperty("lat", lat);
        par.addProperty("jm", secretStr(new String[]{t_id}));
        return getCommon(par, methodName);
    }

    /**
     * Signed over t_id while also carrying sn, vip_id and contact details.
     */
    public static SoapObject remindMe(String t_id, String tel, String email, String vip_id, String sn, String tname, String isexist) {
        String methodName = "remindME";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("t_id", t_id);
        par.addProperty("tel", tel);
        par.addProperty("email", email);
        par.addProperty("vip_id", vip_id);
        par.addProperty("sn", sn);
        par.addProperty("tname", tname);
        par.addProperty("isexist", isexist);
        par.addProperty("jm", secretStr(new String[]{t_id}));
        return getCommon(par, methodName);
    }

    public static SoapObject toggleFence(String t_id, String aco) {
        String methodName = "upBtnWL";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("t_id", t_id);
        par.addProperty("aco", aco);
        par.addProperty("jm", secretStr(new String[]{t_id}));
        return getCommon(par, methodName);
    }

    public static SoapObject alarmContent(String sn) {
        String methodName = "isroadContent";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", sn);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, methodName);
    }

    public static SoapObject selTermInfo(String sn) {
        String methodName = "selTerGZ";
        SoapObject par = new SoapObject(serviceNameSpace, methodName);
        par.addProperty("sn", sn);
        par.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(par, methodName);
    }
    public static SoapObject selArea(String sn, String tID) {
        String methodName = "selQY";

        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        req.addProperty("sn", sn);
        req.addProperty("t_id", tID);
        req.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(req, methodName);
    }

    /**
     * The parameter names do not match the keys: tCar is sent as "plateaco", tEnd as "platetypes"
     * and tContent as "platename".
     */
    public static SoapObject setArea(String tID, String tVipID, String sn, String tName, String tIsQy, String tCar, String tEnd, String tContent) {
        String methodName = "upOrAddQY";
        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        req.addProperty("t_id", tID);
        req.addProperty("vip_id", tVipID);
        req.addProperty("sn", sn);
        req.addProperty("tname", tName);
        req.addProperty("isqy", tIsQy);
        req.addProperty("plateaco", tCar);
        req.addProperty("platetypes", tEnd);
        req.addProperty("platename", tContent);
        req.addProperty("jm", secretStr(new String[]{tID}));
        return getCommon(req, methodName);
    }

    /**
     * The three reset-check methods below sign over the phone number, not the user name.
     */
    public static SoapObject resetPwdUserCheck(String tPhone, String userName) {
        String methodName = "resetPwdUserCheck";
        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        req.addProperty("tel", tPhone);
        req.addProperty("username", userName);
        req.addProperty("jm", secretStr(new String[]{tPhone}));
        return getCommon(req, methodName);
    }

    public static SoapObject resetPwdYZM(String tPhone, String userName) {
        String methodName = "resetPwdYZM";
        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        req.addProperty("tel", tPhone);
        req.addProperty("username", userName);
        req.addProperty("jm", secretStr(new String[]{tPhone}));
        return getCommon(req, methodName);
    }

    public static SoapObject resetPwdYZMCheck(String tPhone, String userName, String tCode) {
        String methodName = "resetPwdYZMCheck";
        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        req.addProperty("tel", tPhone);
        req.addProperty("username", userName);
        req.addProperty("yzm", tCode);
        req.addProperty("jm", secretStr(new String[]{tPhone}));
        return getCommon(req, methodName);
    }

    /**
     * The final reset step signs over userName, since no phone number is sent here.
     */
    public static SoapObject resetPwd(String userName, String tPwd) {
        String methodName = "resetPwd";
        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        req.addProperty("username", userName);
        req.addProperty("pwd", tPwd);
        req.addProperty("jm", secretStr(new String[]{userName}));
        return getCommon(req, methodName);
    }

    /**
     * The ID passed as tID is sent under "sn" and also signs the request; the two times are sent
     * exactly as the caller formats them.
     */
    public static SoapObject historyRecord(String tID, String tStart, String tEnd) {
        String methodName = "selReplayB";
        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        req.addProperty("sn", tID);
        req.addProperty("timestart", tStart);
        req.addProperty("timeend", tEnd);
        req.addProperty("jm", secretStr(new String[]{tID}));
        return getCommon(req, methodName);

    }

    /**
     * Sends an empty request with no properties and no "jm".
     */
    public static SoapObject getGoodsUrl() {
        String methodName = "salesRedirect";
        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        return getCommon(req, methodName);

    }

    /**
     * Signed over sn, not vip_id, although vip_id is listed first.
     */
    public static SoapObject addTer(String vip_id, String sn, String tname, String types) {
        String methodName = "addTer";
        SoapObject req = new SoapObject(serviceNameSpace, methodName);
        req.addProperty("vip_id", vip_id);
        req.addProperty("sn", sn);
        req.addProperty("tname", tname);
        req.addProperty("types", types);
        req.addProperty("jm", secretStr(new String[]{sn}));
        return getCommon(req, methodName);

    }
}
