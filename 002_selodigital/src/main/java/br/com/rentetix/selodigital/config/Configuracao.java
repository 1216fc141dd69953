/*
 * Loads a classpath properties resource once into a static string map and serves typed lookups
 * from it. Each getter calls getInstance first, which triggers the load on first use, then reads
 * the shared map.
 */
package br.com.rentetix.selodigital.config;

import br.com.rentetix.selodigital.exception.ConfiguracaoException;
import br.com.rentetix.selodigital.exception.ParametroNaoEncontradoException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Configuracao {

	private Configuracao() throws FileNotFoundException, IOException {
		Properties p = new Properties();
		// The resource is read from the classpath, not the working directory, and the stream is
		// closed by try-with-resources.
		try (InputStream in = Configuracao.class.getClassLoader().getResourceAsStream(PATH_CONFIG)) {
			p.load(in);
		}
		// Copies every property into a String map held in a static field, so all callers share it.
		parametros = new HashMap<String, String>((Map)p);
	}
	
	private static Configuracao instance;
	
	private static final String PATH_CONFIG = "sigsclient-snr.properties";
	
	public static final String PAR_CONEXAO_HTTPS_ATIVADO = "conexao.httpsAtivado";
	public static final String PAR_CONEXAO_ENDERECO_IP = "conexao.enderecoIp";
	public static final String PAR_CONEXAO_PORTA = "conexao.porta";
	public static final String PAR_CONEXAO_METODO_HTTP = "conexao.metodoHttp";
	
	public static final String PAR_SISTEMA_CODIGO = "sistema.codigo";
	
	/**
	 * Builds and caches the instance on the first call; if loading throws, instance stays null and
	 * the next call retries.
	 */
	public static Configuracao getInstance() throws ConfiguracaoException {
		if (instance == null) {
			try {
				instance = new Configuracao();
			} catch(FileNotFoundException e) {
				throw new ConfiguracaoException("ARQUIVO \"configSNRSSD.properties\" NAO FOI ENCONTRADO");
			} catch(IOException e) {
				throw new ConfiguracaoException("ERRO LENDO ARQUIVO \"configSNRSSD.properties\".");
			}
		}
		return instance;
	}
	
	private static Map<String, String> parametros;
	
	public static String getAsString(String key) throws ParametroNaoEncontradoException, ConfiguracaoException {
		Configuracao.getInstance();
		// A missing key raises ParametroNaoEncontradoException naming the key.
		if (parametros.containsKey(key)) {
			return parametros.get(key);
		}
		throw new ParametroNaoEncontradoException(key);
	}
	
	public static Integer getAsInteger(String key) throws ParametroNaoEncontradoException, ConfiguracaoException {
		Configuracao.getInstance();
		if (parametros.containsKey(key)) {
			// Non-numeric values such as "80a" throw NumberFormatException here.
			return Integer.valueOf(parametros.get(key));
		}
		throw new ParametroNaoEncontradoException(key);
	}
	
	public static Boolean getAsBoolean(String key) throws ParametroNaoEncontradoException, ConfiguracaoException {
		Configuracao.getInstance();
		if (parametros.containsKey(key)) {
			// Only lowercase "true" and "false" are recognised; "TRUE" or "yes" returns null
			// rather than an exception.
			switch (parametros.get(key)) {
				case "true":
					return new Boolean(true);
					
				case "false":
					return new Boolean(false);
	
				default:
					return null;
			}
		}
		throw new ParametroNaoEncontradoException(key);
	}
	
	public static Conexao getConexao() throws ParametroNaoEncontradoException, ConfiguracaoException {
		return new Conexao();
	}

	public static Map<String, String> getParametros() {
		return parametros;
	}

	/**
	 * Replaces the shared map for every caller; if no instance exists yet, the next getter loads
	 * the file and overwrites it.
	 */
	public static void setParametros(Map<String, String> parametros) {
		Configuracao.parametros = parametros;
	}
	
}
