/*
 * Signals a missing parameter with code 94. MessageFormat inserts the name in double quotes, so
 * "porta" gives: O PARAMETRO "porta" NAO FOI ENCONTRADO.
 */
package br.com.rentetix.selodigital.exception;

import java.text.MessageFormat;

public class ParametroNaoEncontradoException extends GenericException{

	public ParametroNaoEncontradoException(String parametro) {
		super("94", MessageFormat.format("O PARAMETRO \"{0}\" NAO FOI ENCONTRADO", parametro));
	}
	
	@Override
	public Mensagem getMensagem() {
		return super.getMensagem();
	}
}
