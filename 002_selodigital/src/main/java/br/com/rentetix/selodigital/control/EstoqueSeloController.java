/*
 * Queries seal stock by type. It parses the system code and requested types from the arguments,
 * sends them as JSON to the stock endpoint and formats the per-type quantities as fixed-width
 * return lines.
 */
package br.com.rentetix.selodigital.control;

import br.com.rentetix.selodigital.config.Conexao;
import br.com.rentetix.selodigital.config.Configuracao;
import br.com.rentetix.selodigital.exception.ArgumentosInvalidosException;
import br.com.rentetix.selodigital.exception.ConfiguracaoException;
import br.com.rentetix.selodigital.exception.ParametroNaoEncontradoException;
import br.com.rentetix.selodigital.utils.ServicosUtils;
import br.com.rentetix.selodigital.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import virtus.sigscliente.controller.Servicos;
import virtus.sigscliente.exception.WebServiceConnectionException;
import virtus.sigscliente.response.EstoqueSeloResponse;
import virtus.sigscliente.response.SIGSResponse;
import virtus.sigscliente.to.EstoqueSeloTO;

public class EstoqueSeloController implements ControllerI {

	@Override
	public SIGSResponse processar(Object to) throws ParametroNaoEncontradoException, ConfiguracaoException, JsonSyntaxException, WebServiceConnectionException {
		Conexao conexao = Configuracao.getConexao();
				
		EstoqueSeloTO estoqueSeloTO = (EstoqueSeloTO) to;
		// Gson serialises the request object's fields into the JSON body sent to the service.
		String solicitacaoTO = new Gson().toJson(estoqueSeloTO);
		
		EstoqueSeloResponse response = Servicos.obterEstoque(conexao.getHttpsAtivado(), conexao.getEnderecoIp(), conexao.getPorta(), ServicosUtils.URL_ESTOQUE_SELO, conexao.getMetodoHttp(), solicitacaoTO);
		
		return response;
	}

	@Override
	public String gerarArquivoRetorno(SIGSResponse sigsResponse) {
		EstoqueSeloResponse response = (EstoqueSeloResponse) sigsResponse;
		
		// The header line is the numeric code followed directly by the message text, padded to 96
		// columns.
		String mensagem = new StringBuilder(String.valueOf(response.getMensagem().getCod())).append(response.getMensagem().getMsg()).toString();
		mensagem = Utils.preencherComEspacos(mensagem, 96) + "\n";
		
		StringBuffer retorno = new StringBuffer(mensagem);
		
		
		Map<Integer, Integer> mapa = response.getQuantidades();
		// One line per map entry, in the map's own key order. Example: type 3 with quantity 42
		// gives "TIPO3:0000042" padded to 96 columns; a count over seven digits is not truncated.
		for (Integer key : mapa.keySet()) {
			String linha = new StringBuilder("TIPO").append(key).append(":").append(StringUtils.leftPad(mapa.get(key).toString(), 7, "0")).toString();
			linha = Utils.preencherComEspacos(linha, 96);
			linha += "\n";
			retorno.append(linha);
		}
		
		return retorno.toString();
	}
	
	@Override
	public Object createTO(String[] args) throws ArgumentosInvalidosException {
		try {
			// args[0] was already checked numeric by main's validation, so the catch mainly guards
			// the type list.
			Integer codigoSistema = Integer.valueOf(args[0]);
			List<Integer> tipos = new ArrayList<>();
			// args[3] is a comma-separated type list such as "1,2,5"; a blank or spaced item like
			// "1, 2" fails Integer.valueOf and surfaces as ArgumentosInvalidosException.
			String[] strArr = args[3].split(",");
			for (int i = 0; i < strArr.length; i++) {
				tipos.add(Integer.valueOf(strArr[i]));
			}
			EstoqueSeloTO retorno = new EstoqueSeloTO(codigoSistema, tipos);
			
			return retorno;
		} catch (NumberFormatException e) {
			throw new ArgumentosInvalidosException();
		}
		
	}

}
