/*
 * Downloads exchange rates, and optionally currency names, as JSON, then writes them into the
 * currency category (id 10) of the shared database. fetchRates works in two phases. The network
 * phase fills string buffers and returns false on any transport or URI error before the database
 * is touched. The update phase parses the JSON and applies it inside one transaction, and the
 * method returns true only when both phases finish.
 */
package com.dravelin.cvt.theme;

import android.content.Context;

import com.dravelin.cvt.MyApplication;
import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.CurrencyInfo;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RateFetcher {

    public static boolean fetchRates(Context context, boolean fetchCurrencies) {
        StringBuffer rateBuffer = new StringBuffer("");
        StringBuffer pairBuffer = new StringBuffer("");
        // ConnectTimeoutException, UnknownHostException and ClientProtocolException all extend
        // IOException, so their catch blocks must stay ahead of the IOException block.
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 10000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 10000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            // The base URL can be replaced through the cvt.rates.url system property; both
            // requests are built from it.
            String baseUrl = System.getProperty("cvt.rates.url", "https://openexchangerates.org");
            URI requestURI = new URI(baseUrl + "/latest.json?app_id=YOUR_APP_ID");
            URI requestCurrenciesURI;

            HttpClient client = new DefaultHttpClient(httpParameters);

            // Create local HTTP context
            HttpContext localContext = new BasicHttpContext();

            HttpGet request = new HttpGet(requestURI);
            HttpResponse response = client.execute(request, localContext);

            // Reading the whole entity consumes the response, which frees the client's connection
            // for the second request.
            rateBuffer.append(EntityUtils.toString(response.getEntity()));

            // The currencies response is read only to supply the first insertUnit argument for
            // codes that have no matching unit.
            if (fetchCurrencies) {
                requestCurrenciesURI = new URI(baseUrl + "/currencies.json?app_id=YOUR_APP_ID");
                request = new HttpGet(requestCurrenciesURI);
                response = client.execute(request, localContext);

                pairBuffer.append(EntityUtils.toString(response.getEntity()));
            }

        } catch (ConnectTimeoutException e) {
            NumberFormatter.log("Conv Exception!", e.getMessage() + "");
            return false;
        } catch (UnknownHostException e) {
            NumberFormatter.log("Conv Exception!", e.getMessage() + "");
            return false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }

        try {
            JSONObject jsonRates = new JSONObject(rateBuffer.toString());
            JSONObject jsonPairs = null;
            if (fetchCurrencies) {
                jsonPairs = new JSONObject(pairBuffer.toString());
            }

            JSONObject rates = jsonRates.getJSONObject("rates");

            Categories databaseHelper = MyApplication.getInstance().getDatabaseHelper();
            // Loaded once before the loop, so units inserted below are not in this list; each rate
            // key is matched only against the units present at the start.
            ArrayList<CurrencyInfo> currentCurrencies = databaseHelper.getUnitValues(10L);

            boolean currencyFound;
            databaseHelper.database.beginTransaction();
            try {
                for (Iterator<String> iter = rates.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    currencyFound = false;
                    // There is no break here, so every unit whose abbr equals the key gets the new
                    // factor.
                    for (CurrencyInfo currencyInfo: currentCurrencies) {
                        if (currencyInfo.abbr.equals(key)) {
                            databaseHelper.updateFactor(currencyInfo.id, rates.getDouble(key));
                            currencyFound = true;
                        }
                    }

                    // For example, rates {EUR: 0.9, XYZ: 1.2} with only EUR stored updates EUR
                    // and, when currencies were fetched, inserts XYZ. A key that is missing from
                    // the currencies JSON throws JSONException, which rolls back the whole update
                    // and makes the method return false.
                    if (fetchCurrencies && !currencyFound) {
                        databaseHelper.insertUnit(jsonPairs.getString(key), key, rates.getDouble(key));
                    }
                }
                databaseHelper.database.setTransactionSuccessful();
            } finally {
                // A failure above rolls every change back.
                databaseHelper.database.endTransaction();
            }
            // The connection is closed only after the transaction ends.
            databaseHelper.close();

        } catch (JSONException e) {
            e.printStackTrace();
            return false;


        }

        return true;
    }
}
