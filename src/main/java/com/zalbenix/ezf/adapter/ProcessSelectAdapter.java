/*
 * Lists processing options as checkboxes, each labelled with its name and price, or "免费" when the
 * price is 0. Checked and enabled states come from the bean flags. A tap does not edit the bean:
 * the listener receives the option's id, name and price when it is unselected, or the id with an
 * empty name and price 0 when it is already selected. The host uses this to select or clear.
 */
package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.PrescriptionBean;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class ProcessSelectAdapter extends BaseQuickAdapter<PrescriptionBean.ResultBean.ProcessListBean, BaseViewHolder> {
    private OnProcessSelectListener listener;

    public void setListener(OnProcessSelectListener listener) {
        this.listener = listener;
    }

    public ProcessSelectAdapter(int layoutResId, List<PrescriptionBean.ResultBean.ProcessListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PrescriptionBean.ResultBean.ProcessListBean item) {
        // Example: name "A" with price 0 gives "A/免费"; a non-zero price is formatted by
        // PriceFormatter.formatPrice.
        helper.setText(R.id.cb_process, item.getProcessName() + "/" + (item.getProcessPrice() == 0 ? "免费" : PriceFormatter.formatPrice((item.getProcessPrice()) + "")));
        CheckBox cbBox = (CheckBox) helper.getView(R.id.cb_process);
        // isSelected values other than 0 and 1 leave the checked state from the row's previous
        // binding. The same holds for canUse below.
        if (item.getIsSelected() == 0) {
            cbBox.setChecked(false);
        } else if (item.getIsSelected() == 1) {
            cbBox.setChecked(true);
        }
        // An option that cannot be used shows its rule tip and disables the checkbox, so it cannot
        // be tapped.
        if (item.getCanUse() == 0) {
            helper.setVisible(R.id.rl_rule, true);
            helper.setText(R.id.tv_rule, item.getTip());
            cbBox.setEnabled(false);
        } else if (item.getCanUse() == 1) {
            helper.setVisible(R.id.rl_rule, false);
            cbBox.setEnabled(true);
        }
        cbBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIsSelected() == 0) {
                    // The listener must be set before any tap; the decision uses the bean flag,
                    // not the checkbox's own state.
                    listener.onProcessSelect(item.getProcessId(), item.getProcessName(), item.getProcessPrice());
                } else {
                    listener.onProcessSelect(item.getProcessId(), "", 0);
                }
            }
        });
    }

    public interface OnProcessSelectListener {
        void onProcessSelect(int processId, String name, double price);
    }
}
