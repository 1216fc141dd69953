package br.com.rentetix.selodigital.exception;

/**
 * The code and text of the service's messages, joined as one return line.
 */
public class Mensagem extends virtus.sigscliente.exception.Mensagem {

	/**
	 * Code then text with nothing between, such as "91OS ARGUMENTOS INFORMADOS SAO INSUFICIENTES".
	 */
	public String getMensagem() {
		// A null code or text appears in the joined line as the word null.
		return getCod() + getMsg();
	}
}
