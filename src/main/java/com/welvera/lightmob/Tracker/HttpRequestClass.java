package com.welvera.lightmob.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;

/**
 * Plain HTTP GET. getsingleinformation returns the trimmed reply body, or null when the server
 * does not answer 200.
 */
public class HttpRequestClass {

	public String getsingleinformation(String url) throws ParseException, IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder str = new StringBuilder();
			String line;
			while ((line = rd.readLine()) != null) {
				str.append(line).append("\n");
			}
			return str.toString().trim();
		} finally {
			connection.disconnect();
		}
	}
}
