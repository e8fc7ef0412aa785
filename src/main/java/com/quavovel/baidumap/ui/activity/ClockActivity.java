/*
 * Edits up to four alarm times and posts them, joined by commas, through EventBus when the user
 * saves. Each slot is a checkbox and text pair: slot 1 is checkSecond/textTwo, 2 is
 * checkFourth/textFour, 3 is checkThird/textThree and 4 is checkFirst/textOne. pickerTarget
 * records which slot the next hour:minute picker selection is written to. Checking a box fills in
 * "09:00" and opens the picker; clicking the text of an unchecked slot checks it, which leads to
 * the same path.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.quavovel.baidumap.ui.view.TitleView;

import app.base.BaseActivity;
import app.ui.binding.CheckBoxFormBinding;

import com.bigkoo.pickerview.OptionsPickerView;

import org.greenrobot.eventbus.EventBus;

import events.ClockSelectedEvent;

import java.util.ArrayList;
import java.util.List;

public class ClockActivity extends BaseActivity {
    private CheckBoxFormBinding binding;

    public List hourList;
    public List minuteList;

    /**
     * Slot number from 1 to 4 set by the last checkbox or text touched; openPicker's callback uses
     * it to pick the text view to fill.
     */
    private int pickerTarget;

    @Override
    protected View createContentView() {
        binding = CheckBoxFormBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        binding.title.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });

        // Must run before the checkbox listeners are attached, so ticking the boxes for existing
        // alarms neither opens the picker nor overwrites their times with "09:00".
        loadClocks();

        // 第一个闹钟
        binding.checkSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pickerTarget = 1;
                if (isChecked) {
                    binding.textTwo.setText("09:00");
                    openPicker();
                } else {
                    binding.textTwo.setText("--:--");
                }
            }
        });

        // 第二个闹钟
        binding.checkFourth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pickerTarget = 2;
                if (isChecked) {
                    binding.textFour.setText("09:00");
                    openPicker();
                } else {
                    binding.textFour.setText("--:--");
                }
            }
        });

        // 第三个闹钟
        binding.checkThird.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pickerTarget = 3;
                if (isChecked) {
                    binding.textThree.setText("09:00");
                    openPicker();
                } else {
                    binding.textThree.setText("--:--");
                }
            }
        });

        // 第四个闹钟
        binding.checkFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pickerTarget = 4;
                if (isChecked) {
                    binding.textOne.setText("09:00");
                    openPicker();
                } else {
                    binding.textOne.setText("--:--");
                }
            }
        });

        binding.textTwo.setOnClickListener(view -> onSelectFirstClock(view));
        binding.textFour.setOnClickListener(view -> onSelectSecondClock(view));
        binding.textThree.setOnClickListener(view -> onSelectThirdClock(view));
        binding.textOne.setOnClickListener(view -> onSelectFourthClock(view));
        binding.textFive.setOnClickListener(view -> onSaveClicked(view));
    }

    private void loadClocks() {
        String clocks = getIntent().getStringExtra("clocks");
        // A value with commas fills the slots in order, and items past the fourth are ignored;
        // e.g. "07:30,12:00" fills slots 1 and 2. A value without a comma fills slot 1 only, and
        // an empty string leaves every slot unchecked.
        if (clocks.length() > 0) {
            if (clocks.contains(",")) {
                String[] li = clocks.split(",");
                for (int k = 0; k < li.length; k++) {
                    if (k == 0) {
                        binding.checkSecond.setChecked(true);
                        binding.textTwo.setText(li[k]);
                    } else if (k == 1) {
                        binding.checkFourth.setChecked(true);
                        binding.textFour.setText(li[k]);
                    } else if (k == 2) {
                        binding.checkThird.setChecked(true);
                        binding.textThree.setText(li[k]);
                    } else if (k == 3) {
                        binding.checkFirst.setChecked(true);
                        binding.textOne.setText(li[k]);
                    }
                }
            } else {
                binding.checkSecond.setChecked(true);
                binding.textTwo.setText(clocks);
            }
        }

        // Builds 24 zero-padded hours, "00" to "23", as the picker's first column.
        hourList = new ArrayList();
        for (int k = 0; k < 24; k++) {
            if (k < 10) {
                hourList.add("0" + String.valueOf(k));
            } else {
                hourList.add(String.valueOf(k));
            }
        }

        minuteList = new ArrayList();
        // Builds minutes in steps of 5, giving 12 entries "00" to "55", so picked times always
        // fall on a five-minute mark.
        for (int k = 0; k < 60; k = k + 5) {
            if (k < 10) {
                minuteList.add("0" + String.valueOf(k));
            } else {
                minuteList.add(String.valueOf(k));
            }
        }
    }

    /**
     * When the slot is already checked the picker opens directly. Otherwise checking it fires the
     * checkbox listener, which sets "09:00" and opens the picker with pickerTarget already 1.
     */
    private void onSelectFirstClock(View v) {
        pickerTarget = 1;
        if (binding.checkSecond.isChecked()) {
            openPicker();
        } else {
            binding.checkSecond.setChecked(true);
        }
    }

    private void onSelectSecondClock(View v) {
        pickerTarget = 2;
        if (binding.checkFourth.isChecked()) {
            openPicker();
        } else {
            binding.checkFourth.setChecked(true);
        }
    }

    private void onSelectThirdClock(View v) {
        pickerTarget = 3;
        if (binding.checkThird.isChecked()) {
            openPicker();
        } else {
            binding.checkThird.setChecked(true);
        }
    }

    private void onSelectFourthClock(View v) {
        pickerTarget = 4;
        if (binding.checkFirst.isChecked()) {
            openPicker();
        } else {
            binding.checkFirst.setChecked(true);
        }
    }

    private void onSaveClicked(View v) {
        // Joins the checked slots in slot order with commas, e.g. "09:00,12:30". A time already in
        // the buffer cancels the whole save with a toast.
        StringBuffer clocks = new StringBuffer("");
        if (binding.checkSecond.isChecked()) {
            clocks.append(binding.textTwo.getText().toString());
        }

        String clock = binding.textFour.getText().toString();
        if (binding.checkFourth.isChecked()) {
            // The check is a substring search on the joined buffer, so "09:00" is found when slot
            // 1 already holds it.
            if (clocks.indexOf(clock) == -1) {
                clocks.append((clocks.length() > 0 ? "," : "") + clock);
            } else {
                showToast("不应设置相同时间闹钟!");
                return;
            }
        }

        clock = binding.textThree.getText().toString();
        if (binding.checkThird.isChecked()) {
            if (clocks.indexOf(clock) == -1) {
                clocks.append((clocks.length() > 0 ? "," : "") + clock);
            } else {
                showToast("不应设置相同时间闹钟!");
                return;
            }
        }

        clock = binding.textOne.getText().toString();
        if (binding.checkFirst.isChecked()) {
            if (clocks.indexOf(clock) == -1) {
                clocks.append((clocks.length() > 0 ? "," : "") + clock);
            } else {
                showToast("不应设置相同时间闹钟!");
                return;
            }
        }

        // With all four boxes unchecked nothing is posted and the screen stays open.
        if (clocks.length() == 0) {
            showToast("请至少设置1个闹钟!");
            return;
        }

        EventBus.getDefault().post(new ClockSelectedEvent(clocks.toString()));
        finish();
    }

    private void openPicker() {
        // Selected indices map back to the two lists, e.g. options1 = 9 and options2 = 6 give
        // "09:30". setSelectOptions(9, 0) opens on "09" and "00", the same as the default "09:00"
        // text.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ClockActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String str = hourList.get(options1) + ":" + minuteList.get(options2);
                if (pickerTarget == 1) {
                    binding.textTwo.setText(str);
                } else if (pickerTarget == 2) {
                    binding.textFour.setText(str);
                } else if (pickerTarget == 3) {
                    binding.textThree.setText(str);
                } else if (pickerTarget == 4) {
                    binding.textOne.setText(str);
                }
            }
        }).setSelectOptions(9, 0).setLineSpacingMultiplier(2.0f).setContentTextSize(20).isDialog(true).build();
        // The third column is null, so the picker shows only hours and minutes.
        pvOptions.setNPicker(hourList, minuteList, null);
        pvOptions.show();
    }
}
