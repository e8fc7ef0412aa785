/*
 * Describes one tracked vehicle or device as the real-time view uses it, with nearly every
 * attribute kept as a string exactly as received. Plain getters and setters expose each field, and
 * two methods do more than that. deepCopy clones the whole object by writing it to an in-memory
 * byte stream and reading it back, so the copy is an independent object. setCar refreshes this
 * instance from another Car: it always copies the live position and motion fields, and it copies
 * the account, SIM and configuration fields only when its flag asks for them.
 */
package com.quavovel.baidumap.ui.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 实时的车辆的信息
 */
public class Car implements Serializable {
	/**
	 * Explicit version id that deserialization checks, so keeping it fixed lets bytes written
	 * before a compatible field change still be read back.
	 */
	private static final long serialVersionUID = -5511140215035741539L;    //序列化版本号

	/**
	 * Primitive boolean, so it reads false until setAlarm is called, and setCar never copies it.
	 */
	private boolean alarm;
	private String gpstime;  //这是gps的时间
	private String nowTime;    //当前的时间
	private String jzstate;   //是否是静止状态
	private String address;   //地址信息
	private String addr;
	private String addtime;
	private String endtime;
	private String comm;
	private String stoptime;
	/**
	 * Latitude and longitude arrive as strings, so they must be parsed before any map arithmetic,
	 * and a null or malformed value fails that parse.
	 */
	private String lat;     //由lon和lat决定车的位置
	private String lon;
	private String dir;    //车辆的方向
	private String vol;
	private String sim;   //这是sim卡
	private String wlkendtime;    //这是平台的到期时间
	private String tName;
	private String model;   //这是所属的模块
	private String simvers;   //GPS的SIM版本号
	private String mil;
	private String energy;    //遗留电量
	private String carstate;   //车辆的状态
	private String imgqf;
	/**
	 * setCar does not copy this field, so an icon set here survives position refreshes.
	 */
	private String carImg;   //设置的车辆的图标
	private String commstate;   //离线还是在线的状态
	private String simpwd;      //上传短信密码
	private String pushOpen;    //是否打开推送
	private String versions;   //GPS版本号
	private String isdb;   //是设备还是车辆
	private String zdmode;   //终端模式
	private String simmsg;   //提示信息
	private String car_id;
	private String gztime;   //GPS的时间
	private String oldgztime;   //上一次更新保存的时间

	/**
	 * setCar copies gztime03ddj and oldgztime03ddj in its flag block alongside gztime and
	 * oldgztime, so the four values move together.
	 */
	private String gztime03ddj;
	private String oldgztime03ddj;

	/**
	 * setCar copies this field only when its flag is true, together with isdb.
	 */
	private String parent;   //是车辆还是设备
	private String simstate;
	private String feedback;   //是否打开报警的回执
	private String LBS;   //终端定位模式
	private String userTname;
	private String simxf;   //GPS的费用
	private String terxf;   //终端设定费用
	/**
	 * setCar does not copy this field, even with its flag true, so the receiving object keeps its
	 * own device identity.
	 */
	private String sn;   //终端的IMEI
	private String gsmsing;
	private String gpssig;  //信号的强弱
	/**
	 * countBJ and countJT are counters kept as strings, and setCar copies both only when its flag
	 * is true.
	 */
	private String countBJ;
	private String sosnumber;  //SOS号码
	private String countJT;  //静止时点数

	private String totalcount;   //分页用的总页数
	private String oldlat;   //以前的纬度
	private String oldlon;  //原来的精度
	private String t_id;
	/**
	 * This is a String here, while RechargeData keeps vipId as an Integer, and setCar never copies
	 * it.
	 */
	private String vip_id;  //车辆ID

	private String stat;
	private String ctrl;

	private String spe;   //车辆的速度
	private String dl;
	private String bat;
	private String ranges;
	private String chepai;


	/**
	 * setCar never copies the blng/blat or blng1/blat1 pairs, so they change only through their
	 * own setters.
	 */
	private String blng;   /**这是百度定位*/
	private String blat;
	private String blat1;   //最新的车辆的定位
	private String blng1;   //最新的车辆的定位

	/**
	 * Static, so it returns the class-wide version id and nothing about this instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * 通过序列化进行深拷贝，失败时返回null
	 *
	 * @return
	 */
	public Object deepCopy() {
		// The whole serialized form stays in this memory buffer, and no file or network stream is
		// involved.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(bos);
			// Writes this object and every non-transient field. Each field here is a String or a
			// boolean, and both can be serialized.
			oos.writeObject(this);

			//反序列化
			ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
			// Reads the bytes just written back into a new Car. The result is typed Object, so
			// callers cast it back to Car.
			ObjectInputStream ois = new ObjectInputStream(bis);
			return ois.readObject();
		} catch (IOException e) {
			// The exception is only printed and is not rethrown to the caller.
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only after one of the two catches, because a successful read returns inside the
		// try.
		return null;
	}

	public String getAddr() {
		return addr;
	}

	public String getAddress() {
		return address;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getBat() {
		return bat;
	}

	public String getBlat() {
		return blat;
	}

	public String getBlat1() {
		return blat1;
	}

	public String getBlng() {
		return blng;
	}

	public String getBlng1() {
		return blng1;
	}

	public String getCarImg() {
		return carImg;
	}

	public String getCar_id() {
		return car_id;
	}

	public String getCarstate() {
		return carstate;
	}

	public String getChepai() {
		return chepai;
	}

	public String getComm() {
		return comm;
	}

	public String getCommstate() {
		return commstate;
	}

	public String getCountBJ() {
		return countBJ;
	}

	public String getCountJT() {
		return countJT;
	}

	public String getCtrl() {
		return ctrl;
	}

	public String getDir() {
		return dir;
	}

	public String getDl() {
		return dl;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getEnergy() {
		return energy;
	}

	public String getFeedback() {
		return feedback;
	}

	public String getGpssig() {
		return gpssig;
	}

	public String getGpstime() {
		return gpstime;
	}

	public String getGsmsing() {
		return gsmsing;
	}

	public String getGztime() {
		return gztime;
	}

	public String getGztime03ddj() {
		return gztime03ddj;
	}

	public String getImgqf() {
		return imgqf;
	}

	public String getIsdb() {
		return isdb;
	}

	public String getJzstate() {
		return jzstate;
	}

	public String getLBS() {
		return LBS;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getMil() {
		return mil;
	}

	public String getModel() {
		return model;
	}

	public String getNowTime() {
		return nowTime;
	}

	public String getOldgztime() {
		return oldgztime;
	}

	public String getOldgztime03ddj() {
		return oldgztime03ddj;
	}

	public String getOldlat() {
		return oldlat;
	}

	public String getOldlon() {
		return oldlon;
	}

	public String getParent() {
		return parent;
	}

	public String getPushOpen() {
		return pushOpen;
	}

	public String getRanges() {
		return ranges;
	}

	public String getSim() {
		return sim;
	}

	public String getSimmsg() {
		return simmsg;
	}

	public String getSimpwd() {
		return simpwd;
	}

	public String getSimstate() {
		return simstate;
	}

	public String getSimvers() {
		return simvers;
	}

	public String getSimxf() {
		return simxf;
	}

	public String getSn() {
		return sn;
	}

	public String getSosnumber() {
		return sosnumber;
	}

	public String getSpe() {
		return spe;
	}

	public String getStat() {
		return stat;
	}

	public String getStoptime() {
		return stoptime;
	}

	public String getT_id() {
		return t_id;
	}

	public String getTerxf() {
		return terxf;
	}

	public String getTotalcount() {
		return totalcount;
	}

	public String getUserTname() {
		return userTname;
	}

	public String getVersions() {
		return versions;
	}

	public String getVip_id() {
		return vip_id;
	}

	public String getVol() {
		return vol;
	}

	public String getWlkendtime() {
		return wlkendtime;
	}

	public String getZdmode() {
		return zdmode;
	}

	public String gettName() {
		return tName;
	}

	public boolean isAlarm() {
		return alarm;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	public void setBat(String bat) {
		this.bat = bat;
	}

	public void setBlat(String blat) {
		this.blat = blat;
	}

	public void setBlat1(String blat1) {
		this.blat1 = blat1;
	}

	public void setBlng(String blng) {
		this.blng = blng;
	}

	public void setBlng1(String blng1) {
		this.blng1 = blng1;
	}

	/**
	 * Updates this Car in place from car, which must be non-null because the first line already
	 * reads from it. The first block always runs and overwrites position, speed, time, status and
	 * address fields, null values from car included, so a field missing in car clears the matching
	 * one here. With flag true, the second block also takes over expiry, SIM, communication state,
	 * alarm feedback, push and counter fields. Fields such as sn, carImg, chepai, bat, tName and
	 * the blng/blat pairs are never copied. Example: setCar(update, false) moves the position but
	 * leaves sim and commstate as they were.
	 */
	public void setCar(Car car,boolean flag) {
		this.dl = car.getDl();
		this.spe = car.getSpe();
		this.gpstime = car.getGpstime();
		this.stoptime = car.getStoptime();
		this.ctrl = car.getCtrl();
		this.stat = car.getStat();
		this.lat = car.getLat();
		this.lon = car.getLon();
		// The previous position is copied from car and not derived from this object's current lat
		// and lon, so after the call oldlat and oldlon match car rather than the position this
		// object held.
		this.oldlat = car.getOldlat();
		this.oldlon = car.getOldlon();
		// nowTime is taken from car as it is, and setCar does not stamp the current clock.
		this.nowTime = car.getNowTime();
		this.jzstate = car.getJzstate();
		this.address = car.getAddress();
		this.vol = car.getVol();
		this.mil = car.getMil();
		this.energy = car.getEnergy();
		this.carstate = car.getCarstate();
		this.imgqf = car.getImgqf();
		this.mil = car.getMil();
		this.energy = car.getEnergy();
		this.dir = car.getDir();

		if (flag){  //判断是否需要设置其余的信息
			this.wlkendtime = car.getWlkendtime();
			this.sim = car.getSim();
			this.simmsg = car.getSimmsg();
			// These assignments drop the this. prefix. That works because the parameter is named
			// car and no local variable shadows these fields.
			car_id = car.getCar_id();
			parent = car.getParent();
			simstate =car.getSimstate();
			commstate = car.getCommstate();
			feedback = car.getFeedback();
			gztime = car.getGztime();
			oldgztime= car.getOldgztime();
			gztime03ddj = car.getGztime03ddj();
			oldgztime03ddj = car.getOldgztime03ddj();
			LBS = car.getLBS();
			userTname = car.getUserTname();
			simvers = car.getSimvers();
			simpwd = car.getSimpwd();
			pushOpen = car.getPushOpen();
			zdmode = car.getZdmode();
			countBJ = car.getCountBJ();
			countJT = car.getCountJT();
			isdb = car.getIsdb();

			sosnumber = car.getSosnumber();

		}
	}

	public void setCarImg(String carImg) {
		this.carImg = carImg;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public void setCarstate(String carstate) {
		this.carstate = carstate;
	}

	public void setChepai(String chepai) {
		this.chepai = chepai;
	}

	public void setComm(String comm) {
		this.comm = comm;
	}

	public void setCommstate(String commstate) {
		this.commstate = commstate;
	}

	public void setCountBJ(String countBJ) {
		this.countBJ = countBJ;
	}

	public void setCountJT(String countJT) {
		this.countJT = countJT;
	}

	public void setCtrl(String ctrl) {
		this.ctrl = ctrl;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public void setDl(String dl) {
		this.dl = dl;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setEnergy(String energy) {
		this.energy = energy;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public void setGpssig(String gpssig) {
		this.gpssig = gpssig;
	}

	public void setGpstime(String gpstime) {
		this.gpstime = gpstime;
	}

	public void setGsmsing(String gsmsing) {
		this.gsmsing = gsmsing;
	}

	public void setGztime(String gztime) {
		this.gztime = gztime;
	}

	public void setGztime03ddj(String gztime03ddj) {
		this.gztime03ddj = gztime03ddj;
	}

	public void setImgqf(String imgqf) {
		this.imgqf = imgqf;
	}

	public void setIsdb(String isdb) {
		this.isdb = isdb;
	}

	public void setJzstate(String jzstate) {
		this.jzstate = jzstate;
	}

	public void setLBS(String LBS) {
		this.LBS = LBS;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setMil(String mil) {
		this.mil = mil;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public void setOldgztime(String oldgztime) {
		this.oldgztime = oldgztime;
	}

	public void setOldgztime03ddj(String oldgztime03ddj) {
		this.oldgztime03ddj = oldgztime03ddj;
	}

	public void setOldlat(String oldlat) {
		this.oldlat = oldlat;
	}

	public void setOldlon(String oldlon) {
		this.oldlon = oldlon;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public void setPushOpen(String pushOpen) {
		this.pushOpen = pushOpen;
	}

	public void setRanges(String ranges) {
		this.ranges = ranges;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}

	public void setSimmsg(String simmsg) {
		this.simmsg = simmsg;
	}

	public void setSimpwd(String simpwd) {
		this.simpwd = simpwd;
	}

	public void setSimstate(String simstate) {
		this.simstate = simstate;
	}

	public void setSimvers(String simvers) {
		this.simvers = simvers;
	}

	public void setSimxf(String simxf) {
		this.simxf = simxf;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSosnumber(String sosnumber) {
		this.sosnumber = sosnumber;
	}

	public void setSpe(String spe) {
		this.spe = spe;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public void setStoptime(String stoptime) {
		this.stoptime = stoptime;
	}

	public void setT_id(String t_id) {
		this.t_id = t_id;
	}

	public void setTerxf(String terxf) {
		this.terxf = terxf;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	public void setUserTname(String userTname) {
		this.userTname = userTname;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public void setVip_id(String vip_id) {
		this.vip_id = vip_id;
	}

	public void setVol(String vol) {
		this.vol = vol;
	}

	public void setWlkendtime(String wlkendtime) {
		this.wlkendtime = wlkendtime;
	}

	public void setZdmode(String zdmode) {
		this.zdmode = zdmode;
	}

	public void settName(String tName) {
		this.tName = tName;
	}

}
