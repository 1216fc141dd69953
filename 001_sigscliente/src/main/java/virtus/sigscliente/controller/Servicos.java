/*
 * Static client calls for the stamp web service. Each of the four methods takes the same
 * connection settings: an HTTPS flag, host, port, service path and a numeric method code. Each
 * method opens a fresh HttpURLConnection through ConnectionUtils.getConnection and sends the JSON
 * body with sendRequest. It then parses the returned string with a new Gson into its own response
 * type. Nothing is shared between calls, so they need no order, and each call makes one request.
 */
package virtus.sigscliente.controller;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.HttpURLConnection;

import virtus.sigscliente.exception.WebServiceConnectionException;
import virtus.sigscliente.response.EstoqueSeloResponse;
import virtus.sigscliente.response.ImportarSeloResponse;
import virtus.sigscliente.response.ObterSeloResponse;
import virtus.sigscliente.response.RedisponibilizarSeloResponse;
import virtus.sigscliente.utils.ConnectionUtils;

/**
 * Abstract with only static members, so it is used without creating an instance.
 */
public abstract class Servicos {

    /**
     * The caller must already have serialized the request to JSON. JsonSyntaxException comes from
     * Gson when the reply cannot be mapped to EstoqueSeloResponse.
     */
    public static EstoqueSeloResponse obterEstoque(boolean https, String ip, String porta, String urlServico,
            int metodo, String estoqueSeloJson) throws JsonSyntaxException, WebServiceConnectionException {

        HttpURLConnection connection = ConnectionUtils.getConnection(https, ip, porta, urlServico, metodo);
        String response = ConnectionUtils.sendRequest(connection, estoqueSeloJson);

        // If the response string is null or empty, Gson returns null, so callers can get null
        // instead of an object.
        EstoqueSeloResponse estoqueSeloResponse = new Gson().fromJson(response, EstoqueSeloResponse.class);
        return estoqueSeloResponse;
    }

    /**
     * Same flow as obterEstoque, but the reply is mapped to ObterSeloResponse.
     */
    public static ObterSeloResponse obterSelos(boolean https, String ip, String porta, String urlServico, int metodo,
            String obterSeloJson) throws JsonSyntaxException, WebServiceConnectionException {
        
        HttpURLConnection connection = ConnectionUtils.getConnection(https, ip, porta, urlServico, metodo);
        String response = ConnectionUtils.sendRequest(connection, obterSeloJson);

        ObterSeloResponse obterSeloResponse = new Gson().fromJson(response, ObterSeloResponse.class);
        return obterSeloResponse;
    }

    /**
     * Same flow, but the reply is mapped to RedisponibilizarSeloResponse.
     */
    public static RedisponibilizarSeloResponse redisponibilizarSelos(boolean https, String ip, String porta,
            String urlServico, int metodo, String redisponibilizarSelosJson) throws JsonSyntaxException, WebServiceConnectionException {

        HttpURLConnection connection = ConnectionUtils.getConnection(https, ip, porta, urlServico, metodo);
        String response = ConnectionUtils.sendRequest(connection, redisponibilizarSelosJson);

        RedisponibilizarSeloResponse redisponibilizarSeloResponse = new Gson().fromJson(response, RedisponibilizarSeloResponse.class);
        return redisponibilizarSeloResponse;
    }

    /**
     * Same flow, but the reply is mapped to ImportarSeloResponse.
     */
    public static ImportarSeloResponse importarSelos(boolean https, String ip, String porta, String urlServico,
            int metodo, String importarSelosJson) throws JsonSyntaxException, WebServiceConnectionException {

        HttpURLConnection connection = ConnectionUtils.getConnection(https, ip, porta, urlServico, metodo);
        String response = ConnectionUtils.sendRequest(connection, importarSelosJson);

        ImportarSeloResponse importarSelosResponse = new Gson().fromJson(response, ImportarSeloResponse.class);
        return importarSelosResponse;
    }

}
