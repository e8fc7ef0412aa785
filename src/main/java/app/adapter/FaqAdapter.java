/*
 * Shows a list of KeyValue entries as numbered FAQ rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and FaqViewHolder looks up its number, title, content and image views once.
 * onBindViewHolder then fills those views from the entry at the row's position and loads the
 * entry's URL into the image with Glide. The constructor stores the list by reference and the
 * adapter never changes it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovel.baidumap.ui.activity.FAQActivity;

import java.util.List;
import java.util.Objects;

import com.bumptech.glide.Glide;

import app.model.KeyValue;
import app.res.LayoutIds;
import app.res.ViewIds2;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    private final List<? extends KeyValue> datas;

    /**
     * The cast is unchecked, but reading through it holds because every element is a KeyValue; the
     * returned list is the same one the adapter shows.
     */
    @SuppressWarnings("unchecked")
    public final List<KeyValue> getDatas() {
        return (List<KeyValue>) this.datas;
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    public final FAQActivity getActivity() {
        return this.activity;
    }

    private final FAQActivity activity;

    public FaqAdapter(FAQActivity activity, List<? extends KeyValue> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int p1) {
        // The row is inflated with no parent, so attaching it is left to the RecyclerView;
        // requireNonNull makes a failed inflate throw at once.
        View view = LayoutInflater.from(this.activity).inflate(LayoutIds.faqItem, (ViewGroup) null);
        Objects.requireNonNull(view);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        TextView faqNum = holder.getFaqNum();
        // Rows are numbered from one: position 0 shows "1" and position 4 shows "5".
        String strValueOf = String.valueOf(position + 1);
        faqNum.setText(strValueOf);
        TextView faqTitle = holder.getFaqTitle();
        // The title and content views may be missing from the layout, so each is filled only when
        // found; the number view is used without that check.
        if (faqTitle != null) {
            // substring(2) needs a name of at least two characters, and a name of exactly two
            // gives an empty title.
            String name = this.datas.get(position).getName();
            // The first two characters of the name are left out of the title.
            String strSubstring = name.substring(2);
            faqTitle.setText(strSubstring);
        }
        TextView faqContent = holder.getFaqContent();
        if (faqContent != null) {
            faqContent.setText(this.datas.get(position).getValue());
        }
        String url = this.datas.get(position).getUrl();
        Objects.requireNonNull(url);
        // A non-empty URL is loaded into the image and an empty one clears it, so a recycled
        // holder does not keep an earlier row's picture. A null URL throws from requireNonNull
        // above.
        if (url.length() > 0) {
            Glide.with(this.activity).load(url).into(holder.getDescImg());
        } else {
            Glide.with(this.activity).clear(holder.getDescImg());
        }
    }

    public static final class FaqViewHolder extends RecyclerView.ViewHolder {

        private ImageView descImg;

        private TextView faqContent;

        private TextView faqNum;

        private TextView faqTitle;
        private final View view;

        public final View getView() {
            return this.view;
        }

        public final TextView getFaqNum() {
            return this.faqNum;
        }

        public final void setFaqNum(TextView textView) {
            this.faqNum = textView;
        }

        public final TextView getFaqTitle() {
            return this.faqTitle;
        }

        public final void setFaqTitle(TextView textView) {
            this.faqTitle = textView;
        }

        public final TextView getFaqContent() {
            return this.faqContent;
        }

        public final void setFaqContent(TextView textView) {
            this.faqContent = textView;
        }

        public final ImageView getDescImg() {
            return this.descImg;
        }

        public final void setDescImg(ImageView imageView) {
            this.descImg = imageView;
        }

        /**
         * All four views are looked up once here, so binding does not search the view tree again.
         */
        public FaqViewHolder(View view) {
            super(view);
            this.view = view;
            this.faqNum = (TextView) view.findViewById(ViewIds2.faqNum);
            this.faqTitle = (TextView) view.findViewById(ViewIds2.faqTitle);
            this.faqContent = (TextView) view.findViewById(ViewIds2.faqContent);
            this.descImg = (ImageView) view.findViewById(ViewIds2.descImg);
        }
    }
}
