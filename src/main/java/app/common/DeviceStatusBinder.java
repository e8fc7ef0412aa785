/*
 * Fills battery status views and builds a one-line vehicle status text from device data, and posts
 * two JSON commands to the server. initBottomViewForH7 copies a StatusInfo into TextViews and a
 * SlipButton found in the given container, with two private helpers that choose background
 * drawables from battery percent and power. showCarState picks which segments to add by matching
 * the model string, then tests bits of the numeric ctrl and stat strings. The two send methods
 * post asynchronously through OkHttpUtils, and no result reaches their callers.
 */
package app.common;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.model.BatteryInfo;
import app.model.BatteryStatus;
import app.model.StatusInfo;
import app.res.ViewIds;
import app.res.ViewIds2;
import okhttp3.Call;
import okhttp3.MediaType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import org.apache.commons.lang3.StringUtils;

public class DeviceStatusBinder {

    /**
     * Maps a percentage onto six bands. For example, 45 is at least 30 and below 50, so it gets
     * bg_battery_30, and any value below 10, negatives included, gets bg_battery_0.
     */
    private static void setBatteryBackground(TextView tv_cur, float battery) {
        if (battery < 10f) {
            tv_cur.setBackground(tv_cur.getResources().getDrawable(ViewIds.bg_battery_0));
        } else if (battery >= 10f && battery < 30f) {
            tv_cur.setBackground(tv_cur.getResources().getDrawable(ViewIds.bg_battery_10));
        } else if (battery >= 30f && battery < 50f) {
            tv_cur.setBackground(tv_cur.getResources().getDrawable(ViewIds.bg_battery_30));
        } else if (battery >= 50f && battery < 70f) {
            tv_cur.setBackground(tv_cur.getResources().getDrawable(ViewIds.bg_battery_50));
        } else if (battery >= 70f && battery < 90f) {
            tv_cur.setBackground(tv_cur.getResources().getDrawable(ViewIds.bg_battery_70));
        } else if (battery >= 90f) {
            tv_cur.setBackground(tv_cur.getResources().getDrawable(ViewIds.bg_battery_90));
        }
    }

    // Picks a "power_N" drawable, where N is the rounded natural log of the absolute power.
    private static void setPowerBackground(TextView tv_power, float data) {
        // Magnitudes of 1 or less stay at scale 0, so the log is only taken where it is positive.
        // For example, -150 gives ln 150 ≈ 5.01, which rounds to 5 and selects "power_5", while
        // 0.5 selects "power_0".
        long scale = 0;
        if (Math.abs(data) > 1) {
            scale = Math.round(Math.log(Math.abs(data)));
        }
        // Android's getIdentifier returns 0 when no drawable of that name exists, so an
        // out-of-range scale passes 0 to setBackgroundResource.
        int resourceId = tv_power.getResources().getIdentifier("power_" + scale, "drawable", tv_power.getContext().getPackageName());
        tv_power.setBackgroundResource(resourceId);
    }

    /**
     * Expects statusResult, its status and its bat to be non-null and every listed view id to
     * exist inside bv. A null view or list ends in a NullPointerException partway through, leaving
     * some views already updated.
     */
    public static void initBottomViewForH7(NestedScrollView bv, StatusInfo statusResult) {
        BatteryStatus status = statusResult.getStatus();
        TextView tv_level = bv.findViewById(ViewIds2.tv_level);
        tv_level.setText(status.getBattery() + "%");
        setBatteryBackground(tv_level, status.getBattery());
        TextView tv_leveltip = bv.findViewById(ViewIds2.tv_leveltip);
        tv_leveltip.setText(status.getCap_s() + "Ah标称容量");
        TextView tv_power = bv.findViewById(ViewIds2.tv_power);
        // The number is shown without its sign; the sign only chooses the label below, where 0 or
        // negative counts as discharge.
        tv_power.setText(Math.abs(status.getPower()) + "W");
        TextView tv_powertip = bv.findViewById(ViewIds2.tv_powertip);
        if (status.getPower() <= 0) {
            tv_powertip.setText("放电功率");
        }else {
            tv_powertip.setText("充电功率");
        }
        setPowerBackground(tv_power, status.getPower());
        TextView tv_volt = bv.findViewById(ViewIds2.tv_volt);
        tv_volt.setText(status.getVol() + "V");
        TextView tv_status = bv.findViewById(ViewIds2.tv_status);
        List<String> protectStatusList = status.getProtectStatus();
        // Each entry is followed by a comma, so the last comma is cut off: ["a","b"] becomes
        // "a,b", and an empty list shows "".
        StringBuilder protect = new StringBuilder("");
        for (int i = 0; i < protectStatusList.size(); i++) {
            protect.append(protectStatusList.get(i)).append(",");
        }
        // Drop the trailing comma
        tv_status.setText(protect.length() > 0 ? protect.toString().substring(0,protect.length()-1) : "");

        TextView tv_cur = bv.findViewById(ViewIds2.tv_cur);
        tv_cur.setText(Math.abs(status.getCur()) + "A");
        TextView tv_temp = bv.findViewById(ViewIds2.tv_temp);
        TextView tv_temp2 = bv.findViewById(ViewIds2.tv_temp2);
        tv_temp.setText(status.getTemp1() + "°");
        tv_temp2.setText(status.getTemp2() + "°");

        // Must run after the earlier setText calls, because when the nominal capacity is 0 it
        // overwrites the capacity label, disables it and replaces temp1 with "--".
        if (status.getCap_s() == 0) {
            tv_leveltip.setText("电池容量");
            tv_leveltip.setEnabled(false);
            tv_temp.setText("--");
        }else {
            tv_leveltip.setEnabled(true);
            tv_temp.setText(status.getTemp1() + "°");
        }

        SlipButton sb = bv.findViewById(ViewIds2.sb_control);
        // Bit value 2 of control sets the switch. A non-null commandControl then overrides it:
        // checked only for "0", unchecked for any other value.
        sb.setCheck((status.getControl() & 2) == 2);
        if (status.getCommandControl() != null) {
            sb.setCheck("0".equals(status.getCommandControl()));
        }
        TextView tv_times = bv.findViewById(ViewIds2.tv_times);
        tv_times.setText(String.valueOf(status.getTimes()));
        TextView tv_version = bv.findViewById(ViewIds2.tv_version);
        tv_version.setText(status.getVer());

        TextView tv_time = bv.findViewById(ViewIds2.tv_time);
        // Reads add_time as "yyyy-MM-dd HH:mm:ss" and shows it shortened to "MM-dd HH:mm".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat df2 = new SimpleDateFormat("MM-dd HH:mm");
        try {
            Date date = df.parse(status.getAdd_time());
            tv_time.setText(df2.format(date));
        } catch (ParseException e) {
            // If parsing fails, tv_time keeps whatever text it had before.
            e.printStackTrace();
        }

        BatteryInfo batt = statusResult.getBat();
        TextView tv_countbatts = bv.findViewById(ViewIds2.tv_countbatts);
        // Shows the number of entries in the battery list, not a value read from a count field.
        tv_countbatts.setText(String.valueOf(batt.getBatterys().size()));

        TextView tv_volrange = bv.findViewById(ViewIds2.tv_volrange);
        tv_volrange.setText(batt.getVoltageRange() + "V");

        TextView tv_voldiffrent = bv.findViewById(ViewIds2.tv_voldifference);
        tv_voldiffrent.setText(batt.getVoltageDifference() + "V");

    }

    /**
     * Sends sn, issend "0", the given num as type and a jm value from AppUtils.secretStr(sn). The
     * call returns at once; the reply arrives later on the callback.
     */
    public static void sendFocusH7(String sn, String num) {
        JSONObject jobj = new JSONObject();
        jobj.put("sn", sn);
        jobj.put("issend", "0");
        jobj.put("type", num);
        jobj.put("jm", AppUtils.secretStr(sn));

        // The endpoint is built from AppConfig.getBaseUrl() on every call.
        String addr = AppConfig.getBaseUrl() + "/Command/commFoucus";
        OkHttpUtils.postString().url(addr)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(JSON.toJSONString(jobj))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                System.out.println("===expect==");
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("==foucs:" + response);
                JSONObject jtem = JSON.parseObject(response);
                if ("1".equals(jtem.getString("result"))){
                }
            }
        });
    }

    /**
     * Posts sn and its jm value to the refresh endpoint. Only the error path prints anything.
     */
    public static void sendRefresh(String imei) {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("sn", imei);
        jsonobj.put("jm", AppUtils.secretStr(imei));
        String addr = AppConfig.getBaseUrl() + "/Command/commRefresh";
        OkHttpUtils.postString().url(addr)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(JSON.toJSONString(jsonobj))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                System.out.println("===ar02expect==");
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Starts from carstate and appends space-separated "label: value" segments chosen by model.
     * Branch order matters: a model is handled by the first group that matches, so, for example,
     * "GT02A+" takes the second group and never reaches the later "02A" test. ctrl, stat, simstate
     * and vol must parse as numbers wherever a branch reads them, or parsing throws.
     */
    public static void showCarState(TextView view,TerminalResultDatas info) {
        String modcarstatus;
        StringBuilder egs;
        String carstatestr = info.getCarstate();
        // Replaces the word "潜伏" with "省电" in the displayed state, leaving the source string
        // unchanged.
        if (info.getCarstate().contains("潜伏")) {
            modcarstatus = carstatestr.replace("潜伏", "省电");
            egs = new StringBuilder(modcarstatus);
        } else {
            egs = new StringBuilder(carstatestr);
        }

        if ("ET02D电动车".equals(info.getModel()) || "GT02D电动车".equals(info.getModel())
                || "ET02DPLUS".equals(info.getModel()) || "智能锁电".equals(info.getModel())
                || "GT05C".equals(info.getModel()) || "ET02D通用版".equals(info.getModel())
                || "ET02D通用".equals(info.getModel()) || "ET02D专用".equals(info.getModel())
                || "ET02D通用版免装卡".equals(info.getModel()) || "GT02D通用版".equals(info.getModel())) {

            // Here the switch segment is always added, as "开" only when bit 1 is set in both ctrl
            // and stat. For example, ctrl "3" and stat "35" give 3&1=1 and 35&1=1, so "开";
            // 35&0x20=32 adds the voltage; and 3&2=2 with 35&2=2 gives "设防".
            if ((Integer.parseInt(info.getCtrl()) & 1) == 1 && ((Integer.parseInt(info.getStat()) & 1) == 1)) {
                egs.append(" 电门: 开");
            } else {
                egs.append(" 电门: 关");
            }
            // Stat bit 0x20 decides whether a voltage is reported at all. When it is set but vol
            // is 0 or negative, no voltage segment is added.
            if ((Integer.parseInt(info.getStat()) & 0x20) == 32) {
                if (Float.parseFloat(info.getVol().trim()) > 0) {
                    egs.append(" 电压: " + info.getVol().trim() + "V");
                }
            } else {
                egs.append(" 电压: 断开");
            }
            if ((Integer.valueOf(info.getCtrl()) & 2) == 2 && (Integer.valueOf(info.getStat()) & 2) == 2) {
                egs.append(" 防护: 设防");
            } else {
                egs.append(" 防护: 撤防");
            }
        } else if ("GT02D+".equals(info.getModel()) || "GT02A+".equals(info.getModel()) ||
                "GT02D4G".equals(info.getModel()) || "GT02DE".equals(info.getModel()) || "GT02AE".equals(info.getModel())) {
            // Unlike the first group, this one lists the voltage first and adds the switch segment
            // only when ctrl bit 1 is set.
            if ((Integer.parseInt(info.getStat()) & 0x20) == 32) {
                if (Float.parseFloat(info.getVol().trim()) > 0) {
                    egs.append(" 电压: " + info.getVol().trim() + "V");
                }
            } else {
                egs.append(" 电压: 断开");
            }
            if ((Integer.parseInt(info.getCtrl()) & 1) == 1) {
                if ((Integer.parseInt(info.getStat()) & 1) == 1) {
                    egs.append(" 电门: 开");
                } else {
                    egs.append(" 电门: 关");
                }
            }
            // GT02A+ and GT02AE get no protection segment.
            if (!"GT02A+".equals(info.getModel()) && !"GT02AE".equals(info.getModel())) {
                if ((Integer.valueOf(info.getCtrl()) & 2) == 2 && (Integer.valueOf(info.getStat()) & 2) == 2) {
                    egs.append(" 防护: 设防");
                } else {
                    egs.append(" 防护: 撤防");
                }
            }
        } else if ("A16R".equals(info.getModel())) {
            // A16R reports voltage and switch like the group above, then an altitude read from the
            // simstate field.
            if ((Integer.parseInt(info.getStat()) & 0x20) == 32) {
                if (Float.parseFloat(info.getVol().trim()) > 0) {
                    egs.append(" 电压: " + info.getVol().trim() + "V");
                }
            } else {
                egs.append(" 电压: 断开");
            }
            if ((Integer.parseInt(info.getCtrl()) & 1) == 1) {
                if ((Integer.parseInt(info.getStat()) & 1) == 1) {
                    egs.append(" 电门: 开");
                } else {
                    egs.append(" 电门: 关");
                }
            }
            // Altitude is only shown when simstate parses to a value above 0.
            if (Integer.parseInt(info.getSimstate()) > 0) {
                egs.append(" 海拔: " + info.getSimstate() + "m");
            }
        } else if ("ET07".equals(info.getModel())) {
            // ET07 gets only the altitude segment.
            if (Integer.parseInt(info.getSimstate()) > 0) {
                egs.append(" 海拔: " + info.getSimstate() + "m");
            }
        } else if ("ET02D".equals(info.getModel()) || "ET02D-B".equals(info.getModel())
                || "G11B".equals(info.getModel()) || "GT02D-P".equals(info.getModel())
                || "ET02D4G".equals(info.getModel()) || "GT02D-4G".equals(info.getModel())
                || "ET02E4G".equals(info.getModel()) || "ET02D+".equals(info.getModel())|| "GT02D".equals(info.getModel())) {
            // Same tests as the second group, but protection comes before the switch segment and
            // is never skipped.
            if ((Integer.parseInt(info.getStat()) & 0x20) == 32) {
                if (Float.parseFloat(info.getVol().trim()) > 0) {
                    egs.append(" 电压: " + info.getVol().trim() + "V");
                }
            } else {
                egs.append(" 电压: 断开");
            }
            if ((Integer.valueOf(info.getCtrl()) & 2) == 2 && (Integer.valueOf(info.getStat()) & 2) == 2) {
                egs.append(" 防护: 设防");
            } else {
                egs.append(" 防护: 撤防");
            }
            if ((Integer.parseInt(info.getCtrl()) & 1) == 1) {
                if ((Integer.parseInt(info.getStat()) & 1) == 1) {
                    egs.append(" 电门: 开");
                } else {
                    egs.append(" 电门: 关");
                }
            }
        } else if ("ET08".equals(info.getModel()) || "ET08E".equals(info.getModel())
                || "ET08+".equals(info.getModel()) || "ET08A".equals(info.getModel())
                || "ET08B".equals(info.getModel()) || "ET08C".equals(info.getModel())
                || "ET08D".equals(info.getModel()) || "ET08F".equals(info.getModel()) || "GT02".equals(info.getModel())) {
            // These models report only the voltage segment.
            if ((Integer.parseInt(info.getStat()) & 0x20) == 32) {
                if (Float.parseFloat(info.getVol().trim()) > 0) {
                    egs.append(" 电压: " + info.getVol().trim() + "V");
                }
            } else {
                egs.append(" 电压: 断开");
            }
        } else if ("H7".equals(info.getModel()) || (info.getModel().contains("OBD") && !"OBD-HUD".equals(info.getModel()))
                || (info.getModel().contains("02A") && !"ET02A免装卡".equals(info.getModel()))) {
            // Models containing "02A" show a positive voltage even when stat bit 0x20 is clear;
            // only H7 and OBD models rely on the bit.
            if ((Integer.parseInt(info.getStat()) & 0x20) == 32 || info.getModel().contains("02A")) {
                if (Float.parseFloat(info.getVol().trim()) > 0) {
                    egs.append(" 电压: " + info.getVol().trim() + "V");
                }
            } else {
                egs.append(" 电压: 断开");
            }
        }

        // Battery level is appended for every model whenever dl is non-empty.
        if (!info.getDl().isEmpty()) {
            egs.append(" 电量: " + info.getDl());
        }
        // GT03 models add altitude after the battery level, using the same simstate rule as A16R.
        if ("GT03D-LS".equals(info.getModel()) || "GT03D-MS".equals(info.getModel()) || "GT03D-NS".equals(info.getModel()) ||
                "GT03M".equals(info.getModel()) || "GT03M+".equals(info.getModel())) {
            String simstate;
            simstate = info.getSimstate();
            if (Integer.parseInt(simstate) > 0) {
                egs.append(" 海拔: " + simstate + "m");
            }
        }

        if (StringUtils.isNotBlank(info.getRanges())) {
            // ranges is parsed as an integer, divided by 1000 and shown in km with two decimals;
            // for example, "2500" gives "2.50km". Values below 10 are left out.
            int max = Integer.parseInt(info.getRanges());
            if (max >= 10) {
                egs.append(" 今日行程: " + new DecimalFormat("0.00").format(max / 1000.0) + "km");
            }
        }
        // The StringBuilder is passed as a CharSequence, so the view shows the full assembled
        // text.
        view.setText(egs);
    }
}
