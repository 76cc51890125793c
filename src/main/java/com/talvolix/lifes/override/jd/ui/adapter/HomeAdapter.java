/*
 * Binds JDBean items to jd_home_layout rows through the project's own Adapter and Holder base
 * classes. onCreateHolder inflates one row per holder, and the holder's update fetches the bean at
 * the given position, logs it and returns it. update sets no views, so each row shows only the
 * static layout.
 */
package com.talvolix.lifes.override.jd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvolix.lifes.R;
import com.talvolix.lifes.override.base.recycler.Adapter;
import com.talvolix.lifes.override.base.recycler.Holder;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.jd.api.origin.JDBean;

import java.util.Collection;
import java.util.List;

public class HomeAdapter extends Adapter<HomeAdapter.JDHomeHolder, JDBean> {

    public HomeAdapter(Context context, Collection<JDBean> data) {
        super(context, data);
    }

    @Override
    public JDHomeHolder onCreateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int type) {
        return new JDHomeHolder(inflater.inflate(R.layout.jd_home_layout, viewGroup, false));
    }

    public class JDHomeHolder extends Holder<JDBean> {

        public JDHomeHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public JDBean update(Collection<JDBean> data, int position) {
            // Casts the collection to List so it can be indexed, so the data passed in must be a
            // List or this throws ClassCastException.
            JDBean bean = ((List<JDBean>) data).get(position);
            Log.e(bean);
            return bean;
        }

    }

}
