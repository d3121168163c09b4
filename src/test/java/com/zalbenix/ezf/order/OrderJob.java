package com.zalbenix.ezf.order;

import com.zalbenix.ezf.AppHost;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;

/** The host each order job test runs in: the app under Robolectric and a freshly seeded shop server. */
abstract class OrderJob {

    protected AppHost host;

    @Before
    public void startHost() throws IOException {
        host = new AppHost();
    }

    @After
    public void closeHost() {
        host.close();
    }
}
