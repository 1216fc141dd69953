/*
 * Signals invalid arguments, with code 92 and a fixed message; getMensagem only delegates to the
 * superclass.
 */
package br.com.rentetix.selodigital.exception;

public class ArgumentosInvalidosException extends GenericException{

	public ArgumentosInvalidosException() {
		super("92", "OS ARGUMENTOS INFORMADOS SAO INVALIDOS");
	}
	
	@Override
	public Mensagem getMensagem() {
		return super.getMensagem();
	}
}
