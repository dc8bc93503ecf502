package hoststandin;

import com.Fensabex.Browser.musicplayer7741.Object.AdsData;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

/**
 * Stand-in for the ad server (not rebuilt here): an HTTP server on this machine's loopback that
 * answers every POST with the AdsData JSON of the apps it was started with, given as package
 * names. Point AdsService's url at url().
 */
public class AdServer implements HttpHandler {
    private final HttpServer server;
    private final String answer;
    private int polls;

    public AdServer(String... packageNames) throws IOException {
        AdsData data = new AdsData();
        data.status_code = "1";
        data.msg = "success";
        data.adsList = new ArrayList<>();
        for (int i = 0; i < packageNames.length; i++) {
            AdsData.Info info = data.new Info();
            info.app_id = String.valueOf(i + 1);
            info.app_name = packageNames[i].substring(packageNames[i].lastIndexOf('.') + 1);
            info.app_icon = "";
            info.app_package_name = packageNames[i];
            data.adsList.add(info);
        }
        answer = new Gson().toJson(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/adsremover/index.php/adsremover/get_app_data";
    }

    /**
     * How many posts it has answered.
     */
    public synchronized int polls() {
        return polls;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders("POST".equals(exchange.getRequestMethod()) ? 200 : 405, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
        synchronized (this) {
            polls++;
        }
    }

    public void stop() {
        server.stop(0);
    }
}
