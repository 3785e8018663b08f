/*
 * Wraps one HttpURLConnection, kept in a field that every method shares. Callers set the URL, open
 * it with getConnection, then set the method, caching and output. They may write a body with
 * setParameter, then read the reply with getResponse and end with disconnect. Each setter or I/O
 * call throws IMAFException when no connection is open, and checked I/O failures are rewrapped as
 * IMAFException.
 */
package com.infosys.imaf.framework.util;

import com.infosys.imaf.framework.exception.IMAFException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

public class Connection {
	private String	urlString		= null;
	private HttpURLConnection	connection	= null;

	public Connection() {
	}

	public void setUrlString(String urlString) {
		this.urlString = urlString;
	}

	public void setMethod(String method) throws IMAFException {
		try {
			if (connection == null) {
				throw new IMAFException("Connection : setMethod : No connection found");
			}
			// Must run before setParameter or getResponse, since those calls open the connection.
			connection.setRequestMethod(method);
		} catch (ProtocolException e) {
			throw new IMAFException("Connection : setMethod : ProtocolException : " + e.getCause());
		}
	}

	public void setUseCache(boolean usecaches) throws IMAFException {
		if (connection != null) {
			connection.setUseCaches(usecaches);
		} else {
			throw new IMAFException("Connection : setMethod : No connection found");
		}
	}

	public void getConnection() throws IMAFException {
		try {
			URL url = null;
			if (urlString == null) {
				throw new IMAFException("Connection : getConnection : URL is not setup");
			} else {
				url = new URL(urlString);
				URLConnection urlConnection = url.openConnection();
				if (urlConnection instanceof HttpURLConnection) {
					connection=(HttpURLConnection)urlConnection;
				} else {
					// For a non-HTTP scheme the field stays null, so later calls fail with "No
					// connection found".
					System.out.println("Please enter an valid HTTP(S) URL.");
				}
			}
		} catch (IOException e) {
			throw new IMAFException("Connection : getConnection : IOException :"+ e.getCause());
		}
	}

	public void setDoOutput(boolean status) throws IMAFException {
		if (connection != null) {
			// Must be true before setParameter, because HttpURLConnection refuses getOutputStream
			// otherwise.
			connection.setDoOutput(status);
		} else {
			throw new IMAFException("Connection : getResponse : No connection found");
		}
	}

	public void setParameter(String paramUrl) throws IMAFException {
		try {
			OutputStreamWriter writer = null;
			if (connection == null) {
				throw new IMAFException("Connection : setParameter : No connection found");
			}
			// Sends the string as the raw body, e.g. "a=1&b=2", in the platform default charset.
			writer = new OutputStreamWriter(connection.getOutputStream());
			writer.write(paramUrl);
			writer.flush();
		} catch (IOException e) {
			throw new IMAFException("Connection : setParameter : IOException : " + e.getCause());
		}
	}

	public String getResponse() throws IMAFException {
		BufferedReader in = null;
		String response = "";
		try {
			if(connection != null) {
				in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				String current = null;
				// Lines are joined with no separator, so a two-line reply of "a" and "b" yields
				// "ab".
				while((current = in.readLine()) != null) {
					response += current;
				}
				System.out.println("response string : " + response);
			} else {
				throw new IMAFException("Connection : getResponse : No connection found");
			}
		} catch (MalformedURLException e) {
			response = null;
			throw new IMAFException("Connection : getResponse : url not formed correctly");
		} catch (FileNotFoundException e) {
			response = null;
			throw new IMAFException("Connection : getResponse : No response received");
		} catch (IOException e) {
			response = null;
			throw new IMAFException("Connection : getResponse : IOException :" + e.getCause());
		}
		return response;
	}

	public void disconnect() {
		connection.disconnect();
		// Both fields are cleared, so reuse needs a new URL and another getConnection call.
		connection = null;
		this.setUrlString(null);
	}

}
