/*
 * Quantity selector made of a decrease button and an increase button around a text view, inflated
 * from view_amount. Clicks do not change the value: onClick hands the clicked view and the current
 * amount to the BtnOnclick listener. The value changes only through setAmount, which updates the
 * text and enables or greys each button at the lower bound 1 and the upper bound goods_storage.
 * setEnable turns all three views off with greyed icons, or restores the limit-based state when
 * turned back on.
 */
package com.zalbenix.ezf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenix.ezf.R;

public class AmountView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "AmountView";
    private ImageButton btnDecrease;
    private ImageButton btnIncrease;
    private BtnOnclick mListener;
    private TextView tvAmount;
    public AmountView(Context context) {
        this(context, null);
    }

    private int amount = 1;
    /**
     * Upper bound for the value. Increase is disabled only when amount equals this exactly.
     */
    private int goods_storage = 99;
    /**
     * Only setTvTextColor writes this field; the constructor takes its colour from the styled
     * attribute instead.
     */
    private int tvTextColor = Color.parseColor("#333333");
    private boolean isEnable = true;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        btnDecrease = (ImageButton) findViewById(R.id.btnDecrease);
        btnIncrease = (ImageButton) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        tvAmount.setOnClickListener(this);
        // Attributes are read by index within the AmountView styleable. The defaults are a
        // wrap_content button width, a 40 px text width and text size 0, which keeps the layout's
        // size.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = typedArray.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(1, 40);
        int tvTextSize = typedArray.getDimensionPixelSize(2, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(4, 0);
        int textColor = typedArray.getColor(3, Color.parseColor("#333333"));
        // Recycling is safe here because every value was already copied into a local.
        typedArray.recycle();

        // One LayoutParams instance is shared by both buttons, so they always get the same width.
        LayoutParams params = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(params);
        btnIncrease.setLayoutParams(params);
        tvAmount.setLayoutParams(new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT));
        tvAmount.setTextColor(textColor);
        // The size is applied in raw pixels, because getDimensionPixelSize has already converted
        // it.
        if(tvTextSize != 0) tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        btnDecrease.setEnabled(isEnable);
        btnIncrease.setEnabled(isEnable);
        tvAmount.setEnabled(isEnable);


        if (isEnable){
            // Re-running setAmount restores the limit state, so at amount 1 the decrease button is
            // disabled again instead of staying enabled from the lines above.
            setAmount(amount);
        }  else{
            btnDecrease.setImageResource(R.drawable.icon_del_product_un);
            btnIncrease.setImageResource(R.drawable.icon_add_product_un);
        }

    }
    public void setTvTextColor(int tvTextColor) {
        this.tvTextColor = tvTextColor;
        tvAmount.setTextColor(tvTextColor);
    }


    /**
     * click listener
     *
     */
    public void setBtnclickListener(BtnOnclick mListener) {
        this.mListener = mListener;
    }



    /**
     * A storage of 0 becomes 1, so increase is disabled at amount 1. Button state is not refreshed
     * here; it changes on the next setAmount.
     */
    public void setGoods_storage(int goods_storage) {
        if (goods_storage == 0){
            goods_storage=1;
        }
        this.goods_storage = goods_storage;
    }
    public interface BtnOnclick{
        public void onclick(View view, int amount) ;
    }

    /**
     * There is no clamping, and both checks use equality. With storage 5, amount 5 disables
     * increase, but amount 6 leaves both buttons enabled.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        tvAmount.setText(amount + "");
        if (amount == 1) { //最低1
            btnDecrease.setEnabled(false);
            btnDecrease.setImageResource(R.drawable.icon_del_product_un);
        }else{
            btnDecrease.setEnabled(true);
            btnDecrease.setImageResource(R.drawable.icon_decrease);
        }
        if (amount == goods_storage){//库存范围
            btnIncrease.setEnabled(false);
            btnIncrease.setImageResource(R.drawable.icon_add_product_un);
        }else{
            btnIncrease.setEnabled(true);
            btnIncrease.setImageResource(R.drawable.icon_add_black);
        }

    }

    @Override
    public void onClick(View v) {
        // A listener must be set before the first click, because it is called without a null
        // check. Clicks on the text view are forwarded too, so the listener tells the views apart
        // by id.
        mListener.onclick(v,amount);
        tvAmount.clearFocus();
    }
}
