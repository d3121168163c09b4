/*
 * Binds past prescriptions, showing each URL-decoded name and styling the row as editable or not.
 * Two indicator views, t1 and t2, stand in for each other, and the name text goes grey or dark to
 * match.
 */
package com.zalbenix.ezf.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.PrescriptionHistoryBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class PrescriptionHistoryAdapter extends BaseQuickAdapter<PrescriptionHistoryBean.ResultBean, BaseViewHolder> {

    public PrescriptionHistoryAdapter(int layoutResId, List<PrescriptionHistoryBean.ResultBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescriptionHistoryBean.ResultBean item) {
        try {
            // The stored name is URL-encoded, so it is decoded as UTF-8 before display; for
            // example, "%E6%96%B9" becomes one Chinese character.
            helper.setText(R.id.tv_prescription_name, URLDecoder.decode(item.getPrescriptionName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        TextView tv_prescription_name = helper.getView(R.id.tv_prescription_name);
        // An isEdit of 0 shows t2 with grey text; any other value shows t1 with dark text. Both
        // branches set both views because row views are recycled.
        if (item.getIsEdit() == 0) {
            //不可以点击
            helper.setVisible(R.id.t1, false);
            helper.setVisible(R.id.t2, true);
            tv_prescription_name.setTextColor(Color.parseColor("#999999"));
        } else {
            helper.setVisible(R.id.t2, false);
            helper.setVisible(R.id.t1, true);
            tv_prescription_name.setTextColor(Color.parseColor("#333333"));
        }
    }
}
