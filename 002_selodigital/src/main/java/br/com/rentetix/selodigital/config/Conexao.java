/*
 * Holds what is needed to reach the seal web service: the HTTPS switch, host, port and HTTP method
 * code. The constructor reads all four from Configuracao at once, so any failed read throws from
 * the constructor, and later changes to the settings are not seen by an existing object.
 */
package br.com.rentetix.selodigital.config;

import br.com.rentetix.selodigital.exception.ConfiguracaoException;
import br.com.rentetix.selodigital.exception.ParametroNaoEncontradoException;

/**
 * The web service's address and HTTP method, read from the settings when it is created.
 */
public class Conexao {

	private Boolean httpsAtivado;
	private String enderecoIp;
	private String porta;
	private Integer metodoHttp;

	public Conexao() throws ParametroNaoEncontradoException, ConfiguracaoException {
		httpsAtivado = Configuracao.getAsBoolean(Configuracao.PAR_CONEXAO_HTTPS_ATIVADO);
		enderecoIp = Configuracao.getAsString(Configuracao.PAR_CONEXAO_ENDERECO_IP);
		porta = Configuracao.getAsString(Configuracao.PAR_CONEXAO_PORTA);
		metodoHttp = Configuracao.getAsInteger(Configuracao.PAR_CONEXAO_METODO_HTTP);
	}

	public Boolean getHttpsAtivado() {
		return httpsAtivado;
	}

	public String getEnderecoIp() {
		return enderecoIp;
	}

	public String getPorta() {
		return porta;
	}

	public Integer getMetodoHttp() {
		return metodoHttp;
	}
}
