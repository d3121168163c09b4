// Stand-in for the unavailable Xiaoneng (Ntalker) customer-chat SDK: the product shown in a chat.
package cn.xiaoneng.coreapi;

public class ItemParamsBody {
    public int clientgoodsinfo_type;
    public int clicktoshow_type;
    public String itemparam;
    public int appgoodsinfo_type;
    public String goods_id;
}
