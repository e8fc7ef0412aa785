/*
 * Holds one terminal's state as a flat set of nullable String fields plus a nested TerInfo,
 * reached through getter and setter pairs, with no parsing or checks. Two methods move data
 * between objects. setSimInfo keeps a TerInfo and copies eight of its fields onto this object's
 * same-named fields, while update pulls a fixed group of fields such as lat, lon, spe and dir from
 * another instance and leaves the rest alone. Those two write disjoint fields, but both overlap
 * with the plain setters, so for a shared field the latest call decides the value. toString prints
 * only part of the state.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

/**
 * TerminalResultDatas
 * 功能描述：终端信息
 */
public class TerminalResultDatas implements Serializable {

    /**
     * Fixed, so serialized copies written before fields were added or removed still deserialize,
     * with the new fields coming back null; changing it makes every earlier serialized copy
     * unreadable.
     */
    private static final long serialVersionUID = 180669340368255136L;

    /**
     * Values are kept exactly as received, so numbers, flags and coordinates stay strings that
     * callers must parse; no field has any default besides null.
     */
    private String sn;
    private String groupname;
    /**
     * tname, sim, simmsg, autotime, endtime, chepai, simpwd and city are also written by
     * setSimInfo, so each holds whichever of its own setter or setSimInfo ran last.
     */
    private String tname;
    /**
     * gpstime, stoptime, nowtime and the other fields listed in update() are replaced there from
     * another instance, null values included.
     */
    private String gpstime;
    private String addtime;
    private String autotime;
    private String stoptime;
    private String sim;
    private String simmsg;
    private String sosnumber;
    private String version;
    private String sound;
    private String model;
    private String city;
    private String terxf;
    private String simxf;
    private String feedback;
    private String totalcount;
    private String isdb;
    private String versions;
    private String freeCount;
    private String audioPrice;
    private String zdmode;
    private String hasSkRecharge;
    /**
     * tId, carId and vipId use accessors named getT_id, getCar_id and getVip_id, so JavaBeans
     * introspection names these properties t_id, car_id and vip_id, the same keys toString prints.
     */
    private String tId;
    private String carId;
    private String lbs;
    private String simpwd;
    private String ctrl;
    private String ldstate;
    /**
     * lat, lon, glat, glon, oldlat and oldlon are strings, not numbers; update() replaces all six
     * from one incoming object, so after it they all come from that source even where some are
     * null there.
     */
    private String lon;
    private String oldlon;
    private String jzstate;
    private String vol;
    private String mil;
    private String simvers;
    private String stat;
    private String imgqf;
    private String address;
    private String glat;
    private String glon;
    private String newCarImg;
    private String oldgztime;
    private String newCarImgGz;
    private String gztime;
    private String usertname;
    private String carimggz;
    private String focus;
    private String simcon;
    private String xsstate;
    /**
     * The TerInfo last given to setSimInfo, held by reference; it is serialized along with this
     * object, which works because TerInfo is Serializable, and update() leaves it as is.
     */
    private TerInfo simInfo;
    /**
     * Separate from TerInfo's own phoneTs: setSimInfo does not copy that one, so only setPhoneTs
     * changes this field.
     */
    private String phoneTs;
    private String offlineAco;
    private String gztime03ddj;
    private String monthMS;
    private String showgztime03ddj;
    private String oldgztime03ddj;
    private String nowtime;
    private String lat;
    private String oldlat;
    private String dir;
    private String carstate;
    private String offlineInterval;
    private String simstate;
    private String simbs;
    private String ranges;
    private String h7Data;
    private String endtime;
    private String countBJ;
    private String parent;
    private String pushopen;
    private String dl;
    private String countJT;
    private String carimg;
    private String energy;
    private String chepai;
    private String spe;
    private String vipId;
    private String commstate;
    /**
     * monitor and gps appear neither in toString nor in update(), so they change only through
     * their own setters.
     */
    private String monitor;
    private String gps;
    /** The low-battery, ACC and detachment alarm switches as the device keeps them: "1" on. */
    private String lowVoltage;
    /**
     * Like lowVoltage, accAlarm and dgAlarm are written only by their own setters; setSimInfo and
     * update() never touch them, and toString leaves them out.
     */
    private String accAlarm;
    private String dgAlarm;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public void setAudioPrice(String audioPrice) {
        this.audioPrice = audioPrice;
    }

    public String getAutotime() {
        return autotime;
    }

    public void setAutotime(String autotime) {
        this.autotime = autotime;
    }

    public String getCar_id() {
        return carId;
    }

    public void setCar_id(String carId) {
        this.carId = carId;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getCarimggz() {
        return carimggz;
    }

    public void setCarimggz(String carimggz) {
        this.carimggz = carimggz;
    }

    public String getCarstate() {
        return carstate;
    }

    public void setCarstate(String carstate) {
        this.carstate = carstate;
    }

    /**
     * Returns the value from whichever came last, setChepai or setSimInfo; e.g. setChepai("X")
     * followed by setSimInfo with a TerInfo whose chepai is null leaves null here.
     */
    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    /**
     * city is filled only by setCity or setSimInfo, and it is not part of toString's output.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCommstate() {
        return commstate;
    }

    public void setCommstate(String commstate) {
        this.commstate = commstate;
    }

    public String getCountBJ() {
        return countBJ;
    }

    public void setCountBJ(String countBJ) {
        this.countBJ = countBJ;
    }

    public String getCountJT() {
        return countJT;
    }

    public void setCountJT(String countJT) {
        this.countJT = countJT;
    }

    public String getCtrl() {
        return ctrl;
    }

    public void setCtrl(String ctrl) {
        this.ctrl = ctrl;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getDl() {
        return dl;
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    /**
     * endtime and autotime are both overwritten by setSimInfo from TerInfo, so set them after that
     * call if a different value must stick.
     */
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(String freeCount) {
        this.freeCount = freeCount;
    }

    public String getGlat() {
        return glat;
    }

    public void setGlat(String glat) {
        this.glat = glat;
    }

    public String getGlon() {
        return glon;
    }

    public void setGlon(String glon) {
        this.glon = glon;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getGpstime() {
        return gpstime;
    }

    public void setGpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGztime() {
        return gztime;
    }

    public void setGztime(String gztime) {
        this.gztime = gztime;
    }

    public String getGztime03ddj() {
        return gztime03ddj;
    }

    public void setGztime03ddj(String gztime03ddj) {
        this.gztime03ddj = gztime03ddj;
    }

    public String getH7Data() {
        return h7Data;
    }

    public void setH7Data(String h7Data) {
        this.h7Data = h7Data;
    }

    public String getHasSkRecharge() {
        return hasSkRecharge;
    }

    public void setHasSkRecharge(String hasSkRecharge) {
        this.hasSkRecharge = hasSkRecharge;
    }

    public String getImgqf() {
        return imgqf;
    }

    public void setImgqf(String imgqf) {
        this.imgqf = imgqf;
    }

    public String getIsdb() {
        return isdb;
    }

    public void setIsdb(String isdb) {
        this.isdb = isdb;
    }

    public String getLowVoltage() {
        return lowVoltage;
    }

    public void setLowVoltage(String lowVoltage) {
        this.lowVoltage = lowVoltage;
    }

    public String getAccAlarm() {
        return accAlarm;
    }

    public void setAccAlarm(String accAlarm) {
        this.accAlarm = accAlarm;
    }

    public String getDgAlarm() {
        return dgAlarm;
    }

    public void setDgAlarm(String dgAlarm) {
        this.dgAlarm = dgAlarm;
    }

    public String getJzstate() {
        return jzstate;
    }

    public void setJzstate(String jzstate) {
        this.jzstate = jzstate;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLbs() {
        return lbs;
    }

    public void setLbs(String lbs) {
        this.lbs = lbs;
    }

    public String getLdstate() {
        return ldstate;
    }

    public void setLdstate(String ldstate) {
        this.ldstate = ldstate;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMil() {
        return mil;
    }

    public void setMil(String mil) {
        this.mil = mil;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getMonthMS() {
        return monthMS;
    }

    public void setMonthMS(String monthMS) {
        this.monthMS = monthMS;
    }

    public String getNewCarImg() {
        return newCarImg;
    }

    public void setNewCarImg(String newCarImg) {
        this.newCarImg = newCarImg;
    }

    public String getNewCarImgGz() {
        return newCarImgGz;
    }

    public void setNewCarImgGz(String newCarImgGz) {
        this.newCarImgGz = newCarImgGz;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getOfflineAco() {
        return offlineAco;
    }

    public void setOfflineAco(String offlineAco) {
        this.offlineAco = offlineAco;
    }

    public String getOfflineInterval() {
        return offlineInterval;
    }

    public void setOfflineInterval(String offlineInterval) {
        this.offlineInterval = offlineInterval;
    }

    public String getOldgztime() {
        return oldgztime;
    }

    public void setOldgztime(String oldgztime) {
        this.oldgztime = oldgztime;
    }

    public String getOldgztime03ddj() {
        return oldgztime03ddj;
    }

    public void setOldgztime03ddj(String oldgztime03ddj) {
        this.oldgztime03ddj = oldgztime03ddj;
    }

    public String getOldlat() {
        return oldlat;
    }

    public void setOldlat(String oldlat) {
        this.oldlat = oldlat;
    }

    public String getOldlon() {
        return oldlon;
    }

    public void setOldlon(String oldlon) {
        this.oldlon = oldlon;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getPhoneTs() {
        return phoneTs;
    }

    public void setPhoneTs(String phoneTs) {
        this.phoneTs = phoneTs;
    }

    public String getPushopen() {
        return pushopen;
    }

    public void setPushopen(String pushopen) {
        this.pushopen = pushopen;
    }

    public String getRanges() {
        return ranges;
    }

    public void setRanges(String ranges) {
        this.ranges = ranges;
    }

    public String getShowgztime03ddj() {
        return showgztime03ddj;
    }

    public void setShowgztime03ddj(String showgztime03ddj) {
        this.showgztime03ddj = showgztime03ddj;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    /**
     * Returns the same TerInfo object that was passed in, not a copy, so setters called on it
     * change what this returns but not the eight fields already copied.
     */
    public TerInfo getSimInfo() {
        return simInfo;
    }

    /**
     * Keeps simInfo and overwrites tname, sim, simmsg, autotime, endtime, chepai, simpwd and city
     * with its values, read once at call time. Example: after setTname("A"), passing a TerInfo
     * with tname "B" makes getTname() return "B", and a later simInfo.setTname("C") leaves it at
     * "B". A null argument is stored first, then the next line throws NullPointerException,
     * leaving the eight fields unchanged.
     */
    public void setSimInfo(TerInfo simInfo) {
        this.simInfo = simInfo;
        // TerInfo's other fields, including simbs, simvers, model, carimg and addtime, are not
        // copied even though this class has fields with those names.
        this.tname = simInfo.getTname();
        this.sim = simInfo.getSim();
        this.simmsg = simInfo.getSimmsg();
        this.autotime = simInfo.getAutotime();
        this.endtime = simInfo.getEndtime();
        this.chepai = simInfo.getChepai();
        this.simpwd = simInfo.getSimpwd();
        this.city = simInfo.getCity();
    }

    public String getSimbs() {
        return simbs;
    }

    public void setSimbs(String simbs) {
        this.simbs = simbs;
    }

    public String getSimcon() {
        return simcon;
    }

    public void setSimcon(String simcon) {
        this.simcon = simcon;
    }

    public String getSimmsg() {
        return simmsg;
    }

    public void setSimmsg(String simmsg) {
        this.simmsg = simmsg;
    }

    public String getSimpwd() {
        return simpwd;
    }

    public void setSimpwd(String simpwd) {
        this.simpwd = simpwd;
    }

    public String getSimstate() {
        return simstate;
    }

    public void setSimstate(String simstate) {
        this.simstate = simstate;
    }

    public String getSimvers() {
        return simvers;
    }

    public void setSimvers(String simvers) {
        this.simvers = simvers;
    }

    public String getSimxf() {
        return simxf;
    }

    public void setSimxf(String simxf) {
        this.simxf = simxf;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSosnumber() {
        return sosnumber;
    }

    public void setSosnumber(String sosnumber) {
        this.sosnumber = sosnumber;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSpe() {
        return spe;
    }

    public void setSpe(String spe) {
        this.spe = spe;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public String getT_id() {
        return tId;
    }

    public void setT_id(String tId) {
        this.tId = tId;
    }

    public String getTerxf() {
        return terxf;
    }

    public void setTerxf(String terxf) {
        this.terxf = terxf;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getUsertname() {
        return usertname;
    }

    public void setUsertname(String usertname) {
        this.usertname = usertname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getVip_id() {
        return vipId;
    }

    public void setVip_id(String vipId) {
        this.vipId = vipId;
    }

    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getXsstate() {
        return xsstate;
    }

    public void setXsstate(String xsstate) {
        this.xsstate = xsstate;
    }

    public String getZdmode() {
        return zdmode;
    }

    public void setZdmode(String zdmode) {
        this.zdmode = zdmode;
    }

    /**
     * Static, so it reads no instance state; it returns the same constant that Java serialization
     * checks when reading this class back.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Builds a one-line dump of a subset of fields in a fixed order unrelated to declaration
     * order; city, gps, monitor, phoneTs and the three alarm fields are among those left out. A
     * null prints as null inside quotes, e.g. sn='null', and simInfo prints TerInfo's inherited
     * Object.toString, class name and hash, since TerInfo does not override it.
     */
    @Override
    public String toString() {
        // Plain string concatenation does not throw on null fields; a new field shows up here only
        // if it is added to this chain.
        return "TerminalResultDatas{" +
                "countBJ='" + countBJ + '\'' +
                ", parent='" + parent + '\'' +
                ", pushopen='" + pushopen + '\'' +
                ", sosnumber='" + sosnumber + '\'' +
                ", dl='" + dl + '\'' +
                ", stoptime='" + stoptime + '\'' +
                ", dir='" + dir + '\'' +
                ", countJT='" + countJT + '\'' +
                ", feedback='" + feedback + '\'' +
                ", oldlat='" + oldlat + '\'' +
                ", carimg='" + carimg + '\'' +
                ", oldgztime03ddj='" + oldgztime03ddj + '\'' +
                ", isdb='" + isdb + '\'' +
                ", model='" + model + '\'' +
                ", car_id='" + carId + '\'' +
                ", lat='" + lat + '\'' +
                ", energy='" + energy + '\'' +
                ", chepai='" + chepai + '\'' +
                ", spe='" + spe + '\'' +
                ", vip_id='" + vipId + '\'' +
                ", commstate='" + commstate + '\'' +
                ", zdmode='" + zdmode + '\'' +
                ", glon='" + glon + '\'' +
                ", versions='" + versions + '\'' +
                ", gztime03ddj='" + gztime03ddj + '\'' +
                ", nowtime='" + nowtime + '\'' +
                ", simstate='" + simstate + '\'' +
                ", gpstime='" + gpstime + '\'' +
                ", lbs='" + lbs + '\'' +
                ", simpwd='" + simpwd + '\'' +
                ", ctrl='" + ctrl + '\'' +
                ", ldstate='" + ldstate + '\'' +
                ", lon='" + lon + '\'' +
                ", oldlon='" + oldlon + '\'' +
                ", jzstate='" + jzstate + '\'' +
                ", autotime='" + autotime + '\'' +
                ", mil='" + mil + '\'' +
                ", vol='" + vol + '\'' +
                ", sim='" + sim + '\'' +
                ", simvers='" + simvers + '\'' +
                ", carstate='" + carstate + '\'' +
                ", sn='" + sn + '\'' +
                ", stat='" + stat + '\'' +
                ", imgqf='" + imgqf + '\'' +
                ", address='" + address + '\'' +
                ", glat='" + glat + '\'' +
                ", tname='" + tname + '\'' +
                ", endtime='" + endtime + '\'' +
                ", oldgztime='" + oldgztime + '\'' +
                ", t_id='" + tId + '\'' +
                ", gztime='" + gztime + '\'' +
                ", simmsg='" + simmsg + '\'' +
                ", usertname='" + usertname + '\'' +
                ", addtime='" + addtime + '\'' +
                ", totalcount='" + totalcount + '\'' +
                ", terxf='" + terxf + '\'' +
                ", simxf='" + simxf + '\'' +
                ", groupname='" + groupname + '\'' +
                ", carimggz='" + carimggz + '\'' +
                ", focus='" + focus + '\'' +
                ", simcon='" + simcon + '\'' +
                ", xsstate='" + xsstate + '\'' +
                ", simInfo=" + simInfo +
                ", showgztime03ddj='" + showgztime03ddj + '\'' +
                '}';
    }

    /**
     * Refreshes this object in place from another instance. It copies dl, spe, gpstime, stoptime,
     * ctrl, stat, the six coordinate fields, nowtime, jzstate, address, vol, mil, energy,
     * carstate, imgqf and dir, and keeps everything else, simInfo included. A null terminal throws
     * NullPointerException on the first read, before any field changes. A null field in terminal
     * replaces a non-null one here, e.g. lat "30.5" with an incoming null becomes null.
     * update(this) changes nothing.
     */
    public void update(TerminalResultDatas terminal) {
        // Values are shared String references; later setter calls on terminal swap its own
        // references and leave these copies as they are.
        this.dl = terminal.getDl();
        this.spe = terminal.getSpe();
        // gpstime, stoptime and nowtime are taken without comparing them to the current ones, so
        // passing an older instance rolls them back.
        this.gpstime = terminal.getGpstime();
        this.stoptime = terminal.getStoptime();
        this.ctrl = terminal.getCtrl();
        this.stat = terminal.getStat();
        // The raw, g-prefixed and old coordinate pairs are all copied in this one call, so right
        // after it they come from the same incoming object.
        this.lat = terminal.getLat();
        this.lon = terminal.getLon();
        this.glat = terminal.getGlat();
        this.glon = terminal.getGlon();
        this.oldlat = terminal.getOldlat();
        this.oldlon = terminal.getOldlon();
        this.nowtime = terminal.getNowtime();
        this.jzstate = terminal.getJzstate();
        this.address = terminal.getAddress();
        this.vol = terminal.getVol();
        this.mil = terminal.getMil();
        this.energy = terminal.getEnergy();
        this.carstate = terminal.getCarstate();
        this.imgqf = terminal.getImgqf();
        this.mil = terminal.getMil();
        this.energy = terminal.getEnergy();
        // dir is the last copy; a field that should follow incoming instances has to be added to
        // this list, since unlisted fields keep their old values.
        this.dir = terminal.getDir();
    }
}
