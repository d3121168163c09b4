// Stand-in for the unavailable Xiaoneng (Ntalker) customer-chat SDK (a service not rebuilt here):
// accepts the calls the app makes (chat login/logout, opening a chat, page-visit trails), does
// nothing else, and answers 0 (accepted) as the app expects.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;

public class Ntalker {

    private static final Ntalker instance = new Ntalker();

    public static Ntalker getInstance() {
        return instance;
    }

    public static Ntalker getBaseInstance() {
        return instance;
    }

    public int login(String userId, String userName, int userLevel) {
        return 0;
    }

    public int logout() {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, String kfuid, String kfname, ChatParamsBody chatParams) {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, ChatParamsBody chatParams) {
        return 0;
    }

    public int startAction(TrailActionBody trail) {
        return 0;
    }
}
