/*
 * Carries a code and message supplied by the caller through GenericException; getMensagem only
 * delegates.
 */
package br.com.rentetix.selodigital.exception;

public class FalhaSolicitacaoException extends GenericException{

	public FalhaSolicitacaoException(String codigo, String mensagem) {
		super(codigo, mensagem);
	}
	
	@Override
	public Mensagem getMensagem() {
		return super.getMensagem();
	}
}
