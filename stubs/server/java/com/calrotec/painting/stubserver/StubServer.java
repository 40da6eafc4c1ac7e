/*
 * Stand-in for the app's backend (Interface.aspx, VideoPost.ashx, uploads/), for the tests and the
 * start example only; it is not part of the app. This file: the HTTP side on 127.0.0.1 (JDK
 * com.sun.net.httpserver) and the public API.
 *   POST …/Interface.aspx          body = the app's JSON envelope → Dispatcher
 *   POST …/VideoPost.ashx?name=x   body = raw file bytes → stored under a new unique name keeping
 *                                  x's suffix; the reply body (text/plain) is that stored name
 *   GET  /uploads/<name>           a stored picture (IConstants.URL points here)
 *   GET  /<name>                   a stored video (IConstants.URLVIDEO points at the root)
 * Topics and notices come from data.json next to this class on the class path
 * (stubs/server/resources/com/calrotec/painting/stubserver/data.json). Files live in a temp folder
 * that stop() deletes.
 */
package com.calrotec.painting.stubserver;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class StubServer {

	private final HttpServer http;
	private final ExecutorService executor;
	private final Store store = new Store();
	private final Dispatcher dispatcher;
	private final Path dir, uploads, videos;

	/** Starts on 127.0.0.1:port (0 = any free port) with the bundled data.json. */
	public static StubServer start(int port) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
			if (in == null) {
				throw new IOException("data.json not on the class path (stubs/server/resources)");
			}
			return new StubServer(port, new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private StubServer(int port, String data) throws IOException {
		store.load(JsonParser.parseString(data).getAsJsonObject());
		dir = Files.createTempDirectory("stub-server");
		uploads = Files.createDirectory(dir.resolve("uploads"));
		videos = Files.createDirectory(dir.resolve("videos"));
		dispatcher = new Dispatcher(store, uploads, videos);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/", this::handle);
		http.start();
		System.out.println("[stub-server] listening on " + baseUrl() + " (files in " + dir + ")");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** http://127.0.0.1:port/ */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	/** For IConstants.BASE_URL. */
	public String interfaceUrl() {
		return baseUrl() + "Interface.aspx";
	}

	/** For IConstants.BASE_URL1. */
	public String videoPostUrl() {
		return baseUrl() + "VideoPost.ashx";
	}

	/** For IConstants.URL (ends in '/'). */
	public String uploadsUrl() {
		return baseUrl() + "uploads/";
	}

	/** For IConstants.URLVIDEO (ends in '/'). */
	public String videoUrl() {
		return baseUrl();
	}

	public Store store() {
		return store;
	}

	/** The code the SMS stand-in made for this phone and type ("0" register, "1" password), or null. */
	public String smsCode(String phone, String type) {
		return store.smsCode(phone, type);
	}

	/** The folder stored pictures are in (a picture name from the store resolves against it). */
	public Path uploadsDir() {
		return uploads;
	}

	/** Stops the server and deletes its files. */
	public void stop() {
		http.stop(0);
		executor.shutdownNow();
		try (Stream<Path> all = Files.walk(dir)) {
			all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
			if (method.equals("POST") && path.endsWith("/Interface.aspx")) {
				String reply = dispatcher.handle(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else if (method.equals("POST") && path.endsWith("/VideoPost.ashx")) {
				byte[] body = ex.getRequestBody().readAllBytes();
				if (body.length == 0) {
					send(ex, 400, "text/plain; charset=utf-8", "empty upload".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "text/plain; charset=utf-8", saveVideo(query(ex, "name"), body).getBytes(StandardCharsets.UTF_8));
				}
			} else if (method.equals("GET") || method.equals("HEAD")) {
				boolean picture = path.startsWith("/uploads/");
				serve(ex, picture ? uploads : videos, path.substring(picture ? "/uploads/".length() : 1));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static String query(HttpExchange ex, String key) {
		String q = ex.getRequestURI().getRawQuery();
		for (String field : q == null ? new String[0] : q.split("&")) {
			int eq = field.indexOf('=');
			if (eq > 0 && URLDecoder.decode(field.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
				return URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	/** Stores an uploaded video as v<uuid>.<suffix of the original name> ("mp4" if it has none). */
	private String saveVideo(String original, byte[] body) throws IOException {
		String suffix = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.') + 1) : "";
		suffix = suffix.replaceAll("[^A-Za-z0-9]", "");
		String name = "v" + UUID.randomUUID().toString().replace("-", "") + "." + (suffix.isEmpty() ? "mp4" : suffix);
		Files.write(videos.resolve(name), body);
		System.out.println("[stub-server] video " + original + " stored as " + name);
		return name;
	}

	private static void serve(HttpExchange ex, Path folder, String name) throws IOException {
		Path file = folder.resolve(name);
		if (!name.matches("[A-Za-z0-9][A-Za-z0-9._-]*") || !Files.isRegularFile(file)) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
				: ext.equals("png") || ext.equals("gif") || ext.equals("webp") || ext.equals("bmp") ? "image/" + ext
				: ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(file));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
		if (!head && body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}
}
