/*
 * Lists provinces grouped under letter headers so the user can pick one, then returns the choice
 * to the caller. The provinces array comes from XmlToCityActivity and is filled by loadCityData
 * before the adapter is built. A row's letter is the first letter of its name's full pinyin. A
 * header shows only on the first row carrying that letter, so rows with the same letter are
 * expected to sit next to each other. Tapping a row sets result code 1, puts the name under extra
 * "a", and finishes.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quavovel.baidumap.ui.view.TitleView;

import app.common.PinyinUtils;
import app.res.LayoutIds;
import app.res.ViewIds2;
import app.ui.binding.ListPageBinding;

import java.util.ArrayList;

public class ProvinceActivity extends XmlToCityActivity {

    private ListView listView;
    ArrayList cityList = new ArrayList<>();

    @Override
    protected View createContentView() {
        ListPageBinding binding = ListPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);

        TitleView titleView = findViewById(ViewIds2.provinceTitle);
        titleView.setCenterText("省级单位选择");
        titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View v) {
                ProvinceActivity.this.finish();
            }
        });

        titleView.removeRight();

        listView = (ListView) findViewById(ViewIds2.provinceList);
        // loadCityData must run first, because it fills provinces, which both the adapter and the
        // click handler index by position.
        loadCityData();
        CityAdapter merchatAdapter = new CityAdapter(this, LayoutIds.provinceItem, provinces);
        listView.setAdapter(merchatAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = provinces[position];
                Intent intent = new Intent();
                intent.putExtra("a", value);

                // Result code 1 equals RESULT_FIRST_USER, not RESULT_OK; callers read the chosen
                // name from key "a".
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Adapts a name array to rows with a letter header. It implements SectionIndexer with the
     * uppercase letter chars themselves as section numbers, so section 'C' is 67.
     */
    class CityAdapter  extends BaseAdapter implements SectionIndexer {
        private Context context;
        private int layoutId;
        private String[] cities;

        public CityAdapter( Context context, int layoutId, String[] cities) {
            this.context = context;
            this.layoutId = layoutId;
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.length;
        }

        @Override
        public Object getItem(int position) {
            return cities[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A linear scan for the first row whose letter equals section. It returns 0 when none
         * matches, and it recomputes pinyin for each row it checks.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < cities.length; i++) {
                if (getSectionForPosition(i) == section) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Returns the uppercase first letter of the full pinyin as its char code. For example, a
         * name whose pinyin starts with "hu" gives 'H', which is 72.
         */
        @Override
        public int getSectionForPosition(int position) {
            String cityName = cities[position];
            PinyinUtils pinyinHelper = new PinyinUtils();
            String firsLetters = pinyinHelper.getFullPinYin(cityName);

            // 重庆 is read "Chongqing", so it is filed under C
            if ("重庆".equals(cityName)) {
                return 'C';
            }
            return firsLetters.toUpperCase().charAt(0);

        }

        /**
         * Returns null, so no section labels are supplied; only the two position mappings are
         * used, by getView.
         */
        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated only when convertView is null, and its two
            // views are kept in a ViewHolder tag so later binds skip findViewById.
            ViewHolder  holder=null;
            if(convertView==null) {
                convertView=View.inflate(context,layoutId, null);
                holder=new ViewHolder();
                holder.letterView= convertView.findViewById(ViewIds2.itemLetter);
                holder.nameView=convertView.findViewById(ViewIds2.itemName);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder) convertView.getTag();
            }

            String cityName = cities[position];
            // 重庆 is handled on its own so that its header reads "C", matching
            // getSectionForPosition, and it is shown only on the first 'C' row.
            if(cityName.equals("重庆")) {
                holder.nameView.setText(cityName);
                holder.letterView.setText("C");
                holder.letterView.setVisibility(position == getPositionForSection('C') ? View.VISIBLE : View.GONE);
                return convertView;
            }
            PinyinUtils pinyinHelper = new PinyinUtils();
            String firsLetters = pinyinHelper.getFullPinYin(cityName);
            holder.nameView.setText(cityName);

            // The header is shown only on the first row of its letter. For example, if rows 3 and
            // 4 both map to 'H', getPositionForSection('H') returns 3, so row 3 shows the letter
            // and row 4 hides it.
            holder.letterView.setText(String.valueOf(firsLetters.toUpperCase().charAt(0)));
            int section = getSectionForPosition(position);
            if(position == this.getPositionForSection(section)){
                holder.letterView.setVisibility(View.VISIBLE);
            }else{
                holder.letterView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder{
            TextView nameView;
            TextView letterView;
        }



    }
}
