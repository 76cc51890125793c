/*
 * Builds a category page as one vertical list. It has an optional ad header row, an optional
 * recommend row, then one row per second-level class, and each content row holds a nested
 * three-column grid. The ad and comm flags are read once at construction and shift every later
 * position, so getItemCount, getItemViewType and the index math in onBindViewHolder must agree on
 * them. Clicks in either nested grid end in OnClickListener.toProList with a second-level id and a
 * third-level id. The header image hands its adv_info to DispatchPage.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.callbacks.OnItemListener;
import com.talvolix.lifes.override.handler.GlideManager;
import com.talvolix.lifes.override.helper.DispatchPage;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.jd.api.wrapper.JDTypeMoreBean;

import java.util.ArrayList;
import java.util.List;

public class TypeTwoNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The whole response is kept because binding reads adv_info and recommend_info from it on
     * every bind, not only at construction.
     */
    final JDTypeMoreBean jdTypeMoreBean;
    Context context;

    public TypeTwoNewAdapter(Context context, JDTypeMoreBean jdTypeMoreBean) {
        this.context = context;
        this.jdTypeMoreBean = jdTypeMoreBean;
        // adv_info and recommend_info must be non-null here, since their flags are read without a
        // check. The flags are used as row counts of 0 or 1.
        ad = jdTypeMoreBean.adv_info.is_adv;
        comm = jdTypeMoreBean.recommend_info.is_recommend;
        // second_class_info may be null, and then twoType stays empty and only the header and
        // recommend rows remain.
        if (jdTypeMoreBean.second_class_info != null) {
            twoType.addAll(jdTypeMoreBean.second_class_info);
        }
    }

    /**
     * The three constants are the view types returned by getItemViewType and matched in
     * onCreateViewHolder and onBindViewHolder.
     */
    public static final int HEAD = -1;
    public static final int RECOMMEND = 1000;
    public static final int TITLE = 10000;
    int ad = 0;
    int comm = 0;
    /**
     * Overwritten on each TITLE bind with the id of the class bound last, which is not necessarily
     * the one on screen.
     */
    String id;

    /**
     * Copy of second_class_info; row position p maps to twoType.get(p - ad - comm).
     */
    private List<JDTypeMoreBean.SecondClassInfoBean> twoType = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == HEAD) {
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_jd_class_two_head, viewGroup, false));
        }
        // RECOMMEND and TITLE rows share the item_jd_class_two layout, and only the holder class
        // differs. Any type other than HEAD or RECOMMEND falls through to ThrHolder.
        if (type == RECOMMEND) {
            return new CommHolder(LayoutInflater.from(context).inflate(R.layout.item_jd_class_two, viewGroup, false));
        }
        return new ThrHolder(LayoutInflater.from(context).inflate(R.layout.item_jd_class_two, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int type = getItemViewType(i);
        switch (type) {
            case RECOMMEND:
                CommHolder commHolder = (CommHolder) viewHolder;
                commHolder.tvTitle.setText("热门推荐");
                // A new three-column GridLayoutManager is set on each bind, replacing whatever
                // manager the recycled row had.
                commHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                List<JDTypeMoreBean.RecommendInfoBean.RecommendArrBean> arr = jdTypeMoreBean.recommend_info.recommend_arr;
                // With a null or empty recommend list, no adapter is set and the row shows only
                // its fixed title.
                if (arr != null && !arr.isEmpty()) {
                    TypeCommAdapter adapter = new TypeCommAdapter(context, arr);
                    commHolder.recyclerView.setAdapter(adapter);
                    adapter.setOnItemListener(new OnItemListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // arr is captured by the listener, so position indexes the same list
                            // the nested TypeCommAdapter was built from. The third-level argument
                            // is passed as an empty string.
                            String id = arr.get(position).id;
                            onClickListener.toProList(id, "");
                        }

                        @Override
                        public void onItemDoubleClick(View v, int position) {

                        }

                        @Override
                        public boolean onItemLongClick(View v, int position) {
                            return false;
                        }
                    });
                }
                break;
            case TITLE:
                ThrHolder holder = (ThrHolder) viewHolder;
                // Header and recommend rows come first, so they are subtracted. With ad=1 and
                // comm=1, row 2 maps to twoType.get(0). With ad=0 and comm=0, row 2 maps to
                // twoType.get(2).
                holder.tvTitle.setText(twoType.get(i - ad - comm).name);
                id = twoType.get(i - ad - comm).id;
                Log.d("TAG", id);
                holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                // thr is captured by the click listener below, so a click resolves its id against
                // this row's own third-level list.
                List<JDTypeMoreBean.SecondClassInfoBean.ThreeClassInfoBean> thr = twoType.get(i - ad - comm).three_class_info;
                if (thr != null && !thr.isEmpty()) {
                    TypeThrAdapter adapter = new TypeThrAdapter(context, thr);
                    holder.recyclerView.setAdapter(adapter);
                    adapter.setOnItemListener(new OnItemListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            String thr_id = thr.get(position).id;
                            Log.d("TAG", "thr" + thr_id);
                            String twoId = "";
                            // Looks up which second-level class owns thr_id. The last match wins,
                            // and twoId stays empty if none matches.
                            for (int i = 0; i < twoType.size(); i++) {
                                if (twoType.get(i).three_class_info == null) {
                                    continue;
                                }
                                for (int j = 0; j < twoType.get(i).three_class_info.size(); j++) {
                                    if (thr_id.equals(twoType.get(i).three_class_info.get(j).id)) {
                                        twoId = twoType.get(i).id;
                                    }
                                }
                            }
                            // Forwards the matched second-level id, possibly empty, together with
                            // the clicked third-level id. onClickListener must have been set
                            // through setonClickListener before any click arrives.
                            onClickListener.toProList(twoId, thr_id);
                        }

                        @Override
                        public void onItemDoubleClick(View v, int position) {

                        }

                        @Override
                        public boolean onItemLongClick(View v, int position) {
                            return false;
                        }
                    });
                } else {
                    // A recycled row drops the third-level items of the class it showed before.
                    holder.recyclerView.setAdapter(null);
                }
                break;
            case HEAD:
                HeadHolder head = (HeadHolder) viewHolder;
                // adv_info is final so the click listener below can capture it.
                final JDTypeMoreBean.AdvInfoBean adv_info = jdTypeMoreBean.adv_info;
                String url = adv_info.adv_url;
                // A non-empty url is loaded into the header image through GlideManager. Otherwise
                // the image is hidden with GONE and takes no space.
                if (!StringHandler.isEmpty(url)) {
                    GlideManager.imageLoader(context, head.ivIcon, url);
                } else {
                    head.ivIcon.setVisibility(View.GONE);
                }
                // The click listener is attached whether or not an image was loaded, and it passes
                // the whole adv_info plus this class's simple name to DispatchPage.
                head.ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 解析跳转
                        DispatchPage.dispatchPage(context, adv_info, TypeTwoNewAdapter.class.getSimpleName());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Layout by flags. With ad=1 and comm=1: row 0 is HEAD, row 1 is RECOMMEND, the rest are
        // TITLE. With ad=0 and comm=1, row 0 is RECOMMEND. With ad=1 and comm=0, row 1 is TITLE.
        // With both flags 0, every row is TITLE.
        if (position == 0 && ad == 1) {
            return HEAD;
        }
        if (position == 0) {
            if (comm == 1) {
                return RECOMMEND;
            } else {
                return TITLE;
            }
        } else {
            if (position == 1) {
                if (comm == 1 && ad == 1) {
                    return RECOMMEND;
                } else {
                    return TITLE;
                }
            } else {
                return TITLE;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per second-level class plus one row for each flag set. For example, 3 classes
        // with ad=1 and comm=1 give 5 rows.
        return twoType.size() + ad + comm;
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_class_icon_two)
        ImageView ivIcon;

        public HeadHolder(@NonNull View v) {
            super(v);
            // The @BindView fields are filled here from the inflated view, before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, v);
        }
    }

    public class ThrHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_class_two_title)
        TextView tvTitle;
        @BindView(R.id.item_class_thr_recyclerview)
        RecyclerView recyclerView;

        public ThrHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Turns off nested scrolling on the inner grid, so scroll gestures are handled by the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }


    public class CommHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_class_two_title)
        TextView tvTitle;
        @BindView(R.id.item_class_thr_recyclerview)
        RecyclerView recyclerView;

        public CommHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Same setup as ThrHolder, because the recommend row uses the same layout and the same
            // kind of nested grid.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Receives every item click from both nested grids; it is null until setonClickListener is
     * called.
     */
    private OnClickListener onClickListener;

    public void setonClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * two is the second-level id and thr is the third-level id. Recommend clicks pass the
     * recommend item id and an empty thr.
     */
    public interface OnClickListener {
        void toProList(String two, String thr);
    }
}
