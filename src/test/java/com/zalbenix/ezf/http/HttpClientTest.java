/*
 * Sends requests through HttpClient to shop URLs and checks that they reach the local shop server
 * through AppHost. Each request is queued with App.getInstance().addRequest, and the test waits
 * with host.until until its callback has filled a slot in a local array. The first test checks the
 * recorded path, the parameters and the parsed bean. The second test checks that a failure reaches
 * whichever handler the callback overrides.
 */
package com.zalbenix.ezf.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.bean.ShopcartProductCountBean;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.server.ShopServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests made through HttpClient with the server setting reach the local shop server. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private AppHost host;
    private Context context;
    /**
     * JUnit makes a new test instance for each test, so this map starts empty and setUp puts in
     * only the member id.
     */
    private final Map<String, String> params = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        context = RuntimeEnvironment.getApplication();
        params.put("memberId", "1001");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The shop's URL goes to the local server with its parameters; the answer comes back as the bean asked for. */
    @Test
    public void answerComesBackParsedIntoTheBean() {
        // A one-slot array lets the anonymous callback store the response, because local variables
        // it uses must stay final.
        Object[] answer = new Object[1];
        App.getInstance().addRequest(HttpClient.get(context, "https://shop.example/shop-api-mobile/shopping/shopCartSumInfo.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                answer[0] = response;
            }
        }, ShopcartProductCountBean.class), this);
        assertTrue(host.until(() -> answer[0] != null));

        ShopServer.Call call = host.last("shopCartSumInfo.html");
        // The recorded path keeps the URL's path while the shop host is replaced, which shows the
        // server setting redirects the request.
        assertEquals("/shop-api-mobile/shopping/shopCartSumInfo.html", call.path);
        assertEquals("1001", call.params.get("memberId"));
        ShopcartProductCountBean bean = (ShopcartProductCountBean) answer[0];
        assertEquals(0, bean.getCode());
        // Code 0 and count 3 come from the server's seeded cart for member 1001.
        assertEquals(3, bean.getResult().getCount());
    }

    /** A failed request reaches the caller's failure handler, whether it overrides onFailure or onError. */
    @Test
    public void failureReachesEitherHandlerName() {
        // One slot for each request: index 0 for the onFailure callback and index 1 for the
        // onError one.
        String[] failures = new String[2];
        App.getInstance().addRequest(HttpClient.post(context, "https://shop.example/api-mobile/no/such.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(String message) {
                failures[0] = message;
            }
        }, BaseResponse.class), this);
        // Built with createRequest instead of post, so both ways of making a request go through
        // the same failure path.
        App.getInstance().addRequest(HttpClient.createRequest(context, "https://shop.example/api-mobile/no/such.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(String message) {
                failures[1] = message;
            }
        }, BaseResponse.class), this);
        assertTrue(host.until(() -> failures[0] != null && failures[1] != null));

        // An unknown path gives the same error_server text to both handlers.
        assertEquals(context.getString(R.string.error_server), failures[0]);
        assertEquals(context.getString(R.string.error_server), failures[1]);
    }
}
