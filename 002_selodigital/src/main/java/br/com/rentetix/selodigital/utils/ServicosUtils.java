/*
 * Shared constants for the seal services: relative URL paths, service identifier names and integer
 * codes that select the HTTP method.
 */
package br.com.rentetix.selodigital.utils;

public class ServicosUtils {

	/**
	 * The paths carry no host and no leading slash.
	 */
	public final static String URL_ESTOQUE_SELO = "sigs/servico/estoque-selo";
	public final static String URL_IMPORTAR_SELO = "sigs/servico/importar-selo";
	public final static String URL_OBTER_SELO = "sigs/servico/obter-selo";
	public final static String URL_REDISPONIBILIZAR_SELO = "sigs/servico/redisponibilizar-selo";
	
	public final static String SERVICO_ESTOQUE_SELO = "estoqueSelo";
	public final static String SERVICO_IMPORTAR_SELO = "importarSelo";
	public final static String SERVICO_OBTER_SELO = "obterSelo";
	public final static String SERVICO_REDISPONIBILIZAR_SELO = "resdisponibilizarSelo";

	/**
	 * The HTTP method is a plain int code, with POST as 0 and GET as 1.
	 */
	public final static int HTTP_METODO_POST = 0;
	public final static int HTTP_METODO_GET = 1;
}
