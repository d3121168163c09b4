/*
 * Editable quantity field between a decrease button and an increase button, inflated from
 * view_amount_out. The buttons step the amount within 1 to goods_storage and write it into the
 * EditText. Every text change, typed or set in code, passes through onTextChanged, which sets the
 * button icons and enabled state, and then afterTextChanged. afterTextChanged parses the text into
 * amount, rewrites any value above the limit, and notifies OnAmountChangeListener. Button steps
 * and setAmount therefore reach the listener only through the text watcher.
 */
package com.zalbenix.ezf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zalbenix.ezf.R;

public class AmountViewout extends LinearLayout implements TextWatcher, View.OnClickListener {
    private static final String TAG = "AmountView";
    private ImageButton btnDecrease;
    private ImageButton btnIncrease;
    private EditText etAmount;
    private OnAmountChangeListener mListener;
    public AmountViewout(Context context) {
        this(context, null);
    }

    /**
     * Follows the parsed text; empty text counts as 1.
     */
    private int amount = 1;
    /**
     * Default upper bound, used until setGoods_storage is called.
     */
    private int goods_storage = 999;

    public AmountViewout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount_out, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (ImageButton) findViewById(R.id.btnDecrease);
        btnIncrease = (ImageButton) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        // Reads the same styleable as AmountView, but with an 80 px default text width.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = typedArray.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(1, 80);
        int tvTextSize = typedArray.getDimensionPixelSize(2, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(4, 0);
        typedArray.recycle();

        LayoutParams params = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(params);
        btnIncrease.setLayoutParams(params);
        etAmount.setLayoutParams(new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT));
        if(tvTextSize != 0) etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * A storage of 0 becomes 1, so the field can never be raised above 1 by the buttons.
     */
    public void setGoods_storage(int goods_storage) {
        if (goods_storage == 0){
            goods_storage=1;
        }
        this.goods_storage = goods_storage;
    }

    /**
     * setText fires the text watcher, which parses the value again, may clamp it to goods_storage
     * and notifies the listener.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        btnDecrease.setEnabled(amount!= 1);
        String amoutstr="" + amount;
        etAmount.setText(amoutstr);
        if(!TextUtils.isEmpty(amoutstr)) {
            etAmount.setSelection(amoutstr.length());
        }
    }

    /**
     * 光标尾部
     */
    public void setEditSelect(){
        // Moves the cursor to the end of the current text.
        etAmount.setSelection(etAmount.getText().toString().length());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // Steps down only above 1, so the value never goes below 1 through this button.
                if (amount > 1) {
                    amount--;
                    // setText notifies the listener through afterTextChanged.
                    etAmount.setText(amount + "");
                    etAmount.setSelection((amount+"").length());
                }
                break;
            case R.id.btnIncrease:
                // Steps up only below goods_storage; with the default 999, a press at 999 does
                // nothing.
                if (amount < goods_storage) {
                    amount++;
                    etAmount.setText(amount + "");
                    etAmount.setSelection((amount+"").length());
                }

                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Compares the text as a string, so "1" disables decrease but "01" does not. Text equal to
        // goods_storage, such as "999", disables increase.
        String amoutstr=etAmount.getText().toString();
        if (amoutstr.equals("1")) { //最低1
            btnDecrease.setEnabled(false);
            btnDecrease.setImageResource(R.drawable.icon_del_product_un);
        }else{
            btnDecrease.setEnabled(true);
            btnDecrease.setImageResource(R.drawable.icon_decrease);
        }
        if (amoutstr.equals(goods_storage+"")){//库存范围
            btnIncrease.setEnabled(false);
            btnIncrease.setImageResource(R.drawable.icon_add_product_un);
        }else{
            btnIncrease.setEnabled(true);
            btnIncrease.setImageResource(R.drawable.icon_add_black);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text sets amount to 1 while the field stays empty. The listener is still notified
        // with 1.
        if (s.toString().isEmpty()){
            btnDecrease.setEnabled(false);
            btnDecrease.setImageResource(R.drawable.icon_del_product_un);
            amount=1;
        }else {
            // The text must parse as an int, or Integer.valueOf throws. Values below 1, such as 0,
            // become 1 in amount while the text keeps showing 0.
            amount=Math.max(1, Integer.valueOf(s.toString()));
            if (amount != 1){
                btnDecrease.setEnabled(true);
                btnDecrease.setImageResource(R.drawable.icon_decrease);
            }
        }

        // Rewriting the text runs the watcher again with the limit, and that second pass notifies
        // the listener. With limit 999, typing 1500 resets the text to 999, and the listener
        // receives 999, never 1500.
        if (amount>goods_storage){
            etAmount.setText(goods_storage+"");
            etAmount.setSelection((goods_storage+"").length());
        }else{
            if (mListener!=null){
                mListener.onAmountChange(this, amount);
            }
        }

    }

    /**
     * Listener to listen the change of item click
     */
    public interface OnAmountChangeListener {
        public void onAmountChange(View view, int amount);
    }
}
