/*
 * Asks the remote service to make seals available again and reports the outcome as a two-line text
 * file. createTO builds a RedisponibilizarSeloTO from the system code in args[0] and a list of
 * seal codes from args[3], given either inline or in a file. processar sends that object as JSON
 * through Servicos.redisponibilizarSelos, using the Configuracao connection. gerarArquivoRetorno
 * writes the response message on one line and the returned quantity on the next.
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

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import virtus.sigscliente.controller.Servicos;
import virtus.sigscliente.exception.WebServiceConnectionException;
import virtus.sigscliente.response.RedisponibilizarSeloResponse;
import virtus.sigscliente.response.SIGSResponse;
import virtus.sigscliente.to.RedisponibilizarSeloTO;

public class RedisponibilizarSeloController implements ControllerI{

	@Override
	public SIGSResponse processar(Object to)
			throws ParametroNaoEncontradoException, ConfiguracaoException, JsonSyntaxException,
			WebServiceConnectionException {
		Conexao conexao = Configuracao.getConexao();

		RedisponibilizarSeloTO redisponibilizarSeloTO = (RedisponibilizarSeloTO) to;
		String solicitacaoTO = new Gson().toJson(redisponibilizarSeloTO);
		
		RedisponibilizarSeloResponse response = Servicos.redisponibilizarSelos(conexao.getHttpsAtivado(),
																			 conexao.getEnderecoIp(), 
																			 conexao.getPorta(), 
																			 ServicosUtils.URL_REDISPONIBILIZAR_SELO,  
																			 conexao.getMetodoHttp(),
																			 solicitacaoTO);
		return response;
	}

	@Override
	public String gerarArquivoRetorno(SIGSResponse sigsResponse) {
		RedisponibilizarSeloResponse response = (RedisponibilizarSeloResponse) sigsResponse;
		
		
		// The code and the text are joined with no separator, then passed with width 96 to
		// Utils.preencherComEspacos.
		String mensagem = response.getMensagem().getCod() + response.getMensagem().getMsg();
		mensagem = Utils.preencherComEspacos(mensagem, 96) + "\n";
		StringBuffer retorno = new StringBuffer(mensagem);
		 
		// A quantity of 42 gives "QTDE:0000042". A quantity above seven digits is kept whole.
		String linha = "QTDE:" + StringUtils.leftPad(String.valueOf(response.getQuantidade()), 7, "0");
		linha = Utils.preencherComEspacos(linha, 96);
		
		linha = linha + "\n";
		retorno.append(linha);
		
		return retorno.toString();
	}

	@Override
	public Object createTO(String[] args) throws ArgumentosInvalidosException {

		try {
			Integer codigoSistema = Integer.valueOf(args[0]);
			
			List<String> selos = tratarSolicitacao(args[3]);
			
			RedisponibilizarSeloTO retorno = new RedisponibilizarSeloTO(codigoSistema, selos);
			return retorno;
		} catch (NumberFormatException e) {
			
			throw new ArgumentosInvalidosException();
		} catch (ArgumentosInvalidosException e) {
			throw e;
		}
		
		
	}

	private List<String> tratarSolicitacao(String pedido) throws ArgumentosInvalidosException{
		// "ARQUIVO=selos.txt" selects file mode; any other value is read as a comma-separated
		// list. The split cuts at every "=", so only the text between the first and second "="
		// becomes the path, and "ARQUIVO=" alone throws ArrayIndexOutOfBoundsException.
		String[] solicitacao = pedido.split("=");
		if (solicitacao[0].equals("ARQUIVO")) {
			return tratarSolicitacaoArquivo(solicitacao[1]);
		}
		return tratarSolicitacaoParametro(pedido);
	}

	private List<String> tratarSolicitacaoArquivo(String nomeArquivo) throws ArgumentosInvalidosException{
		List<String> selos = new ArrayList<String>();
		try {
			// Each line of the file, decoded with the platform default charset, becomes one seal
			// code. A read failure surfaces as ArgumentosInvalidosException.
			selos = Files.readAllLines(new File(nomeArquivo).toPath(), Charset.defaultCharset());
		} catch (IOException e) {
			throw new ArgumentosInvalidosException();
		}
		
		return selos;
	}
	
	private List<String> tratarSolicitacaoParametro(String parametro) {
			String[] selosArr = parametro.split(",");
			// Copying into an ArrayList gives a resizable list. "A1,B2" yields [A1, B2], and split
			// drops trailing empty entries.
			List<String> selos = new ArrayList<String>(Arrays.asList(selosArr));
			return selos;
		
			
	}

}
