/*
 * Backs a ListView of Car rows for a TrackFragment. setDatas supplies the cars, setSelection
 * supplies a SparseBooleanArray of highlighted positions, and getView inflates or recycles a
 * children_list row through a ViewHolder before filling in the name, alarm flag, status icon,
 * address and GPS time. The status icon is chosen first by substrings of the car state, then by
 * model string, then by the part of the car image name before its first dot, through
 * setCarRunImage, setCarStopImage and setCarLeavedImage. Further private helpers map battery, GSM
 * and GPS readings to a code or drawable id, with a second icon set chosen when time is above 900.
 */
package com.quavovel.baidumap.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.fragment.TrackFragment;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.util.SystemUtil;

import java.util.List;

public class TrackAdapter extends BaseAdapter {

    private static final String TAG = TrackAdapter.class.getSimpleName();
    /**
     * Null until setDatas is called, and getCount reports 0 while it is null. The adapter keeps
     * the caller's list reference rather than a copy of its own.
     */
    List<Car> carList = null;
    LayoutInflater mInflater = null;
    String flag = "False";
    /**
     * Positions mapped to true draw the child_pressed background and every other position draws
     * child_normal. When the map is null, every row draws child_normal.
     */
    private SparseBooleanArray clickTemp;
    TrackFragment fragment;

    /**
     * getView gets its LayoutInflater from the fragment's activity, so the fragment must be
     * attached to an activity whenever rows are drawn.
     */
    public TrackAdapter(TrackFragment fragment) {

        this.fragment = fragment;
    }

    public void setDatas(List<Car> carList) {
        this.carList = carList;
    }

    @Override
    public int getCount() {
        return carList == null ? 0 : carList.size();//默认为0
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the Car stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        // Row ids equal positions, so an id follows the slot in the list, not a particular car.
        return carList == null ? 0 : position;
    }

    /**
     * Stores the map by reference and triggers no redraw. getView reads the map on every call, so
     * a new selection shows only once the list redraws its rows.
     */
    public void setSelection(SparseBooleanArray clickTemp) {
        this.clickTemp = clickTemp;
    }

    /**
     * Builds or reuses a row view, then resets the icon, address and time before filling them from
     * carList at this position. Status, address and time are filled inside one try block, so a
     * failure partway through leaves those fields blank instead of breaking the list.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when the ListView has no recycled row to offer. The ViewHolder stored as
        // the view's tag saves repeating findViewById on later reuses.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView adds the row to its parent itself.
            convertView = inflater.inflate(R.layout.children_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.AlarmFlag = (ImageView) convertView.findViewById(R.id.alarm_flag);
            viewHolder.carName_tv = (TextView) convertView.findViewById(R.id.tv_carName);
            viewHolder.gpstime_tv = (TextView) convertView.findViewById(R.id.tv_gpstime);
            viewHolder.address_tv = (TextView) convertView.findViewById(R.id.tv_addr);
            viewHolder.status_img = (ImageView) convertView.findViewById(R.id.car_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every path because a recycled row otherwise keeps the
        // background of the position it last showed.
        if (clickTemp != null) {

            if (clickTemp.get(position)) {

                convertView.setBackgroundResource(R.drawable.child_pressed);

            } else {

                convertView.setBackgroundResource(R.drawable.child_normal);
            }

        } else {
            convertView.setBackgroundResource(R.drawable.child_normal);
        }

        // getCount returns 0 while the list is null, so the ListView asks for rows only after
        // setDatas has supplied one.
        Car carMsg = carList.get(position);

        if (carMsg.isAlarm()) {
            viewHolder.AlarmFlag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.AlarmFlag.setVisibility(View.GONE);
        }

        viewHolder.carName_tv.setText(carMsg.gettName());
        // Resource 0 clears the icon. Together with the two empty texts below, this ensures a
        // recycled row never shows the previous car's values when a branch sets nothing or the try
        // block throws.
        viewHolder.status_img.setBackgroundResource(0);
        viewHolder.address_tv.setText("");
        viewHolder.gpstime_tv.setText("");

        try {
            String carImg = carMsg.getCarImg();

            // Keeps the image name up to its first dot. For example "105.png" gives "105", which
            // the set*Image helpers compare with 103, 104 and 105. A name with no dot makes
            // indexOf return -1, substring throws, and the catch leaves the row with the blanks
            // set above.
            String carImgFlag = carImg.substring(0, carImg.indexOf("."));

            String state = carMsg.getCarstate();

            // The state is tested by substring in this fixed order and the first match wins. For
            // example, a state containing both 低电 and 行驶 takes this branch and never reaches
            // setCarRunImage.
            if (state.contains("低电")) {
                // Comm state 2 or 3 picks dd_latent whatever the speed. Otherwise any speed text
                // other than exactly "0" counts as moving and picks dd_run.
                if ("2".equals(carMsg.getCommstate()) || "3".equals(carMsg.getCommstate())) {
                    viewHolder.status_img.setBackgroundResource(R.drawable.dd_latent);
                } else {
                    if(!"0".equals(carMsg.getSpe())){
                        viewHolder.status_img.setBackgroundResource(R.drawable.dd_run);
                    }else{
                        viewHolder.status_img.setBackgroundResource(R.drawable.dd_stop);
                    }
                }
            } else if (state.contains("潜伏")) {
                String img = carMsg.getImgqf();
                // Only these exact strings set an icon; any other value leaves status_img with no
                // background. "12小时" and "24小时" share dd_24h.
                if ("1小时".equals(img)) {
                    viewHolder.status_img.setBackgroundResource(R.drawable.dd_1h);
                } else if ("3小时".equals(img)) {
                    viewHolder.status_img.setBackgroundResource(R.drawable.dd_3h);
                } else if ("6小时".equals(img)) {
                    viewHolder.status_img.setBackgroundResource(R.drawable.dd_6h);
                } else if ("12小时".equals(img)) {
                    viewHolder.status_img.setBackgroundResource(R.drawable.dd_24h);
                } else if ("24小时".equals(img)) {
                    viewHolder.status_img.setBackgroundResource(R.drawable.dd_24h);
                } else if ("3天".equals(img)) {
                    viewHolder.status_img.setBackgroundResource(R.drawable.gt3day);
                } else if ("7天".equals(img)) {
                    viewHolder.status_img.setBackgroundResource(R.drawable.gt7day);
                }
            } else if (state.contains("行驶") || state.contains("高速") || state.contains("移动") || state.contains("暂停") ) {
                setCarRunImage(viewHolder, carMsg, carImgFlag);
            } else if (state.contains("停止") || state.contains("静止") || state.contains("休眠")) {
                setCarStopImage(viewHolder, carMsg, carImgFlag);
            } else if (state.contains("基站定位")) {
                viewHolder.status_img.setBackgroundResource(R.drawable.jizhan);
            } else {
                // Any state matching none of the substrings above, including an empty one, draws
                // the leaved icon for the car's model or image prefix.
                setCarLeavedImage(viewHolder, carMsg, carImgFlag);
            }

            // When the SIM state is "1", the fixed text 卡停机 is shown in place of the address.
            String address = "1".equals(carMsg.getSimstate()) ? "卡停机" : carMsg.getAddr();

            viewHolder.address_tv.setText(address);

            // For a null or empty GPS time the field keeps the blank set above. Otherwise
            // SystemUtil converts the time before it is shown.
            if (carMsg.getGpstime() != null && !"".equals(carMsg.getGpstime())) {
                viewHolder.gpstime_tv.setText(SystemUtil.setTimeFromTimezone(carMsg.getGpstime()));
            }


        } catch (Exception e) {
            // The row is still returned after any exception, so one malformed car never stops the
            // rest of the list from drawing.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 返回值  int  0：无   1-5：按时长区分的提示   6：电量不高于10%
     */

    private int getHonePostState(Car car) {

        int post;
        // The battery text is read up to its '%'. For example, "8%" gives 8, which yields code 6.
        // Text without '%' is treated as 11, just above the threshold, so it can never yield 6.
        // Text before '%' that is not an integer makes parseInt throw out of this method.
        String xetl = car.getDl();
        if (xetl.contains("%")) {
            xetl = xetl.substring(0, xetl.indexOf("%"));
        } else {
            xetl = "11";
        }
        int xetlint = Integer.parseInt(xetl);

        // Comm state 2 reads the duration from gztime when feedback is "1" and from oldgztime
        // otherwise. Any other comm state with feedback "0" reads oldgztime, and all remaining
        // cases can only give 6 or 0. Low battery is tested first in every branch, so it outranks
        // any duration.
        if ("2".equals(car.getCommstate())) {
            String len;
            //发送指令的反馈
            if ("1".equals(car.getFeedback())) {
                len = car.getGztime();
            } else {
                len = car.getOldgztime();
            }
            //低电量
            if (xetlint <= 10) {
                post = 6;
            } else if ("1".equals(len)) {
                post = 1;
            } else if ("3".equals(len)) {
                post = 2;
            } else if ("6".equals(len)) {
                post = 3;
            } else if ("12".equals(len)) {
                post = 4;
            } else if ("24".equals(len)) {
                post = 5;
            } else {
                post = 0;
            }
        } else if ("0".equals(car.getFeedback())) {
            String len = car.getOldgztime();
            if (xetlint <= 10) {
                post = 6;
            } else if ("1".equals(len)) {
                post = 1;
            } else if ("3".equals(len)) {
                post = 2;
            } else if ("6".equals(len)) {
                post = 3;
            } else if ("12".equals(len)) {
                post = 4;
            } else if ("24".equals(len)) {
                post = 5;
            } else {
                post = 0;
            }
        } else {
            if (xetlint <= 10) {
                post = 6;
            } else {
                post = 0;
            }
        }

        return post;

    }

    /**
     * 判断车是离开改怎么状态
     *
     * @param viewHolder
     * @param car
     * @param carImgFlag
     */
    private void setCarLeavedImage(ViewHolder viewHolder, Car car, String carImgFlag) {
        // Model names are checked before the image prefix, so a listed model ignores carImgFlag.
        // For example, model ET100 with prefix 105 draws ddc_leaved_zd, not ren_leaved_zd.
        String model = car.getModel();
        if ("GT03A".equals(model) || "GT03C".equals(model)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.ren_leaved_zd);
        } else if ("GT03D三年待机".equals(model) || "GT03D+".equals(model) || "GT03DS".equals(model) || "H1".equals(model)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.dd_leave);
        } else if ("ET100".equals(model) || "GT05C".equals(model) || "GT02D电动车".equals(model) || "ET02D电动车".equals(model)|| "ET02DPLUS".equals(model)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.ddc_leaved_zd);
        } else if ("105".equals(carImgFlag)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.ren_leaved_zd);
        } else if ("104".equals(carImgFlag) || "103".equals(carImgFlag)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.ddc_leaved_zd);
        } else {
            viewHolder.status_img.setBackgroundResource(R.drawable.sjc_leaved_zd1);
        }

    }

    /**
     * 车停止时怎么状态
     *
     * @param viewHolder
     * @param car
     * @param carImgFlag
     */
    private void setCarStopImage(ViewHolder viewHolder, Car car, String carImgFlag) {
        String model = car.getModel();
        // An LBS value of "1" forces jizhan for GT03A and GT03C and for models in none of the
        // listed groups. The GT03D group and the electric group ignore it.
        String lbs = car.getLBS();
        if ("GT03A".equals(model) || "GT03C".equals(model)) {
            if ("1".equals(lbs)) {
                viewHolder.status_img.setBackgroundResource(R.drawable.jizhan);
            } else {
                viewHolder.status_img.setBackgroundResource(R.drawable.ren_stop_zd);
            }
        } else if ("GT03D三年待机".equals(model) || "GT03D+".equals(model) || "GT03DS".equals(model) || "H1".equals(model)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.d03_stop);
        } else if ("ET100".equals(model) || "GT05C".equals(model) || "GT02D电动车".equals(model) || "ET02D电动车".equals(model)|| "ET02DPLUS".equals(model)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.ddc_stop_zd);
        } else {
            if ("105".equals(carImgFlag)) {
                viewHolder.status_img.setBackgroundResource(R.drawable.ren_stop_zd);
            } else if ("104".equals(carImgFlag) || "103".equals(carImgFlag)) {
                viewHolder.status_img.setBackgroundResource(R.drawable.ddc_stop_zd);
            } else {
                viewHolder.status_img.setBackgroundResource(R.drawable.sjc_stop_zd1);
            }
            // Runs after the prefix choice and overwrites it, so an LBS of "1" wins over any
            // prefix.
            if ("1".equals(lbs)) {
                viewHolder.status_img.setBackgroundResource(R.drawable.jizhan);
            }
        }
    }

    /**
     * 车在行驶
     *
     * @param viewHolder
     * @param car
     * @param carImgFlag
     */
    private void setCarRunImage(ViewHolder viewHolder, Car car, String carImgFlag) {

        String model = car.getModel();
        // Checks models in the same order as setCarStopImage, but here an LBS of "1" replaces the
        // icon only for GT03A and GT03C, and every other model ignores it.
        String lbs = car.getLBS();
        if ("GT03A".equals(model) || "GT03C".equals(model)) {
            if ("1".equals(lbs)) {
                viewHolder.status_img.setBackgroundResource(R.drawable.jizhan);
            } else {
                viewHolder.status_img.setBackgroundResource(R.drawable.ren_run_zd);
            }

        } else if ("GT03D三年待机".equals(model) || "GT03D+".equals(model) || "GT03DS".equals(model) || "H1".equals(model)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.d03_10);
        } else if ("ET100".equals(model) || "GT05C".equals(model) || "GT02D电动车".equals(model) || "ET02D电动车".equals(model)|| "ET02DPLUS".equals(model)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.ddc_run_zd);
        } else if ("105".equals(carImgFlag)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.ren_run_zd);
        } else if ("104".equals(carImgFlag) || "103".equals(carImgFlag)) {
            viewHolder.status_img.setBackgroundResource(R.drawable.ddc_run_zd);
        } else {
            viewHolder.status_img.setBackgroundResource(R.drawable.sjc_run_zd1);
        }
    }

    @Override
    public int getViewTypeCount() {
        /*
         * 返回xml文档的个数
         */
        return 1;
    }

    private int gsmsigLH201(Car car, long time) {
        int gsmsig = 0;

        // The literal anyType{} yields 0. Any other text is parsed as an integer, and text that is
        // not numeric throws NumberFormatException out of this method.
        if (!"anyType{}".equals(car.getGsmsing())) {
            if (time > 900) {
                // Levels 0 to 4 map to no icon, then levels 1, 2, 4 and 5 of the set, skipping the
                // third drawable. Values outside 0 to 4 stay 0. When time is above 900 the gsml
                // set is used; otherwise the gsm set is used.
                switch (Integer.parseInt(car.getGsmsing())) {
                    case 0:
                        gsmsig = 0;
                        break;
                    case 1:
                        gsmsig = R.drawable.gsml1;
                        break;
                    case 2:
                        gsmsig = R.drawable.gsml2;
                        break;
                    case 3:
                        gsmsig = R.drawable.gsml4;
                        break;
                    case 4:
                        gsmsig = R.drawable.gsml5;
                        break;
                }
            } else {
                switch (Integer.parseInt(car.getGsmsing())) {
                    case 0:
                        gsmsig = 0;
                        break;
                    case 1:
                        gsmsig = R.drawable.gsm1;
                        break;
                    case 2:
                        gsmsig = R.drawable.gsm2;
                        break;
                    case 3:
                        gsmsig = R.drawable.gsm4;
                        break;
                    case 4:
                        gsmsig = R.drawable.gsm5;
                        break;
                }
            }
        }
        return gsmsig;
    }

    /**
     * 获取gsm信号强度图标 如果time>900 使用gsml图标
     *
     * @param car
     * @param time
     */
    private int gsmsig(Car car, long time) {
        int gsmsig = 0;

        if (!"anyType{}".equals(car.getGsmsing())) {
            if (time > 900) {
                // Levels 1 to 5 map one to one onto the five drawables of the chosen set. Level 0
                // and any value outside 0 to 5 give 0.
                switch (Integer.parseInt(car.getGsmsing())) {
                    case 0:
                        gsmsig = 0;
                        break;
                    case 1:
                        gsmsig = R.drawable.gsml1;
                        break;
                    case 2:
                        gsmsig = R.drawable.gsml2;
                        break;
                    case 3:
                        gsmsig = R.drawable.gsml3;
                        break;
                    case 4:
                        gsmsig = R.drawable.gsml4;
                        break;
                    case 5:
                        gsmsig = R.drawable.gsml5;
                        break;
                }
            } else {
                switch (Integer.parseInt(car.getGsmsing())) {
                    case 0:
                        gsmsig = 0;
                        break;
                    case 1:
                        gsmsig = R.drawable.gsm1;
                        break;
                    case 2:
                        gsmsig = R.drawable.gsm2;
                        break;
                    case 3:
                        gsmsig = R.drawable.gsm3;
                        break;
                    case 4:
                        gsmsig = R.drawable.gsm4;
                        break;
                    case 5:
                        gsmsig = R.drawable.gsm5;
                        break;
                }
            }
        }
        return gsmsig;
    }

    /**
     * 获取gps信号强度图标 如果time>900 使用gpsl图标
     *
     * @param car
     * @param time
     */
    private int gpssig(Car car, long time) {
        int gpssig = 0;

        if (!"anyType{}".equals(car.getGpssig())) {
            // Values from 0 to 99 fall into the bands 0–3, 4–5, 6–7, 8–9 and 10 or more. When time
            // is 900 or less, the colour set gpsr, gpsy and gpsg is used. Values outside 0 to 99
            // always use the gpsl set, whatever the time.
            if (Integer.parseInt(car.getGpssig()) >= 0 && Integer.parseInt(car.getGpssig()) <= 99) {
                if (Integer.parseInt(car.getGpssig()) >= 0 && Integer.parseInt(car.getGpssig()) <= 3) {
                    if (time > 900) {
                        gpssig = R.drawable.gpsl1;
                    } else {
                        gpssig = R.drawable.gpsr1;
                    }

                } else if (Integer.parseInt(car.getGpssig()) >= 4 && Integer.parseInt(car.getGpssig()) <= 5) {
                    if (time > 900) {
                        gpssig = R.drawable.gpsl2;
                    } else {
                        gpssig = R.drawable.gpsy2;
                    }
                } else if (Integer.parseInt(car.getGpssig()) >= 6 && Integer.parseInt(car.getGpssig()) <= 7) {
                    if (time > 900) {
                        gpssig = R.drawable.gpsl3;
                    } else {
                        gpssig = R.drawable.gpsg3;
                    }
                } else if (Integer.parseInt(car.getGpssig()) >= 8 && Integer.parseInt(car.getGpssig()) <= 9) {
                    if (time > 900) {
                        gpssig = R.drawable.gpsl4;
                    } else {
                        gpssig = R.drawable.gpsg4;
                    }
                } else {
                    if (time > 900) {
                        gpssig = R.drawable.gpsl5;
                    } else {
                        gpssig = R.drawable.gpsg5;
                    }

                }
            } else {

                // Only the remainder modulo 100 counts here. For example, 107 gives 7 and so
                // gpsl3. A negative value gives a negative remainder, fails every band and falls
                // through to gpsl5.
                if ((Integer.parseInt(car.getGpssig()) % 100) >= 0 && (Integer.parseInt(car.getGpssig()) % 100) <= 3) {
                    gpssig = R.drawable.gpsl1;
                } else if ((Integer.parseInt(car.getGpssig()) % 100) >= 4 && (Integer.parseInt(car.getGpssig()) % 100) <= 5) {
                    gpssig = R.drawable.gpsl2;
                } else if ((Integer.parseInt(car.getGpssig()) % 100) >= 6 && (Integer.parseInt(car.getGpssig()) % 100) <= 7) {
                    gpssig = R.drawable.gpsl3;
                } else if ((Integer.parseInt(car.getGpssig()) % 100) >= 8 && (Integer.parseInt(car.getGpssig()) % 100) <= 9) {
                    gpssig = R.drawable.gpsl4;
                } else {
                    gpssig = R.drawable.gpsl5;
                }
            }
        }

        return gpssig;
    }

    /**
     * 用于GT02B获取gps信号强度图标 如果time>900 使用gpsl图标
     *
     * @param car
     * @param time
     */
    private int gpssig02b(Car car, long time) {
        int gpssig = 0;

        if (!"anyType{}".equals(car.getGpssig())) {
            // Unlike gpssig there is no fifth band: values above 9 and negative values give 0.
            if (Integer.parseInt(car.getGpssig()) >= 0 && Integer.parseInt(car.getGpssig()) <= 3) {
                if (time > 900) {
                    gpssig = R.drawable.gpsl1;
                } else {
                    gpssig = R.drawable.gpsr1;
                }
            } else if (Integer.parseInt(car.getGpssig()) >= 4 && Integer.parseInt(car.getGpssig()) <= 5) {
                if (time > 900) {
                    gpssig = R.drawable.gpsl2;
                } else {
                    gpssig = R.drawable.gpsy2;
                }
            } else if (Integer.parseInt(car.getGpssig()) >= 6 && Integer.parseInt(car.getGpssig()) <= 7) {
                if (time > 900) {
                    gpssig = R.drawable.gpsl3;
                } else {
                    gpssig = R.drawable.gpsg3;
                }
            } else if (Integer.parseInt(car.getGpssig()) >= 8 && Integer.parseInt(car.getGpssig()) <= 9) {
                if (time > 900) {
                    gpssig = R.drawable.gpsl4;
                } else {
                    gpssig = R.drawable.gpsg4;
                }
            } else {
                gpssig = 0;
            }
        }
        return gpssig;
    }

    /**
     * 用于gt02b获取GSM信号强度
     *
     * @param car
     * @param time
     * @return
     */
    private int gsmsig02b(Car car, long time) {
        int gsmsig = 0;

        if (!"anyType{}".equals(car.getGsmsing())) {
            if (time > 900) {
                // The ten levels 0 to 9 fold onto five icons. Levels 0 and 1 share the first icon,
                // 4 and 5 share the fourth, and 6 through 9 share the fifth, so 7 gives gsml5.
                // Unlike gsmsig, level 0 still shows an icon, and any value outside 0 to 9 gives
                // 0.
                switch (Integer.parseInt(car.getGsmsing())) {
                    case 0:
                        gsmsig = R.drawable.gsml1;
                        break;
                    case 1:
                        gsmsig = R.drawable.gsml1;
                        break;
                    case 2:
                        gsmsig = R.drawable.gsml2;
                        break;
                    case 3:
                        gsmsig = R.drawable.gsml3;
                        break;
                    case 4:
                        gsmsig = R.drawable.gsml4;
                        break;
                    case 5:
                        gsmsig = R.drawable.gsml4;
                        break;
                    case 6:
                        gsmsig = R.drawable.gsml5;
                        break;
                    case 7:
                        gsmsig = R.drawable.gsml5;
                        break;
                    case 8:
                        gsmsig = R.drawable.gsml5;
                        break;
                    case 9:
                        gsmsig = R.drawable.gsml5;
                        break;
                    default:
                        gsmsig = 0;
                        break;
                }
            } else {
                switch (Integer.parseInt(car.getGsmsing())) {
                    case 0:
                        gsmsig = R.drawable.gsm1;
                        break;
                    case 1:
                        gsmsig = R.drawable.gsm1;
                        break;
                    case 2:
                        gsmsig = R.drawable.gsm2;
                        break;
                    case 3:
                        gsmsig = R.drawable.gsm3;
                        break;
                    case 4:
                        gsmsig = R.drawable.gsm4;
                        break;
                    case 5:
                        gsmsig = R.drawable.gsm4;
                        break;
                    case 6:
                        gsmsig = R.drawable.gsm5;
                        break;
                    case 7:
                        gsmsig = R.drawable.gsm5;
                        break;
                    case 8:
                        gsmsig = R.drawable.gsm5;
                        break;
                    case 9:
                        gsmsig = R.drawable.gsm5;
                        break;
                    default:
                        gsmsig = 0;
                        break;
                }
            }
        }
        return gsmsig;
    }
}
