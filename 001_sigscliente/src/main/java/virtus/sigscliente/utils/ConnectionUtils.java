/*
 * Opens an HTTP connection to the seal web service and runs one JSON exchange over it. Callers
 * call getConnection, then sendRequest once: it writes the body, reads the whole reply and
 * disconnects, so each request needs a new connection.
 */
package virtus.sigscliente.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import virtus.sigscliente.exception.WebServiceConnectionException;

/**
 * Any failure to connect, send or read, an error status included, becomes
 * WebServiceConnectionException.
 */
public abstract class ConnectionUtils {

    /**
     * Opens http(s)://ip:porta/urlServico. The method codes are those of the callers: 0 POST, 1 GET.
     */
    public static HttpURLConnection getConnection(boolean https, String ip, String porta, String urlServico,
            int metodo) throws WebServiceConnectionException {
        try {
            URL url = new URL((https ? "https" : "http") + "://" + ip + ":" + porta + "/" + urlServico);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Any code other than 1, not just 0, selects POST.
            connection.setRequestMethod(metodo == 1 ? "GET" : "POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Needed for getOutputStream in sendRequest, which always writes a body.
            connection.setDoOutput(true);
            return connection;
        } catch (IOException e) {
            throw new WebServiceConnectionException();
        }
    }

    /**
     * Writes the body in UTF-8 and returns the whole reply body.
     */
    public static String sendRequest(HttpURLConnection connection, String json) throws WebServiceConnectionException {
        try {
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            // For an error status getInputStream throws IOException, which ends in
            // WebServiceConnectionException.
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            // Lines are rejoined with \n, so CRLF endings and a trailing newline are not kept.
            String response = in.lines().collect(Collectors.joining("\n"));
            in.close();
            return response;
        } catch (IOException | UncheckedIOException e) {
            // UncheckedIOException comes from read failures inside the lines stream.
            throw new WebServiceConnectionException();
        } finally {
            connection.disconnect();
        }
    }

}
