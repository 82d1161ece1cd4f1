/*
 * Runs the converter under Robolectric against a local exchange-rate server and checks what rate
 * refreshes leave in the currency category, 10: the stored factors, currencies added only on a
 * forced refresh, and no change when a refresh fails. Each test gets a new RateServer on a free
 * port, whose address goes into the cvt.rates.url system property before the activity is built;
 * tearDown stops the server and removes the property. The last test reads the hits recorded by the
 * app's tracker.
 */
package com.dravelin.cvt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravelin.cvt.model.CurrencyInfo;
import com.dravelin.cvt.theme.RateFetcher;
import com.dravelin.cvt.ui.activity.ConverterActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import rates.RateServer;

/**
 * The app's jobs that rest on the stand-ins for outside services: currency rates from the
 * exchange-rate server, and analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {

    private RateServer server;
    private ConverterActivity activity;

    @Before
    public void setUp() {
        // Port 0 lets the system pick a free port, and baseUrl reports the port that was chosen.
        server = RateServer.start(0);
        System.setProperty("cvt.rates.url", server.baseUrl());
        activity = Robolectric.buildActivity(ConverterActivity.class).setup().get();
        // Runs the work that the activity posted to the main looper during startup, so the tests
        // start from a settled app.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the address does not carry over into later tests, which may start servers of
        // their own.
        System.clearProperty("cvt.rates.url");
    }

    private static Map<String, CurrencyInfo> currencies() {
        Map<String, CurrencyInfo> byAbbr = new HashMap<>();
        // Keyed by abbreviation, so two units that share one would leave only the last in the map.
        for (Object o : MyApplication.getInstance().getDatabaseHelper().getUnitValues(10)) {
            byAbbr.put(((CurrencyInfo) o).abbr, (CurrencyInfo) o);
        }
        return byAbbr;
    }

    @Test
    public void refreshStoresRatesAndForcedRefreshAddsNamedCurrencies() {
        // The size before any refresh, used to show that the first refresh adds nothing and the
        // forced one adds exactly one currency.
        int before = currencies().size();

        // Without names, known rates are updated and unknown codes are left out.
        assertTrue(RateFetcher.fetchRates(activity.getApplicationContext(), false));
        Map<String, CurrencyInfo> after = currencies();
        // The factors are the rates the server returns, stored as given; 1e-12 allows only
        // rounding.
        assertEquals(0.935, after.get("EUR").factor, 1e-12);
        assertEquals(149.8, after.get("JPY").factor, 1e-12);
        assertFalse(after.containsKey("NZD"));
        assertEquals(before, after.size());

        assertTrue(RateFetcher.fetchRates(activity.getApplicationContext(), true));
        after = currencies();
        assertEquals("New Zealand Dollar", after.get("NZD").name);
        assertEquals(1.655, after.get("NZD").factor, 1e-12);
        assertEquals(before + 1, after.size());
    }

    @Test
    public void refreshFailsWithoutServerAndKeepsRates() throws IOException {
        // With the server stopped there is no host to reach, so even a forced fetch must return
        // false.
        server.stop();
        double eur = currencies().get("EUR").factor;

        assertFalse(RateFetcher.fetchRates(activity.getApplicationContext(), true));
        // A delta of 0 demands that the stored factor be exactly unchanged.
        assertEquals(eur, currencies().get("EUR").factor, 0);
        assertFalse(currencies().containsKey("NZD"));

        // A rate whose code the names leave out fails the refresh, and the rates before it are
        // rolled back.
        HttpServer unnamed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A second server on a free port, with one handler for every path: /latest.json returns
        // rates for EUR and XTS, and any other path returns a names map that holds only EUR.
        unnamed.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().equals("/latest.json")
                    ? "{\"rates\": {\"EUR\": 2, \"XTS\": 3}}" : "{\"EUR\": \"Euro\"}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        unnamed.start();
        System.setProperty("cvt.rates.url", "http://127.0.0.1:" + unnamed.getAddress().getPort());
        try {
            // The finally block stops the server even when this assertion fails; stop(0) closes it
            // without waiting.
            assertFalse(RateFetcher.fetchRates(activity.getApplicationContext(), true));
        } finally {
            unnamed.stop(0);
        }
        // The failed refresh must have ended its transaction, and the EUR rate of 2 served before
        // XTS must not have been kept.
        assertFalse(MyApplication.getInstance().getDatabaseHelper().database.inTransaction());
        assertEquals(eur, currencies().get("EUR").factor, 0);
    }

    @Test
    public void trackedEventsReachAnalytics() {
        // The licence stand-in refuses at every start; the app tracks that refusal.
        Map<String, String> refusal = null;
        // The loop keeps the last hit whose category is license, so a later hit replaces an
        // earlier one.
        for (Map<String, String> hit : MyApplication.getInstance().getTracker().getHits()) {
            if ("license".equals(hit.get("category"))) {
                refusal = hit;
            }
        }
        assertNotNull(refusal);
        assertEquals("dontAllow", refusal.get("action"));
        assertEquals("561", refusal.get("label"));
    }
}
