/*
 * Draws a list of transport steps as a vertical timeline through GenericListAdapter's convert. The
 * first row gets red text, the large dot and no upper line segment, and every other row gets dark
 * text and the small dot. The last row drops its lower connecting line. Each row shows the accept
 * time, and the station text is turned into clickable link text.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.TransportInfo;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class TransportInfoAdapter extends GenericListAdapter<TransportInfo> {

    private Context context2;
    private List<TransportInfo> transportList;

    /**
     * The raw list is passed to the superclass and also kept as transportList; the inflater field
     * assigned here is declared outside this class.
     */
    public TransportInfoAdapter(Context context, List objectList, int layoutId) {
        super(context, objectList, layoutId);

        this.inflater = LayoutInflater.from(context);
        this.context2=context;
        this.transportList=objectList;
        }

    @Override
    public void convert(CommonViewHolder holder, TransportInfo transportInfo, int position) {
        View lines=holder.getView(R.id.v_lines);
        View line=holder.getView(R.id.v_line);
        ImageView ivPoint=(ImageView)holder.getView(R.id.iv_transport_point);
       // Each branch sets the color, dot and upper line, so a recycled row never keeps the first
       // row's styling.
       if(position==0){
            line.setVisibility(View.INVISIBLE);
           holder.setTextColorRes(R.id.tv_transport_info, R.color.new_red);
           holder.setTextColorRes(R.id.tv_transport_info_time, R.color.new_red);
           ivPoint.setImageResource(R.drawable.shape_black66_big_circle);
        }
        else{
           holder.setTextColorRes(R.id.tv_transport_info, R.color.black33);
           holder.setTextColorRes(R.id.tv_transport_info_time, R.color.black33);
           line.setVisibility(View.VISIBLE);
           ivPoint.setImageResource(R.drawable.shape_black66_circle);
       }
        // With a single entry, position 0 is also the last row, so both line segments are hidden.
        if(position==getCount()-1){
            lines.setVisibility(View.INVISIBLE);
        }else{
            lines.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_transport_info_time,transportInfo.getAcceptTime());
        TextView textView = (TextView) holder.getView(R.id.tv_transport_info);
        // A null or empty station clears the text. Otherwise link text is built and made
        // clickable through LinkMovementMethod.
        if(!TextUtils.isEmpty(transportInfo.getAcceptStation())){
            // PriceFormatter.buildLinkText is called with null as its third argument.
            textView.setText(PriceFormatter.buildLinkText(context2,transportInfo.getAcceptStation(),null));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            textView.setText("");
        }
        }
}
