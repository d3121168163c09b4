/*
 * Binds each processing option of a prescription to a checkbox row. The label joins the option
 * name and its price, or 免费 when the price is exactly 0.0. The item's selection and usability
 * flags set whether the box is checked and enabled. The checkbox is registered as a child click,
 * so any change to the item is left to the adapter's child-click listener.
 */
package com.zalbenix.ezf.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.PrescriptionBean;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class ProcessListAdapter extends BaseQuickAdapter<PrescriptionBean.ResultBean.ProcessListBean, BaseViewHolder> {

    public ProcessListAdapter(int layoutResId, List<PrescriptionBean.ResultBean.ProcessListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescriptionBean.ResultBean.ProcessListBean item) {
        helper.setText(R.id.cb_process, item.getProcessName() + "/" + (item.getProcessPrice() == 0.0 ? "免费" : PriceFormatter.format("" + item.getProcessPrice())));
        CheckBox cbProcess = helper.getView(R.id.cb_process);
        // Only 0 and 1 are handled; any other flag leaves the checked state that the recycled view
        // last had.
        if (item.getIsSelected() == 0) {// 不选中
            cbProcess.setChecked(false);
        } else if (item.getIsSelected() == 1) {
            cbProcess.setChecked(true);
        }
        // A canUse of 0 shows the rule row with the item's tip and disables the box. Other values
        // besides 0 and 1 leave the row and the enabled state as they were.
        if (item.getCanUse() == 0) {
            helper.setVisible(R.id.rl_rule, true);
            helper.setText(R.id.tv_rule, item.getTip());
            cbProcess.setEnabled(false);
        } else if (item.getCanUse() == 1) {
            helper.setVisible(R.id.rl_rule, false);
            cbProcess.setEnabled(true);
        }
        helper.addOnClickListener(R.id.cb_process);
    }
}
