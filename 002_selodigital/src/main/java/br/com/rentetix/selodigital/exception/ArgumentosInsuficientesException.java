/*
 * Signals too few arguments, with code 91 and a fixed message; getMensagem only delegates to the
 * superclass.
 */
package br.com.rentetix.selodigital.exception;

public class ArgumentosInsuficientesException extends GenericException{

	public ArgumentosInsuficientesException() {
		super("91", "OS ARGUMENTOS INFORMADOS SAO INSUFICIENTES");
	}
	
	@Override
	public Mensagem getMensagem() {
		return super.getMensagem();
	}
}
