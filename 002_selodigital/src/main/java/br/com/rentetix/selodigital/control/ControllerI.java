/*
 * Contract for one service operation: createTO turns command-line arguments into a request object,
 * processar casts it to its own type and sends it, and gerarArquivoRetorno formats the resulting
 * response as return-file text.
 */
package br.com.rentetix.selodigital.control;

import br.com.rentetix.selodigital.exception.ArgumentosInvalidosException;
import br.com.rentetix.selodigital.exception.ConfiguracaoException;
import br.com.rentetix.selodigital.exception.ParametroNaoEncontradoException;

import com.google.gson.JsonSyntaxException;

import virtus.sigscliente.exception.WebServiceConnectionException;
import virtus.sigscliente.response.SIGSResponse;

public interface ControllerI {
	public SIGSResponse processar(Object to) throws ParametroNaoEncontradoException, ConfiguracaoException, JsonSyntaxException, WebServiceConnectionException;
	public String gerarArquivoRetorno(SIGSResponse response);
	public Object createTO(String[] args) throws ArgumentosInvalidosException;
}
