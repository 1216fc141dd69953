/*
 * Signals an unknown method name with code 93. MessageFormat inserts the name in double quotes, so
 * "x" gives: O METODO INFORMADO "x" NAO EXISTE.
 */
package br.com.rentetix.selodigital.exception;

import java.text.MessageFormat;

public class MetodoInvalidoException extends GenericException{

	public MetodoInvalidoException(String nomeMetodo) {
		super("93", MessageFormat.format("O METODO INFORMADO \"{0}\" NAO EXISTE", nomeMetodo));
	}
	
	@Override
	public Mensagem getMensagem() {
		return super.getMensagem();
	}
}
