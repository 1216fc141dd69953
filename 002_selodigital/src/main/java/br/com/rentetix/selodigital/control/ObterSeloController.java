/*
 * Requests digital seals from a remote service and turns the reply into a fixed-width text file.
 * createTO parses the command-line arguments into an ObterSeloTO. processar serializes that object
 * to JSON with Gson and sends it through Servicos.obterSelos, using the connection settings from
 * Configuracao. gerarArquivoRetorno renders the returned ObterSeloResponse as lines of 96
 * characters plus a newline. Each line starts with a record type (0 header, 1 type header, 2 seal,
 * 8 type trailer, 9 trailer) and ends with a six-digit line sequence.
 */
package br.com.rentetix.selodigital.control;

import br.com.rentetix.selodigital.config.Conexao;
import br.com.rentetix.selodigital.config.Configuracao;
import br.com.rentetix.selodigital.exception.ArgumentosInvalidosException;
import br.com.rentetix.selodigital.exception.ConfiguracaoException;
import br.com.rentetix.selodigital.exception.ParametroNaoEncontradoException;
import br.com.rentetix.selodigital.utils.ServicosUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import virtus.sigscliente.controller.Servicos;
import virtus.sigscliente.exception.WebServiceConnectionException;
import virtus.sigscliente.model.Selinho;
import virtus.sigscliente.response.ObterSeloResponse;
import virtus.sigscliente.response.SIGSResponse;
import virtus.sigscliente.to.ObterSeloTO;
import virtus.sigscliente.to.SelosTO;

public class ObterSeloController implements ControllerI{

	@Override
	public SIGSResponse processar(Object to)
			throws ParametroNaoEncontradoException,
					ConfiguracaoException,
					JsonSyntaxException, 
					WebServiceConnectionException {
		
		Conexao conexao = Configuracao.getConexao();
		
		// The cast expects the object built by this class's createTO; any other type throws
		// ClassCastException.
		ObterSeloTO obterSeloTO = (ObterSeloTO) to;
		String solicitacaoTO = new Gson().toJson(obterSeloTO);
		
		ObterSeloResponse response = Servicos.obterSelos(conexao.getHttpsAtivado(), 
														conexao.getEnderecoIp(), 
														conexao.getPorta(),  
														ServicosUtils.URL_OBTER_SELO,
														conexao.getMetodoHttp(),
														solicitacaoTO);
		
		return response;
	}

	@Override
	public String gerarArquivoRetorno(SIGSResponse sigsResponse) {
		
		ObterSeloResponse response = (ObterSeloResponse) sigsResponse;
		
		int sequencialArquivo = 0;
		
		int qtdeSelos = 0;
		
		// sequencialArquivo is incremented before every line, so each line carries its 1-based
		// position. With one type holding two seals, the lines are numbered 1 to 6, and the final
		// trailer carries sequence 6 and count 2.
		sequencialArquivo++;
		StringBuffer retorno = new StringBuffer(montarHeader(sequencialArquivo));

		
		List<SelosTO> selosTO = response.getSelosTO();
		
		// Each SelosTO yields a type header, one transaction per seal and a type trailer. A type
		// with an empty seal list still emits its header and trailer pair.
		for (SelosTO seloTO : selosTO) {
			
			sequencialArquivo++;
			retorno.append(montarTipoHeader(sequencialArquivo, seloTO.getTipo()));

			
			for (Selinho selinho : seloTO.getSelos()) {
				sequencialArquivo++;
				// qtdeSelos counts seals across all types and feeds only the final trailer.
				qtdeSelos++;
				retorno.append(montarTransacao(sequencialArquivo, 
											   response.getCodigoServentia(),
											   seloTO.getTipo(),
											   selinho));
			}
			
			sequencialArquivo++;
			retorno.append(montarTipoTrailler(sequencialArquivo,
					seloTO.getTipo(), 
					seloTO.getEstoque(),
					seloTO.getQuantidadeMinima()));
			

		}

		sequencialArquivo++;
		retorno.append(montarTrailler(sequencialArquivo, qtdeSelos)); 
		
		
		return retorno.toString();
		
	}

	@Override
	public Object createTO(String[] args) throws ArgumentosInvalidosException{
		try {
			// Only args[0] and args[3] are read here. args[3] holds type:quantity pairs such as
			// "1:50,3:20", which give the map {1=50, 3=20}. A repeated type keeps its last
			// quantity, because put overwrites.
			Integer codigoSistema = Integer.valueOf(args[0]);
			
			Map<Integer, Integer> mapa = new HashMap<Integer, Integer>();
			String[] pedidos = args[3].split(",");
			for (int i = 0; i < pedidos.length; i++) {
				String[] pedido = pedidos[i].split(":");
				// Each entry must contain a colon, or pedido[1] throws
				// ArrayIndexOutOfBoundsException, which the catch below does not convert. Only
				// non-numeric values become ArgumentosInvalidosException.
				mapa.put(Integer.valueOf(pedido[0]), Integer.valueOf(pedido[1]));
			}
			
			return new ObterSeloTO(codigoSistema, mapa);
		} catch (NumberFormatException e) {
			
			throw new ArgumentosInvalidosException();
		}
	}
	//FUNCOES AUXILIARES
		public static String montarHeader(int sequencialArquivo) {
			//inicio arquivo
			StringBuffer retorno = new StringBuffer("000SUCESSO");
			// Width is 10 + 80 + 6 = 96 characters. leftPad pads but never truncates, so a
			// sequence above 999999 widens the line.
			String complemento = StringUtils.leftPad(" ", 80, " ");
			
			String sequencialArquivoStr = StringUtils.leftPad(String.valueOf(sequencialArquivo), 6, '0');
			
			retorno.append(complemento);
			retorno.append(sequencialArquivoStr);

			retorno.append("\n");
			
			return retorno.toString();
		}		
		public static String montarTipoHeader(int sequencialArquivo, int tipoSelo) {

			//inicio tipo selo
			StringBuffer retorno = new StringBuffer("1");
			String tipoSeloStr = StringUtils.leftPad(String.valueOf(tipoSelo), 3, '0');
			// Width is 1 + 3 + 86 + 6 = 96 characters. A type above 999 keeps all its digits and
			// widens the line.
			String complemento = StringUtils.leftPad("", 86, " ");
			String sequencialArquivoStr = StringUtils.leftPad(String.valueOf(sequencialArquivo), 6, '0');
			
			retorno.append(tipoSeloStr);
			retorno.append(complemento);
			retorno.append(sequencialArquivoStr);
			
			retorno.append("\n");
		
			return retorno.toString();
		}
		public static String montarTipoTrailler(int sequencialArquivo, int tipoSelo, int estoque, int quantidadeMinima) {
			//fim tipo de selo
			StringBuffer retorno = new StringBuffer("8");
			String tipoSeloStr = StringUtils.leftPad(String.valueOf(tipoSelo), 3, '0');
			String estoqueStr =  StringUtils.leftPad(String.valueOf(estoque), 6, '0');
			String quantidadeMinimaStr = StringUtils.leftPad(String.valueOf(quantidadeMinima), 6, '0');
			// Width is 1 + 3 + 6 + 6 + 74 + 6 = 96 characters. A stock or minimum above six digits
			// widens the line.
			String complemento = StringUtils.leftPad("", 74, " ");
			String sequencialArquivoStr = StringUtils.leftPad(String.valueOf(sequencialArquivo), 6, '0');
			
			retorno.append(tipoSeloStr);
			retorno.append(estoqueStr);
			retorno.append(quantidadeMinimaStr);
			retorno.append(complemento);
			retorno.append(sequencialArquivoStr);
			
			retorno.append("\n");
			return retorno.toString();
		}
		
		private static String montarTrailler(int sequencialArquivo, int qtdeSelos) {
			StringBuffer retorno = new StringBuffer("9");
			String qtdeSelosStr = StringUtils.leftPad(String.valueOf(qtdeSelos), 6, '0');
			// Width is 1 + 6 + 83 + 6 = 96 characters. This count is the total of seal lines, not
			// the total of lines.
			String complemento = StringUtils.leftPad(" ", 83, " ");

			String sequencialArquivoStr = StringUtils.leftPad(String.valueOf(sequencialArquivo), 6, '0');
			
			retorno.append(qtdeSelosStr);
			retorno.append(complemento);
			retorno.append(sequencialArquivoStr);
			
			retorno.append("\n");
			return retorno.toString();
		}
		
		public static String montarTransacao(int sequencialArquivo, int codigoServentia, int tipoSelo, Selinho selinho) {
			//linha de um selo
			StringBuffer retorno = new StringBuffer("2");
			String codigoServentiaStr = StringUtils.leftPad(String.valueOf(codigoServentia), 7, '0');
			String tipoSeloStr = StringUtils.leftPad(String.valueOf(tipoSelo), 3, '0');
			// The code is right-padded to 16: a 12-character code gains four spaces, and a
			// reordered code already fills all 16. The line width is 1 + 7 + 3 + 16 + 8 + 55 + 6 =
			// 96.
			String codigoSeloStr = StringUtils.rightPad(montarCodigoSelo(selinho.getCodigo()), 16, " ");
			String sequencialLoteStr = StringUtils.leftPad(String.valueOf(selinho.getLote()), 8, '0');
			String complemento = StringUtils.leftPad(" ", 55, " ");
			String sequencialArquivoStr = StringUtils.leftPad(String.valueOf(sequencialArquivo), 6, '0');
			
			retorno.append(codigoServentiaStr);
			retorno.append(tipoSeloStr);
			retorno.append(codigoSeloStr);
			retorno.append(sequencialLoteStr);
			retorno.append(complemento);
			retorno.append(sequencialArquivoStr);
			
			retorno.append("\n");
					
			return retorno.toString();
		}
		
		/**
		 * A 12-character code is returned unchanged. Any other code must have at least 16
		 * characters, or substring throws. Its parts are reordered to chars 5-8, 3-4, 9-10, 11-15,
		 * then 0-2. For "ABC0120240012345" the result is "202401" + "00" + "12345" + "ABC".
		 */
		private static String montarCodigoSelo(String codigoSelo) {
			if (codigoSelo.length() == 12) {
				return codigoSelo;
			}
			
			String ano = codigoSelo.substring(5, 9);
			String mes = codigoSelo.substring(3, 5);
			String seqMensal = codigoSelo.substring(9, 11);
			String seqSelo = codigoSelo.substring(11, 16);
			String codigoControleLote = codigoSelo.substring(0, 3);
			
			return ano + mes + seqMensal + seqSelo + codigoControleLote;
		}
}
