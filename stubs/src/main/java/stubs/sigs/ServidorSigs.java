/*
 * Stand-in for the seal service (SIGS) web service, which can't be had here: a small working
 * replacement that answers the four services that 001_sigscliente calls, keeping its stock of
 * seals in memory while it runs. It is not the real service.
 */
package stubs.sigs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.MessageFormat;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import virtus.sigscliente.exception.Mensagem;
import virtus.sigscliente.model.Selinho;
import virtus.sigscliente.response.EstoqueSeloResponse;
import virtus.sigscliente.response.ImportarSeloResponse;
import virtus.sigscliente.response.ObterSeloResponse;
import virtus.sigscliente.response.RedisponibilizarSeloResponse;
import virtus.sigscliente.response.SIGSResponse;
import virtus.sigscliente.to.EstoqueSeloTO;
import virtus.sigscliente.to.ImportarSeloPETO;
import virtus.sigscliente.to.ObterSeloTO;
import virtus.sigscliente.to.RedisponibilizarSeloTO;
import virtus.sigscliente.to.SelosTO;

/**
 * Usage: {@code java -jar sigs-stub.jar [port [keystore password]]}; with a keystore it serves
 * HTTPS instead of HTTP.
 */
public class ServidorSigs {

    /** The one office this stand-in serves. */
    public static final int CODIGO_SERVENTIA = 1234;
    public static final int QUANTIDADE_MINIMA = 10;

    /** For each type, the seals in stock in arrival order. */
    private final Map<Integer, Deque<Selinho>> estoques = new HashMap<>();
    /** The seals handed out and not yet returned, by code, and the type of each. */
    private final Map<String, Selinho> entregues = new HashMap<>();
    private final Map<String, Integer> tiposEntregues = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        if (args.length > 2) {
            HttpsServer servidor = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
            servidor.setHttpsConfigurator(new HttpsConfigurator(contextoSsl(args[1], args[2])));
            servir(servidor);
        } else {
            iniciar(porta);
        }
        System.out.println("SIGS stand-in listening on localhost:" + porta + (args.length > 2 ? " (HTTPS)" : " (HTTP)"));
    }

    /**
     * Starts the stand-in over HTTP on the port (0 for any free one) and returns the server.
     */
    public static HttpServer iniciar(int porta) throws IOException {
        return servir(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0));
    }

    private static HttpServer servir(HttpServer servidor) {
        ServidorSigs sigs = new ServidorSigs();
        atender(servidor, "importar-selo", ImportarSeloPETO.class, sigs::importar);
        atender(servidor, "estoque-selo", EstoqueSeloTO.class, sigs::estoque);
        atender(servidor, "obter-selo", ObterSeloTO.class, sigs::obter);
        atender(servidor, "redisponibilizar-selo", RedisponibilizarSeloTO.class, sigs::redisponibilizar);
        servidor.start();
        return servidor;
    }

    private static SSLContext contextoSsl(String arquivo, String senha) throws Exception {
        KeyStore chaves = KeyStore.getInstance("PKCS12");
        try (FileInputStream entrada = new FileInputStream(arquivo)) {
            chaves.load(entrada, senha.toCharArray());
        }
        KeyManagerFactory gerentes = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        gerentes.init(chaves, senha.toCharArray());
        SSLContext contexto = SSLContext.getInstance("TLS");
        contexto.init(gerentes.getKeyManagers(), null, null);
        return contexto;
    }

    /**
     * Any HTTP method is accepted; the body is the request as JSON, the reply is the response as
     * JSON. The server's one thread handles the calls one at a time.
     */
    private static <T> void atender(HttpServer servidor, String servico, Class<T> tipo, Function<T, SIGSResponse> acao) {
        servidor.createContext("/sigs/servico/" + servico, troca -> {
            T pedido = new Gson().fromJson(new InputStreamReader(troca.getRequestBody(), StandardCharsets.UTF_8), tipo);
            byte[] resposta = new Gson().toJson(acao.apply(pedido)).getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            troca.sendResponseHeaders(200, resposta.length);
            try (OutputStream saida = troca.getResponseBody()) {
                saida.write(resposta);
            }
        });
    }

    private Deque<Selinho> estoque(Integer tipo) {
        return estoques.computeIfAbsent(tipo, t -> new ArrayDeque<>());
    }

    /**
     * The file is text, one seal a line, "type;code;lote"; blank or malformed lines are skipped.
     */
    private SIGSResponse importar(ImportarSeloPETO pedido) {
        int quantidade = 0;
        for (String linha : new String(pedido.getArquivo(), StandardCharsets.UTF_8).split("\n")) {
            String[] campos = linha.trim().split(";");
            try {
                if (campos.length == 3 && !campos[1].isEmpty()) {
                    Selinho selinho = new Selinho();
                    selinho.setCodigo(campos[1]);
                    selinho.setLote(Integer.valueOf(campos[2]));
                    estoque(Integer.valueOf(campos[0])).add(selinho);
                    quantidade++;
                }
            } catch (NumberFormatException e) {
                // a malformed line: skipped
            }
        }
        ImportarSeloResponse resposta = new ImportarSeloResponse();
        resposta.setQuantidade(quantidade);
        return resposta;
    }

    private SIGSResponse estoque(EstoqueSeloTO pedido) {
        Map<Integer, Integer> quantidades = new LinkedHashMap<>();
        for (Integer tipo : pedido.getTipos()) {
            quantidades.put(tipo, estoque(tipo).size());
        }
        EstoqueSeloResponse resposta = new EstoqueSeloResponse();
        resposta.setQuantidades(quantidades);
        return resposta;
    }

    /**
     * Hands out the oldest seals of each type, or none at all when any type has too few.
     */
    private SIGSResponse obter(ObterSeloTO pedido) {
        ObterSeloResponse resposta = new ObterSeloResponse();
        for (Map.Entry<Integer, Integer> item : pedido.getPedido().entrySet()) {
            int disponiveis = estoque(item.getKey()).size();
            if (disponiveis == 0) {
                return recusar(resposta, Mensagem.COD_ESTOQUE_VAZIO, MessageFormat.format(Mensagem.MSG_ESTOQUE_VAZIO, item.getKey()));
            }
            if (disponiveis < item.getValue()) {
                return recusar(resposta, Mensagem.COD_ESTOQUE_INSUFICIENTE, MessageFormat.format(Mensagem.MSG_ESTOQUE_INSUFICIENTE, item.getKey()));
            }
        }
        resposta.setCodigoServentia(CODIGO_SERVENTIA);
        for (Map.Entry<Integer, Integer> item : pedido.getPedido().entrySet()) {
            SelosTO selos = new SelosTO();
            selos.setTipo(item.getKey());
            for (int i = 0; i < item.getValue(); i++) {
                Selinho selinho = estoque(item.getKey()).poll();
                entregues.put(selinho.getCodigo(), selinho);
                tiposEntregues.put(selinho.getCodigo(), item.getKey());
                selos.getSelos().add(selinho);
            }
            selos.setEstoque(estoque(item.getKey()).size());
            selos.setQuantidadeMinima(QUANTIDADE_MINIMA);
            resposta.getSelosTO().add(selos);
        }
        return resposta;
    }

    /**
     * Each code must be a seal handed out and not yet returned; if one is not, nothing changes.
     */
    private SIGSResponse redisponibilizar(RedisponibilizarSeloTO pedido) {
        RedisponibilizarSeloResponse resposta = new RedisponibilizarSeloResponse();
        Map<String, Selinho> restantes = new HashMap<>(entregues);
        for (String codigo : pedido.getSelos()) {
            if (restantes.remove(codigo) == null) {
                return recusar(resposta, Mensagem.COD_REDISPONIBILIZAR_FALHA, Mensagem.MSG_REDISPONIBILIZAR_FALHA);
            }
        }
        for (String codigo : pedido.getSelos()) {
            estoque(tiposEntregues.remove(codigo)).add(entregues.remove(codigo));
        }
        resposta.setQuantidade(pedido.getSelos().size());
        return resposta;
    }

    private static SIGSResponse recusar(SIGSResponse resposta, String cod, String msg) {
        resposta.getMensagem().setCod(cod);
        resposta.getMensagem().setMsg(msg);
        return resposta;
    }
}
