/*
 * Base exception that keeps its code and text twice: joined as "cod-msg" in the Exception message,
 * such as "92-OS ARGUMENTOS...", and separately in a Mensagem.
 */
package br.com.rentetix.selodigital.exception;

public class GenericException extends Exception{
	private Mensagem mensagem;
	
	public GenericException(String cod, String msg) {
		super(cod+"-"+msg);
		setMensagem(new Mensagem());
		mensagem.setCod(cod);
		mensagem.setMsg(msg);
	}

	public Mensagem getMensagem() {
		return mensagem;
	}

	public void setMensagem(Mensagem mensagem) {
		this.mensagem = mensagem;
	}
}
