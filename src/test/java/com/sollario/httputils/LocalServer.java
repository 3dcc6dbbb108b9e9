package com.sollario.httputils;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The network tests' HTTP server on 127.0.0.1 (a free port), and a bounded wait that keeps the main looper running. */
public class LocalServer {

    private final HttpServer mServer;

    public LocalServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    public void handle(String path, HttpHandler handler) {
        mServer.createContext(path, handler);
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
    }

    /** Runs the main looper until the latch opens, for at most ten seconds. */
    public static void await(CountDownLatch latch) throws InterruptedException {
        for (int i = 0; i < 1000 && latch.getCount() > 0; i++) {
            shadowOf(getMainLooper()).idle();
            latch.await(10, TimeUnit.MILLISECONDS);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the task has delivered its result, for at most ten seconds. */
    public static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
        for (int i = 0; i < 1000 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
