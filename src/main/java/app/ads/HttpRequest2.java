/*
 * Holds the state of one HTTP request: its body, target file, retry limit and status code. Every
 * setter returns the same object, so calls can be chained. start marks the request running and
 * unfinished; stop clears the running flag and releases the held stream through close.
 */
package app.ads;

import java.io.Closeable;
import java.io.File;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class HttpRequest2 {
	private byte[] body;
	private boolean finished;
	private boolean keepAlive;
	private int maxRetries = 1;
	/**
	 * Starts as 200 OK, so a request whose code is never set reports success.
	 */
	private int statusCode = HttpStatus.SC_OK;
	/**
	 * Taken when the object is constructed, not when start is called.
	 */
	private long startTime = System.currentTimeMillis();
	private File file;
	private boolean running;
	private java.io.Closeable stream;
	
	public HttpRequest2(){
	}

	protected HttpRequest2 setUrl(String url) {
		return this;
	}
	protected HttpRequest2 setContext(HttpContext context) {
		return this;
	}

	public HttpRequest2 setTag(String tag) {
		return this;
	}


	protected HttpRequest2 setHeaders(Header[] headers) {
		return this;
	}

	protected HttpRequest2 setDebug(boolean debug) {
		return this;
	}

	protected HttpRequest2 setFile(File file) {
		this.file = file;
		return this;
	}

	protected HttpRequest2 setEncoding(String encoding) {
		return this;
	}

	protected HttpRequest2 setClient(DefaultHttpClient client) {
		return this;
	}

	protected HttpRequest2 setDate(Date date) {
		return this;
	}

	protected HttpRequest2 setBody(byte[] body) {
		this.body = body;
		return this;
	}

	/**
	 * Clears running before calling close, so isRunning is already false when the stream is
	 * released.
	 */
	protected HttpRequest2 stop() {
		long l = System.currentTimeMillis();
		running = false;
		close();
		return this;
	}

	protected HttpRequest2 setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
		return this;
	}

	protected boolean isRunning() {
		return running;
	}

	protected File getFile() {
		return file;
	}

	protected boolean isKeepAlive() {
		return keepAlive;
	}

	protected boolean isFinished() {
		return finished;
	}

	protected byte[] getBody() {
		return body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public HttpRequest2 setStatusCode(int code) {
		statusCode = code;
		return this;
	}

	public int getMaxRetries() {
		return maxRetries;
	}

	public void close() {
		IoUtils.closeQuietly(stream);
		// Nulled after closing so the request no longer holds the stream; a later close hands
		// IoUtils null.
		stream = null;
	}

	/**
	 * Sets running and clears finished but leaves the body, file and status code alone, so values
	 * from a previous run stay in place.
	 */
	public HttpRequest2 start() {
		long l = System.currentTimeMillis();
		running = true;
		finished = false;
		return this;
	}

}
