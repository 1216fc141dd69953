/*
 * Pairs a return file with a message held as a char array; both stay null until set.
 */
package br.com.rentetix.selodigital.model;

import java.io.File;

public class ArquivoRetorno {

	private File arquivo;
	private char[] mensagem;

	public File getArquivo() {
		return arquivo;
	}

	public void setArquivo(File arquivo) {
		this.arquivo = arquivo;
	}

	public char[] getMensagem() {
		return mensagem;
	}

	public void setMensagem(char[] mensagem) {
		this.mensagem = mensagem;
	}
}
