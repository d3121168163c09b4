package com.zalbenix.ezf.detail;

import com.zalbenix.ezf.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail job tests' host and screen, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
abstract class DetailJobBase {

    AppHost host;
    DetailScreen screen;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        screen = new DetailScreen(host);
    }

    @After
    public void tearDown() {
        host.close();
    }
}
