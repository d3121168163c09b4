// Stand-in for the unavailable Xiaoneng (Ntalker) customer-chat SDK: the parameters of one chat.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    public String startPageTitle;
    public String startPageUrl;
    public String erpParam;
    public ItemParamsBody itemparams = new ItemParamsBody();
}
