package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.quavovel.baidumap.net.WebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

/**
 * net/WebService names a fixed address (203.0.113.10:8080); the JVM's http.proxyHost setting
 * (pom.xml) sends it to the stand-in server on this machine, which keeps what it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSoapServiceTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    @Test
    public void theCustomerServiceAtTheFixedAddressIsAnsweredOnThisMachine() {
        WebService.getData("{\"op\":\"ping\"}");
        JSONArray calls = Ui.server().getJSONArray("customerService");
        assertEquals(1, calls.size());
        assertEquals("{\"op\":\"ping\"}", calls.getJSONObject(0).getString("param"));
    }
}
