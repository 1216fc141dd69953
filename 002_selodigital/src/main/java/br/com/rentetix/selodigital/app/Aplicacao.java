/*
 * Runs one remote service operation chosen on the command line and records the outcome in a return
 * file. Arguments are validated first. The method name then selects a controller that builds the
 * request, sends it and returns the response. A success response is formatted by
 * ArquivoRetornoController, and each failure inside the try becomes a message line; either is
 * written from the finally block.
 */
package br.com.rentetix.selodigital.app;

import br.com.rentetix.selodigital.config.Configuracao;
import br.com.rentetix.selodigital.control.ArquivoRetornoController;
import br.com.rentetix.selodigital.control.EstoqueSeloController;
import br.com.rentetix.selodigital.control.ImportarSeloController;
import br.com.rentetix.selodigital.control.ObterSeloController;
import br.com.rentetix.selodigital.control.RedisponibilizarSeloController;
import br.com.rentetix.selodigital.exception.ArgumentosInsuficientesException;
import br.com.rentetix.selodigital.exception.ArgumentosInvalidosException;
import br.com.rentetix.selodigital.exception.ConfiguracaoException;
import br.com.rentetix.selodigital.exception.FalhaSolicitacaoException;
import br.com.rentetix.selodigital.exception.MetodoInvalidoException;
import br.com.rentetix.selodigital.exception.ParametroNaoEncontradoException;
import br.com.rentetix.selodigital.utils.Utils;

import com.google.gson.JsonSyntaxException;

import virtus.sigscliente.exception.Mensagem;
import virtus.sigscliente.exception.WebServiceConnectionException;
import virtus.sigscliente.response.SIGSResponse;

public class Aplicacao {

	/**
	 * Objeto configuracao
	 */
	private static Configuracao configuracao;
	
	public static final String METODO_OBTER_SELO = "obterSelo";
	public static final String METODO_REDISPONIBILIZAR_SELO = "redisponibilizarSelo";
	public static final String METODO_IMPORTAR_SELO = "importarSelo";
	public static final String METODO_ESTOQUE_SELO = "estoqueSelo";
	
	public static void main(String[] args) throws Exception {
		
		// Loaded before the try, so a configuration failure propagates out of main and no return
		// file is written.
		configuracao = Configuracao.getInstance();

		// Fallback path used when validation fails before args[2] is read, built from a generated
		// name under a fixed relative directory.
		String arquivoRetorno = "SELODIGI\\INTEGRA\\" + Utils.novoNomeArquivo() + ".RET";

		String conteudoArquivo = "99RETORNO ERRO";

		try {

			// Guarantees at least four arguments, so args[2] and args[3] can be indexed
			// afterwards.
			validarArgumento(args);

			// Expected layout: args[0] numeric system code, args[1] method name, args[2] return
			// file path, args[3] the operation parameter read by the controllers.
			arquivoRetorno = args[2];

			SIGSResponse response = processarResponse(args);

			// Only the message code decides success; other codes are rethrown so the catch below
			// writes their code and text.
			if (response.getMensagem().getCod().equals(Mensagem.COD_SUCESSO)) {

				conteudoArquivo = ArquivoRetornoController.sigsResponseToString(response);

			} else {

				throw new FalhaSolicitacaoException(response.getMensagem().getCod(), response.getMensagem().getMsg());

			}

		} catch (FalhaSolicitacaoException | ConfiguracaoException | MetodoInvalidoException
				| ArgumentosInsuficientesException | ArgumentosInvalidosException e) {

			// These exceptions supply their own preformatted return line through getMensagem.
			conteudoArquivo = e.getMensagem().getMensagem();

		} catch (WebServiceConnectionException | JsonSyntaxException e) {

			// Connection failures and malformed JSON replies both map to the same fixed code-95
			// line.
			conteudoArquivo = "95ERRO AO ESTABELECER CONEXAO COM O WEBSERVICE";

		} catch (Exception e) {

			conteudoArquivo = e.getMessage();

		} finally {

			ArquivoRetornoController.gravarArquivoDeRetorno(arquivoRetorno, conteudoArquivo);

		}

	}

	/**
	 * Checks run in order: an empty array is insufficient, a non-numeric first argument is
	 * invalid, then fewer than four is insufficient. Example: {"abc"} fails as invalid,
	 * {"1","obterSelo"} as insufficient.
	 */
	private static void validarArgumento(String[] args) throws ArgumentosInsuficientesException, ArgumentosInvalidosException {

		if (args.length < 1) {
			throw new ArgumentosInsuficientesException();
		}

		try {
			Integer.parseInt(args[0]);
		} catch (NumberFormatException nfe) {
			throw new ArgumentosInvalidosException();
		}

		if (args.length < 4) {
			throw new ArgumentosInsuficientesException();
		}

	}

	/**
	 * Dispatches on the exact, case-sensitive method name in args[1]; an unknown name raises
	 * MetodoInvalidoException carrying that name.
	 */
	private static SIGSResponse processarResponse(String[] args) throws ArgumentosInvalidosException,
			ParametroNaoEncontradoException, ConfiguracaoException, MetodoInvalidoException, JsonSyntaxException,
			WebServiceConnectionException {
		String metodo = args[1];
		
		switch (metodo) {
			case METODO_OBTER_SELO:
				return obterSelo(args);
			
			case METODO_REDISPONIBILIZAR_SELO:
				return redisponibilizarSelo(args);
	
			case METODO_IMPORTAR_SELO:
				return importarSelo(args);
			
			case METODO_ESTOQUE_SELO:
				return estoqueSelo(args);
		
			default:
				throw new MetodoInvalidoException(metodo);
		}
		
	}

	/**
	 * Each helper below follows one pattern: the controller parses args into its request object,
	 * then processar sends it and returns the service response.
	 */
	private static SIGSResponse estoqueSelo(String[] args) throws ArgumentosInvalidosException,
			ParametroNaoEncontradoException, ConfiguracaoException, JsonSyntaxException, WebServiceConnectionException {
		EstoqueSeloController controller = new EstoqueSeloController();
		
		return controller.processar(controller.createTO(args));
	}

	private static SIGSResponse obterSelo(String[] args) throws ArgumentosInvalidosException,
			ParametroNaoEncontradoException, ConfiguracaoException, JsonSyntaxException, WebServiceConnectionException {
		ObterSeloController controller = new ObterSeloController();
		
		return controller.processar(controller.createTO(args));
	}

	private static SIGSResponse redisponibilizarSelo(String[] args) throws ArgumentosInvalidosException,
			ParametroNaoEncontradoException, ConfiguracaoException, JsonSyntaxException, WebServiceConnectionException {
		RedisponibilizarSeloController controller = new RedisponibilizarSeloController();
		
		return controller.processar(controller.createTO(args));
	}

	private static SIGSResponse importarSelo(String[] args) throws ArgumentosInvalidosException, ParametroNaoEncontradoException, ConfiguracaoException, JsonSyntaxException, WebServiceConnectionException {
		ImportarSeloController controller = new ImportarSeloController();
		
		return controller.processar(controller.createTO(args));
	}
	
	public static Configuracao getConfiguracao() {
		return configuracao;
	}

	public static void setConfiguracao(Configuracao configuracao) {
		Aplicacao.configuracao = configuracao;
	}
	
	
}
