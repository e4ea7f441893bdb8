/*
 * Checks that LoadFileApi.loadPdfFile fetches the absolute URL it is given, not one under the
 * Retrofit base URL, and returns the body bytes unchanged. The file is served by a JDK HttpServer
 * on loopback.
 */
package com.midevo.ccfmx.tencent.tbs;

import static org.junit.Assert.assertArrayEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class LoadFileApiTest {

    @Test
    public void loadPdfFileReturnsTheBodyThatTheUrlServes() throws Exception {
        // 0xFF is not valid UTF-8, so a body that went through text decoding would not compare
        // equal.
        byte[] file = {'%', 'P', 'D', 'F', 0, 1, 2, (byte) 0xFF};
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/a.pdf", exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
        server.start();
        try {
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            // Nothing is served under /other/, so the call only gets the file if the full URL
            // argument replaces the base.
            LoadFileApi api = new Retrofit.Builder().baseUrl(host + "/other/").build().create(LoadFileApi.class);
            assertArrayEquals(file, api.loadPdfFile(host + "/files/a.pdf").execute().body().bytes());
        } finally {
            server.stop(0);
        }
    }
}
