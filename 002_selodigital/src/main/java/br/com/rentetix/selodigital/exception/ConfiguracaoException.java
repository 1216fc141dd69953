package br.com.rentetix.selodigital.exception;

/**
 * Error code 96, for a settings file that cannot be read.
 */
public class ConfiguracaoException extends GenericException{

	public ConfiguracaoException(String mensagem) {
		// The code is fixed at 96. Only the text varies between instances.
		super("96", mensagem);
	}
	
	@Override
	public Mensagem getMensagem() {
		return super.getMensagem();
	}
}
